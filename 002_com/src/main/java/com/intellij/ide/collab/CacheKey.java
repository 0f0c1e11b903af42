package com.intellij.ide.collab;

/** A product entry the collaboration dialogs describe and the licence pages list (also the licence entry); it is read through reflective handles. */
public class CacheKey {
}
