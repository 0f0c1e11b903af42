package com.intellij.ide.u.V;

/** A licence entry of the licence list; it is read through reflective handles. */
public class Mq {
}
