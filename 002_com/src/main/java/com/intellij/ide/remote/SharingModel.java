package com.intellij.ide.remote;

/** The sharing model a project selects; it is read through reflective handles. */
public class SharingModel {
}
