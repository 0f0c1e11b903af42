package com.intellij.ide.collab.license;

/** What a join request hears back; it is read through reflective handles. */
public class JoinEvent {
}
