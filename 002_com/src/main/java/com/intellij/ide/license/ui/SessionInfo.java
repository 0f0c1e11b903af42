package com.intellij.ide.license.ui;

/** What a licence session tells about itself in its requests; it is read through reflective handles. */
public class SessionInfo {
}
