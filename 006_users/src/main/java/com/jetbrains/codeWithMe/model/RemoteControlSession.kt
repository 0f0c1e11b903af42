package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** A client's control session with an unattended host: the requests the controlling client sends it and its text rendering. */
class RemoteControlSession {
  /** The client's text rendering hints and font metrics. */
  val textRenderingProperties: Property<RemoteTextRenderingProperties?> = Property(null)

  /** Metrics of fonts the host asked for later. */
  val additionalFontMetrics: Signal<List<FontMetrics>> = Signal()

  /** Asks the host to remove a user from the session. */
  val kickUser: Signal<RdUserId> = Signal()
}
