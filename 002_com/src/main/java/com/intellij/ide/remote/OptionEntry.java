package com.intellij.ide.remote;

/** An option of a product row whose value the page checks; it is read through reflective handles. */
public class OptionEntry {
}
