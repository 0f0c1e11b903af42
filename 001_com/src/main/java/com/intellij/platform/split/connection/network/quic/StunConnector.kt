/*
 * Finds the address a UDP socket appears at from outside by sending repeated STUN binding requests
 * to one or more servers and reading the mapped address from their replies. getStunnedAddress
 * starts one sender thread per server through maintainStunServerConnection and returns the first
 * mapped address that arrives, or null on timeout or failure. Each sender thread registers a reply
 * handler through addStunPacketsHandler before it sends its first request. All threads and
 * handlers are bound to a nested lifetime that getStunnedAddress terminates when it returns. Log
 * texts come from a shared string table that decryptString decodes lazily.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlin.concurrent.thread
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.time.withTimeout
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import org.ice4j.StunException
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.AttributeFactory
import org.ice4j.attribute.MappedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.stack.StunStack

object StunConnector {

  /**
   * Filled once during object initialization; decryptString indexes it by slot.
   */
  private val encryptedStrings: Array<String?> = loadStringTable()

  /**
   * Cache of decoded entries with the same 38 slots; each slot is filled on its first lookup and
   * reused afterwards.
   */
  private val decryptedStrings: Array<String?> = arrayOfNulls(38)

  // Per-string shift, selected by the low byte of the first encoded character.
  private val stringKeyShifts = intArrayOf(
    130, 100, 179, 141, 162, 157, 241, 118, 16, 31, 184, 58, 91, 195, 193, 136,
    110, 147, 194, 165, 240, 169, 20, 90, 53, 129, 102, 1, 68, 167, 96, 237,
    134, 8, 37, 253, 41, 211, 210, 5, 200, 244, 188, 10, 117, 201, 35, 9,
    246, 33, 208, 138, 247, 182, 81, 127, 192, 222, 206, 199, 160, 235, 11, 128,
    140, 214, 155, 230, 79, 197, 27, 57, 204, 12, 30, 166, 145, 34, 49, 254,
    228, 71, 59, 175, 80, 2, 94, 112, 18, 223, 248, 229, 42, 234, 21, 83,
    115, 26, 181, 93, 92, 86, 243, 133, 88, 43, 238, 36, 3, 124, 55, 212,
    218, 176, 63, 213, 163, 74, 216, 122, 250, 116, 46, 233, 15, 6, 119, 220,
    56, 158, 255, 198, 75, 22, 95, 25, 186, 48, 38, 159, 51, 66, 174, 156,
    239, 164, 32, 107, 85, 77, 61, 146, 0, 232, 152, 70, 99, 111, 103, 190,
    217, 50, 215, 252, 98, 251, 168, 45, 196, 131, 109, 47, 114, 173, 125, 226,
    76, 191, 150, 19, 40, 207, 245, 209, 44, 97, 171, 224, 121, 151, 178, 104,
    69, 60, 78, 183, 227, 231, 143, 142, 202, 39, 54, 149, 123, 139, 177, 189,
    225, 242, 137, 148, 52, 126, 132, 84, 185, 135, 29, 7, 87, 120, 23, 180,
    67, 236, 82, 24, 64, 205, 113, 154, 17, 72, 249, 153, 187, 73, 172, 161,
    28, 219, 203, 108, 4, 13, 62, 106, 170, 144, 14, 65, 221, 101, 105, 89,
  )

  private val logger = logger<StunConnector>()

  /**
   * One shared stack, used here only to encode the ping message.
   */
  private val stunStack: StunStack = StunStack()

  /**
   * Starts a daemon thread that periodically sends STUN binding requests to the given server.
   * The returned future completes with the first mapped address received from it.
   */
  fun maintainStunServerConnection(
    lifetime: Lifetime,
    socket: IDatagramSocketWrapper,
    stunTurnUrl: StunTurnUrl,
    pingDelay: Duration = Duration.ofSeconds(1),
  ): CompletableFuture<InetSocketAddress> {
    // toInt keeps only the low 32 bits of the long literal, and that value is what decryptString
    // receives.
    val key = 20962872141L
    // Completed by the reply handler; any complete call after the first is a no-op, so only the
    // first mapped address is kept.
    val result = CompletableFuture<InetSocketAddress>()
    // The name includes the socket's local address and also serves as a prefix for later log lines
    // of this thread.
    val threadName = decryptString(-511941782, 511948475, key.toInt()) + socket.localAddress
    val thread = thread(isDaemon = true, name = threadName) {
      val threadKey = 82944289661173L.toInt()
      try {
        logger.info(decryptString(-118781731, -118774318, threadKey) + stunTurnUrl)
        // Name resolution happens on the sender thread, so a failed lookup is caught by the
        // Throwable handler below and this future is never completed.
        val stunServerAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)
        // The lifetime may have ended while the host was being resolved.
        if (lifetime.isNotAlive) {
          logger.debug(threadName + decryptString(-118781734, 118775684, threadKey))
          return@thread
        }
        // Registered before the first send so that a reply to the first request is handled; the
        // handler runs on every reply.
        addStunPacketsHandler(lifetime, socket, stunTurnUrl) { inetAddress: InetSocketAddress ->
          result.complete(inetAddress)
          return@addStunPacketsHandler
        }

        // The binding request, which carries a CHANGE-REQUEST attribute, is built and encoded once
        // and the same bytes are resent on every iteration.
        val stunPingMessage = TurnRequestCreator.create(decryptString(-118781733, 118777907, threadKey)) {
          return@create MessageFactory.createBindingRequest().apply {
            putAttribute(AttributeFactory.createChangeRequestAttribute())
          }
        }.encode(stunStack)

        // Thread.interrupted clears the interrupt flag as it reads it, so an interrupt ends the
        // loop exactly once.
        while (lifetime.isAlive && !Thread.interrupted()) {
          if (logger.isTraceEnabled) {
            with(stunTurnUrl) { logger.trace(decryptString(-118781736, 118755009, threadKey) + protocol.name + decryptString(-118781735, 118767295, threadKey) + socket.localAddress + decryptString(-118781754, -118758395, threadKey) + stunServerAddress) }
          }
          try {
            // A failed send is only logged at debug level, and the loop keeps pinging after it.
            socket.send(stunPingMessage, stunServerAddress)
          }
          catch (t: Throwable) {
            with(stunTurnUrl) { logger.debug(decryptString(-118781753, -118770656, threadKey) + protocol.name + decryptString(-118781756, 118755215, threadKey) + socket.localAddress + decryptString(-118781755, -118780570, threadKey) + stunServerAddress + decryptString(-118781758, 118777323, threadKey) + t.message, t) }
          }
          // An interrupt during the sleep throws InterruptedException, which ends the thread
          // through the catch below; with the default 1 s delay and a 4 s timeout, about four
          // requests go out.
          Thread.sleep(pingDelay.toMillis())
        }
      }
      catch (e: InterruptedException) {
        if (logger.isTraceEnabled) {
          logger.trace(threadName + decryptString(-118781757, 118773670, threadKey))
        }
      }
      catch (t: Throwable) {
        logger.error(threadName + decryptString(-118781760, -118775637, threadKey) + t.message, t)
      }
    }

    // The thread is joined when the lifetime ends; the loop sees the ended lifetime at its next
    // check.
    lifetime.onTermination {
      ThreadUtil.gracefullyJoinThread(thread)
    }
    return result
  }

  suspend fun getStunnedAddress(lifetime: Lifetime, servers: List<StunTurnUrl>, socket: IDatagramSocketWrapper, timeout: Duration = Duration.ofSeconds(4)): InetSocketAddress? {
    val key = 99075636243318L
    val firstRespondedServerFuture = CompletableFuture<InetSocketAddress?>()
    // The start time is read through a reflectively resolved static call returning a long.
    val startArguments = ArgumentPacker.noArgs()
    val startMethod = ArgumentPacker.resolveMethod(-6126444880422780501L, key)
    val getStunnedAddressStartTime = try {
      startMethod.invoke(null, *startArguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Rethrows the exception raised by the invoked method instead of the reflective wrapper.
      throw e.targetException
    }
    // A nested lifetime lets the finally block stop every per-server thread and handler together,
    // whether a server answered or not.
    val termination = lifetime.createNested()
    try {
      val futures = servers.map { stunServer: StunTurnUrl ->
        if (logger.isDebugEnabled) {
          logger.debug(decryptString(-669334701, 669328152, key.toInt()) + stunServer, null)
        }
        // Passes the nested lifetime, not the caller's, so these connections end when this call
        // returns.
        maintainStunServerConnection(lifetime = termination.lifetime, socket = socket, stunTurnUrl = stunServer)
          .whenComplete { stunnedAddress, throwable ->
            val completionKey = 9934194770759L
            if (logger.isTraceEnabled) {
              logger.trace(decryptString(-64558211, -64574397, completionKey.toInt()) + stunnedAddress)
            }
            // The elapsed value in the log is the difference between this reflective reading and
            // the start reading.
            if (throwable == null) {
              val nowArguments = ArgumentPacker.noArgs()
              val nowMethod = ArgumentPacker.resolveMethod(-9022067108495758950L, completionKey)
              val now = try {
                nowMethod.invoke(null, *nowArguments) as Long
              }
              catch (e: InvocationTargetException) {
                throw e.targetException
              }
              logger.info(decryptString(-64558209, 64557390, completionKey.toInt()) + stunnedAddress + decryptString(-64558216, 64578958, completionKey.toInt()) + stunServer + decryptString(-64558215, 64569139, completionKey.toInt()) + (now - getStunnedAddressStartTime) + decryptString(-64558214, 64557044, completionKey.toInt()))
              // The first server to answer wins; completions from later servers are ignored.
              firstRespondedServerFuture.complete(stunnedAddress)
            } else {
              logger.error(decryptString(-64558210, 64563358, completionKey.toInt()) + stunServer + "", throwable)
            }
          }
      }.toTypedArray()
      // allOf finishes only after every future has finished; a non-null throwable means at least
      // one failed, and the null result then takes effect only if no server has answered yet.
      CompletableFuture.allOf(*futures).whenComplete { _, throwable ->
        if (throwable != null) {
          firstRespondedServerFuture.complete(null)
        }
      }

      return try {
        // withTimeout cancels the await when the time runs out, and the catch turns that into a
        // null result.
        withTimeout(timeout) { firstRespondedServerFuture.await() }
      }
      catch (e: TimeoutCancellationException) {
        logger.info(decryptString(-669334702, 669351814, key.toInt()) + Formats.formatDuration(timeout))
        null
      }.also {
        // Reached both on timeout and when every server failed.
        if (it == null) {
          logger.info(decryptString(-669334691, 669345431, key.toInt()) + servers)
        }
      }
    }
    finally {
      // Runs on every exit path, including success, so no sender thread outlives this call.
      termination.terminate()
    }
  }

  private fun addStunPacketsHandler(lifetime: Lifetime, socketWrapper: IDatagramSocketWrapper, stunTurnUrl: StunTurnUrl, handler: (InetSocketAddress) -> Unit) {
    // Kept per call, so the first reply from each server is logged at info level and later ones
    // only at trace level.
    var loggedMappedAddress = false
    // Only packets from the server's resolved address reach this handler; the host is resolved
    // again here.
    socketWrapper.adviseOnSpecificAddressPackets(lifetime, InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)) { packetBytes ->
      val packetKey = 102416730890057L.toInt()
      val msg: Message = try {
        Message.decode(packetBytes, 0, packetBytes.size)
      }
      catch (e: StunException) {
        // An undecodable packet is dropped after a warning, and the socket handler stays
        // registered.
        logger.warn(decryptString(-1059227830, 1059248663, packetKey), e)
        return@adviseOnSpecificAddressPackets
      }

      val mappedAddressAttr = msg.getAttribute(Attribute.MAPPED_ADDRESS)
      // Uses the MAPPED-ADDRESS attribute when it is present; otherwise the address is taken from
      // TurnAttributeCollector.getMappedAddress.
      val address = (mappedAddressAttr as? MappedAddressAttribute)?.address
                    ?: TurnAttributeCollector.getMappedAddress(msg)
      val mappedAddress = InetSocketAddress(address.address, address.port)

      if (!loggedMappedAddress) {
        loggedMappedAddress = true
        logger.info(decryptString(-1059227831, 1059227781, packetKey) + stunTurnUrl.protocol.name + decryptString(-1059227826, 1059234973, packetKey) + mappedAddress)
      } else {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-1059227829, 1059254491, packetKey) + stunTurnUrl.protocol.name + decryptString(-1059227832, 1059228741, packetKey) + mappedAddress)
        }
      }
      // Invoked for every decoded reply, not just the first one.
      handler(mappedAddress)
    }
  }

  // Decodes the encoded string blocks into the string table; each chunk is prefixed by its length.
  private fun loadStringTable(): Array<String?> {
    // 38 slots, matching the size of decryptedStrings.
    val strings = arrayOfNulls<String>(38)
    var count = 0
    var data = ""
    var dataLength = data.length
    var chunkLength = 8
    var offset = -1
    var chunkKey = 59
    var lastBlock = false
    while (true) {
      // offset++ skips the length character; the first chunk spans positions 0 to 7, position 8
      // holds the next length, and the next chunk starts at 9.
      offset++
      val chars = data.substring(offset, offset + chunkLength).toCharArray()
      for (j in chars.indices) {
        // The mask cycles through seven values by position within the chunk and is XORed with the
        // current block key.
        val mask = when (j % 7) {
          0 -> 85
          1 -> 92
          2 -> 127
          3 -> 51
          4 -> 29
          5 -> 112
          else -> 64
        }
        chars[j] = (chars[j].code xor (chunkKey xor mask)).toChar()
      }
      strings[count++] = String(chars).intern()
      offset += chunkLength
      if (offset < dataLength) {
        chunkLength = data[offset].code
        continue
      }
      // Two blocks are read in turn; the second one starts with length 9 and key 80, and the loop
      // stops once it is used up.
      if (lastBlock) {
        break
      }
      data = ""
      dataLength = data.length
      chunkLength = 9
      offset = -1
      chunkKey = 80
      lastBlock = true
    }
    return strings
  }

  // Looks up and decrypts a table entry, caching the result.
  private fun decryptString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits are kept, and the id and key pair a caller passes must map to a slot
    // between 0 and 37.
    val slot = (id xor key xor 0x6823) and 0xffff
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first character selects one of the 256 shifts.
      val shift = stringKeyShifts[chars[0].code and 0xff]
      val mixed = seed xor key
      // Wrapped into 0..255; for example, a low byte of 16 with shift 100 gives -84, which becomes
      // 172.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The second byte of mixed gives the starting key for odd positions in the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys; after each character its key is rotated
      // right by 3 within 8 bits and XORed with the decoded character, so 172 first becomes 149.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interned and cached, so later calls for this slot return the same instance without
      // decoding again.
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}
