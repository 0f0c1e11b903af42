/*
 * Moves frames from a connection until the coroutine scope stops being active, the channel closes,
 * or no frame comes back, then closes the channel, the frame channel and the error channel in that
 * order. Each pass reads with readFrameOf and forwards the frame with sendFrameOf. Expected
 * termination exceptions are only logged at info level, while other throwables may also be logged
 * as errors and passed to sendErrorOf. Log texts come from decode, which fills a per-slot cache in
 * the companion object on first use.
 */
package com.intellij.platform.split.connection.buffered

import java.io.IOException
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import tlschannel.NeedsReadException

internal class ReconnectLoop(private val frameChannelConnection: FrameChannelConnection) {
  suspend fun run(scope: CoroutineScope) {
    val conn = frameChannelConnection
    getLogger().info(conn.name + decode(1937214600 - (-25601 and 0xFFFF), 1937214600 - (-28775 and 0xFFFF), STRING_SALT))
    try {
      while (scope.isActive) {
        // Checked before every read, so a channel closed elsewhere ends the loop without another
        // read attempt.
        if (!conn.getChannel().isOpen) {
          break
        }
        // A null frame means there is nothing more to read, so the loop stops and the cleanup
        // below runs.
        val frame = readFrameOf(conn)
        if (frame == null) {
          getLogger().info(conn.name + decode(1937214600 - (-25600 and 0xFFFF), 1937214600 - (-10607 and 0xFFFF), STRING_SALT))
          break
        }
        sendFrameOf(conn, frame)
      }
    }
    catch (e: CancellationException) {
      // Cancellation is logged and not rethrown, so control falls through to the cleanup steps
      // after the try.
      getLogger().info(conn.name + decode(1937214600 - (-25603 and 0xFFFF), 1937083530 + (-1818 and 0xFFFF), STRING_SALT))
    }
    catch (e: ClosedByInterruptException) {
      getLogger().info(conn.name + decode(1937214600 - (-25602 and 0xFFFF), -1937083530 - (-87 and 0xFFFF), STRING_SALT))
    }
    catch (e: InterruptedException) {
      getLogger().info(conn.name + decode(1937214600 - (-25605 and 0xFFFF), -1937214600 + (-5258 and 0xFFFF), STRING_SALT))
    }
    catch (e: ClosedChannelException) {
      getLogger().info(conn.name + decode(1937214600 - (-25604 and 0xFFFF), 1937214600 - (-17569 and 0xFFFF), STRING_SALT))
    }
    catch (e: NeedsReadException) {
      getLogger().info(conn.name + decode(1937214600 - (-25607 and 0xFFFF), 1937214600 - (-13320 and 0xFFFF), STRING_SALT))
    }
    catch (e: Throwable) {
      // Catch clauses are tried in order, so this branch only sees throwables that none of the
      // specific clauses above matched.
      getLogger().info(conn.name + decode(1937214600 - (-25606 and 0xFFFF), -1937214600 + (-15869 and 0xFFFF), STRING_SALT) + e.message)
      // Only errors with a message that lacks the marker text are reported to the error channel
      if (e.message?.contains(decode(1937214600 - (-25593 and 0xFFFF), -1937214600 + (-3383 and 0xFFFF), STRING_SALT)) == false) {
        // IOExceptions skip the error-level log but are still passed to sendErrorOf below.
        if (e !is IOException) {
          getLogger().error(conn.name + decode(1937214600 - (-25592 and 0xFFFF), 1937214600 - (-12084 and 0xFFFF), STRING_SALT) + e.message, e)
        }
        getLogger().info(conn.name + decode(1937214600 - (-25595 and 0xFFFF), -1937214600 + (-10633 and 0xFFFF), STRING_SALT) + e.message)
        sendErrorOf(conn, e)
      }
    }

    // Each close has its own try, so a failure closing one channel does not keep the next ones
    // from being closed.
    try {
      getLogger().info(conn.name + decode(1937214600 - (-25594 and 0xFFFF), -1937214600 + (-25768 and 0xFFFF), STRING_SALT) +
                       conn.getChannel().hashCode() +
                       decode(1937214600 - (-25597 and 0xFFFF), 1937214600 - (-23595 and 0xFFFF), STRING_SALT) +
                       conn.getChannel().isOpen)
      conn.getChannel().close()
    } catch (e: Throwable) {}
    try {
      getLogger().info(conn.name + decode(1937214600 - (-25596 and 0xFFFF), 1937214600 - (-4942 and 0xFFFF), STRING_SALT))
      conn.getFrameChannel().close()
    } catch (e: Throwable) {}
    try {
      getLogger().info(conn.name + decode(1937214600 - (-25599 and 0xFFFF), 1937214600 - (-24845 and 0xFFFF), STRING_SALT))
      conn.getErrorChannel().close()
    } catch (e: Throwable) {}
  }

  // Encoded string table and its lazily filled cache of decoded texts
  private companion object {
    /**
     * toInt keeps only the low 32 bits of the Long literal.
     */
    const val STRING_SALT: Int = 46731601994207L.toInt()

    /**
     * Has 256 entries, and decode indexes it with the low byte of a character, so every lookup is
     * in range.
     */
    private val KEY_TABLE = intArrayOf(
      37, 235, 93, 214, 103, 199, 187, 212, 154, 122,
      198, 68, 255, 63, 98, 233, 161, 146, 202, 115,
      52, 53, 229, 170, 169, 70, 179, 127, 182, 21,
      3, 86, 152, 246, 47, 96, 11, 137, 223, 9,
      32, 118, 134, 237, 124, 204, 165, 113, 228, 230,
      1, 191, 17, 40, 74, 217, 54, 220, 248, 167,
      117, 121, 22, 123, 218, 27, 160, 128, 132, 88,
      4, 250, 106, 104, 58, 84, 225, 163, 34, 209,
      78, 142, 238, 153, 7, 185, 39, 129, 141, 222,
      114, 245, 126, 176, 172, 16, 18, 82, 0, 31,
      66, 240, 111, 69, 252, 62, 231, 89, 151, 239,
      168, 72, 244, 43, 45, 107, 155, 55, 36, 81,
      133, 109, 13, 197, 186, 71, 149, 65, 49, 203,
      162, 2, 25, 91, 80, 178, 83, 60, 116, 184,
      138, 101, 205, 30, 59, 150, 181, 42, 211, 166,
      226, 50, 221, 200, 120, 29, 224, 193, 48, 201,
      77, 12, 247, 6, 92, 5, 119, 135, 90, 173,
      188, 219, 112, 23, 61, 64, 208, 20, 158, 148,
      143, 216, 87, 227, 139, 196, 51, 180, 14, 110,
      73, 241, 159, 28, 206, 189, 156, 242, 95, 234,
      33, 164, 243, 195, 194, 79, 97, 136, 35, 175,
      108, 145, 38, 94, 125, 253, 210, 57, 157, 192,
      19, 140, 76, 75, 100, 99, 174, 213, 251, 207,
      26, 56, 15, 190, 102, 131, 41, 8, 24, 67,
      183, 105, 171, 147, 177, 144, 44, 130, 215, 232,
      236, 46, 85, 249, 10, 254
    )

    /**
     * Cycled with k % 7 while a piece is unmasked.
     */
    private val PIECE_KEYS = intArrayOf(92, 25, 1, 46, 84, 49, 112)

    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Sixteen slots. decodedStrings has the same size, so decode only works for slot numbers 0
      // to 15.
      val strings = arrayOfNulls<String>(16)
      var count = 0
      var data = ""
      var dataLength = "".length
      var pieceLength = 43
      var position = -1
      var mask = 122
      var secondChunk = false
      // Each pass unmasks one piece and stores it. The first piece's length is preset, and each
      // later length is read from the character right after the previous piece. When the first
      // chunk runs out, a second chunk with its own starting length and mask is read, and the loop
      // ends after that.
      while (true) {
        position++
        val chars = data.substring(position, position + pieceLength).toCharArray()
        for (k in chars.indices) {
          chars[k] = (chars[k].code xor (mask xor PIECE_KEYS[k % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        position += pieceLength
        if (position < dataLength) {
          pieceLength = data[position].code
          continue
        }
        if (secondChunk) {
          break
        }
        data = ""
        dataLength = "".length
        pieceLength = 51
        position = -1
        mask = 81
        secondChunk = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(16)
    }

    fun decode(index: Int, seed: Int, salt: Int): String {
      // XORing with the salt and a constant, then masking to 16 bits, turns the caller's index
      // into a slot number.
      val slot = (index xor salt xor 0xffff9156.toInt()) and 0xffff
      // A cached result is returned without decoding again.
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The first encoded character picks a shift that is taken off both keys.
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
      // The even key comes from the low byte of seed xor salt and the odd key from its second
      // byte. Each is wrapped back into 0..255, so a low byte of 10 with a shift of 30 gives 10 -
      // 30 + 256 = 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (k in chars.indices) {
        if (k % 2 == 0) {
          chars[k] = (chars[k].code xor evenKey).toChar()
          // xor and 'and' are infix calls of equal precedence applied left to right. The key is
          // rotated right by 3 within a byte, mixed with the just-decoded character and masked to
          // 8 bits. For example, a key of 1 becomes 32 xor the character.
          evenKey = ((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code and 0xff
        }
        else {
          chars[k] = (chars[k].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code and 0xff
        }
      }
      // The interned result is stored so later calls for this slot return it at once.
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }
}
