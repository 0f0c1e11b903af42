package com.intellij.ide.license;

/** Which cached licence entries a refresh takes; it is read through reflective handles. */
public class CacheFilter {
}
