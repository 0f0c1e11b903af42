package com.jetbrains.thinclient.connection

import com.intellij.openapi.application.ApplicationManager
import com.intellij.platform.split.connection.u.S.HandshakeOptions

/** The client's connection settings that every connection shares. */
class ClientConnectionService {
  val handshakeOptions = HandshakeOptions(java.lang.Long.getLong("thinclient.handshake.timeout.ms", 30_000L))

  companion object {
    fun getInstance(): ClientConnectionService = ApplicationManager.getApplication().getService(ClientConnectionService::class.java)!!
  }
}
