package com.intellij.ide.license;

/** The part of a licence session that reconnects it; it is called through reflective handles. */
public interface FallbackHandler extends CacheRequest {
}
