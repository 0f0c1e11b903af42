package com.intellij.ide.collab.dialog;

/** The endpoint of a collaboration session; it is read through reflective handles. */
public class SessionEndpoint {
}
