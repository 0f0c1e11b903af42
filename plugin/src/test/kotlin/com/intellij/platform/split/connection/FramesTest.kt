package com.intellij.platform.split.connection

import com.intellij.platform.split.connection.transport.buffered.frames.DataFrame
import com.intellij.platform.split.connection.transport.buffered.frames.FrameFactory
import com.intellij.platform.split.connection.transport.buffered.frames.HeartbeatFrame
import com.intellij.platform.split.connection.transport.buffered.frames.ResendFrame
import com.intellij.platform.split.connection.transport.buffered.frames.UuidFrame
import com.intellij.platform.split.connection.transport.buffered.frames.ValidationFrame
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.nio.ByteBuffer

/** The frames that the transports and the connector exchange come back as they were sent. */
class FramesTest {
  @Test
  fun `each kind of frame reads back from its bytes`() {
    val data = FrameFactory.read(DataFrame(5, 4, byteArrayOf(1, 2, 3)).toBuffer()) as DataFrame
    assertEquals(listOf(5, 4, 3), listOf(data.number, data.confirmedNumber, data.byteCount))
    assertArrayEquals(byteArrayOf(1, 2, 3), data.bytes)

    for (frame in listOf(HeartbeatFrame, ResendFrame(9), FrameFactory.createUUID("frontend-1"), ValidationFrame(true), ValidationFrame(false))) {
      assertEquals(frame, FrameFactory.read(frame.toBuffer()))
    }
    assertEquals(UuidFrame("frontend-1"), FrameFactory.createUUID("frontend-1"))
    assertEquals(ResendFrame(2), FrameFactory.createResendRequestFrame(2))
  }

  @Test
  fun `an unknown kind is refused`() {
    assertThrows<IllegalArgumentException> { FrameFactory.read(ByteBuffer.wrap(byteArrayOf(42))) }
  }
}
