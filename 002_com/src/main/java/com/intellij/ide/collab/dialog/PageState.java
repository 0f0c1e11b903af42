package com.intellij.ide.collab.dialog;

/** The state a collaboration page shows; it is read through reflective handles. */
public class PageState {
}
