package com.intellij.platform.split.connection.api

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.diagnostics.ConnectionCheck
import com.jetbrains.rd.util.reactive.IProperty
import java.nio.channels.ByteChannel

/** A byte channel to the other side that publishes whether it is connected. */
interface Transport {
  val connected: IProperty<ConnectionCheck>

  fun getName(): String

  fun getByteChannel(): ByteChannel
}

internal val LOG: Logger = Logger.getInstance(Transport::class.java)

internal fun formatStateChange(prev: ConnectionCheck?, next: ConnectionCheck): String = "$prev -> $next"
