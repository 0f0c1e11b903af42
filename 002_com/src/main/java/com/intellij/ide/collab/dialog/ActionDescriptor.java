package com.intellij.ide.collab.dialog;

/** The links and texts a product's licence dialogs offer; it is read through reflective handles. */
public class ActionDescriptor {
}
