/*
 * Keeps a connection's state in a replayed shared flow and passes each requested change through a
 * transition table before it becomes visible. Callers request a state with emitState, which goes
 * into a separate request flow. A coroutine launched on the holder's scope reads the current
 * state, checks the pair with isTransitionAllowed and emits accepted states to the state flow. A
 * second coroutine passes each state that reaches that flow, starting with NotConnected, to the
 * subclass's handleState. Subclasses supply the log prefix, the reaction to each state and
 * shutdown, and log texts come from a cached string table in the companion.
 */
package com.intellij.platform.split.connection.state

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Closed
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Connected
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Connecting
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Declined
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Faulted
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.NotConnected
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Terminated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

public abstract class ConnectionStateHolder(protected val scope: CoroutineScope) {
  /**
   * With a replay of one, the flow always holds the latest state, so first() returns the current
   * state without suspending. The tryEmit at construction runs before any subscriber exists, so
   * the replay slot takes NotConnected.
   */
  protected val mutableState = MutableSharedFlow<ConnectionStateKind>(
    replay = REPLAY_COUNT,
    extraBufferCapacity = BUFFER_CAPACITY
  ).also { 
    it.tryEmit(initialState) 
  }

  /**
   * Each read wraps the same flow in a new read-only view, so outside code can collect states but
   * cannot emit them.
   */
  public val stateFlow: SharedFlow<ConnectionStateKind> get() = mutableState.asSharedFlow()

  public abstract val logPrefix: String
  public abstract suspend fun handleState(state: ConnectionStateKind)
  public abstract suspend fun shutdown(exitCode: Int, message: String?)

  /**
   * Holds requested states, not accepted ones. A request emitted before the collector below
   * subscribes is kept only if it is the latest one, because values beyond the single replay slot
   * are dropped while nobody collects.
   */
  private val eventFlow = MutableSharedFlow<ConnectionStateKind>(
    replay = REPLAY_COUNT, 
    extraBufferCapacity = BUFFER_CAPACITY
  )

  init {
    // Requested states are applied only when the transition from the current state is allowed
    scope.launch {
      // One collector handles requests one after another, so the read of the current state and the
      // emit of the new one are never interleaved with another request from this flow.
      eventFlow.collect { newState ->
        val currentState = mutableState.first()
        if (isTransitionAllowed(currentState, newState)) {
          mutableState.emit(newState)
        }
      }
    }
    scope.launch {
      // Because the state flow replays, this collector also receives the initial NotConnected and
      // passes it to handleState.
      mutableState.collect { state ->
        handleState(state)
      }
    }
  }

  /**
   * Returns once the request is queued, not once it is applied. A request that the table refuses
   * is dropped silently.
   */
  public suspend fun emitState(state: ConnectionStateKind) {
    logger.debug { logPrefix + decryptString(-1620098902, 1620099320, 108729771952991L.toInt()) + state }
    eventFlow.emit(state)
  }

  public suspend fun getCurrentState(): ConnectionStateKind = mutableState.first()

  /** Ends the client with [exitCode], once the user has seen why its connection ended. */
  public fun exit(exitCode: Int) {
    exitProcess(exitCode)
  }

  /**
   * Returns true to apply the new state and false to ignore it. It throws for any move into
   * NotConnected, and for any move out of Terminated.
   */
  private fun isTransitionAllowed(currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean {
    logger.debug {
      logPrefix + decryptString(1608226425, 1608229232, 91037735050639L.toInt()) + currentValue +
      decryptString(1608226424, -1608228387, 91037735050639L.toInt()) + newValue + ""
    }

    // For example, Connected to Faulted reaches else and returns true, so it is applied. Connected
    // to Connected returns false and is ignored. Faulted to Connected goes to
    // logInvalidTransition, which logs an error and still returns true, so that state is applied
    // too.
    val result = when (currentValue) {
      is NotConnected -> when (newValue) {
        is NotConnected -> throwIllegalTransition(currentValue, newValue)
        is Connecting -> true
        else -> logInvalidTransition(currentValue, newValue)
      }

      is Connecting -> when (newValue) {
        is NotConnected -> throwIllegalTransition(currentValue, newValue)
        is Connecting -> false
        else -> true
      }

      is Connected -> when (newValue) {
        is NotConnected -> throwIllegalTransition(currentValue, newValue)
        is Connecting -> logInvalidTransition(currentValue, newValue)
        is Connected -> false
        else -> true
      }

      is Faulted -> when (newValue) {
        is NotConnected -> throwIllegalTransition(currentValue, newValue)
        is Connecting -> true
        is Connected -> logInvalidTransition(currentValue, newValue)
        is Faulted -> false
        is Closed -> logInvalidTransition(currentValue, newValue)
        is Declined -> logInvalidTransition(currentValue, newValue)
        else -> true
      }

      is Closed -> when (newValue) {
        is NotConnected -> throwIllegalTransition(currentValue, newValue)
        is Connecting -> true
        is Connected -> logInvalidTransition(currentValue, newValue)
        is Faulted -> logInvalidTransition(currentValue, newValue)
        is Closed -> false
        is Declined -> logInvalidTransition(currentValue, newValue)
        else -> true
      }

      is Declined -> when (newValue) {
        is NotConnected -> throwIllegalTransition(currentValue, newValue)
        is Connecting -> true
        is Connected -> logInvalidTransition(currentValue, newValue)
        is Faulted -> logInvalidTransition(currentValue, newValue)
        is Closed -> logInvalidTransition(currentValue, newValue)
        is Declined -> false
        else -> true
      }

      is Terminated -> when (newValue) {
        is Terminated -> false
        else -> throwIllegalTerminatedTransition(currentValue, newValue)
      }
    }
    return result
  }

  /**
   * The error() call throws IllegalStateException out of the request collector launched in init.
   */
  private fun throwIllegalTerminatedTransition(currentState: Terminated, newState: ConnectionStateKind): Nothing =
    error(
      decryptString(180024775, 180012278, 115521915371060L.toInt()) + currentState +
      decryptString(180024773, -180016712, 115521915371060L.toInt()) + newState + ""
    )

  private fun throwIllegalTransition(
    currentState: ConnectionStateKind,
    newState: NotConnected
  ): Nothing = error(
    decryptString(-1473786800, 1473804724, 88577931708320L.toInt()) + currentState +
    decryptString(-1473786799, 1473777708, 88577931708320L.toInt()) + newState + ""
  )

  /**
   * Always returns true, so callers treat the logged pair as allowed.
   */
  private fun logInvalidTransition(
    currentState: ConnectionStateKind, 
    newState: ConnectionStateKind
  ): Boolean {
    logger.error(
      decryptString(1987277455, -1987251943, 94169145227645L.toInt()) + currentState +
      decryptString(1987277452, -1987268879, 94169145227645L.toInt()) + newState + ""
    )
    return true
  }

  private companion object {
    /**
     * One replayed value makes each flow behave as a holder of its latest value.
     */
    const val REPLAY_COUNT = 1
    /**
     * Ten extra slots let emitters get ahead of slow collectors before emit suspends.
     */
    const val BUFFER_CAPACITY = 10

    private val encryptedStrings: Array<String?>
    /**
     * Cache of decoded texts, filled lazily by decryptString and indexed like encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(9)

    // Per-string key offset, selected by the first character of the encrypted string
    private val shiftTable = intArrayOf(
      156, 204, 73, 245, 159, 250, 157, 147, 49, 77, 97, 211, 18, 56, 39, 75,
      64, 44, 128, 225, 0, 248, 197, 69, 3, 241, 7, 116, 161, 131, 90, 87,
      71, 72, 230, 158, 227, 115, 162, 130, 179, 51, 100, 178, 122, 207, 140, 35,
      151, 177, 88, 129, 104, 206, 32, 74, 219, 118, 163, 192, 52, 8, 249, 141,
      152, 66, 222, 83, 27, 229, 142, 160, 107, 171, 217, 28, 169, 117, 190, 237,
      11, 183, 201, 212, 93, 4, 242, 154, 1, 236, 94, 167, 85, 139, 136, 47,
      5, 65, 185, 144, 58, 170, 228, 50, 98, 216, 205, 81, 99, 86, 120, 203,
      184, 21, 89, 155, 30, 10, 189, 252, 19, 209, 132, 121, 106, 198, 36, 175,
      124, 37, 125, 14, 91, 208, 223, 126, 15, 149, 38, 33, 80, 109, 60, 180,
      244, 145, 232, 113, 105, 62, 108, 67, 194, 220, 239, 101, 221, 78, 146, 53,
      79, 42, 96, 168, 12, 92, 29, 26, 133, 103, 200, 76, 48, 174, 119, 243,
      226, 238, 34, 22, 214, 199, 57, 186, 135, 111, 210, 114, 253, 202, 82, 181,
      127, 46, 191, 20, 215, 138, 123, 137, 187, 176, 182, 102, 165, 218, 16, 188,
      61, 143, 13, 17, 213, 153, 240, 41, 63, 6, 31, 251, 40, 112, 233, 45,
      110, 148, 231, 134, 172, 173, 255, 224, 2, 166, 247, 164, 59, 9, 150, 254,
      54, 25, 246, 195, 43, 24, 196, 234, 23, 70, 55, 68, 95, 193, 235, 84
    )

    // Unpacks two length-prefixed blocks of XOR-masked strings into the string table
    init {
      val masks = intArrayOf(67, 49, 106, 98, 5, 29, 92)
      val strings = arrayOfNulls<String>(9)
      var count = 0
      var blob = ""
      var key = 83
      var chunkLength = 14
      var position = 0
      var secondBlob = false
      while (true) {
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // Each character is XORed with the block key combined with one of seven masks, which
          // cycle by position.
          chars[index] = (chars[index].code xor (key xor masks[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < blob.length) {
          // After each chunk, the next character of the blob gives the length of the following
          // chunk.
          chunkLength = blob[position].code
          position++
          continue
        }
        // The second blob is read with its own key and its own first chunk length, and the loop
        // ends after it.
        if (secondBlob) {
          break
        }
        secondBlob = true
        blob = ""
        key = 119
        chunkLength = '"'.code
        position = 0
      }
      encryptedStrings = strings
    }

    val logger: Logger = logger<Companion>()
    val initialState: ConnectionStateKind = NotConnected

    // Decodes and caches an entry of the string table
    fun decryptString(id: Int, seed: Int, salt: Int): String {
      // The three arguments only pick the table index. The result is masked to 16 bits before it
      // is used to index the nine-entry arrays.
      val index = (id xor salt xor 0x4bf4) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first encoded character selects the offset from shiftTable, using its low byte.
        val shift = shiftTable[chars[0].code and 0xff]
        val mixed = seed xor salt
        // Even positions use the low byte of seed xor salt, and odd positions use the next byte.
        // Each key is reduced by the offset and wrapped into 0..255, so a byte of 10 with an
        // offset of 20 gives 246.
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
            // The next key is the old 8-bit key rotated right by three, XORed with the decoded
            // character. A key of 1, for example, rotates to 32 before that XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Later calls with the same index return this cached text without decoding it again.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
