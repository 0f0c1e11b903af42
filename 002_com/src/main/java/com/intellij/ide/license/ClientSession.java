package com.intellij.ide.license;

/** The part of a licence session that is its client; it is called through reflective handles. */
public interface ClientSession extends CacheRequest {
}
