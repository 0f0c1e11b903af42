package com.intellij.ide.license;

/** The source a licence record answers a dialog's questions from; it is queried through reflective handles. */
public interface DialogHandle {
}
