package com.intellij.ide.collab.dialog;

/** How a licence dialog treats its entry; its values are read through reflective handles. */
public class CachePolicy {
}
