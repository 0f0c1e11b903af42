package com.intellij.ide.collab.license;

/** The attributes of an account event; they are read through reflective handles. */
public class Attributes {
}
