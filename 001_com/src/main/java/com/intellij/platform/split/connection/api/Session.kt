package com.intellij.platform.split.connection.api

import com.intellij.platform.split.connection.transport.buffered.frames.AckFrame
import com.intellij.platform.split.connection.transport.buffered.frames.Frame

/** The frame exchange of one transport. */
interface Session {
  val isOpen: Boolean

  /** The next control frame from the other side. */
  suspend fun receive(): AckFrame

  fun send(frame: Frame)
}
