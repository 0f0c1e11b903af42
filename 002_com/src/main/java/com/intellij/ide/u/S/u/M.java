package com.intellij.ide.u.S.u;

/** A state the licence page models publish to their views; it is read through reflective handles. */
public class M {
}
