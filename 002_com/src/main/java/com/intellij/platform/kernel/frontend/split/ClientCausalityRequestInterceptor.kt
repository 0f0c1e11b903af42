/*
 * Adds causality metadata to outgoing RPC calls and enforces it on returning results. For each
 * call request, withClock first adds the client clock read from the bound database. Then
 * withPatchEngine adds the id of the last request queued by the frontend session's async executor.
 * Each step returns the request unchanged when its data is unavailable. For each call result, a
 * clock found in the result meta is awaited before the call completes, and meta keys and log texts
 * come from a string table that is decoded lazily and cached.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLoggers
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object ClientCausalityRequestInterceptor : RpcInterceptor {
  // per-position xor masks applied while unpacking the encrypted string table
  private val CHUNK_MASK = intArrayOf(40, 109, 75, 113, 11, 29, 104)

  // key offsets selected by the first character of an encrypted string
  private val KEY_OFFSETS = intArrayOf(
    173, 188, 13, 240, 68, 192, 224, 53, 198, 67,
    193, 124, 123, 34, 214, 120, 49, 159, 122, 222,
    28, 93, 237, 231, 171, 184, 154, 147, 152, 58,
    16, 5, 46, 241, 2, 236, 211, 129, 180, 61,
    133, 83, 191, 221, 228, 234, 113, 233, 213, 39,
    52, 57, 216, 232, 70, 80, 163, 235, 127, 179,
    11, 4, 167, 104, 51, 166, 246, 207, 183, 47,
    176, 106, 255, 175, 244, 87, 115, 101, 78, 219,
    210, 3, 48, 172, 23, 77, 7, 62, 247, 126,
    143, 217, 56, 204, 37, 196, 218, 35, 223, 60,
    149, 24, 33, 45, 43, 71, 242, 136, 249, 227,
    250, 142, 135, 96, 98, 54, 6, 110, 174, 185,
    181, 81, 15, 75, 209, 17, 141, 195, 50, 201,
    220, 109, 64, 144, 248, 160, 150, 153, 119, 94,
    212, 252, 186, 30, 206, 254, 243, 226, 21, 31,
    169, 190, 162, 72, 74, 230, 76, 155, 131, 125,
    128, 8, 73, 63, 203, 92, 194, 170, 118, 215,
    0, 164, 197, 225, 27, 99, 114, 44, 1, 89,
    105, 187, 189, 245, 200, 205, 134, 26, 69, 238,
    100, 19, 130, 12, 86, 91, 97, 146, 139, 168,
    121, 55, 178, 38, 229, 82, 108, 32, 145, 137,
    103, 151, 90, 182, 22, 132, 59, 9, 148, 42,
    138, 66, 85, 158, 165, 239, 14, 199, 177, 156,
    88, 157, 140, 95, 208, 116, 41, 84, 251, 65,
    10, 111, 79, 161, 102, 253, 40, 25, 20, 202,
    18, 29, 36, 112, 107, 117
  )

  private val encryptedStrings: Array<String?> = unpackStrings()
  private val decodedStrings = arrayOfNulls<String>(10)

  private val log = KLoggers.logger(ClientCausalityRequestInterceptor::class)
  /**
   * Both serializers are nullable, so a JSON null stored under the clock key decodes to null,
   * which interceptCallResult treats as no clock.
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    // Clock metadata goes in before patch-engine metadata. Each step returns either its input or a
    // copy with one more meta entry.
    return withClock(request).let(::withPatchEngine)
  }

  private suspend fun withClock(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    // Callers that opt out through the coroutine context get their request untouched, even when a
    // database is bound.
    if (coroutineContext[WithoutCausalityContextElement] != null) return request

    if (!DbContext.isBound()) return request
    // getClientClock reads db(), which is why DbContext.isBound is checked first. A null clock
    // also leaves the request as it is.
    val clientClock = fleet.kernel.rebase.getClientClock(db()) ?: return request
    // Map plus keeps the existing meta and replaces any entry already stored under the same key.
    val meta = request.meta + (decodeString(645610910, -645619344, 645625705) to Json.encodeToJsonElement(clockSerializer, clientClock.compressed()))
    return request.copy(meta = meta)
  }

  private fun withPatchEngine(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    val application = ApplicationManager.getApplication()
    val session = getFrontendSessionOrNull(application) ?: return request

    // Nothing to do for a disposed session
    if (session.isDisposed) return request

    val requestExecutor = FrontendAsyncRequestExecutor.getInstance(session)
    val lastRequestAddedToQueue = requestExecutor.lastQueuedRequest
    // -1 means the executor has queued nothing yet, so there is nothing for the receiver to
    // synchronize with.
    if (lastRequestAddedToQueue == -1L) return request

    val patchEngineSynchronizationData = PatchEngineSynchronizationData(lastRequestAddedToQueue)
    val metaWithPatchEngineInfo = request.meta + (decodeString(1011427665, -1011445093, 1011442596) to Json.encodeToJsonElement(patchEngineSerializer, patchEngineSynchronizationData))
    return request.copy(meta = metaWithPatchEngineInfo)
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    // Results without the clock entry, or whose entry decodes to null, complete at once without
    // any waiting.
    val encodedClock = result.meta[decodeString(-812449355, 812440358, -812430521)] ?: return
    val clock = encodedClock.let { Json.decodeFromJsonElement(clockSerializer, it) ?: return }
    if (log.isTraceEnabled) {
      log.trace(decodeString(-812449356, 812430181, -812430521) + coroutineContext[Transactor] + decodeString(-812449353, -812447852, -812430521) + clock)
    }
    try {
      // The result is withheld from the caller until the clock is reached. A timeout is logged
      // with the call's display name and rethrown as RpcCausalityTimeout, with the kernel
      // exception kept as the cause.
      clock.await()
    } catch (e: TimedOutWaitingForClockException) {
      if (log.isWarnEnabled) log.warn(e, displayName + decodeString(-812449354, -812434998, -812430521))
      throw RpcCausalityTimeout(decodeString(-812449351, 812449789, -812430521), e)
    }
  }

  private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(10)
    // The second segment continues writing from the count returned by the first, so segment order
    // fixes which slot each string lands in.
    val count = unpackSegment("", '/'.code, 92, strings, 0)
    unpackSegment("", '\''.code, 18, strings, count)
    return strings
  }

  // Splits a length-prefixed segment into chunks and unmasks each one.
  private fun unpackSegment(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
    var count = start
    var length = firstLength
    var position = 0
    while (true) {
      val chars = data.substring(position, position + length).toCharArray()
      for (i in chars.indices) {
        // The mask cycles every seven positions; with a key of 1, positions 0 and 7 both use 1 xor
        // 40 = 41.
        chars[i] = (chars[i].code xor (key xor CHUNK_MASK[i % 7])).toChar()
      }
      target[count++] = String(chars).intern()
      position += length
      if (position >= data.length) break
      length = data[position].code
      position++
    }
    return count
  }

  // Decrypts and caches an entry of the string table.
  private fun decodeString(slotKey: Int, cipherKey: Int, methodKey: Int): String {
    // The slot is the low 16 bits of the three keys xored together, and it must index one of the
    // ten table entries. methodKey also feeds the cipher key below.
    val slot = (slotKey xor methodKey xor 0x4af6) and 0xffff
    if (decodedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = cipherKey xor methodKey
      // Both starting keys are wrapped into the range 0..255. For example, a low byte of 10 with
      // an offset of 30 gives -20, which becomes 236.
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
          // The key is rotated right by three within 8 bits, so 1 becomes 32, and then xored with
          // the character just decoded. Each character therefore depends on every earlier
          // character in its even or odd stream.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // toCharArray produced a copy, so encryptedStrings keeps its text. Later calls for this slot
      // return the cached result.
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}
