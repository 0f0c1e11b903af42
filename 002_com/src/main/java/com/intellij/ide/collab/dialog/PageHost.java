package com.intellij.ide.collab.dialog;

/** The host a collaboration page is shown in; it is read through reflective handles. */
public class PageHost {
}
