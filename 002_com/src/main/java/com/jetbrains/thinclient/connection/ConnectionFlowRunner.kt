package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.M.L
import com.jetbrains.thinclient.connection.services.ClientServices
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.session.ConnectionFlowResult
import com.jetbrains.thinclient.session.LinkConnected
import com.jetbrains.thinclient.session.LinkFailure
import com.jetbrains.thinclient.session.SessionConnector
import com.jetbrains.thinclient.session.VersionMismatch
import java.net.URI

/** Follows a join link (`tcp://host:port?token=…&build=…`): says what connecting to it takes. */
object ConnectionFlowRunner {
  suspend fun connect(arguments: ConnectionFlowArguments): ConnectionFlowResult {
    val uri = arguments.uri
    if (uri.scheme != "tcp" || uri.host == null || uri.port < 0) return LinkFailure("Not a join link: $uri")
    val parameters = uri.rawQuery.orEmpty().split('&').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
    val serverUri = URI(uri.scheme, null, uri.host, uri.port, uri.path, null, null)
    if (L.V.u().serverUri == serverUri && runCatching { ClientServices.getInstance().connection() }.isSuccess) return LinkConnected
    val givenBuild = parameters["build"]
    val usedBuild = runCatching { ThinClientSettings.clientVersion() }.getOrNull()
    if (givenBuild != null && usedBuild != null && givenBuild != usedBuild) return VersionMismatch(usedBuild, givenBuild)
    return SessionConnector(parameters["token"].orEmpty(), serverUri)
  }
}
