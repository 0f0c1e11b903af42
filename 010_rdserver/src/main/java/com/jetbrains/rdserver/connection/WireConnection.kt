/*
 * Runs one connection attempt through a single confirmation step and turns its outcome into a
 * ConnectionResult for each wire offered to it. connect records every offered wire, takes the
 * first primary wire as currentWire, and starts the confirmation request once, handing the session
 * stateFuture. Once the state is known, handleState completes resultFuture with the chosen wire
 * and state. Every future returned by connect is derived from that one resultFuture. After it
 * completes, the chosen wire's status is watched, and terminating the lifetime removes this
 * connection from the session.
 */
package com.jetbrains.rdserver.connection

import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.split.connection.wire.ConnectionResult
import com.intellij.platform.split.connection.wire.Wire
import com.intellij.platform.split.connection.wire.WireConnected
import com.intellij.platform.split.connection.wire.WireConnecting
import com.intellij.platform.split.connection.wire.WireStatus
import com.jetbrains.rd.platform.util.delayFuture
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.client.TelemetryFlags
import com.jetbrains.rdserver.client.WireInfo
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

class WireConnection(
  val session: TelemetryFlags,
  val wireInfo: WireInfo,
  private val needsConfirmation: Boolean,
) {
  val wireId = wireInfo.id;
  val wireName = wireInfo.name
  private val lifetimeDefinition = LifetimeDefinition()
  /**
   * Handed to the session with the confirmation request; when it completes, handleState runs.
   */
  private val stateFuture = CompletableFuture<ConfirmationState>()
  /**
   * Holds the chosen wire, or null when the attempt was refused, plus the state; only the first
   * completion counts, because CompletableFuture ignores later complete calls.
   */
  private val resultFuture = CompletableFuture<Pair<Wire?, ConfirmationState?>>()
  /**
   * Every wire passed to connect, in arrival order; the first entry is the fallback when no
   * primary wire ever arrived.
   */
  private val pendingWires = mutableListOf<Wire>()
  /**
   * Guards askForConfirmation so that repeated connect calls send only one request to the session.
   */
  private val confirmationStarted = AtomicBoolean()

  /**
   * The first wire that passed checkWire; it is never replaced by later primary wires.
   */
  private var currentWire: Wire? = null
  init {
    stateFuture.thenAccept{ state ->
      handleState(state)
    }
    // Terminating by any route (close, a missing status, a bad status event) ends in dispose,
    // which unregisters from the session.
    lifetimeDefinition.onTermination {
      dispose()
    }
    // handle runs adviseFlow once resultFuture has a value, so status watching starts only after a
    // wire is chosen.
    resultFuture.handle { wirePair, throwable ->
      adviseFlow(wirePair, throwable)
    }
  }
  fun close() {
    lifetimeDefinition.terminate()
  }

  /**
   * Prefers the primary wire and otherwise falls back to the earliest offered wire; returns early
   * when a result already exists, so a delayed call arriving late does nothing.
   */
  private fun completeWithState(state: ConfirmationState) {
    if (resultFuture.isDone) {
      return
    }
    // Example: only non-primary wire A was offered and ACCEPTED arrived; after the two-second
    // delay currentWire is still null, so A is chosen.
    val wireToUse = currentWire ?: pendingWires.first();


    if (LOG.isDebugEnabled) {
      LOG.debug(decrypt(-1742845347, 1742848611, 90325714360438L.toInt()) + wireToUse.id +
                decrypt(-1742845348, 1742833617, 90325714360438L.toInt()) + wireId)
    }
    resultFuture.complete(Pair(wireToUse, state))
  }

  private fun askForConfirmation(wireInfo: WireInfo, wire: Wire) {
    // The first caller wins the flag; later callers return here without asking again.
    if (!confirmationStarted.compareAndSet(false, true)) {
      return
    }

    session.askForConfirmationIfNeeded(wireId, wireInfo, wire, stateFuture)
  }

  /**
   * A wire counts as primary only when its metadata and capabilities are both present and
   * capabilities.isPrimary is true; a null at either level yields false.
   */
  private fun checkWire(wire: Wire): Boolean {
    val metadata = wire.metadata ?: return false;
    val capabilities = metadata.capabilities ?: return false;
    if (!capabilities.isPrimary) return false;
    return true;
  }

  fun connect(wire: Wire, info: WireInfo): CompletableFuture<ConnectionResult> {
    if (checkWire(wire)) {
      if (currentWire == null) {
        if (LOG.isDebugEnabled) {
          LOG.debug(decrypt(1108944222, 1108944496, 45278654183281L.toInt()) + wire.id +
                    decrypt(1108944223, 1108960642, 45278654183281L.toInt()))
        }
        currentWire = wire
        // If confirmation finished before any primary wire arrived, the result is completed right
        // here with this wire instead of waiting out handleState's delay.
        if (stateFuture.isDone) {
          if (LOG.isDebugEnabled) {
            LOG.debug(decrypt(1108944208, 1108954990, 45278654183281L.toInt()) + stateFuture.get())
          }
          completeWithState(stateFuture.get())
        }
      }
    }

    synchronized(pendingWires) {
      pendingWires.add(wire)
    }
    if (LOG.isDebugEnabled) {
      LOG.debug(decrypt(1108944210, -1108960940, 45278654183281L.toInt()) + wire.id +
                decrypt(1108944211, 1108967351, 45278654183281L.toInt()) + wireId)
    }
    // Passes the wire's own info, but only the first call's info and wire reach the session.
    askForConfirmation(info, wire)

    // Each caller gets its own future that maps the shared result against the wire it passed in.
    return resultFuture.handle { resultPair, t ->
      resolveResult(wire, resultPair, t)
    }
  }

  /**
   * A refusal completes with a null wire, so every caller sees the refusal. For any other state it
   * waits two seconds when no primary wire has arrived yet, giving one a chance to arrive.
   * Example: ACCEPTED arrives and primary wire B comes one second later; connect completes with B,
   * and the delayed call then returns early.
   */
  private fun handleState(state: ConfirmationState?) {
    when (state) {
      ConfirmationState.DECLINED, ConfirmationState.GUEST_LIMIT_REACHED -> {
        resultFuture.complete(Pair(null, state))
      }
      else -> {
        if (currentWire == null) {
          delayFuture(Duration.ofSeconds(2)).thenAccept {
            completeWithState(state!!)
          }
        } else {
          completeWithState(state!!)
        }
      }
    }
  }

  /**
   * Reached only through lifetime termination, so it runs at most once.
   */
  private fun dispose() {
    if (LOG.isDebugEnabled) {
      LOG.debug(decrypt(-2007882517, 2007872957, 125157634094796L.toInt()) + wireId +
                decrypt(-2007882518, -2007878717, 125157634094796L.toInt()))
    }
    session.removeConnection(this)
  }

  /**
   * A refused result has no wire and so no status; the lifetime then ends at once. Otherwise the
   * status subscription lasts as long as the lifetime.
   */
  private fun adviseFlow(wirePair: Pair<Wire?, ConfirmationState?>, throwable: Throwable?) {
    val wire = wirePair.first;
    val flow = wire?.status
    if (flow != null) {
      flow.advise(lifetimeDefinition.lifetime) { event ->
        onFlowEvent(event)
      }
    } else {
      lifetimeDefinition.terminate();
    }
  }

  /**
   * Connecting and connected keep the connection alive; any other status ends the lifetime and
   * therefore the connection.
   */
  private fun onFlowEvent(event: WireStatus) {
    when (event) {
      WireConnecting -> {
        return
      }
      WireConnected -> {
        return
      }
      else -> {
        lifetimeDefinition.terminate()
        return
      }
    }
  }

  /**
   * Compares the chosen wire with the caller's wire by identity. Example: wires A and B are
   * offered and B is chosen with ACCEPTED, so A's future yields DECLINED and B's yields ACCEPTED.
   * When no wire was chosen, every caller gets the mapped refusal state.
   */
  private fun resolveResult(wire: Wire, p: Pair<Wire?, ConfirmationState?>, throwable: Throwable?): ConnectionResult {
    val resultWire = p.first
    val resultState = p.second;

    if (LOG.isDebugEnabled) {
      LOG.debug(decrypt(-1684747943, -1684757075, 54746263378785L.toInt()) + wire.id +
                decrypt(-1684747942, -1684755136, 54746263378785L.toInt()) + resultWire?.id +
                decrypt(-1684747941, -1684760102, 54746263378785L.toInt()) + resultState)
    }
    val isWireEqual = resultWire == null || resultWire === wire;

    if (LOG.isDebugEnabled) {
      LOG.debug(decrypt(-1684747940, -1684746269, 54746263378785L.toInt()) + isWireEqual)
    }

    if (!isWireEqual) {
      return ConnectionResult.DECLINED
    }

    // Every completion of resultFuture in this class supplies a non-null state, which this
    // assertion depends on.
    return when (resultState!!) {
      ConfirmationState.DECLINED -> ConnectionResult.USER_DECLINED
      ConfirmationState.GUEST_LIMIT_REACHED -> ConnectionResult.GUEST_LIMIT_REACHED
      ConfirmationState.ACCEPTED -> ConnectionResult.ACCEPTED
      ConfirmationState.PASSWORD_REQUIRED -> ConnectionResult.PASSWORD_REQUIRED
    }
  }

  /**
   * Log texts are looked up by index through decrypt and decoded at most once each, then kept in
   * decodedStrings.
   */
  companion object {
    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(22)
    private val LOG = logger<WireConnection>()

    // Splits the packed blobs into length-prefixed segments and removes their first xor layer
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(22)
      var count = 0
      count = unpackBlob("", 17, 47, strings, count)
      unpackBlob("", 36, 26, strings, count)
      return strings
    }

    /**
     * The first segment's length is given; each later segment is preceded by one char holding its
     * length. The method returns the next free slot so the second blob continues filling the same
     * array.
     */
    private fun unpackBlob(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var position = -1
      var segmentLength = firstLength
      while (true) {
        position++
        target[count++] = decodeSegment(blob.substring(position, position + segmentLength), key)
        position += segmentLength
        if (position >= blob.length) return count
        segmentLength = blob[position].code
      }
    }

    /**
     * Each char is xored with the key combined with a mask that cycles through seven values by
     * position; do-while assumes the segment is not empty.
     */
    private fun decodeSegment(segment: String, key: Int): String {
      val chars = segment.toCharArray()
      var i = 0
      do {
        val mask = when (i % 7) {
          0 -> 111
          1 -> 116
          2 -> 34
          3 -> 6
          4 -> 124
          5 -> 123
          else -> 25
        }
        chars[i] = (chars[i].code xor (key xor mask)).toChar()
        i++
      } while (i < chars.size)
      return String(chars).intern()
    }

    // Lazily decodes and caches the string selected by the first and third arguments
    private fun decrypt(mid: Int, mkeymaterial: Int, idx1: Int):String {
      var index1 = idx1
      var keyMaterial = mkeymaterial
      // The slot is taken from the low 16 bits and has to fall inside the 22-entry arrays.
      val index = mid xor index1 xor 0x1229 and 0xffff
      if (decodedStrings[index] == null) {
        val encoded = encodedStrings[index]!!.toCharArray()
        // The low byte of the first char selects a TABLE entry, which offsets both keys.
        val seed16 = encoded[0].code and 0xff
        var
        acc16 = TABLE[seed16]
        // key1 comes from the low byte and key2 from the high byte of the combined key material,
        // each minus the table entry and wrapped back into 0 to 255.
        keyMaterial = keyMaterial xor index1
        var key1 = keyMaterial and 0xff
        key1 -= acc16
        if (key1 < 0) key1 += 256
        index1 = keyMaterial and 0xffff shr 8
        var key2 = index1 - acc16
        if (key2 < 0) key2 += 256

        // Even and odd positions use separate keys. After each char its key is rotated left by
        // five bits within a byte and xored with the decoded char, so every key depends on the
        // chars decoded before it.
        for (i in encoded.indices) {
          val enci = encoded[i].code

          if (i % 2 == 0) {
            encoded[i] = (enci xor key1).toChar()
            acc16 = encoded[i].code
            key1 = key1 shl 5 or (key1 ushr 3)
            key1 = key1 xor acc16
            key1 = key1 and 0xff
          }
          else {
            encoded[i] = (enci xor key2).toChar()
            acc16 = encoded[i].code
            key2 = key2 shl 5 or (key2 ushr 3)
            key2 = key2 xor acc16
            key2 = key2 and 0xff
          }
        }
        // Caching here means later lookups of the same slot skip the whole computation.
        decodedStrings[index] = String(encoded).intern()
      }
      return decodedStrings[index]!!
    }


      /**
       * Indexed by the low byte of a segment's first char, so lookups use positions 0 to 255.
       */
      private val TABLE = intArrayOf(
        228,
        156,
        249,
        190,
        73,
        200,
        83,
        212,
        74,
        255,
        180,
        223,
        239,
        50,
        76,
        186,
        14,
        79,
        206,
        216,
        252,
        22,
        185,
        177,
        168,
        248,
        15,
        68,
        109,
        138,
        92,
        235,
        170,
        179,
        254,
        10,
        127,
        13,
        93,
        242,
        111,
        215,
        181,
        145,
        155,
        225,
        66,
        210,
        214,
        245,
        118,
        137,
        143,
        162,
        87,
        110,
        32,
        12,
        29,
        126,
        59,
        0,
        51,
        19,
        211,
        18,
        183,
        95,
        16,
        1,
        161,
        198,
        129,
        99,
        197,
        207,
        160,
        112,
        209,
        62,
        238,
        176,
        117,
        166,
        49,
        5,
        82,
        164,
        136,
        167,
        240,
        244,
        148,
        47,
        146,
        151,
        134,
        208,
        205,
        165,
        41,
        182,
        53,
        153,
        26,
        141,
        154,
        8,
        100,
        232,
        24,
        178,
        43,
        80,
        147,
        114,
        88,
        174,
        157,
        125,
        105,
        218,
        233,
        89,
        106,
        2,
        67,
        70,
        191,
        237,
        30,
        42,
        34,
        20,
        64,
        253,
        204,
        132,
        72,
        171,
        101,
        56,
        231,
        81,
        187,
        7,
        172,
        90,
        40,
        78,
        121,
        159,
        217,
        77,
        45,
        58,
        192,
        173,
        31,
        163,
        150,
        54,
        202,
        246,
        128,
        23,
        221,
        131,
        85,
        37,
        63,
        189,
        52,
        149,
        194,
        28,
        102,
        97,
        243,
        124,
        60,
        140,
        222,
        91,
        11,
        71,
        38,
        17,
        21,
        6,
        213,
        199,
        98,
        227,
        69,
        169,
        94,
        57,
        229,
        96,
        236,
        144,
        175,
        122,
        25,
        119,
        219,
        46,
        250,
        188,
        193,
        120,
        201,
        55,
        230,
        226,
        84,
        61,
        86,
        133,
        9,
        116,
        135,
        241,
        4,
        44,
        130,
        152,
        3,
        224,
        27,
        48,
        75,
        220,
        39,
        113,
        35,
        234,
        107,
        115,
        158,
        36,
        108,
        142,
        203,
        247,
        65,
        195,
        184,
        33,
        123,
        103,
        104,
        139,
        196,
        251
          )
  }
}
