package com.intellij.ide.u;

/** The callback the licence models report to; it is read through reflective handles (its arrays are the branch guard). */
public class U {
}
