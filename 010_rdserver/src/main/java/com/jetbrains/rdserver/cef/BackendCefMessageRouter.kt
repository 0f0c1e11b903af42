/*
 * Routes browser queries that arrive as RdCefQuery model objects to CefMessageRouterHandler
 * instances on the backend, then suspends until the accepting handler completes its callback.
 * Handlers sit in an ordered list, and handleQuery offers the query to each in turn until one
 * accepts it. The accepted callback is recorded in pendingQueries under its handler so that
 * removeHandler and cancelPending can cancel it while handleQuery waits. The waiting call always
 * removes that entry again, and log text comes from decryptString, which decodes table entries
 * lazily and caches them in the companion.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.logger
import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import kotlinx.coroutines.CancellationException
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler
import java.util.concurrent.CopyOnWriteArrayList

private val LOG = logger<BackendCefMessageRouter>()

class BackendCefMessageRouter(config: CefMessageRouter.CefMessageRouterConfig?) : CefMessageRouter(config) {
  // CopyOnWriteArrayList lets handleQuery iterate over a snapshot while other threads add or
  // remove handlers, without a ConcurrentModificationException.
  private val handlers = CopyOnWriteArrayList<CefMessageRouterHandler>()
  // Every read and write of this map in the class synchronizes on the map itself, and one handler
  // can hold several waiting callbacks.
  private val pendingQueries = MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback>()

  // Disposing cancels nothing, so pending callbacks stay until they complete or removeHandler or
  // cancelPending reaches them.
  override fun dispose() = Unit

  // With first set, the handler is consulted before all existing ones. Duplicates are not checked,
  // so adding the same handler twice puts it in the list twice, and the result is always true.
  override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
    if (first) {
      handlers.add(0, handler)
    }
    else {
      handlers.add(handler)
    }
    return true
  }

  // Callbacks are cancelled only when the handler really was registered. Their map entries are
  // left for the waiting handleQuery, whose finally block removes them.
  override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
    return handlers.remove(handler).also { removed ->
      if (removed) {
        synchronized(pendingQueries) {
          pendingQueries[handler].forEach { callback ->
            callback.cancel(decryptString(-1622777670 - 12226, 1622777670 + 7775, 95707428445860L.toInt()))
          }
        }
      }
    }
  }

  // A null argument acts as a wildcard. For example, cancelPending(b, null) cancels browser b's
  // queries under every handler, and cancelPending(null, null) cancels everything pending.
  override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
    synchronized(pendingQueries) {
      pendingQueries.entrySet().forEach { (key, value) ->
        if (handler == null || handler == key) {
          value.forEach {
            if (browser == null || browser == it.browser) {
              it.cancel(decryptString(-1515038130 - 50884, -1515038130 - 31129, 99147804966355L.toInt()))
            }
          }
        }
      }
    }
  }

  // Only the first handler whose onQuery returns true owns the query, and later handlers are never
  // asked. Each attempt gets a fresh callback, so a refusing handler leaves nothing behind.
  suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery): RdCefQueryResponse {
    log(browser, query) {
      decryptString(1893830430 + 42473, -1893830430 - 48078, 5220279147347L.toInt()) + query.persistent +
      decryptString(1893830430 + 42466, -1893830430 - 52312, 5220279147347L.toInt()) + query.request
    }
    val frame = query.frame.fromModel()
    for (handler in handlers) {
      val callback = CompletableCefQueryCallback(browser)
      if (handler.onQuery(browser, frame, query.queryId, query.request, query.persistent, callback)) {
        log(browser, query) { decryptString(1705744980 + 4549, -1705744980 - 22595, 129701128159819L.toInt()) + handler }
        synchronized(pendingQueries) {
          // Registering before await is what makes the callback reachable by cancelPending or
          // removeHandler while this coroutine is suspended.
          pendingQueries.putValue(handler, callback)
        }
        val result = try {
          callback.await()
        }
        catch (e: CancellationException) {
          // Coroutine cancellation informs the handler, then rethrows so the caller's cancellation
          // still propagates.
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decryptString(-1959496500 + 45374, -1959496500 + 49472, 42037180450907L.toInt()) }
          throw e
        }
        catch (e: OurCancellationException) {
          // This path turns the exception into a normal failure response with code -1 instead of
          // throwing.
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decryptString(-2039842410 + 22105, 2039842410 - 8932, 135126221234623L.toInt()) + e.message }
          return RdCefQueryFailure(-1, e.message)
        }
        finally {
          // This removes exactly this callback on every exit path, so a later cancel can no longer
          // reach a finished query.
          synchronized(pendingQueries) {
            pendingQueries.remove(handler, callback)
          }
        }
        log(browser, query) { decryptString(-940951530 + 22755, -940951530 + 22391, 4160882409142L.toInt()) + result }
        return result
      }
    }
    log(browser, query) { decryptString(108132750 - 3532, 108132750 - 1762, 116733024241036L.toInt()) }
    // No handler accepted the query, so the result is a failure with code -1 and no message.
    return RdCefQueryFailure(-1, null)
  }

  private fun log(browser: CefBrowser, query: RdCefQuery, messageProvider: () -> String) {
    // The lambda runs only when debug logging is on, so the message is never built otherwise.
    if (LOG.isDebugEnabled) {
      LOG.debug(decryptString(440788410 - 42503, -440788410 + 28504, 52845718360548L.toInt()) + browser.identifier +
                decryptString(440788410 - 42504, 440788410 - 50751, 52845718360548L.toInt()) + query.queryId +
                decryptString(440788410 - 42505, 440788410 - 47928, 52845718360548L.toInt()) + messageProvider())
    }
  }

  companion object {
    /**
     * unmaskChunk cycles through these seven values by character position (j % 7).
     */
    private val CHUNK_MASKS = intArrayOf(105, 127, 36, 115, 108, 124, 112)

    /**
     * The 256 entries are indexed by the low byte of an entry's first character to get the key
     * shift.
     */
    private val KEY_SHIFTS = intArrayOf(
      53, 128, 198, 78, 69, 29, 32, 231, 15, 156,
      50, 153, 36, 93, 171, 150, 239, 48, 46, 97,
      113, 245, 230, 99, 59, 16, 164, 154, 132, 152,
      177, 27, 161, 104, 61, 227, 195, 223, 74, 47,
      163, 2, 211, 199, 35, 1, 40, 13, 131, 77,
      5, 72, 244, 67, 82, 6, 213, 127, 158, 120,
      204, 216, 229, 37, 101, 7, 28, 88, 25, 39,
      43, 26, 49, 0, 170, 83, 102, 147, 139, 95,
      9, 20, 243, 232, 247, 248, 71, 238, 23, 193,
      155, 103, 205, 192, 143, 250, 117, 251, 144, 219,
      116, 175, 129, 228, 45, 134, 100, 184, 249, 214,
      44, 55, 62, 217, 237, 148, 212, 166, 142, 41,
      146, 122, 188, 187, 123, 191, 79, 241, 145, 201,
      54, 11, 203, 75, 202, 194, 141, 30, 114, 109,
      73, 94, 52, 56, 180, 64, 121, 14, 19, 254,
      186, 126, 24, 4, 235, 89, 31, 105, 84, 63,
      112, 224, 8, 252, 91, 190, 106, 174, 115, 240,
      107, 92, 189, 206, 220, 179, 51, 200, 167, 173,
      225, 169, 246, 218, 136, 42, 87, 221, 124, 210,
      3, 172, 168, 208, 119, 182, 253, 96, 215, 108,
      209, 80, 76, 151, 255, 58, 137, 242, 68, 165,
      110, 181, 70, 162, 38, 66, 34, 65, 133, 197,
      157, 98, 90, 118, 60, 81, 17, 183, 178, 149,
      138, 135, 159, 57, 176, 85, 12, 234, 10, 33,
      125, 140, 130, 233, 111, 222, 86, 226, 185, 160,
      236, 22, 18, 21, 207, 196
    )

    // Encoded string table, decoded entry by entry on first use by decryptString
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    /**
     * Each block is read as chunks, the first of a fixed length and each later one preceded by a
     * character whose code gives its length. After the first block the loop switches once to a
     * second block with its own starting length and key, then stops.
     */
    init {
      val strings = arrayOfNulls<String>(18)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var position = -1
      var key = 31
      var secondBlock = false
      while (true) {
        position++
        strings[count++] = unmaskChunk(data.substring(position, position + chunkLength), key)
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (secondBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 17
        position = -1
        key = 104
        secondBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(18)
    }

    private fun unmaskChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      for (j in chars.indices) {
        // Each character is XORed with key xor mask. For example, key 31 at j = 0 uses 31 xor 105
        // = 118.
        chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
      }
      return String(chars).intern()
    }

    private fun decryptString(id: Int, salt: Int, seed: Int): String {
      // Only the low 16 bits form the index, which must land below 18, the table size.
      val index = (id xor seed xor 0x6e5f) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val shift = KEY_SHIFTS[chars[0].code and 0xff]
        // The low byte of salt xor seed keys even positions and the next byte keys odd positions,
        // each reduced by the shift. For example, a byte of 10 with shift 50 gives -40, which
        // wraps to 216.
        val mixed = salt xor seed
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits, then mixed with the decoded character.
            // Each character therefore depends on all earlier characters of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // The result is cached, so later calls with the same index skip decoding.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
