package com.intellij.ide.collab;

/** An entry the collaboration dialogs describe; it is read through reflective handles. */
public class CacheKey {
}
