package com.intellij.ide.u.S;

/** A state the licence list model hands to its views; it is read through reflective handles. */
public class uI {
}
