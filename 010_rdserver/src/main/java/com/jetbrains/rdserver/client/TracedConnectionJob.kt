/*
 * Runs one connection attempt inside an OpenTelemetry span, limits it with a timeout, and passes
 * any result to the flags' connection handler. All span names and log text come from decode. The
 * companion object unpacks its string pool once when the class loads, and decode turns each slot
 * into text the first time it is asked for. execute starts and ends a marker span right away, then
 * makes the main span current for the attempt and ends that span in finally on every path.
 */
package com.jetbrains.rdserver.client

import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.TransportType
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode

import java.util.concurrent.CancellationException

import kotlinx.coroutines.withTimeoutOrNull

internal class TracedConnectionJob(
  private val lifetime: Lifetime,
  private val transportType: TransportType,
  private val endpointName: String,
  private val flags: TelemetryFlags,
  private val enabled: Boolean,
  private val config: com.intellij.platform.split.connection.u.u.M.A,
) {
  suspend fun execute() {
    val stringKey = 11918227135050L
    val tracer = TelemetryManager.getTracer(RDCT)
    val spanName = decode(307097010 + 21634, 307097010 + 17472, stringKey.toInt())
    // The suffixed span is started and ended at once, so it records only an instant before the
    // main span begins.
    tracer.spanBuilder(spanName + decode(307097010 + 21635, -307097010 - 35713, stringKey.toInt())).startSpan().end()
    val span: Span = tracer.spanBuilder(spanName).startSpan()
    try {
      span.makeCurrent().use {
        // The attempt runs under a nested lifetime, while handleConnection below receives the
        // outer lifetime.
        val connectionLifetime = lifetime.createNested()
        val timeout = com.intellij.platform.split.connection.M.M.u.x.M().u()
        // withTimeoutOrNull cancels the block and returns null if the timeout elapses first; a
        // null result sends control to the warning branch.
        val result = withTimeoutOrNull(timeout) {
          connection(config, connectionLifetime)
        }
        if (result == null) {
          // The warning joins three decoded fragments with the transport type and endpoint name
          // placed between them.
          ConnectionLog.logger().warn(
            decode(307097010 + 21630, -307097010 - 24805, stringKey.toInt()) + transportType +
            decode(307097010 + 21631, 307097010 + 10311, stringKey.toInt()) + endpointName +
            decode(307097010 + 21632, 307097010 + 17351, stringKey.toInt())
          )
        } else {
          flags.handleConnection(lifetime, result, EdtScheduler, enabled)
        }
      }
    }
    catch (e: CancellationException) {
      // Cancellation is rethrown without marking the span, so a cancelled attempt is not recorded
      // as an error.
      throw e
    }
    catch (e: Throwable) {
      // Any other failure marks the span ERROR and still propagates to the caller.
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      span.end()
    }
  }

  companion object {
    // Per-position keys used when unpacking the encoded string pool
    private val POOL_KEYS = intArrayOf(14, 65, 83, 31, 100, 78, 117)

    // Substitution table selected by the first character of an encoded string
    private val DECODE_TABLE = intArrayOf(
      60, 247, 9, 80, 99, 173, 160, 20, 158, 199,
      216, 159, 254, 146, 112, 51, 54, 53, 204, 68,
      169, 81, 243, 176, 127, 182, 89, 56, 6, 77,
      212, 228, 164, 251, 188, 41, 29, 234, 246, 140,
      209, 166, 72, 149, 213, 78, 42, 5, 120, 71,
      238, 197, 63, 162, 44, 194, 129, 10, 241, 58,
      165, 145, 181, 16, 96, 118, 47, 14, 193, 8,
      132, 225, 185, 180, 22, 111, 229, 28, 235, 109,
      152, 87, 106, 245, 115, 249, 135, 219, 64, 50,
      34, 144, 217, 125, 215, 222, 231, 21, 192, 40,
      137, 205, 172, 242, 31, 86, 248, 46, 7, 232,
      128, 104, 237, 122, 134, 33, 49, 150, 136, 95,
      19, 25, 147, 190, 151, 123, 55, 178, 88, 11,
      161, 3, 189, 141, 138, 227, 157, 17, 39, 206,
      102, 175, 114, 70, 97, 163, 154, 38, 84, 107,
      75, 177, 35, 198, 226, 103, 59, 244, 30, 32,
      139, 43, 124, 170, 57, 4, 233, 36, 240, 230,
      221, 210, 208, 105, 201, 12, 65, 45, 73, 167,
      85, 108, 23, 130, 116, 67, 223, 66, 92, 239,
      186, 174, 110, 79, 183, 101, 187, 131, 69, 252,
      117, 126, 76, 195, 224, 250, 153, 211, 168, 156,
      94, 24, 191, 18, 202, 83, 119, 1, 93, 13,
      184, 203, 61, 62, 171, 15, 207, 90, 52, 121,
      113, 196, 143, 220, 236, 142, 133, 253, 27, 179,
      74, 0, 82, 214, 37, 98, 2, 91, 100, 255,
      218, 26, 155, 48, 148, 200,
    )

    /**
     * encodedStrings holds the unpacked pool and decodedStrings caches decode results; both have
     * eight slots indexed the same way.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val pool = arrayOfNulls<String>(8)
      var count = 0
      // Two blobs of length-prefixed entries, each unpacked with its own seed
      var blob = ""
      var blobLength = blob.length
      var entryLength = '!'.code
      var position = -1
      var seed = 43
      var secondBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + entryLength).toCharArray()
        var index = 0
        do {
          // Each char is XORed with seed XOR POOL_KEYS[index % 7], so the per-position key repeats
          // every seven chars.
          chars[index] = (chars[index].code xor (seed xor POOL_KEYS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        pool[count++] = String(chars).intern()
        position += entryLength
        // When data remains, the char at position gives the next entry's length, and the
        // position++ at the top of the loop steps past it.
        if (position < blobLength) {
          entryLength = blob[position].code
          continue
        }
        // The loop ends after the second blob; the first blob's end instead switches to the second
        // with its own seed and starting length.
        if (secondBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        entryLength = '\u0014'.code
        position = -1
        seed = 44
        secondBlob = true
      }
      encodedStrings = pool
      decodedStrings = arrayOfNulls(8)
    }

    // Decodes a pooled string on first use and caches the result
    private fun decode(index: Int, key: Int, seed: Int): String {
      // The slot comes from XORing index, seed and a constant, then masking to 16 bits.
      val slot = (index xor seed xor 0xffff987e.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = DECODE_TABLE[chars[0].code and 0xff]
        val mixed = key xor seed
        // The even and odd keys are the low and second bytes of key XOR seed minus shift, wrapped
        // into 0..255; for example, a low byte of 10 with shift 20 gives -10 + 256 = 246.
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            // After each char, its key is rotated right by three bits within a byte and XORed with
            // the decoded char, so each output depends on earlier chars of the same parity.
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
