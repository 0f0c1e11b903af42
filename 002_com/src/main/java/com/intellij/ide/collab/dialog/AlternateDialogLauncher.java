package com.intellij.ide.collab.dialog;

/** What the startup guard hands a session to when it opens its dialog; it is run through reflective handles. */
final class AlternateDialogLauncher {
}
