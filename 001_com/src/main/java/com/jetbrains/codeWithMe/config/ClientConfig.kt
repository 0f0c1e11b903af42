/*
 * Describes a client build that kotlinx.serialization encodes and decodes; the last three fields
 * default to null, so input without those keys still decodes.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

/**
 * Both deprecated URL fields are still serialized, but DeprecationLevel.ERROR makes any Kotlin
 * reference to them fail to compile.
 */
@Serializable
data class ClientConfig(
  val productCode: String,
  val buildNumber: String,
  @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  val clientUrl: String,
  val clientChecksum: String?,
  @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  val jreUrl: String?,
  val modules: Set<Capability>,
  val extraFiles: List<ExtraFile>? = null,
  val jreChecksum: String? = null,
  val jreExtraUrl: String? = null,
)
