package com.intellij.ide.license;

/** A reader handed to an event's attributes through reflective handles. */
public final class EmptyCallback {
}
