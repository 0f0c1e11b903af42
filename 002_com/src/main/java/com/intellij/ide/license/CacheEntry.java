package com.intellij.ide.license;

import com.intellij.ide.collab.CacheKey;

/** An entry of a licence-message provider: the licence entry it answers for. */
interface CacheEntry {
  CacheKey getKey(long seed);
}
