package com.intellij.ide.collab.dialog;

/** The collaboration session a dialog belongs to; it is read through reflective handles. */
public class SessionContext {
}
