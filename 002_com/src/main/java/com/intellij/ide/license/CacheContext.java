package com.intellij.ide.license;

/** What a licensed session is started with; it is read through reflective handles. */
public class CacheContext {
}
