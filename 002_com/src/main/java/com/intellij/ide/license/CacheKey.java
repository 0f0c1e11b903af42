package com.intellij.ide.license;

/** A licence entry the licence dialogs list; it is read through reflective handles. */
public class CacheKey {
}
