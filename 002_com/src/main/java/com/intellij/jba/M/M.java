package com.intellij.jba.M;

/** An account answer the licence models wait for; it is read through reflective handles. */
public class M {
}
