package com.intellij.ide.u;

/** A licence entry a product descriptor looks up; it is read through reflective handles. */
public class v {
}
