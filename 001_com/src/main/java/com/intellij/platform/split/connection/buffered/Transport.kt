package com.intellij.platform.split.connection.buffered

import com.intellij.platform.split.connection.transport.buffered.frames.AckFrame
import com.intellij.platform.split.connection.transport.buffered.frames.Frame
import com.jetbrains.rd.util.lifetime.Lifetime

/** A frame transport: sends frames, hands received frames and errors to subscribers, or answers them one by one. */
interface Transport {
  fun send(frame: Frame)

  fun subscribe(lifetime: Lifetime, filter: (Frame) -> Boolean, handler: (Frame) -> Unit)

  fun subscribeErrors(lifetime: Lifetime, handler: (Throwable) -> Unit)

  /** Starts handing received frames and errors to the subscribers. */
  fun start()

  suspend fun receive(): AckFrame

  fun close()
}
