package com.intellij.ide.collab.dialog;

/** The state of a licence entry a dialog shows; its values are read through reflective handles. */
public class CacheState {
}
