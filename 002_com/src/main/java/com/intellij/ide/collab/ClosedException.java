package com.intellij.ide.collab;

/** The session was closed; it is read through reflective handles. */
public class ClosedException extends Exception {
}
