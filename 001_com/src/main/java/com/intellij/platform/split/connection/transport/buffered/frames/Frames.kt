package com.intellij.platform.split.connection.transport.buffered.frames

import java.nio.ByteBuffer

/** A unit of the connection protocol; on the wire it is its kind byte followed by its fields. */
sealed class Frame(private val kind: Byte) {
  protected abstract val bodySize: Int

  protected abstract fun writeBody(buffer: ByteBuffer)

  /** The frame's bytes, from position 0. */
  fun toBuffer(): ByteBuffer = ByteBuffer.allocate(1 + bodySize).apply {
    put(kind)
    writeBody(this)
    flip()
  }

  internal companion object {
    const val HEARTBEAT: Byte = 0
    const val DATA: Byte = 1
    const val RESEND: Byte = 2
    const val UUID: Byte = 3
    const val VALIDATION: Byte = 4
  }
}

/** A control frame that a receiver answers or acts on, as opposed to payload and keep-alive frames. */
sealed class AckFrame(kind: Byte) : Frame(kind)

/** Keeps an idle connection alive. */
data object HeartbeatFrame : Frame(HEARTBEAT) {
  override val bodySize: Int get() = 0
  override fun writeBody(buffer: ByteBuffer) {}
}

/** Payload number [number]; it also confirms the other side's frames up to [confirmedNumber]. */
class DataFrame(val number: Int, val confirmedNumber: Int, val bytes: ByteArray) : Frame(DATA) {
  val byteCount: Int get() = bytes.size

  override val bodySize: Int get() = 8 + bytes.size

  override fun writeBody(buffer: ByteBuffer) {
    buffer.putInt(number).putInt(confirmedNumber).put(bytes)
  }

  override fun toString(): String = "DataFrame(number=$number, confirmedNumber=$confirmedNumber, byteCount=$byteCount)"
}

/** Asks the other side to resend, or answers with, everything after [confirmedNumber]. */
data class ResendFrame(val confirmedNumber: Int) : AckFrame(RESEND) {
  override val bodySize: Int get() = 4
  override fun writeBody(buffer: ByteBuffer) {
    buffer.putInt(confirmedNumber)
  }
}

/** Names the frontend that opens a transport, so that the host can match it to its session. */
data class UuidFrame(val frontendId: String) : AckFrame(UUID) {
  private val idBytes get() = frontendId.toByteArray(Charsets.UTF_8)
  override val bodySize: Int get() = idBytes.size
  override fun writeBody(buffer: ByteBuffer) {
    buffer.put(idBytes)
  }
}

/** The host's answer to a [UuidFrame]: whether the transport was accepted. */
data class ValidationFrame(val isValid: Boolean) : AckFrame(VALIDATION) {
  override val bodySize: Int get() = 1
  override fun writeBody(buffer: ByteBuffer) {
    buffer.put(if (isValid) 1 else 0)
  }
}

class UnexpectedFrameException(expected: Class<*>, frame: Frame) :
  Exception("Expected ${expected.simpleName}, got $frame")

object FrameFactory {
  /** Parses the frame held by the buffer's remaining bytes. */
  fun read(buffer: ByteBuffer): Frame =
    when (val kind = buffer.get()) {
      Frame.HEARTBEAT -> HeartbeatFrame
      Frame.DATA -> DataFrame(buffer.getInt(), buffer.getInt(), ByteArray(buffer.remaining()).also { buffer.get(it) })
      Frame.RESEND -> ResendFrame(buffer.getInt())
      Frame.UUID -> UuidFrame(String(ByteArray(buffer.remaining()).also { buffer.get(it) }, Charsets.UTF_8))
      Frame.VALIDATION -> ValidationFrame(buffer.get() != 0.toByte())
      else -> throw IllegalArgumentException("Unknown frame kind $kind")
    }

  fun createUUID(frontendId: String): Frame = UuidFrame(frontendId)

  fun createResendRequestFrame(confirmedNumber: Int): Frame = ResendFrame(confirmedNumber)
}
