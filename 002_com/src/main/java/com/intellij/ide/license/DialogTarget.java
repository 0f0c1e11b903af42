package com.intellij.ide.license;

/** A licence a dialog is about; it is read through reflective handles. */
public interface DialogTarget {
}
