package com.intellij.platform.split.connection.buffered

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/** A named flow of received entries. */
class BufferedFlow<T>(val name: String, val flow: MutableSharedFlow<T>)

/** A named queue of received entries. */
class NamedChannel<T>(val name: String, val channel: Channel<T>)

internal object ChannelLogs {
  private val logger = Logger.getInstance(BufferedChannel::class.java)

  fun logger(): Logger = logger
}
