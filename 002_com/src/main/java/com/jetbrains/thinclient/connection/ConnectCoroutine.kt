/*
 * Hands the URI to client services, then runs the connection flow for that URI and client name
 * before signalling completion.
 */
package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.services.ClientServices
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import java.net.URI

internal suspend fun connectCoroutine(
  uri: URI,
  clientName: String,
  onComplete: () -> Unit
) {

  ClientServices.handleUri(uri)
  val arguments = ConnectionFlowArguments(clientName, uri)
  ConnectionFlowRunner.connect(arguments)
  // Reached only when connect returns without throwing.
  onComplete.invoke()
}
