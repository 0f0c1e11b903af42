/*
 * Splits a byte channel into length-prefixed frames. send writes a 4-byte length and then the
 * frame's bytes, and readFrame reads one header and body and passes the body to FrameFactory.
 * close() starts a background loop on the lifetime that calls readFrame repeatedly and queues each
 * frame, or the failure that stopped it, into unlimited channels, closing both when it ends.
 * Callers either pull acknowledgements with receive() or call start(), which forwards both
 * channels into shared flows that subscribe and subscribeErrors collect. receive() refuses to run
 * once start() has been called.
 */
package com.intellij.platform.split.connection.buffered

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.api.Connection
import com.intellij.platform.split.connection.transport.buffered.frames.AckFrame
import com.intellij.platform.split.connection.transport.buffered.frames.Frame
import com.intellij.platform.split.connection.transport.buffered.frames.FrameFactory
import com.intellij.platform.split.connection.transport.buffered.frames.HeartbeatFrame
import com.intellij.platform.split.connection.transport.buffered.frames.UnexpectedFrameException
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Connection that sends/receives length-prefixed binary frames.
 * Receives and deserializes data frames from the input channel into a buffered channel.
 */
class FrameChannelConnection(private val lifetime: Lifetime,
                             name: String,
                             internal val channel: ByteChannel) : Transport, Connection {

  companion object {
    // Obfuscated string table, unpacked once when the class is loaded
    private val stringTable: Array<String?> = arrayOfNulls<String>(40).also { table ->
      val count = unpackStrings("", 8, 84, table, 0)
      unpackStrings("", 42, 77, table, count)
    }
    /**
     * Caches each decoded entry by slot, so decodeString unmasks a slot only once. Slots are
     * filled lazily and never cleared.
     */
    private val stringCache: Array<String?> = arrayOfNulls(40)

    private val LOG = Logger.getInstance(FrameChannelConnection::class.java)

    /**
     * Size of each thread-local scratch buffer. A payload that fits on read, or a payload plus
     * header that fits on write, needs no allocation; larger ones get a fresh buffer.
     */
    private const val BUFFER_SIZE = 65536
    private const val HEADER_SIZE = 4
    private const val ZERO = 0
    /**
     * Upper bound on a declared payload length. readFrame rejects a larger header before
     * allocating anything.
     */
    private const val MAX_FRAME_SIZE = 300_000_000

    /**
     * readFrame is not a suspend function, so one call uses a single thread's buffer from start to
     * end even when the reading coroutine runs on Dispatchers.IO.
     */
    private val headerBuffers = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }

    private val writeBuffers = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }

    /** Splits [blob] into length-prefixed chunks, unmasks each one and stores it into [target] from [start]. */
    private fun unpackStrings(blob: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = -1
      while (true) {
        offset++
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (position in chars.indices) {
          // The per-position constant cycles with period seven and is combined with the caller's
          // mask before the XOR.
          val positionMask = when (position % 7) {
            0 -> 9; 1 -> 5; 2 -> 104; 3 -> 46; 4 -> 100; 5 -> 1; else -> 87
          }
          chars[position] = (chars[position].code xor (mask xor positionMask)).toChar()
        }
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) return count
        // The char after a chunk gives the next chunk's length. The increment at the top of the
        // loop steps past it.
        length = blob[offset].code
      }
    }

    /** Returns the entry of the string table selected by [index] and [key], unmasked with [seed] and [key]. */
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of index, key and the constant combined select the slot. A cached
      // result skips all the unmasking below.
      val slot = (index xor key xor 0xffffc36c.toInt()) and 0xffff
      stringCache[slot]?.let { return it }
      val chars = stringTable[slot]!!.toCharArray()
      // The low byte of the first stored char picks an offset. The offset is subtracted from both
      // low bytes of seed xor key, and results below zero wrap into 0..255.
      val offset = when (chars[0].code and 0xff) {
        0 -> 94; 1 -> 67; 2 -> 141; 3 -> 11; 4 -> 136; 5 -> 207; 6 -> 246; 7 -> 72
        8 -> 160; 9 -> 205; 10 -> 75; 11 -> 8; 12 -> 203; 13 -> 167; 14 -> 23; 15 -> 83
        16 -> 230; 17 -> 64; 18 -> 45; 19 -> 236; 20 -> 66; 21 -> 51; 22 -> 191; 23 -> 226
        24 -> 6; 25 -> 195; 26 -> 79; 27 -> 102; 28 -> 196; 29 -> 129; 30 -> 15; 31 -> 13
        32 -> 139; 33 -> 189; 34 -> 199; 35 -> 69; 36 -> 214; 37 -> 223; 38 -> 39; 39 -> 209
        40 -> 132; 41 -> 142; 42 -> 36; 43 -> 95; 44 -> 2; 45 -> 143; 46 -> 34; 47 -> 238
        48 -> 62; 49 -> 253; 50 -> 63; 51 -> 162; 52 -> 179; 53 -> 53; 54 -> 41; 55 -> 101
        56 -> 181; 57 -> 138; 58 -> 188; 59 -> 126; 60 -> 121; 61 -> 211; 62 -> 29; 63 -> 74
        64 -> 202; 65 -> 146; 66 -> 42; 67 -> 21; 68 -> 85; 69 -> 249; 70 -> 250; 71 -> 237
        72 -> 235; 73 -> 77; 74 -> 14; 75 -> 110; 76 -> 55; 77 -> 153; 78 -> 92; 79 -> 242
        80 -> 243; 81 -> 156; 82 -> 122; 83 -> 91; 84 -> 57; 85 -> 31; 86 -> 117; 87 -> 168
        88 -> 87; 89 -> 217; 90 -> 239; 91 -> 145; 92 -> 120; 93 -> 108; 94 -> 251; 95 -> 27
        96 -> 22; 97 -> 213; 98 -> 229; 99 -> 220; 100 -> 158; 101 -> 135; 102 -> 24; 103 -> 46
        104 -> 80; 105 -> 233; 106 -> 159; 107 -> 225; 108 -> 150; 109 -> 88; 110 -> 125; 111 -> 20
        112 -> 219; 113 -> 131; 114 -> 186; 115 -> 25; 116 -> 81; 117 -> 90; 118 -> 70; 119 -> 12
        120 -> 0; 121 -> 218; 122 -> 222; 123 -> 231; 124 -> 100; 125 -> 113; 126 -> 151; 127 -> 49
        128 -> 190; 129 -> 173; 130 -> 172; 131 -> 175; 132 -> 148; 133 -> 4; 134 -> 32; 135 -> 5
        136 -> 216; 137 -> 254; 138 -> 194; 139 -> 35; 140 -> 54; 141 -> 56; 142 -> 50; 143 -> 184
        144 -> 68; 145 -> 38; 146 -> 86; 147 -> 17; 148 -> 206; 149 -> 144; 150 -> 104; 151 -> 210
        152 -> 106; 153 -> 228; 154 -> 221; 155 -> 200; 156 -> 76; 157 -> 128; 158 -> 208; 159 -> 119
        160 -> 161; 161 -> 174; 162 -> 182; 163 -> 52; 164 -> 112; 165 -> 255; 166 -> 212; 167 -> 47
        168 -> 111; 169 -> 118; 170 -> 204; 171 -> 171; 172 -> 48; 173 -> 245; 174 -> 234; 175 -> 137
        176 -> 61; 177 -> 197; 178 -> 44; 179 -> 10; 180 -> 84; 181 -> 40; 182 -> 127; 183 -> 7
        184 -> 170; 185 -> 116; 186 -> 157; 187 -> 147; 188 -> 109; 189 -> 107; 190 -> 33; 191 -> 26
        192 -> 98; 193 -> 155; 194 -> 248; 195 -> 99; 196 -> 16; 197 -> 152; 198 -> 149; 199 -> 96
        200 -> 73; 201 -> 180; 202 -> 241; 203 -> 30; 204 -> 130; 205 -> 114; 206 -> 18; 207 -> 183
        208 -> 97; 209 -> 115; 210 -> 9; 211 -> 1; 212 -> 187; 213 -> 71; 214 -> 3; 215 -> 65
        216 -> 82; 217 -> 244; 218 -> 124; 219 -> 134; 220 -> 93; 221 -> 154; 222 -> 133; 223 -> 224
        224 -> 177; 225 -> 105; 226 -> 178; 227 -> 176; 228 -> 198; 229 -> 37; 230 -> 232; 231 -> 163
        232 -> 59; 233 -> 140; 234 -> 123; 235 -> 215; 236 -> 185; 237 -> 103; 238 -> 192; 239 -> 166
        240 -> 43; 241 -> 164; 242 -> 252; 243 -> 165; 244 -> 247; 245 -> 169; 246 -> 58; 247 -> 28
        248 -> 78; 249 -> 240; 250 -> 201; 251 -> 60; 252 -> 19; 253 -> 89; 254 -> 227; else -> 193
      }
      val mixed = seed xor key
      var evenMask = (mixed and 0xff) - offset
      if (evenMask < 0) evenMask += 256
      var oddMask = ((mixed and 0xffff) ushr 8) - offset
      if (oddMask < 0) oddMask += 256
      // Even and odd positions keep separate masks. After each char, its mask is rotated right
      // three bits within a byte and mixed with the char just produced, so each char depends on
      // the earlier ones of the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenMask).toChar()
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[position].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      stringCache[slot] = decoded
      return decoded
    }
  }

  override val name: String = decodeString(-1255961148, -1255960069, 1255952043) + name
  /**
   * A MutableSharedFlow with no replay or buffer drops entries emitted while nobody collects, so
   * subscribers added after start() can miss frames.
   */
  private val frameFlow = BufferedFlow<Frame>(decodeString(-1255961149, 1255945381, 1255952043), MutableSharedFlow())
  /**
   * Unlimited capacity means the reader loop's send never suspends. Frames queue here until
   * receive() or the start() forwarder takes them.
   */
  internal val frameChannel = NamedChannel<Frame>(decodeString(-1255961150, -1255946291, 1255952043),
                                                    Channel(Channel.UNLIMITED))
  private val errorFlow = BufferedFlow<Throwable>(decodeString(-1255961151, 1255955505, 1255952043), MutableSharedFlow())
  internal val errorChannel = NamedChannel<Throwable>(decodeString(-1255961152, -1255940213, 1255952043),
                                                        Channel(Channel.UNLIMITED))
  /**
   * Set only by start(). Once set, receive() refuses to run.
   */
  private val started = AtomicBoolean(false)
  /**
   * Set only by close(), which launches the reading loop. receive() requires it.
   */
  private val readerStarted = AtomicBoolean(false)

  init {
    // These fire when the reading loop's finally block closes the channels.
    frameChannel.channel.invokeOnClose { cause -> logFramesClosed(cause) }
    errorChannel.channel.invokeOnClose { cause -> logErrorsClosed(cause) }
  }

  private val isStarted: Boolean get() = started.get()
  private val isReading: Boolean get() = readerStarted.get()

  override fun send(frame: Frame) {
    val buffer = frame.toBuffer().apply { rewind() }
    val length = buffer.remaining()

    // The 4 extra bytes hold the Int length header (HEADER_SIZE).
    val totalSize = 4 + length

    if (LOG.isTraceEnabled) LOG.trace(name + decodeString(-1332122247, -1332120556, 1332129308) + length +
                                      decodeString(-1332122246, -1332127096, 1332129308))

    // Example: a 10-byte payload gives totalSize 14, which is at most 65536, so a slice of this
    // thread's buffer limited to 14 bytes receives the Int 10 and then the 10 payload bytes. A
    // 70000-byte payload gets a new 70004-byte buffer.
    val dataBuffer =
      if (totalSize <= BUFFER_SIZE) writeBuffers.get().slice().apply { limit(totalSize) }
      else java.nio.ByteBuffer.allocate(totalSize)
    dataBuffer.putInt(length)
    dataBuffer.put(buffer)
    dataBuffer.rewind()
    // The buffer is built before this check, so on a closed channel the frame is discarded with
    // only a trace message.
    if (!channel.isOpen()) {
      if (LOG.isTraceEnabled) LOG.trace(name + decodeString(-1332122245, -1332142236, 1332129308))
      return
    }
    // If writeAll reports false, an IllegalStateException is thrown.
    check(channel.writeAll(dataBuffer)) { name + decodeString(-1332122244, -1332131539, 1332129308) }
  }

  override fun subscribe(lifetime: Lifetime, filter: (Frame) -> Boolean, handler: (Frame) -> Unit): Unit =
    subscribe(lifetime, frameFlow, filter, handler)


  override fun subscribeErrors(lifetime: Lifetime, handler: (Throwable) -> Unit): Unit =
    subscribe(lifetime, errorFlow, handler = handler)

  override fun start() {
    // A second call only logs a warning, so forwarders are never launched twice.
    if (!started.compareAndSet(false, true)) {
      LOG.warn(name + decodeString(-357846230, 357848973, 357855319))
      return
    }
    receive(frameChannel, frameFlow)
    receive(errorChannel, errorFlow)
  }

  @Throws(UnexpectedFrameException::class)
  override suspend fun receive(): AckFrame {
    // Frames arrive only after close() has started the reading loop. After start(), the forwarder
    // consumes the same channel, and each frame goes to just one receiver.
    check(isReading) { decodeString(-1525240563, 1525220439, 1525247603) }
    check(!isStarted) { decodeString(-1525240564, -1525240297, 1525247603) }
    // Heartbeats are skipped by receiving again. Any frame other than an ack or heartbeat raises
    // UnexpectedFrameException.
    return when (val frame = frameChannel.channel.receive()) {
      is AckFrame -> {
        if (LOG.isTraceEnabled) LOG.trace(name + decodeString(-1525240565, -1525220237, 1525247603) + frame)
        frame
      }
      is HeartbeatFrame -> receive()
      else -> throw UnexpectedFrameException(AckFrame::class.java, frame)
    }
  }

  override fun close() {
    LOG.debug { name + decodeString(-858849684, -858854555, 858864918) }
    // Reading needs an open channel, so an already closed one throws IllegalStateException.
    if (!channel.isOpen()) error(name + decodeString(-858849683, -858877806, 858864918) + channel)
    // Only the first call launches the loop; later calls log and return.
    if (!readerStarted.compareAndSet(false, true)) {
      LOG.info(name + decodeString(-858849694, 858861136, 858864918))
      return
    }
    // The loop stops when readFrame returns null. Any throwable from reading, parsing or queuing
    // is sent to errorChannel. Both channels are then closed, which ends the start() forwarders
    // and makes pending receive() calls fail.
    lifetime.launch(Dispatchers.IO) {
      // Reads frames until the channel is exhausted, then closes the buffered channels
      try {
        while (true) {
          val frame = readFrame() ?: break
          sendFrame(frame)
        }
      }
      catch (e: Throwable) {
        sendError(e)
      }
      finally {
        frameChannel.channel.close()
        errorChannel.channel.close()
      }
    }
  }

  internal fun readFrame(): Frame? {
    val headerBuffer = headerBuffers.get().apply { rewind() }
    // The header is read into the first four bytes of the thread's scratch buffer.
    val headerDataSlice = headerBuffer.slice().apply { limit(HEADER_SIZE) }
    if (!channel.isOpen()) {
      LOG.warn(name + decodeString(-1683357787, 1683367078, 1683373264))
      return null
    }
    // A header that cannot be read in full is treated as the end of the stream, not as an error.
    if (!channel.readAll(headerDataSlice)) {
      LOG.warn(name + decodeString(-1683357786, 1683358888, 1683373264))
      return null
    }

    headerBuffer.rewind()
    val length = headerBuffer.getInt()
    // A negative length or one above MAX_FRAME_SIZE throws IllegalStateException, which the
    // reading loop reports through errorChannel.
    if (length < 0) error(name + decodeString(-1683357785, 1683385831, 1683373264) + length)
    if (length > MAX_FRAME_SIZE) {
      error(name + decodeString(-1683357792, -1683360356, 1683373264) + length +
            decodeString(-1683357791, 1683389954, 1683373264))
    }

    // Example: a length of 10 reuses the scratch buffer from position 0, so the body overwrites
    // the header bytes. A length of 100000 allocates a new buffer.
    val dataBuffer = if (length <= BUFFER_SIZE) headerBuffer.apply { rewind() } else java.nio.ByteBuffer.allocate(length)
    val dataBufferSlice = dataBuffer.slice().apply { limit(length) }
    // Unlike a missing header, a short body throws, because the frame was already announced.
    check(channel.readAll(dataBufferSlice)) { name + decodeString(-1683357789, 1683388681, 1683373264) + length }

    dataBuffer.rewind()
    // FrameFactory sees exactly the declared length, not the rest of the scratch buffer.
    val frameDataSlice = dataBuffer.slice().apply { limit(length) }
    val frame = FrameFactory.read(frameDataSlice)

    if (LOG.isTraceEnabled) LOG.trace(name + decodeString(-1683357796, 1683370013, 1683373264) + frame)
    return frame
  }

  internal suspend fun sendFrame(frame: Frame): Unit = sendToChannel(frameChannel, frame)
  internal suspend fun sendError(error: Throwable): Unit = sendToChannel(errorChannel, error)

  /**
   * Both channels are unlimited, so the send here does not wait for a consumer.
   */
  private suspend fun <T> sendToChannel(channel: NamedChannel<T>,
                                        entry: T) {
    if (LOG.isTraceEnabled) LOG.trace(name + decodeString(-1351555306, -1351576859, 1351558235) + channel.name +
                                      decodeString(-1351555307, -1351561324, 1351558235) + entry)
    channel.channel.send(entry)
  }

  private fun <T> subscribe(lifetime: Lifetime, flow: BufferedFlow<T>,
                            filter: (T) -> Boolean = { true }, handler: (T) -> Unit) {
    LOG.debug { decodeString(-2041195645, -2041201636, 2041188556) + flow.name }
    // Subscribing after start() only warns, because entries already emitted to the flow are not
    // replayed.
    if (isStarted) LOG.warn(name + decodeString(-2041195644, -2041194508, 2041188556))
    // The collector runs until the given lifetime ends. The handler runs only for entries that
    // pass the filter, which defaults to accepting everything.
    lifetime.launch(Dispatchers.IO) {
      flow.flow.collect { entry ->
        if (filter(entry)) handler(entry)
      }
    }
  }

  private fun <T> receive(channel: NamedChannel<T>, flow: BufferedFlow<T>) {
    // The loop ends once the channel is closed and drained. Each emit waits for the current
    // collectors, and meanwhile entries queue in the unlimited channel.
    lifetime.launch(Dispatchers.IO) {
      for (entry in channel.channel) {
        flow.flow.emit(entry)
      }
    }
  }

  private fun logFramesClosed(e: Throwable?) {
    // The cause is null when the reading loop closes the channel normally.
    LOG.debug { name + decodeString(-229147938, -229164835, 229161367) + e }
  }

  private fun logErrorsClosed(e: Throwable?) {
    LOG.debug { name + decodeString(789320852, 789338628, -789325858) + e }
  }
}
