package com.intellij.ide.license;

/** The mode a session connection is held in; it is read through reflective handles. */
public class Mode {
}
