package com.jetbrains.codeWithMe.config

import com.jetbrains.codeWithMe.config.Capability
import com.jetbrains.codeWithMe.config.Credentials
import com.jetbrains.codeWithMe.config.ExtraFile
import com.jetbrains.codeWithMe.config.ConnectionOptions
import com.jetbrains.codeWithMe.config.UriSerializer
import kotlinx.serialization.Serializable
import java.net.URI

/**
 * Connection configuration.
 *
 * @param name Connection name
 * @param label Connection label
 * @param primaryUri Primary connection URI
 * @param fallbackUri Fallback connection URI
 * @param options Various connection options
 * @param capabilities Set of connection capabilities
 * @param token Connection token.
 * @param participants Extra participants.
 * @param timeout Connection timeout.
 */
@Suppress("unused")
@Serializable
data class ConnectionConfig(
	val name: String,
	val label: String? = null,
	@Serializable(with = UriSerializer::class)
	val primaryUri: URI,
	@Serializable(with = UriSerializer::class)
	val fallbackUri: URI,
	val options: ConnectionOptions? = null,
	val capabilities: Set<Capability>,
	val token: String? = null,
	val participants: List<ExtraFile>,
	val timeout: Int? = null,
	val credentials: Credentials? = null
)
