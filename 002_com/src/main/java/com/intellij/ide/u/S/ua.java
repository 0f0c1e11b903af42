package com.intellij.ide.u.S;

/** The licence context the licence models and pages are made for; it is read through reflective handles. */
public class ua {
}
