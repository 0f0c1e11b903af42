package com.intellij.ide.u;

/** The platform product descriptor the licensing reads; it is read through reflective handles. */
public class p {
}
