package com.intellij.ide.u.c;

/** A licence status the licence models publish; it is read through reflective handles. */
public class x {
}
