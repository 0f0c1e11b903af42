/*
 * Describes one client distribution as a serializable record: its name and version, where to get
 * the client, JRE and plugins, the module set, and optional checksum and signature data.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must appear in decoded input, even nullable ones like
 * clientArchiveUrl. The two ERROR-deprecated fields stay in the serialized form, but any Kotlin
 * code that reads them fails to compile.
 */
@Serializable
data class ClientDescriptor(
  @SerialName("name") val name: String,
  @SerialName("version") val version: String,

  @SerialName("clientUrl") val clientUrl: Credentials? = null,
  @SerialName("jreUrl") val jreUrl: Credentials? = null,

  @SerialName("compatibleClientUrl") val compatibleClientUrl: String,
  @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  @SerialName("compatibleJreUrl") val compatibleJreUrl: String,

  @SerialName("clientArchiveUrl") val clientArchiveUrl: String?,
  @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  @SerialName("jreArchiveUrl") val jreArchiveUrl: String?,

  @SerialName("jreDescriptor") val jreDescriptor: JreDescriptor? = null,
  @SerialName("pluginUrls") val pluginUrls: List<Credentials>,
  @SerialName("pluginArchive") val pluginArchive: Credentials? = null,

  @SerialName("credentials") val credentials: Credentials2? = null,

  @SerialName("modules") val modules: Set<Capability>,

  @SerialName("checksum") val checksum: String? = null,
  @SerialName("signature") val signature: String? = null,
  @SerialName("signatureFile") val signatureFile : Credentials? = null
)
