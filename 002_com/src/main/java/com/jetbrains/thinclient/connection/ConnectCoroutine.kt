package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.ButtonRowBuilder.ClientServices
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import java.net.URI

internal suspend fun connectCoroutine(
  uri: URI,
  clientName: String,
  onComplete: () -> Unit
) {

  ClientServices.handleUri(uri)
  val arguments = ConnectionFlowArguments(clientName, uri)
  val connector = ConnectionFlowRunner.run(arguments)
  connector.connect()
  onComplete.invoke()
}
