package com.intellij.ide.u.V;

/** The application's licensing sessions, opened and closed per certificate name through reflective handles. */
public class Mo {
}
