package com.intellij.platform.split.connection.M.M.u.x

/** Connection timing: [u] is how long, in milliseconds, a connection attempt may take. */
class M(private val connectTimeoutMillis: Long = java.lang.Long.getLong("split.connection.connect.timeout.ms", 30_000L)) {
  fun u(): Long = connectTimeoutMillis
}
