package com.intellij.ide.u.M;

/** The licensing settings the licence models are made with; they are read through reflective handles. */
public class J {
}
