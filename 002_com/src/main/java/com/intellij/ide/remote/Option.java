package com.intellij.ide.remote;

/** A sharing option of a permissions group; it is read through reflective handles. */
public class Option {
}
