package com.intellij.ide.u.S;

/** The owner of the licence list page (k) and its entry rows; it is read through reflective handles. */
public class B {
}
