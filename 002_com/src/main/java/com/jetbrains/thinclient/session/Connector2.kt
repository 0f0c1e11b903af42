package com.jetbrains.thinclient.session

/** What following a link gives. */
interface ConnectionFlowResult

/** Connects to the host a link names. */
interface Connector2 : ConnectionFlowResult {
  val endpointName: String

  suspend fun start()
}

/** The client is connected to the link's host already. */
object LinkConnected : ConnectionFlowResult

/** The link cannot be followed. */
class LinkFailure(val reason: String) : ConnectionFlowResult

/** The link asks for another client build. */
class VersionMismatch(val usedBuild: String, val givenBuild: String) : ConnectionFlowResult
