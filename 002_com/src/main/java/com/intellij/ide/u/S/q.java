package com.intellij.ide.u.S;

/** The details of a licence state (the name the licence list page shows); they are read through reflective handles. */
public class q {
}
