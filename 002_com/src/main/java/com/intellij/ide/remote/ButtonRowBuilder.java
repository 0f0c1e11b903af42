package com.intellij.ide.remote;

/** The row of buttons a collaboration page builds for one product; it is read through reflective handles. */
public class ButtonRowBuilder {
}
