/*
 * Connects to a remote side by racing all registered connection sources at once and returning the
 * first session whose negotiation succeeds. connect snapshots the sources and launches one
 * coroutine per source under a nested lifetime. Each coroutine fetches a session, sends it a UUID
 * frame built from the frontend id through registerTransport, then waits in awaitTransportReady
 * for a validation frame. A shared CompletableFuture takes the first good session, and an atomic
 * counter fails that future once every source has given up. Log and error texts are stored masked
 * in the companion and unmasked on demand by decodeString.
 */
package com.intellij.platform.split.connection.creator

import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.config.settings.Settings as ConnectionSettings
import com.intellij.platform.split.connection.common.coroutines.ConnectionCoroutines
import com.intellij.platform.split.connection.transport.connector.errors.ConnectionException
import com.intellij.platform.split.connection.transport.buffered.frames.FrameFactory
import com.intellij.platform.split.connection.transport.buffered.frames.ValidationFrame
import com.intellij.util.containers.ConcurrentList
import com.intellij.util.containers.ContainerUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Keeps sources in a concurrent list so they can be added while an attempt runs; the constructor
 * lifetime is the parent of every per-attempt source lifetime.
 */
internal class TransportConnectorImpl(
  private val lifetime: Lifetime,
) : TransportConnector {
  private val creators: ConcurrentList<ConnectionSource> = ContainerUtil.createConcurrentList()

  /**
   * Reports how many connect calls have started, read from the companion counter and so shared by
   * every instance.
   */
  @Suppress("unused")
  val creatorCount: Int
    get() = creationCount.get()

  /**
   * Returns a copy, so a caller iterating it is unaffected by later additions.
   */
  override val connectors: List<ConnectionSource>
    get() = creators.toList()

  override fun addConnector(connector: ConnectionSource) {
    creators.add(connector)
  }

  override fun addConnectors(connectors: List<ConnectionSource>) {
    connectors.forEach(::addConnector)
  }

  override fun getConnectorsByType(transportType: TransportType): List<ConnectionSource> {
    return creators.filter { it.getTransportType() == transportType }
  }

  /**
   * Only the constructor lifetime parents the source lifetimes; the lifetime passed here just ends
   * them when it terminates. After a success the source lifetimes stay alive until that passed
   * lifetime terminates.
   */
  override suspend fun connect(lifetime: Lifetime): ConnectionSession {
    val stringKey = 58596036019626L.toInt()
    LOG.info(decodeString(-202765290 - 13702, -202765290 - 18739, stringKey) + creators.size)
    if (creators.isEmpty()) {
      throw ConnectionException(decodeString(-202765290 - 13699, 202765290 + 6396, stringKey))
    }

    // The first source that passes negotiation completes this; later complete calls, and the final
    // completeExceptionally, have no effect once it is done.
    val future = CompletableFuture<ConnectionSession>()
    val creatorsLifetime = this.lifetime.createNested()

    // Ids come from a companion counter, so they keep rising across instances; the first attempt
    // gets 0.
    val attemptId = creationCount.getAndIncrement()

    val connectionAttemptDescription = decodeString(-202765290 - 13700, 202765290 + 17191, stringKey) + attemptId

    lifetime.onTermination {
      LOG.debug { connectionAttemptDescription + decodeString(1828164360 + 13756, 1828164360 - 3932, 77117965966317L.toInt()) }
      creatorsLifetime.terminate()
    }

    // Counts sources that gave up: with 3 sources, the third failure brings it to 3 and fails the
    // future.
    val finishedCreatorCount = AtomicInteger(0)

    // Called when a creator gave no usable transport; fails the attempt once every creator has finished.
    fun onCreatorFinished(creatorShortDescription: String, creator: ConnectionSource, creatorLifetime: LifetimeDefinition) {
      val finishKey = 7271785756017L.toInt()
      LOG.debug { creatorShortDescription + decodeString(406054860 + 48781, 406185930 - 65271, finishKey) + creator.getName() }
      val finishedCount = finishedCreatorCount.incrementAndGet()
      creatorLifetime.terminate(true)
      // Compared with the live list size, not with the snapshot the loop below iterates.
      if (finishedCount == creators.size) {
        future.completeExceptionally(
          ConnectionException(
            connectionAttemptDescription + decodeString(406054860 + 48778, 406054860 + 54178, finishKey) + creators.size +
            decodeString(406054860 + 48779, -406185930 + 60819, finishKey) + attemptId +
            decodeString(406054860 + 48776, -406054860 - 49786, finishKey)
          )
        )
      }
    }

    // Iterates a snapshot copy, so sources added during launching do not change this loop.
    for (creator in creators.toList()) {
      val creatorShortDescription = decodeString(-202765290 - 13689, 202765290 + 25899, stringKey) +
                                    creator.getTransportType().stringId +
                                    decodeString(-202765290 - 13690, 202765290 + 34136, stringKey) + attemptId
      LOG.debug { creatorShortDescription + decodeString(-202765290 - 13687, -202765290 - 8010, stringKey) + creator.getName() }
      ConnectionCoroutines.getInstance().coroutineScope.launch(ConnectionCoroutines.getContext()) {
        // Each source gets its own nested lifetime so a failed one can be torn down alone, while
        // terminating creatorsLifetime tears all of them down.
        val creatorLifetime = creatorsLifetime.createNested()
        val transportInfo = try {
          creator.getInfo(creatorLifetime).await()
        }
        catch (e: CancellationException) {
          throw e
        }
        catch (e: Exception) {
          LOG.warn(e)
          null
        }

        if (transportInfo != null) {
          registerTransport(creatorShortDescription, transportInfo)

          // On success the coroutine returns before onCreatorFinished, so a winning source never
          // adds to the failure count and its lifetime is not terminated here.
          if (awaitTransportReady(creatorShortDescription, transportInfo)) {
            future.complete(transportInfo)
            return@launch
          }
        }

        onCreatorFinished(creatorShortDescription, creator, creatorLifetime)
      }
    }

    val connectionTimeout = ConnectionSettings.connectionTimeout().value

    LOG.info(
      connectionAttemptDescription + decodeString(-202765290 - 13688, -202765290 - 7012, stringKey) + connectionTimeout +
      decodeString(-202765290 - 13693, -202765290 - 21681, stringKey)
    )

    // The wait ends on whichever comes first: a session, the exception from the last failing
    // source (rethrown by await), or the timeout, which yields null.
    val detectedConnection = withTimeoutOrNull(connectionTimeout) {
      future.await()
    } ?: run {
      // On timeout every source lifetime is ended before error throws IllegalStateException.
      creatorsLifetime.terminate()
      error(decodeString(-202765290 - 13694, 202765290 + 11543, stringKey) + connectionTimeout)
    }

    LOG.info(connectionAttemptDescription + decodeString(-202765290 - 13691, -202765290 - 26994, stringKey) + detectedConnection.name)

    return detectedConnection
  }

  /**
   * Starts negotiation by setting a UUID frame made from the session's frontend id as its matching
   * result; awaitTransportReady then waits for the reply.
   */
  internal fun registerTransport(creatorShortDescription: String, transportInfo: ConnectionSession) {
    val stringKey = 129001612754985L.toInt()
    LOG.info(creatorShortDescription + decodeString(-2024900430 - 58796, -2024900430 - 58450, stringKey) + transportInfo.name)
    val negotiationFrame = FrameFactory.createUUID(transportInfo.getFrontendId())

    transportInfo.getMatchingResult().set(negotiationFrame)
  }

  /**
   * Returns true only when the session yields a ValidationFrame within the negotiation timeout and
   * that frame reports isValid. A timeout or any other frame type gives false rather than an
   * exception.
   */
  internal suspend fun awaitTransportReady(creatorShortDescription: String, transportInfo: ConnectionSession): Boolean {
    val stringKey = 133039985530930L.toInt()
    val negotiationTimeout = ConnectionSettings.negotiationTimeout().value

    LOG.info(
      creatorShortDescription + decodeString(-921422100 + 5168, -921422100 + 245, stringKey) + transportInfo.name +
      decodeString(-921422100 + 5171, 921422100 + 3080, stringKey) + negotiationTimeout
    )

    val finalizationFrame = withTimeoutOrNull(negotiationTimeout) {
      transportInfo.await()
    }

    if (finalizationFrame == null) {
      LOG.debug { creatorShortDescription + decodeString(-921422100 + 5170, 921422100 + 8389, stringKey) + negotiationTimeout }
      return false
    }

    if (finalizationFrame !is ValidationFrame) {
      LOG.warn(creatorShortDescription + decodeString(-921422100 + 5165, 921422100 - 1844, stringKey) + finalizationFrame)
      return false
    }

    return finalizationFrame.isValid
  }

  companion object {
    // Per-string key offsets, indexed by the low byte of the first encoded char.
    private val KEY_SHIFTS = intArrayOf(
      190, 94, 191, 248, 90, 249, 213, 116, 25, 8,
      54, 169, 136, 0, 141, 26, 31, 152, 182, 229,
      231, 228, 95, 51, 112, 35, 12, 222, 239, 82,
      120, 37, 75, 38, 10, 101, 147, 151, 45, 30,
      76, 46, 83, 44, 14, 207, 187, 211, 135, 77,
      71, 146, 5, 49, 156, 153, 162, 177, 237, 255,
      216, 181, 63, 102, 60, 254, 137, 18, 61, 125,
      167, 68, 123, 240, 42, 104, 238, 50, 110, 4,
      47, 212, 80, 235, 155, 251, 139, 89, 194, 16,
      117, 88, 241, 193, 121, 214, 106, 205, 133, 203,
      198, 73, 252, 64, 148, 22, 128, 19, 69, 85,
      130, 65, 53, 200, 143, 201, 144, 172, 233, 160,
      188, 218, 197, 115, 242, 43, 163, 3, 166, 72,
      118, 140, 210, 7, 227, 86, 219, 111, 92, 48,
      186, 15, 97, 119, 98, 21, 189, 93, 55, 87,
      138, 247, 59, 96, 170, 173, 126, 220, 208, 81,
      168, 107, 52, 127, 24, 29, 66, 236, 34, 175,
      134, 174, 161, 62, 79, 67, 91, 183, 78, 164,
      226, 202, 40, 178, 6, 114, 244, 36, 209, 230,
      245, 225, 27, 100, 215, 223, 1, 196, 159, 2,
      157, 234, 74, 253, 33, 149, 108, 32, 41, 142,
      171, 132, 243, 150, 232, 17, 13, 58, 122, 195,
      57, 176, 206, 185, 199, 165, 99, 250, 158, 246,
      204, 23, 145, 217, 39, 131, 221, 109, 224, 154,
      11, 179, 103, 105, 84, 184, 56, 28, 70, 20,
      113, 129, 180, 124, 192, 9,
    )

    /**
     * Built once when the companion initialises, before any decodeString call reads it.
     */
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    /**
     * Per-slot cache of decoded strings, the same size as encodedStrings. Two threads reaching an
     * empty slot together both decode it and store equal strings.
     */
    private val decodedStrings = arrayOfNulls<String>(27)
    /**
     * Lives in the companion, so attempt numbering is global to the class rather than per
     * connector.
     */
    private val creationCount = AtomicInteger(0)

    // Splits the two length-prefixed blocks into their segments and unmasks each of them.
    private fun loadEncodedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(27)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first segment of each block has a fixed length of 0x15 characters; each later
      // segment's length is the code of the character that follows the previous segment.
      var segmentLength = 0x15
      var position = -1
      var mask = 99
      var lastBlock = false
      while (true) {
        // position starts at -1 and is bumped here, so the first segment begins at index 0 and
        // every later one skips its length character.
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        var j = 0
        do {
          // The pad cycles with period 7, so characters 0 and 7 are XORed with the same value,
          // mask xor 61.
          val pad = when (j % 7) {
            0 -> 61
            1 -> 72
            2 -> 41
            3 -> 27
            4 -> 41
            5 -> 23
            else -> 1
          }
          chars[j] = (chars[j].code xor (mask xor pad)).toChar()
          j++
        }
        while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        // A block ends when the next length character would lie past its data; the second block is
        // then loaded with mask 89, and after it the array is returned.
        if (position < dataLength) {
          segmentLength = data[position].code
          continue
        }
        if (lastBlock) {
          return strings
        }
        data = ""
        dataLength = data.length
        segmentLength = 0x15
        position = -1
        mask = 89
        lastBlock = true
      }
    }

    // Decodes a stored string on first use and caches the result.
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // The slot needs both arguments: the low 16 bits of index xor key xor 0x533f must fall in
      // 0..26.
      val slot = (index xor key xor 0x533f) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // Masking with 0xff keeps the index inside the 256-entry table.
        val shift = KEY_SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        // A negative difference wraps back into 0..255: a low byte of 0x10 with shift 32 gives
        // -16, then 240.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // oddKey comes from the second byte of seed xor key.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Each key is rotated right by 3 within 8 bits and XORed with the character just
            // decoded, so every output character depends on the earlier ones of the same parity; a
            // key of 0x01 rotates to 0x20.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
