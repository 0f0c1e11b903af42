package com.intellij.ide.collab;

/** What the collaboration dialogs keep for an entry; it is read through reflective handles. */
public class CacheEntry {
}
