package com.intellij.ide.u.S;

/** A kind of licence component the licence list model keys its views by; read through reflective handles. */
public class z {
}
