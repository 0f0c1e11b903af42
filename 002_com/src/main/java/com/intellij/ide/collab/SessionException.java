package com.intellij.ide.collab;

/** The session is not available; it is read through reflective handles. */
public class SessionException extends Exception {
}
