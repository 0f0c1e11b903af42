/*
 * Serves a browser resource request by passing it to a remote model over the rd protocol and
 * streaming the reply back to CEF in chunks. processRequest starts the remote request. On success
 * it stores the response and resumes CEF, which then calls getResponseHeaders to copy the stored
 * metadata and readResponse to pull the body. readResponse drains a local buffer and, once it is
 * empty, asks the model for the next chunk of up to the buffer's capacity, resuming CEF when that
 * chunk arrives. All remote results are handled on callbackScheduler and tied to one lifetime that
 * cancel terminates.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

private val LOG = getThinClientLogger<FrontendCefResourceHandler>()

class FrontendCefResourceHandler(private val browserId: Int, private val model: RdCefBrowser, private val frame: RdCefFrame?,
                                 private val requestId: Long, private val callbackScheduler: IScheduler) : CefResourceHandler {
  // Owns every pending remote task started by this handler, so terminating it in cancel tears all
  // of them down at once.
  private val lifetime = LifetimeDefinition()
  // Set only by a successful resource request, so getResponseHeaders and readResponse must not run
  // before processRequest has continued the callback.
  private lateinit var responseModel: RdCefResponse
  // The registry value is in KiB, with a default of 16 and a range of 1 to 1024, so the buffer is
  // 16384 bytes by default and between 1 KiB and 1 MiB.
  private val packetSize = Registry.intValue(decodeString(-1999663989, 1999650126, 76787424968485L.toInt()), 16, 1, 1024) * 1024
  // Flipping a fresh buffer sets its limit to 0, so the first readResponse finds nothing buffered
  // and fetches the first chunk.
  private val buffer = ByteBuffer.allocate(packetSize).flip()
  // Becomes true after a chunk arrives that is shorter than the buffer, which marks the end of the
  // body.
  private var eof = false

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decodeString(-1082672310, -1082678560, 89705769601270L.toInt()) + request }

    // The request is converted to the model form and sent together with the optional frame.
    val request1 = RdCefResourceRequest(request.toModel(), frame)
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, request1) { it ->
      when (it) {
        is RdTaskResult.Success -> {
          responseModel = it.value
          log { decodeString(1869576512, 1869565902, 58074678217470L.toInt()) + printToString(responseModel) }
          // A negative status from the remote side means the request is refused, so CEF is told to
          // cancel instead of asking for headers.
          if (responseModel.status < 0) {
            callback.cancel()
          }
          else {
            callback.Continue()
          }
        }
        is RdTaskResult.Cancelled -> {
          log { decodeString(162216019, -162206835, 63170216758252L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decodeString(545810981, 545812460, 27388460652957L.toInt()) }
          callback.cancel()
        }
      }
    }

    // Returning true tells CEF the request is handled asynchronously and that it must wait for the
    // callback.
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decodeString(-201326910, 201349698, 77726224502139L.toInt()) }
    // Error code, status, headers, length and redirect are all copied unchanged from the stored
    // response model.
    response.setError(CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode))
    response.setStatus(responseModel.status)
    response.setStatusText(responseModel.statusText)
    response.setMimeType(responseModel.mimeType)
    response.setHeaderMap(responseModel.headers.associate { Pair(it.name, it.value) })
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val remaining = buffer.remaining()
    if (remaining > 0) {
      // CEF may ask for fewer bytes than are buffered. For example, with 16384 bytes buffered and
      // a request for 4096, 4096 are copied and 12288 stay for the next call.
      val bytesToCopy = bytesToRead.coerceAtMost(remaining)
      buffer[dataOut, 0, bytesToCopy]
      bytesRead.set(bytesToCopy)
      log {
        decodeString(-760361359, 760374781, 56595544440267L.toInt()) + bytesToCopy +
        decodeString(-760361360, 760362204, 56595544440267L.toInt())
      }
      return true
    }

    // Zero bytes together with a true result tell CEF that data will come later through the
    // callback.
    bytesRead.set(0)

    // Returning false ends the response for CEF.
    if (eof) {
      log { decodeString(1928841825, -1928827541, 60978016844245L.toInt()) }
      return false
    }

    // Clearing resets the position to 0 and the limit to the capacity, so the incoming chunk is
    // written from the start.
    buffer.clear()
    log { decodeString(-1617796985, -1617818342, 42148131885874L.toInt()) }

    // Asks for at most the buffer's capacity. A larger chunk would not fit in put.
    responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) {
      when (it) {
        is RdTaskResult.Success -> {
          buffer.put(it.value)
          // a chunk that does not fill the buffer is the last one
          eof = buffer.hasRemaining()
          // Flipping makes the bytes just written readable from position 0, before CEF is resumed
          // and calls readResponse again.
          buffer.flip()
          log { decodeString(-1714285129, 1714264991, 41263465080320L.toInt()) + eof }
          callback.Continue()
        }
        is RdTaskResult.Cancelled -> {
          log { decodeString(2041462343, -2041467427, 2506219425271L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decodeString(502325590, -502325310, 73550812631783L.toInt()) }
          callback.cancel()
        }
      }
    }

    return true
  }

  override fun cancel() {
    log { decodeString(728323380, 728320065, 59815281223302L.toInt()) }
    // Ends the lifetime so that any pending request or chunk subscription stops receiving results.
    lifetime.terminate()
  }

  // The message lambda runs only when debug logging is on, which avoids building strings
  // otherwise. Each line is prefixed with the browser and request ids.
  private fun log(messageProvider: () -> String) {
    if (!LOG.isDebugEnabled) {
      return
    }

    val message = messageProvider()
    LOG.debug(decodeString(-542096846, 542108623, 38028182548883L.toInt()) + browserId +
              decodeString(-542096847, -542110218, 38028182548883L.toInt()) + requestId +
              decodeString(-542096848, 542084428, 38028182548883L.toInt()) + message)
  }

  companion object {
    private val UNPACK_MASKS = intArrayOf(64, 112, 36, 119, 127, 21, 111)

    private val KEY_OFFSETS = intArrayOf(
      50, 222, 91, 134, 7, 128, 80, 245, 33, 247, 201, 97, 229, 236, 139, 130,
      123, 121, 174, 205, 148, 214, 43, 69, 29, 156, 109, 32, 18, 231, 132, 46,
      253, 19, 35, 65, 234, 188, 138, 238, 246, 75, 12, 27, 67, 118, 8, 23,
      16, 157, 117, 172, 180, 63, 78, 142, 171, 186, 2, 111, 85, 76, 90, 254,
      14, 143, 87, 107, 217, 169, 5, 219, 232, 181, 1, 125, 141, 224, 24, 218,
      204, 73, 108, 225, 59, 153, 243, 48, 166, 221, 0, 235, 68, 137, 233, 147,
      28, 96, 61, 198, 244, 230, 84, 94, 216, 103, 129, 155, 215, 113, 55, 239,
      159, 195, 150, 77, 52, 151, 81, 154, 58, 49, 193, 207, 178, 131, 200, 208,
      45, 183, 206, 220, 25, 54, 189, 22, 57, 53, 126, 83, 191, 104, 36, 44,
      89, 133, 9, 223, 185, 102, 112, 197, 88, 105, 149, 213, 176, 93, 15, 124,
      248, 227, 122, 101, 60, 144, 199, 106, 10, 6, 119, 165, 240, 42, 64, 249,
      135, 237, 66, 184, 211, 160, 146, 242, 114, 56, 212, 194, 86, 226, 187, 100,
      17, 21, 40, 13, 202, 209, 98, 127, 182, 79, 99, 34, 179, 145, 26, 120,
      140, 196, 152, 170, 72, 82, 20, 95, 255, 241, 115, 250, 116, 70, 190, 158,
      163, 4, 168, 252, 162, 203, 161, 136, 210, 177, 173, 192, 31, 51, 41, 11,
      110, 164, 228, 167, 37, 175, 62, 251, 30, 92, 38, 71, 39, 74, 47, 3
    )

    /**
     * Both tables have 31 slots indexed alike, and decodeString fills decodedStrings lazily from
     * encodedStrings.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(31)
      val count = unpackSegment("", 5, 40, strings, 0)
      unpackSegment("", 19, 93, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(31)
    }

    // Splits a packed segment into length-prefixed chunks and unmasks each of them
    private fun unpackSegment(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = -1
      while (true) {
        // Each pass first skips the one-character length prefix; on the first pass this moves
        // offset from -1 to 0, where no prefix exists.
        offset++
        val chars = data.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          // Every character is XORed with the key combined with one of seven masks, chosen by its
          // position modulo 7.
          chars[i] = (chars[i].code xor (key xor UNPACK_MASKS[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= data.length) {
          return count
        }
        // The character after a chunk gives the length of the next chunk, and the return value is
        // the next free slot in target.
        length = data[offset].code
      }
    }

    // Decodes one entry of the string table on first use and caches the result
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The 16-bit index comes from id, key and a fixed constant, so calls with different
      // arguments can point to the same cached slot.
      val index = (id xor key xor -0x4c54) and 0xffff
      decodedStrings[index]?.let { return it }

      val chars = encodedStrings[index]!!.toCharArray()
      // The first encoded character selects a table offset that is subtracted from both
      // per-position keys, which wrap into 0 to 255.
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each character the key is rotated right by 3 within 8 bits and XORed with the
          // decoded character, so every output depends on all the earlier characters at the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
