/*
 * Serves a browser resource request by fetching the same URL itself through a JDK URLConnection
 * and passing the answer back to the embedded browser. processRequest opens the connection and
 * sends headers, method and body, and getResponseHeaders copies status, headers, MIME type and
 * length into the browser response. readResponse then streams the body in chunks, and cancel
 * closes the input stream. All four share one connection field, so processRequest has to succeed
 * first. Log messages are read from a string table the companion decodes on first use and caches.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

private val LOG = Logger.getInstance(BackendDefaultCefResourceHandler::class.java)

/**
 * Default resource handler which delegates the resources to the original server.
 */
class BackendDefaultCefResourceHandler : CefResourceHandler {
  // Set only by processRequest; the other methods except cancel read it without checking that it
  // was initialized.
  private lateinit var connection : URLConnection

  override fun processRequest(request: CefRequest, callback: CefCallback) : Boolean {
    try {
      // A malformed URL throws MalformedURLException, which is an IOException, so it ends in the
      // catch below.
      connection = URL(request.url).openConnection()
      val headers = HashMap<String,String>()
      // getHeaderMap fills the empty map with the request headers, and each one becomes a request
      // property.
      request.getHeaderMap(headers)
      headers.forEach {
        (name,value) -> connection.setRequestProperty(name,value)
      }
      // Method, redirect policy and body apply only to HTTP connections; other schemes just get
      // headers. Redirects are not followed, so a 3xx status and its headers reach the browser as
      // they are.
      if (connection is HttpURLConnection) {
        (connection as HttpURLConnection).instanceFollowRedirects = false
        (connection as HttpURLConnection).requestMethod = request.method
        // The body is written only when asByteArray gives a non-null array; doOutput must be true
        // before outputStream is requested.
        request.postData.asByteArray()?.let { array ->
          connection.doOutput = true
          connection.outputStream.buffered().use { it.write(array) }
        }
      }
    }  catch (e : IOException) {
      // Returning false tells the browser that this handler does not take the request.
      LOG.debug(decryptString(-571071990 - 33933, 571071990 + 19782, 73129837039415L.toInt()) + request.url, e)
      return false
    }
    // The request is fully sent at this point, so headers can be asked for straight away.
    callback.Continue()
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
    // For HttpURLConnection the status line is stored under a null key, which is skipped. Repeated
    // headers are joined with ", " and replace any existing value.
    connection.headerFields.forEach {
      if(it.key != null) {
        response.setHeaderByName(it.key, it.value.joinToString(), true)
      }
    }
    // HTTP response code, or -1 if reading it fails; 200 for non-HTTP connections.
    val status : Int = (connection as? HttpURLConnection)?.let {
      try{
        it.responseCode
      }catch (e : IOException) {
        LOG.debug(decryptString(939378690 + 9949, -939378690 - 11028, 2818437938328L.toInt()), e)
        -1
      }
    } ?: 200
    response.status = status
    // Parameters are dropped, e.g. "text/html; charset=UTF-8" becomes "text/html".
    response.mimeType = connection.contentType?.substringBefore(';')
    // contentLength is -1 when the length is unknown.
    responseLength.set(connection.contentLength)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback) : Boolean {
    // errorStream is non-null only after an error status, so error bodies are passed on too; read
    // gives -1 at end of stream.
    val size = try {
      ((connection as? HttpURLConnection)?.errorStream ?: connection.inputStream).read(dataOut, 0, bytesToRead)
    } catch (e : IOException) {
      LOG.debug(decryptString(-567008820 + 38913, 567008820 - 40541, 58913499425681L.toInt()), e)
      -1
    }
    // Returning false with no bytes ends the response, which happens at end of stream, on a read
    // error and on a zero-byte read.
    if (size > 0) {
      bytesRead.set(size)
      return true
    }
    return false
  }

  override fun cancel() {
    // cancel can come before processRequest has set the connection.
    if (!::connection.isInitialized) {
      return
    }
    try {
      connection.inputStream.close()
    } catch (e : IOException) {} // ok
  }

  companion object {
    /**
     * Filled once by init with the masked strings; decodedStrings caches the decoded form in the
     * same 17 slots.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    private val SUBSTITUTION = intArrayOf(
      143, 165, 18, 29, 26, 135, 45, 220, 125, 204, 134, 205, 192, 72, 193, 40,
      241, 255, 209, 77, 252, 163, 236, 116, 64, 1, 138, 17, 61, 79, 53, 33,
      106, 73, 187, 195, 80, 31, 11, 25, 78, 87, 47, 242, 184, 101, 153, 161,
      42, 160, 199, 139, 232, 62, 181, 176, 3, 248, 63, 119, 69, 201, 198, 102,
      254, 95, 115, 70, 186, 7, 82, 155, 43, 150, 54, 68, 131, 200, 84, 113,
      15, 206, 129, 178, 202, 60, 217, 249, 99, 127, 152, 151, 117, 81, 28, 124,
      194, 24, 227, 214, 30, 245, 212, 157, 92, 231, 240, 166, 13, 41, 36, 137,
      223, 246, 219, 168, 147, 5, 74, 183, 90, 48, 156, 96, 130, 154, 216, 4,
      2, 50, 14, 121, 148, 109, 188, 8, 207, 20, 103, 107, 170, 228, 158, 132,
      171, 142, 145, 56, 167, 172, 104, 38, 128, 239, 75, 179, 175, 189, 159, 120,
      140, 32, 251, 23, 229, 19, 123, 22, 59, 162, 244, 55, 12, 197, 9, 222,
      110, 215, 169, 238, 39, 235, 46, 136, 218, 164, 67, 112, 213, 83, 58, 208,
      35, 122, 44, 237, 180, 6, 174, 177, 247, 234, 91, 66, 221, 250, 76, 210,
      85, 226, 89, 57, 126, 114, 190, 93, 65, 21, 52, 98, 27, 111, 196, 71,
      34, 185, 10, 51, 233, 191, 225, 211, 105, 118, 100, 86, 141, 253, 224, 182,
      49, 0, 243, 133, 203, 173, 230, 88, 146, 97, 16, 144, 37, 108, 149, 94
    )

    init {
      // Splits the two encoded blocks into length-prefixed chunks and unmasks each one.
      val chunkKeys = intArrayOf(13, 96, 70, 62, 24, 30, 92)
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var secondBlock = false
      var data = ""
      var chunkLength = 7
      var index = 0
      var mask = 82
      while (true) {
        // Each chunk is unmasked per character with mask xor chunkKeys[j % 7], and the character
        // after a chunk holds the next chunk's length. When the data runs out, the second block is
        // read with mask 58 and a first length of 8.
        val chunk = data.substring(index, index + chunkLength).toCharArray()
        for (j in chunk.indices) {
          chunk[j] = (chunk[j].code xor (mask xor chunkKeys[j % 7])).toChar()
        }
        strings[count++] = String(chunk).intern()
        index += chunkLength
        if (index < data.length) {
          chunkLength = data[index].code
          index++
          continue
        }
        if (secondBlock) break
        secondBlock = true
        data = ""
        chunkLength = 8
        index = 0
        mask = 58
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(17)
    }

    // Decodes one entry of the encoded table on first use and caches it.
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the mixed arguments pick the slot.
      val slot = (id xor key xor 0x124c) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = SUBSTITUTION[chars[0].code and 0xff]
        val mixed = seed xor key
        // Keys below zero wrap into 0..255, e.g. a low byte of 10 with shift 30 gives -20 + 256 =
        // 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and folds in the decoded character, so each even
            // position depends on the one before it.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
