package com.intellij.ide.u.S;

/** A product state the licence models compare through reflective handles. */
public class g {
}
