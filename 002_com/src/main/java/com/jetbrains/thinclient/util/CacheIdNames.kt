package com.jetbrains.thinclient.util

internal object CacheIdNames {
  private const val SUFFIX = ".frontend"

  /** The name of a remote cache: the cache's own name with the frontend's suffix. */
  fun withSuffix(cacheName: String): String = cacheName + SUFFIX
}
