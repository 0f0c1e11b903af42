package com.intellij.ide.license;

/** The part of a licence session that provides its links; it is called through reflective handles. */
public interface LinkProvider extends CacheRequest {
}
