/*
 * Keeps an ordered, replayable stream of data frames over a transport session that can be
 * replaced. Outgoing bytes become numbered DataFrames that pass through an unbounded channel to
 * one coroutine. That coroutine records each frame in a pending queue with a byte tally, and sends
 * it at once only when a transport is set and no switch is pending. Incoming data frames advance
 * the acknowledged number, and the peer's confirmed number removes delivered frames from the
 * queue. After setTransport, switchTransport asks the peer what it holds, drops the confirmed
 * frames, replays the rest under the same lock, then clears the switch marker so live sending
 * resumes.
 */
package com.intellij.platform.split.connection.diagnostics

import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.platform.split.connection.config.settings.Settings
import com.intellij.platform.split.connection.api.Connection
import com.intellij.platform.split.connection.api.Session
import com.intellij.platform.split.connection.creator.ConnectionSession
import com.intellij.platform.split.connection.transport.buffered.frames.AckFrame
import com.intellij.platform.split.connection.transport.buffered.frames.DataFrame
import com.intellij.platform.split.connection.transport.buffered.frames.Frame
import com.intellij.platform.split.connection.transport.buffered.frames.HeartbeatFrame
import com.intellij.platform.split.connection.transport.buffered.frames.ResendFrame
import com.intellij.platform.split.connection.transport.buffered.frames.FrameFactory
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Frames sent before any transport is set are only queued; they reach the wire when a later
 * switchTransport replays them.
 */
class FrameConnection(
  lifetime: Lifetime,
  name: String,
  isGuest: Boolean,
) : Connection {

  private val sessionName: String = decrypt(2078901270 + 58735, 2078901270 + 37941, 136109592548088L) + name

  override val name: String
    get() = sessionName

  /**
   * Throws IllegalStateException through error when no transport is set, so session and every
   * method that uses it fail before setTransport or after shutdown.
   */
  private val currentTransport: ConnectionSession
    get() = currentTransportRef.get() ?: error(name + decrypt(1080803220 + 49387, -1080934290 + 51636, 55217180441348L))

  private val session: Session
    get() = currentTransport.session

  /**
   * Starts at 1, so the first outgoing frame is number 1, the number a peer whose ackedSeq is
   * still 0 expects (0 + 1).
   */
  private val nextSeq = AtomicInteger(1)
  /**
   * Highest data frame number received from the peer; it is stamped as confirmedNumber on each
   * outgoing data frame and sent in the resend request.
   */
  private val ackedSeq = AtomicInteger(0)
  /**
   * Sent but unconfirmed frames in the order the outgoing loop queued them; only queueFrame adds,
   * and only confirmFrames removes, from the head.
   */
  private val pendingFrames = LinkedBlockingQueue<DataFrame>()
  /**
   * Sum of byteCount over pendingFrames, kept in step by queueFrame and pollFrame.
   */
  private val pendingBytes = AtomicLong(0)

  val pendingNumberOfBytes: Long get() = pendingBytes.get()

  private val label: String = if (isGuest) "" else ""

  /**
   * Unlimited capacity means trySend does not fail for lack of room; it fails only once the
   * channel is closed when the lifetime ends.
   */
  private val outgoing: Channel<DataFrame> = Channel(Channel.UNLIMITED)
  private val currentTransportRef = AtomicReference<ConnectionSession?>(null)
  /**
   * Makes live sends and a replay in switchTransport exclusive, so a new frame cannot reach a new
   * transport ahead of older replayed ones.
   */
  private val sendLock = Mutex(false)

  /**
   * A non-null value marks a switch in progress; setTransport sets it, and switchTransport clears
   * it only when the replay for that same transport finishes.
   */
  private val lastTransportRef: AtomicReference<ConnectionSession?> = AtomicReference()

  init {
    // Runs the loop on the IO dispatcher for the lifetime, passing the close of outgoing as the
    // soft-cancellation action; closing lets the for loop end after the frames already buffered.
    lifetime.launchAndJoinOnTerminationWithSoftCancellation(
      decrypt(2078901270 + 58734, -2078901270 - 58372, 136109592548088L),
      Settings.softCancellationTimeout().value,
      { outgoing.close() },
      Dispatchers.IO
    ) {
      // queue every outgoing frame; send it right away unless a transport switch is in progress
      for (frame in outgoing) {
        sendLock.withLock {
          queueFrame(frame)
          // During a switch the frame is only queued; the replay in switchTransport takes the same
          // lock and iterates pendingFrames, so it sends this frame later in order.
          if (currentTransportRef.get() != null && lastTransportRef.get() == null) {
            sendOverTransport(frame)
          }
        }
      }
    }
  }

  fun setTransport(transportInfo: ConnectionSession) {
    // The marker is set before the current transport so the loop can never see the new transport
    // without also seeing the switch pending; the reverse order could let a frame out before the
    // replay of older ones.
    lastTransportRef.set(transportInfo)
    currentTransportRef.set(transportInfo)
  }

  fun sendBytes(bytes: ByteArray) {
    // Piggybacks the receive position; for example, after frames up to 5 have arrived, the next
    // outgoing frame carries confirmedNumber 5.
    val confirmedSeq = ackedSeq.get()
    sendFrame(DataFrame(nextSeq.getAndIncrement(), confirmedSeq, bytes))
  }

  /**
   * Acks and heartbeats go straight to the transport, bypassing the queue and the lock; data
   * frames go through the channel; any other kind is logged as an error and dropped.
   */
  fun sendFrame(frame: Frame) {
    when (frame) {
      is AckFrame -> {
        handleAckFrame(frame)
        return
      }
      is DataFrame -> {
        handleDataFrame(frame)
        return
      }
      is HeartbeatFrame -> {
        handleHeartbeat(frame)
        return
      }
      else -> LogHolder.logger().error(decrypt(-227275380 - 11451, -227275380 - 7658, 48210780593062L) + AckFrame::class.simpleName
                                       + decrypt(-227275380 - 11452, 227275380 + 29008, 48210780593062L) + DataFrame::class.simpleName
                                       + decrypt(-227275380 - 11449, -227275380 - 15340, 48210780593062L) + frame
                                       + decrypt(-227275380 - 11450, -227275380 - 29664, 48210780593062L))
    }
  }

  private fun handleAckFrame(frame: AckFrame) {
    val transport = session
    // When the session is closed the ack is dropped, since acks are never queued for replay.
    if (transport.isOpen)
    {
      val logger = LogHolder.logger()
      if (logger.isTraceEnabled)
      {
        logger.trace(name + decrypt(-612883320 - 34356, -612883320 - 32026, 71093980751143L) + label
                     + decrypt(-612883320 - 34355, -612883320 - 10465, 71093980751143L) + frame)
      }
      sendOverTransport(frame)
    }
  }

  private fun handleHeartbeat(frame: HeartbeatFrame) {
    val transport = session
    if (transport.isOpen)
    {
      sendOverTransport(frame)
    }
  }

  /**
   * Data frames never go straight out, so queueing and live sending both happen in the single
   * outgoing coroutine under sendLock.
   */
  private fun handleDataFrame(frame: DataFrame) {
    trySendFrame(frame)
  }

  /**
   * Returns the next frame from session.receive() as an AckFrame; any failure, including a missing
   * transport, is logged and rethrown.
   */
  suspend fun awaitFrame(): AckFrame {
    val logger = LogHolder.logger()
    if (logger.isTraceEnabled)
    {
      logger.trace(name + decrypt(-538435560 + 35709, -538435560 + 47424, 134165650002148L) + currentTransportRef.get()?.name)
    }
    val frame = try {
      try {
        session.receive()
      }
      catch (e: Throwable) {
        // Cancellation is treated as a normal way to stop waiting, so it is not logged as a
        // warning.
        if (e !is CancellationException) {
          LogHolder.logger().warn(e)
        }
        throw e
      }
    }
    catch (e: Throwable) {
      val failureLogger = LogHolder.logger()
      if (failureLogger.isTraceEnabled)
      {
        failureLogger.trace(name + decrypt(-538435560 + 35699, 538435560 - 25891, 134165650002148L))
      }
      throw e
    }
    val resultLogger = LogHolder.logger()
    if (resultLogger.isTraceEnabled)
    {
      resultLogger.trace(name + decrypt(-538435560 + 35708, 538435560 - 43372, 134165650002148L))
    }
    return frame
  }

  /**
   * Returns true only when the frame's number is above ackedSeq, so the caller can tell new frames
   * from duplicates or older ones.
   */
  fun receiveDataFrame(frame: DataFrame): Boolean {
    val logger = LogHolder.logger()
    if (logger.isTraceEnabled)
    {
      logger.trace(name + decrypt(-1065730170 - 39283, 1065730170 + 28355, 25562579590527L) + label
                   + decrypt(-1065730170 - 39282, 1065730170 + 23894, 25562579590527L) + frame)
    }

    // The peer's confirmed number is applied before the frame's own number is checked, so our
    // pending queue shrinks even when the frame itself is a duplicate.
    traceDataFrame(frame)

    val result = acceptSeq(frame)

    if (LogHolder.logger().isTraceEnabled)
    {
      LogHolder.logger().trace(name + decrypt(-1065730170 - 39281, -1065730170 - 38714, 25562579590527L) + result)
    }
    return result
  }

  /**
   * Only clears both transport references; the outgoing loop keeps queuing frames but stops
   * sending them because the current transport is null.
   */
  fun shutdown() {
    LogHolder.logger().info(name + decrypt(-1802081430 + 55996, 1802081430 - 39464, 21103667264847L))
    clearTransports()
  }

  private fun trySendFrame(frame: DataFrame) {
    // Rethrows the exception the closed channel reports, so sendBytes fails once the lifetime has
    // ended.
    checkSendResult(outgoing.trySend(frame))
  }

  private fun checkSendResult(result: ChannelResult<Unit>) {
    val e = result.exceptionOrNull() ?: return
    throw e
  }

  private fun sendOverTransport(frame: Frame) {
    val logger = LogHolder.logger()
    if (logger.isTraceEnabled)
    {
      logger.trace(name + decrypt(-961791660 + 44461, 961791660 - 19026, 135969112890473L) + label
                   + decrypt(-961791660 + 44474, 961791660 - 20036, 135969112890473L) + frame)
    }
    // I/O failures are logged and swallowed; a data frame stays in pendingFrames so a later replay
    // can resend it, while any other error propagates.
    try {
      session.send(frame)
    }
    catch (e: Throwable) {
      when (e) {
        is ClosedChannelException, is IOException -> {
          LogHolder.logger().warn(name + decrypt(-961791660 + 44475, 961791660 - 36554, 135969112890473L) + e.message, e)
          LogHolder.logger().warn(name + decrypt(-961791660 + 44472, -961791660 + 42797, 135969112890473L))
        }
        else -> {
          LogHolder.logger().error(name + decrypt(-961791660 + 44473, -961791660 + 20286, 135969112890473L) + e.message)
          throw e
        }
      }
    }
  }

  private fun traceDataFrame(frame: DataFrame) {
    val logger = LogHolder.logger()
    if (logger.isTraceEnabled)
    {
      logger.trace(decrypt(-1278325710 + 17415, 1278325710 - 26611, 100097229515610L) + frame)
    }
    // Uses the peer's confirmed number carried on every incoming data frame to release our own
    // pending frames.
    confirmFrames(frame.confirmedNumber)
  }

  private fun acceptSeq(frame: DataFrame): Boolean
  {
    // frames are expected to arrive with consecutive numbers; any newer number is still accepted
    val lastConfirmedSeqNumber = ackedSeq.get() + 1

    // Example: ackedSeq 4 and frame 6 arrive, so a mismatch with 5 is warned, then 4 < 6 sets
    // ackedSeq to 6 and returns true; a repeated frame 4 warns, fails 4 < 4 and returns false.
    if (lastConfirmedSeqNumber != frame.number)
    {
      LogHolder.logger().warn(name + decrypt(1167702630 + 27928, -1167702630 - 23089, 83306353417244L) + label
                              + decrypt(1167702630 + 27927, -1167702630 - 25703, 83306353417244L) + (ackedSeq.get() + 1)
                              + decrypt(1167702630 + 27926, 1167702630 + 46699, 83306353417244L) + frame.number)
    }

    if (ackedSeq.get() < frame.number)
    {
      LogHolder.logger().let {
        if (it.isTraceEnabled) {
          it.trace(name + decrypt(1167702630 + 27869, 1167702630 + 33315, 83306353417244L) + ackedSeq.get()
                   + decrypt(1167702630 + 27868, -1167702630 - 20675, 83306353417244L) + frame.number)
        }
      }
      ackedSeq.set(frame.number)
      return true
    }
    else
    {
      LogHolder.logger().warn(name + decrypt(1167702630 + 27867, -1167702630 - 32250, 83306353417244L) + ackedSeq.get()
                              + decrypt(1167702630 + 27866, -1167702630 - 27844, 83306353417244L) + frame.number
                              + decrypt(1167702630 + 27873, 1167702630 + 19249, 83306353417244L))
      return false
    }
  }

  /**
   * Must follow setTransport with the same transport; a reply other than a ResendFrame makes check
   * throw IllegalStateException.
   */
  suspend fun switchTransport(originalTransport: ConnectionSession) {
    val logger = LogHolder.logger()

    logger.info(name + decrypt(665966670 - 31977, -665966670 + 38054, 111609686073407L) + pendingFrames.size)

    // The request carries ackedSeq so the peer learns the highest frame number received here.
    sendFrame(FrameFactory.createResendRequestFrame(ackedSeq.get()))

    // The reply must be the next frame received on the new session; any other frame type fails the
    // check below.
    val resendFrameReply = awaitFrame()

    check(resendFrameReply is ResendFrame) {
      decrypt(665966670 - 31976, 665966670 - 28602, 111609686073407L) + resendFrameReply
    }

    if (LogHolder.logger().isDebugEnabled)
    {
      LogHolder.logger().debug(name + decrypt(665966670 - 31975, -665966670 + 24553, 111609686073407L) + resendFrameReply.confirmedNumber, null)
    }
    confirmFrames(resendFrameReply.confirmedNumber)

    // Holding the lock keeps the outgoing loop from adding or sending frames, so the replay
    // follows queue order.
    sendLock.withLock {
      pendingFrames.forEachIndexed { index, frame ->
        if (logger.isDebugEnabled)
        {
          logger.debug(name + decrypt(665966670 - 31974, -665966670 + 37772, 111609686073407L) + (index + 1)
                       + decrypt(665966670 - 31973, 665966670 - 43063, 111609686073407L) + label
                       + decrypt(665966670 - 31972, 665966670 - 26808, 111609686073407L) + frame, null)
        }
        // The return leaves the whole switch, and withLock still releases the lock; the marker
        // then stays set, so live sending stays paused until the newer switch completes.
        if ((currentTransportRef.get() != originalTransport) || !currentCoroutineContext().isActive) return

        // Failures are logged per frame so one failed send does not stop the rest of the replay.
        runCatching { sendOverTransport(frame) }.getOrLogException(LogHolder.logger())
      }
      // Clears the marker only if it still names originalTransport; if setTransport ran for a
      // newer transport meanwhile, the marker is left for that switch.
      lastTransportRef.compareAndExchange(originalTransport, null)
    }
  }

  /**
   * Drops head frames numbered up to and including the confirmed number; example: with 3,4,5,6
   * queued and 4 confirmed, 3 is dropped, 4 is dropped and the loop stops, leaving 5,6; with 2
   * confirmed nothing is dropped.
   */
  private fun confirmFrames(remoteFrameConfirmedNumber: Int) {
    while (pendingFrames.isNotEmpty()) {
      val nextFrame = peekFrame()
      val nextFrameNumberInQueue = nextFrame.number

      when {
        nextFrameNumberInQueue < remoteFrameConfirmedNumber -> {
          run {
            if (LogHolder.logger().isTraceEnabled) {
              LogHolder.logger().trace(name + decrypt(25951860 - 47777, -25951860 + 36408, 52690684688561L) + label
                                       + decrypt(25951860 - 47762, -25951860 + 61067, 52690684688561L) + remoteFrameConfirmedNumber
                                       + decrypt(25951860 - 47761, -25951860 + 41526, 52690684688561L) + nextFrame.number
                                       + decrypt(25951860 - 47779, 25951860 - 59896, 52690684688561L) + remoteFrameConfirmedNumber)
            } else return@run
          }
          // we can drop the frame as the other side have confirmed it
          pollFrame()
        }

        nextFrameNumberInQueue == remoteFrameConfirmedNumber -> {
          pollFrame()
          break
        }

        else -> {
          if (LogHolder.logger().isTraceEnabled) {
            LogHolder.logger().trace(name + decrypt(25951860 - 47777, -25951860 + 36408, 52690684688561L) + label
                                     + decrypt(25951860 - 47764, 25951860 - 44068, 52690684688561L) + remoteFrameConfirmedNumber
                                     + decrypt(25951860 - 47763, 25951860 - 59246, 52690684688561L) + nextFrame.number
                                     + decrypt(25951860 - 47779, 25951860 - 59896, 52690684688561L) + remoteFrameConfirmedNumber)
          }
          break
        }
      }
    }
  }

  private fun queueFrame(frame: DataFrame) {
    LogHolder.logger().let {
      if (it.isTraceEnabled) {
        it.trace(name + decrypt(964413060 + 43176, -964413060 - 39389, 122978763019363L) + frame)
      }
    }

    pendingFrames.offer(frame)
    pendingBytes.addAndGet(frame.byteCount.toLong())
  }

  /**
   * Callers check that the queue is not empty before polling.
   */
  private fun pollFrame(): DataFrame {
    val remove = pendingFrames.poll()
    pendingBytes.addAndGet(-remove.byteCount.toLong())
    return remove
  }

  /**
   * Only called after confirmFrames has checked that the queue is not empty.
   */
  private fun peekFrame(): DataFrame = pendingFrames.peek()

  private fun clearTransports() {
    currentTransportRef.set(null)
    lastTransportRef.set(null)
  }

  companion object {
    /**
     * Per-position keys for decodeChunk, chosen by index modulo 7.
     */
    private val CHUNK_KEYS = intArrayOf(10, 80, 17, 117, 29, 96, 116)

    /**
     * Has 256 entries, indexed by the low byte of a string's first encoded char to derive
     * decrypt's starting keys.
     */
    private val SHIFTS = intArrayOf(
      39, 117, 104, 218, 135, 220, 242, 255, 228, 161,
      198, 48, 110, 202, 146, 154, 153, 212, 87, 200,
      166, 223, 65, 97, 70, 134, 77, 239, 45, 83,
      128, 215, 95, 234, 43, 15, 101, 62, 84, 94,
      241, 174, 179, 46, 33, 186, 68, 182, 233, 36,
      14, 222, 18, 246, 196, 51, 112, 203, 207, 132,
      109, 69, 41, 159, 126, 226, 195, 98, 189, 158,
      163, 1, 92, 74, 193, 184, 23, 136, 254, 148,
      8, 213, 123, 24, 151, 155, 93, 169, 32, 17,
      243, 0, 139, 210, 127, 57, 208, 54, 224, 176,
      240, 211, 214, 79, 4, 27, 229, 248, 121, 56,
      201, 167, 7, 6, 11, 175, 206, 114, 204, 86,
      181, 80, 142, 133, 73, 216, 38, 141, 116, 10,
      244, 250, 111, 217, 71, 49, 105, 35, 177, 237,
      180, 249, 199, 9, 170, 124, 120, 252, 99, 209,
      119, 173, 131, 187, 60, 40, 225, 247, 183, 129,
      64, 197, 19, 150, 30, 25, 118, 238, 28, 61,
      235, 165, 171, 185, 147, 21, 137, 2, 231, 160,
      82, 22, 122, 205, 55, 178, 34, 230, 50, 67,
      125, 140, 103, 75, 81, 144, 164, 3, 145, 91,
      251, 31, 26, 42, 89, 162, 253, 157, 44, 88,
      100, 58, 47, 85, 53, 102, 188, 37, 107, 219,
      172, 106, 90, 191, 227, 190, 63, 72, 149, 20,
      13, 194, 96, 143, 16, 78, 12, 113, 168, 59,
      130, 221, 66, 138, 156, 108, 115, 152, 236, 192,
      245, 76, 5, 52, 232, 29
    )

    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Two packed sources share one 51-slot array; the second continues at the slot count
      // returned by the first, and decodedStrings starts empty as a cache.
      val strings = arrayOfNulls<String>(51)
      val count = unpackStrings("", 8, 81, strings, 0)
      unpackStrings("", 9, 36, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(51)
    }

    // the packed data holds chunks, each one preceded by its length except the first
    private fun unpackStrings(data: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      // Returns the next free slot after the last chunk, which is what lets a second call append.
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        // Example: with firstLength 8, chars 0..7 form the first chunk, the code of char 8 gives
        // the next length n, and chars 9..8+n form the next chunk.
        target[count++] = decodeChunk(data.substring(position, position + length), seed)
        position += length
        if (position >= data.length) return count
        length = data[position].code
        position++
      }
    }

    private fun decodeChunk(chunk: String, seed: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        // Each char is XORed with seed xor CHUNK_KEYS[index % 7]; for instance, index 8 uses
        // CHUNK_KEYS[1], which is 80.
        chars[index] = (chars[index].code xor (seed xor CHUNK_KEYS[index % 7])).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    // decodes one of the unpacked strings on first use and caches it
    private fun decrypt(index: Int, mask: Int, key: Long): String {
      // The slot comes from index, the low 32 bits of key and a fixed constant, cut to 16 bits; it
      // must land below 51 to address an unpacked string.
      val seed = key.toInt()
      val slot = (index xor seed xor 0x7b7f) and 0xffff
      // Repeated calls for the same slot return the cached interned string without decoding again.
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = SHIFTS[chars[0].code and 0xff]
      val combined = mask xor seed
      // Example: a low byte of 10 with shift 30 gives -20, wrapped to 236 so the key stays in
      // 0..255.
      var evenKey = (combined and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((combined and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions keep separate running keys; after each char the key is rotated
      // right by 3 within 8 bits and XORed with the decoded char, so each output depends on the
      // earlier chars of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Stores the result so later calls for this slot take the cached branch.
      decodedStrings[slot] = result
      return result
    }
  }
}
