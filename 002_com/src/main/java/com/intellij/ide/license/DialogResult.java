package com.intellij.ide.license;

/** What a licence confirmation ended with; its values are read through reflective handles. */
public final class DialogResult {
}
