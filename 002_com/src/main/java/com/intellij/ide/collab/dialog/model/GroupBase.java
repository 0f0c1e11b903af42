package com.intellij.ide.collab.dialog.model;

/** The model behind the permissions page's participants table; it is read through reflective handles. */
public class GroupBase {
}
