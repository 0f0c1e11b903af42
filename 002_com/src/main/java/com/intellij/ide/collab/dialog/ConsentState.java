package com.intellij.ide.collab.dialog;

/** The stored account tokens; its values are read through reflective handles. */
public final class ConsentState {
}
