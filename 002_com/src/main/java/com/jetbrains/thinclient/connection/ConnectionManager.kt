/*
 * Drives one client connection. watchConnectionInfo collects a flow of endpoints on the IO
 * dispatcher, and for each endpoint connect builds a transport, hands its candidates to a
 * selector, picks a wire, runs a handshake and installs the wire on the context's connection.
 * onWireStateChanged receives wire states; apart from the state that returns early and the one
 * that throws, it emits into a one-slot reconnect signal, which restarts reconnectLoop. Every
 * connection runs under a lifetime from a SequentialLifetimes. Log text comes from an encoded
 * table in the companion that is decoded on first use and cached.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.u.u.M.z
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.failures.ConnectionFailedException
import com.jetbrains.thinclient.connection.failures.WireStateException
import com.jetbrains.thinclient.link.remDevLinkFlowType
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

internal class ConnectionManager(private val context: ClientContext) {
  /**
   * Nested under the context lifetime; each next() call terminates the previously issued lifetime,
   * so starting a connection for a newer endpoint ends the transport of the older one.
   */
  internal val lifetimes = SequentialLifetimes(context.lifetime)
  private val wireStateProvider = context.connection
  private val connectionId: String = context.connection.u()
  private val clientId: ClientId = context.connection.clientId()
  private val clientKind: String = context.session.M()
  /**
   * replay = 1 with DROP_OLDEST means tryEmit never suspends or fails, a signal raised before the
   * collector subscribes is still delivered, and a burst of signals collapses to one.
   */
  private val reconnectSignal = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  fun getContext(): ClientContext = context

  /**
   * Logs at info level through the companion's LOG, with two decoded fragments around connectionId
   * placed before the message.
   */
  internal fun Logger.logInfo(message: String, cause: Throwable? = null) {
    LOG.info(decodeString(-1960262152, 1960254775, -1960275989) + connectionId + decodeString(-1960262149, 1960259477, -1960275989) + message, cause)
  }

  /**
   * Fixed order: the transport's candidates must reach the selector before a wire is picked from
   * it. All failures surface as ConnectionFailedException, and the transport is bound to
   * transportLifetime.
   */
  internal suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionEndpoint) {
    val selector = z(transportLifetime)
    val transport = ClientTransportFactory.createTransport(transportLifetime, connectionSettings, null)

    val candidates = transport.u()
    selector.u(candidates)
    LOG.logInfo(decodeString(978974155, -978955210, 978960346))

    val wire = selector.u(transportLifetime)
    LOG.info(decodeString(978974156, 978956953, 978960346) + connectionId + decodeString(978974157, 978947852, 978960346) + wire.name)

    // The handshake has three outcomes: the E type fails, the C type succeeds, and null fails
    // after a call on the wire.
    val handshakeResult = com.intellij.platform.split.connection.u.S.L.u(clientId, ClientConnectionService.getInstance().handshakeOptions, wire)
    when (handshakeResult) {
      is com.intellij.platform.split.connection.u.S.E ->
        throw ConnectionFailedException(wireStateProvider.name + decodeString(978974158, -978951955, 978960346))
      is com.intellij.platform.split.connection.u.S.C -> {
        LOG.info(wireStateProvider.u() + decodeString(978974159, -978950815, 978960346) + clientId.value)
        LOG.logInfo(decodeString(978974145, 978970353, 978960346) + wire.name)
        // Installs the chosen wire on the connection before the wait below.
        wireStateProvider.u(wire)

        LOG.logInfo(decodeString(978974146, -978973867, 978960346))
        // waits until the wire has left its initial state
        wireStateProvider.wireState().nextValue { it != com.intellij.platform.split.connection.u.x }
      }
      null -> {
        wire.u().c()
        throw ConnectionFailedException(wireStateProvider.name + decodeString(978974144, 978973683, 978960346))
      }
    }
    // Reached only through the C branch, because the other two branches throw.
    wireStateProvider.M()
  }

  /**
   * Declared Nothing: it ends only by cancellation or by an exception from a failed connect.
   */
  suspend fun watchConnectionInfo(connectionInfoFlow: StateFlow<ConnectionEndpoint>): Nothing = withContext(Dispatchers.IO) {
    collectConnectionStates(connectionInfoFlow)
    awaitCancellation()
  }

  /**
   * The x state returns without signalling. The T type throws. B signals silently. The e type and
   * t log, record ping values with the connection-failure statistic, and then signal.
   */
  fun onWireStateChanged(wireState: com.intellij.platform.split.connection.u.E) {
    LOG.info(decodeString(1722375451, 1722356092, 1722357511) + wireState)
    when (wireState) {
      com.intellij.platform.split.connection.u.x -> {
        return
      }
      is com.intellij.platform.split.connection.u.T ->
        throw WireStateException(wireState.u())
      com.intellij.platform.split.connection.u.B -> {
      }
      is com.intellij.platform.split.connection.u.e, com.intellij.platform.split.connection.u.t -> {
        LOG.logInfo(decodeString(1722375450, -1722378025, 1722357511) + wireState + decodeString(1722375429, -1722353082, 1722357511))
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onConnectionFailed(clientKind, context.pingTracker.pingDirect.value.toInt(), context.pingTracker.pingUiThread.value.toInt())
      }
    }
    reconnectSignal.tryEmit(Unit)
  }

  /**
   * The outer collectLatest cancels any running connect or reconnect loop when a new endpoint
   * arrives. The inner one restarts reconnectLoop on every signal and cancels the previous run. An
   * exception from connect cancels this whole scope.
   */
  private suspend fun collectConnectionStates(connectionInfoFlow: StateFlow<ConnectionEndpoint>) = coroutineScope {
    connectionInfoFlow.collectLatest { connectionSettings ->
      connect(lifetimes.next(), connectionSettings)
      reconnectSignal.collectLatest {
        reconnectLoop(this, connectionInfoFlow)
      }
    }
  }

  /**
   * The duration is reported in whole milliseconds, so 1.5 seconds is sent as 1500.
   */
  internal fun reportReconnection(reconnectionDuration: Duration) {
    val tracker = context.pingTracker

    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
      context.session.u(),
      true,
      clientKind,
      tracker.pingDirect.value.toInt(),
      tracker.pingUiThread.value.toInt(),
      reconnectionDuration.inWholeMilliseconds,
      com.intellij.platform.split.connection.M.x.u(context.session),
      remDevLinkFlowType
    )
  }

  companion object {
    /**
     * Cycled per character by i % 7 during unpacking.
     */
    private val SEGMENT_MASKS = intArrayOf(41, 9, 104, 23, 94, 90, 41)

    /**
     * 256 entries, indexed by the low byte of an encoded string's first character.
     */
    private val DECODE_OFFSETS = intArrayOf(
      95, 9, 74, 99, 2, 22, 121, 80, 206, 213, 237, 66, 91, 254, 141, 243,
      207, 20, 13, 108, 38, 247, 154, 133, 229, 12, 60, 238, 252, 205, 18, 73,
      153, 96, 70, 185, 187, 49, 31, 147, 92, 194, 197, 117, 29, 123, 177, 134,
      126, 255, 45, 52, 118, 51, 155, 136, 142, 88, 210, 251, 101, 55, 131, 164,
      203, 190, 248, 32, 146, 137, 97, 189, 85, 166, 26, 176, 64, 234, 158, 42,
      208, 122, 62, 128, 225, 132, 104, 119, 68, 113, 143, 63, 148, 171, 86, 11,
      168, 232, 6, 253, 246, 84, 89, 226, 39, 180, 110, 125, 57, 79, 98, 102,
      204, 37, 245, 235, 179, 120, 105, 41, 223, 156, 81, 36, 233, 218, 221, 83,
      250, 230, 181, 165, 40, 27, 150, 145, 100, 224, 140, 188, 3, 130, 193, 46,
      47, 34, 241, 16, 21, 5, 160, 216, 211, 151, 17, 249, 25, 192, 53, 162,
      217, 186, 78, 191, 112, 87, 8, 30, 169, 227, 7, 209, 183, 4, 135, 240,
      114, 93, 75, 35, 139, 175, 184, 244, 61, 124, 59, 202, 69, 222, 200, 198,
      58, 195, 0, 149, 215, 127, 167, 106, 50, 111, 65, 33, 77, 43, 178, 67,
      236, 170, 28, 48, 82, 10, 220, 116, 242, 163, 103, 172, 76, 228, 15, 138,
      72, 14, 44, 71, 161, 152, 239, 219, 182, 157, 173, 199, 212, 109, 214, 56,
      174, 23, 1, 19, 115, 24, 201, 129, 144, 94, 90, 196, 54, 107, 159, 231
    )

    /**
     * Companion properties initialize in declaration order, so SEGMENT_MASKS must stay above this
     * line because unpackStrings reads it.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache filled by decodeString on first request for each slot.
     */
    private val decodedStrings = arrayOfNulls<String>(19)

    internal val LOG = Logger.getInstance(Companion::class.java)

    private fun unpackStrings(): Array<String?> {
      // Holds 19 slots. The second pass continues at the count returned by the first pass, so both
      // passes fill one array.
      val strings = arrayOfNulls<String>(19)
      var count = 0
      count = unpackSegments("", '\n'.code, 21, strings, count)
      unpackSegments("", 5, 103, strings, count)
      return strings
    }

    // Each segment is preceded by a char holding its length; the first length is given.
    private fun unpackSegments(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var segmentLength = firstLength
      var offset = -1
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + segmentLength).toCharArray()
        for (i in chars.indices) {
          // Each character is XORed with key xor the mask for its position.
          chars[i] = (chars[i].code xor (key xor SEGMENT_MASKS[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        offset += segmentLength
        if (offset >= packed.length) {
          return count
        }
        // The character after a segment gives the next segment's length.
        segmentLength = packed[offset].code
      }
    }

    // Resolves and caches an entry of the encrypted string table.
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of id xor key xor 0x4a12. Callers must pass id/key pairs that
      // land inside the 19 slots.
      val index = (id xor key xor 0x4a12) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val offset = DECODE_OFFSETS[chars[0].code and 0xff]
        val mixed = seed xor key
        // Low byte of seed xor key minus the table offset, wrapped into 0..255. A low byte of 10
        // with an offset of 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        // The same derivation, using bits 8 to 15 of the mixed value.
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the key right by 3 within 8 bits (0x01 becomes 0x20), then XORs in the
            // decoded character. Each even-position key therefore depends on the previous
            // even-position output.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            // The same rolling update for odd positions, kept separately from evenKey.
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls for this slot skip decoding and return the same
        // instance.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
