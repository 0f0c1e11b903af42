package com.intellij.ide.remote;

/** A participant the permissions page lists with a check box; it is read through reflective handles. */
public class ParticipantInfo {
}
