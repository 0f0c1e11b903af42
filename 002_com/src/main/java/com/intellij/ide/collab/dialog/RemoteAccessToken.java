package com.intellij.ide.collab.dialog;

/** What the startup guard checks access with; it is read through reflective handles. */
public class RemoteAccessToken {
}
