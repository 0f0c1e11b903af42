package com.intellij.platform.split.connection.controlCenterTab

import kotlin.time.Duration

/** Pings measured by the tab: straight over the transport, or through the UI thread. */
enum class PingKind(val description: String) {
  DIRECT("Direct"),
  UI("UI"),
}

/** A ping is a round trip, so each side of the transport gets half of the delay. */
fun Duration.toTransportDelay(): Duration = this / 2
