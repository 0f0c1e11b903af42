package com.jetbrains.thinclient.connection.settings

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

object ConnectionSettings {
  /** The wait between two reconnection attempts. */
  val reconnectDelay = Property<Duration>(java.lang.Long.getLong("thinclient.reconnect.delay.ms", 1000L).milliseconds)
}
