package com.intellij.platform.split.connection.config.settings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/** The connection layer's settings, each with its default and its current value. */
object Settings {
  class Setting<T>(val name: String, val defaultValue: T) {
    @Volatile
    var value: T = defaultValue

    fun get(): T = value
  }

  private val softCancellationTimeout = Setting("connection.soft.cancellation.timeout", 5.seconds)
  private val connectionTimeout = Setting("connection.timeout", 30.seconds)
  private val negotiationTimeout = Setting("connection.negotiation.timeout", 10.seconds)
  private val connectionIdleTimeout = Setting("connection.idle.timeout", 60.seconds)
  private val pingsInterval = Setting("connection.pings.interval", 1.seconds)
  private val transportLifetimeTerminationDelay = Setting("connection.transport.termination.delay", 500.milliseconds)

  /** How long work stopped at a lifetime's end may take before it is cancelled. */
  fun softCancellationTimeout(): Setting<Duration> = softCancellationTimeout

  /** How long a connect attempt waits for a transport. */
  fun connectionTimeout(): Setting<Duration> = connectionTimeout

  /** How long a transport may take to be validated by the other side. */
  fun negotiationTimeout(): Setting<Duration> = negotiationTimeout

  fun connectionIdleTimeoutSetting(): Setting<Duration> = connectionIdleTimeout

  fun pingsIntervalSetting(): Setting<Duration> = pingsInterval

  fun transportLifetimeTerminationDelaySetting(): Setting<Duration> = transportLifetimeTerminationDelay

  fun setConnectionIdleTimeout(value: Duration) {
    connectionIdleTimeout.value = value
  }

  fun setPingsInterval(value: Duration) {
    pingsInterval.value = value
  }

  fun setTransportLifetimeTerminationDelay(value: Duration) {
    transportLifetimeTerminationDelay.value = value
  }

  /** Limits of the wire registry. */
  object Limits {
    private val checkInterval = Setting("connection.registry.check.interval", 1.minutes)
    private val maxSize = Setting("connection.registry.max.size", 512L * 1024 * 1024)

    /** How often the registry checks its entries. */
    fun checkInterval(): Setting<Duration> = checkInterval

    /** The size in bytes above which an entry is disposed. */
    fun maxSize(): Setting<Long> = maxSize
  }
}
