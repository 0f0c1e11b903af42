package com.intellij.ide.license;

/** A part of a licence session (client, link, ticket or fallback service) the session context lists; it is read through reflective handles. */
public interface CacheRequest {
}
