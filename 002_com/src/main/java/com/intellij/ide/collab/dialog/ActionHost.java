package com.intellij.ide.collab.dialog;

/** Holds the actions of the collaboration dialog's access panel; they are set through reflective handles. */
public class ActionHost {
}
