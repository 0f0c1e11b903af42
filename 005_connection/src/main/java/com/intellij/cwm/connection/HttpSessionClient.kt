/*
 * Sends the session traffic of a remote-development connection over HTTP. Each public call wraps
 * its payload in a request object aimed at the endpoint's URI and sends it through the base class.
 * Agent-only calls first require an AgentEndpoint. If the agent request fails with an IOException,
 * connect and disconnect retry as a direct request, and they log any other failure instead of
 * throwing it. Log and check messages come from a packed string table: it is unpacked once when
 * the file's top-level values are initialized, and each entry is decoded on first use and then
 * cached.
 */
package com.intellij.cwm.connection

import com.intellij.cwm.connection.http.requests.AgentConnectRequest
import com.intellij.cwm.connection.http.requests.AgentDisconnectRequest
import com.intellij.cwm.connection.http.requests.DirectConnectRequest
import com.intellij.cwm.connection.http.requests.DirectDisconnectRequest
import com.intellij.cwm.connection.http.requests.HandshakeHttpRequest
import com.intellij.cwm.connection.http.requests.HttpRequestSpec
import com.intellij.cwm.connection.http.requests.KeepAliveRequest
import com.intellij.cwm.connection.http.requests.SessionMessageRequest
import com.intellij.cwm.connection.http.requests.TokenExchangeRequest
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.protocol.AgentConnectContent
import com.jetbrains.codeWithMe.protocol.AgentDisconnectContent
import com.jetbrains.codeWithMe.protocol.ClientIdentifier
import com.jetbrains.codeWithMe.protocol.DirectConnectContent
import com.jetbrains.codeWithMe.protocol.DirectDisconnectContent
import com.jetbrains.codeWithMe.protocol.HandshakeRequest
import com.jetbrains.codeWithMe.protocol.HandshakeResponse
import com.jetbrains.codeWithMe.protocol.KeepAliveContent
import com.jetbrains.codeWithMe.protocol.SessionRequest
import com.jetbrains.codeWithMe.protocol.SessionResponse
import com.jetbrains.codeWithMe.protocol.TokenExchangeResponse
import com.jetbrains.codeWithMe.protocol.Transport
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

class HttpSessionClient(private val endpoint: HttpEndpoint) : HttpSessionClientBase(endpoint),
  SessionClient {
  /**
   * The URI is rebuilt from endpoint.url() on every access, so a malformed URL raises
   * URISyntaxException at each call site that reads it.
   */
  @get:Throws(URISyntaxException::class)
  override val uri: URI get() = URI(endpoint.url())

  override fun connect(transport: Transport,
                       connectionClientId: String,
                       connectedClientMoniker: String?,
                       connectedUserSubject: String?) {
    // require throws IllegalArgumentException before the try, so a wrong endpoint type reaches the
    // caller instead of being logged.
    require(endpoint is AgentEndpoint) { decodeString(1165430962, 1165428299, -1165437094) }

    // The local val shadows the property so the rest of the method sees AgentEndpoint members.
    val endpoint = endpoint as AgentEndpoint
    try {
      val content = AgentConnectContent(
        endpoint.agentId(),
        endpoint.agentToken(),
        transport,
        connectionClientId,
        connectedClientMoniker?.let(::ClientIdentifier),
        connectedUserSubject?.let(::ClientIdentifier)
      )

      val request = AgentConnectRequest(uri, content)

      performRequest<EmptyResponse>(request)
    }
    catch (ex: IOException) {
      // The fallback carries only transport and client id, dropping the monikers and subjects. An
      // exception thrown inside this catch is not handled by the Throwable branch below, so it
      // propagates.
      LOG.info(decodeString(1165430965, -1165438134, -1165437094), ex)

      val request = DirectConnectRequest(uri, DirectConnectContent(transport, connectionClientId))

      executeRequest<EmptyResponse>(request)
    }
    catch (e: Throwable) {
      // Any other failure, including URISyntaxException from uri or a 404 turned into
      // EndpointNotFoundException, is logged and swallowed, so connect returns normally.
      LOG.warn(decodeString(1165430964, -1165442229, -1165437094), e)
    }
  }

  override fun disconnect(transport: Transport,
                          connectionTimeMs: Long,
                          disconnectReason: String,
                          connectionClientId: String,
                          disconnectedClientMoniker: String?,
                          disconnectedUserSubject: String?) {
    require(endpoint is AgentEndpoint) { decodeString(1290296400, -1290279119, -1290298446) }

    val endpoint = endpoint as AgentEndpoint
    try {
      val content = AgentDisconnectContent(
        endpoint.agentId(),
        endpoint.agentToken(),
        transport,
        connectionTimeMs,
        disconnectReason,
        connectionClientId,
        disconnectedClientMoniker?.let(::ClientIdentifier),
        disconnectedUserSubject?.let(::ClientIdentifier),
      )

      val request = AgentDisconnectRequest(uri, content)

      performRequest<EmptyResponse>(request)
    }
    catch (ex: IOException) {
      // The direct fallback keeps the timing and reason but drops the moniker and subject. As in
      // connect, its own failures escape to the caller.
      LOG.info(decodeString(1290296403, 1290285512, -1290298446), ex)

      val content = DirectDisconnectContent(
        transport,
        connectionTimeMs,
        disconnectReason,
        connectionClientId,
      )

      val request = DirectDisconnectRequest(uri, content)

      executeRequest<EmptyResponse>(request)
    }
    catch (e: Throwable) {
      LOG.warn(decodeString(1290296402, -1290295628, -1290298446), e)
    }
  }

  /**
   * Nothing is caught here, so URI and HTTP errors reach the caller, with 404 mapped by
   * performRequest.
   */
  override fun sendRequest(request: SessionRequest): SessionResponse {
    val request = SessionMessageRequest(uri, request)

    return performRequest(request)
  }

  override fun sendHandshake(request: HandshakeRequest): HandshakeResponse {
    val request = HandshakeHttpRequest(uri, request)

    return performRequest(request)
  }

  /**
   * Unlike connect and disconnect, there is no fallback or catch, so any failure propagates.
   */
  override fun sendKeepAlive() {
    require(endpoint is AgentEndpoint) { decodeString(1118914253, -1118896724, -1118928593) }
    val endpoint = endpoint as AgentEndpoint
    val content = KeepAliveContent(endpoint.agentId(), endpoint.agentToken())

    val request = KeepAliveRequest(uri, content)

    performRequest<EmptyResponse>(request)
  }

  override fun exchangeOneTimeToken(oneTimeToken: String): TokenExchangeResponse {
    require(endpoint is OneTimeTokenEndpoint) { decodeString(1192429777, 1192453246, -1192440011) }

    val request = TokenExchangeRequest(uri, oneTimeToken)

    // This calls executeRequest directly, so a 404 arrives as ErrorHttpResponseException rather
    // than EndpointNotFoundException. Only the first component of the result is returned.
    return executeRequest<TokenExchangeResponse>(request).first
  }

  /**
   * Being inline and reified lets T reach executeRequest's type parameter without a class
   * argument.
   */
  private inline fun <reified T : Any> performRequest(request: HttpRequestSpec): T {
    try {
      return executeRequest<T>(request).first
    }
    catch (ex: ErrorHttpResponseException) {
      // a missing endpoint is reported with its own exception type
      if (ex.responseCode == 404) {
        throw EndpointNotFoundException(ex.presentableMessage, ex)
      }
      // Every other error code is rethrown unchanged.
      throw ex
    }
  }
}

// Shift values picked by the first character of a packed entry.
private val DECODE_SHIFTS = intArrayOf(
  194, 35, 50, 208, 215, 145, 67, 72, 163, 185,
  18, 5, 150, 3, 92, 104, 220, 89, 96, 155,
  118, 20, 162, 198, 168, 254, 156, 149, 178, 140,
  228, 252, 73, 87, 197, 101, 188, 93, 186, 54,
  8, 146, 45, 205, 82, 139, 90, 102, 115, 1,
  58, 181, 123, 26, 236, 174, 251, 117, 242, 23,
  39, 128, 201, 95, 172, 158, 187, 231, 218, 34,
  55, 167, 124, 114, 126, 250, 13, 144, 226, 103,
  234, 25, 224, 180, 7, 203, 245, 175, 213, 222,
  184, 176, 143, 210, 223, 237, 189, 11, 204, 244,
  209, 138, 75, 24, 171, 30, 47, 173, 136, 79,
  235, 147, 120, 86, 63, 131, 59, 2, 160, 111,
  28, 22, 216, 98, 15, 70, 112, 113, 107, 37,
  229, 85, 91, 108, 10, 64, 6, 94, 68, 17,
  65, 125, 177, 16, 61, 44, 36, 48, 190, 83,
  225, 243, 32, 241, 19, 42, 196, 169, 132, 43,
  199, 207, 51, 53, 135, 170, 97, 80, 154, 248,
  206, 40, 179, 247, 148, 52, 238, 200, 195, 9,
  253, 106, 161, 4, 99, 116, 33, 193, 21, 165,
  217, 137, 12, 31, 214, 57, 71, 142, 81, 202,
  239, 77, 14, 69, 159, 212, 66, 227, 121, 46,
  152, 27, 38, 166, 134, 29, 249, 219, 233, 60,
  221, 255, 133, 109, 105, 127, 232, 56, 164, 41,
  88, 141, 192, 153, 122, 129, 100, 119, 62, 151,
  230, 246, 211, 110, 240, 191, 157, 84, 130, 76,
  74, 182, 49, 0, 183, 78
)

/**
 * Top-level values initialize in declaration order, so DECODE_SHIFTS and this table exist before
 * any decodeString call.
 */
private val packedStrings: Array<String?> = unpackStrings()

/**
 * This cache has the same 17 slots as the unpacked table, indexed by the slot that decodeString
 * computes.
 */
private val decodedStrings = arrayOfNulls<String>(17)

// Each packed block is a run of chunks, every chunk after the first preceded by its length.
private fun unpackStrings(): Array<String?> {
  // Masks cycle every seven characters and restart at index 0 for each chunk. With key 117, the
  // first character of a chunk is XORed with 117 xor 20 = 97.
  val masks = intArrayOf(20, 11, 108, 86, 53, 97, 124)
  val strings = arrayOfNulls<String>(17)
  var count = 0
  // Each triple holds the packed text, the first chunk length and the key. Count runs across both
  // blocks, so entries fill one array consecutively.
  for ((packed, firstLength, key) in listOf(Triple("", 13, 117), Triple("", 54, 116))) {
    var length = firstLength
    var position = 0
    while (true) {
      val chars = packed.substring(position, position + length).toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (key xor masks[i % 7])).toChar()
      }
      strings[count++] = String(chars).intern()
      position += length
      if (position >= packed.length) break
      // The character after a chunk is its successor's length, read from its code.
      length = packed[position].code
      position++
    }
  }
  return strings
}

// Decodes an entry of the packed string table once and caches the result.
private fun decodeString(index: Int, seed: Int, key: Int): String {
  // Only the low 16 bits of the mixed index are kept as the slot.
  val slot = (index xor key xor 0xffffc7eb.toInt()) and 0xffff
  // A cache hit returns the stored string without decoding it again.
  decodedStrings[slot]?.let { return it }
  val chars = packedStrings[slot]!!.toCharArray()
  // The low byte of the first character picks one of the 256 shifts.
  val shift = DECODE_SHIFTS[chars[0].code and 0xff]
  val mixed = seed xor key
  // Even and odd positions use separate keys, taken from the low and second bytes of seed xor key
  // less the shift and wrapped into 0..255. For example, a low byte of 10 with shift 30 gives -20,
  // which becomes 236.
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
      // The key is rotated right by three within eight bits and XORed with the decoded character,
      // so decoding must run strictly in order. For example, key 1 rotates to 32.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
    }
  }
  val decoded = String(chars).intern()
  // Storing the interned result means later calls for the same slot return the same instance.
  decodedStrings[slot] = decoded
  return decoded
}
