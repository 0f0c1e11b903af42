/*
 * Holds one connection's settings as an immutable record that kotlinx.serialization can encode and
 * decode.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * Decoding fails if name, url, kind, source or target is missing; every other property may be
 * omitted and takes its default.
 */
@Serializable
data class ConnectionDescriptor(
  val name: String,
  val url: String,
  val kind: ConnectionRole,
  val token: String? = null,
  val host: String? = null,
  val source: Credentials,
  val target: Credentials,
  val enabled: Boolean = false,
  val entries: List<Credentials>? = null,
  val fallback: Credentials? = null,
  val options: Credentials2? = null,
  val tags: Set<Capability>? = null,
  val flag: Boolean? = null,
  val label: String? = null,
  val properties: Map<String, String>? = null,
  val note: String? = null,
  val ready: Boolean? = null
) {
  /**
   * Empty, but it lets extension functions be declared on ConnectionDescriptor.Companion.
   */
  companion object
}
