/*
 * Keeps one ConnectionCheck state behind a ReentrantLock, starting at ConnectingConnectionState.
 * Every write goes through tryUpdate, which checks the transition under the lock and either stores
 * the value, ignores it, or throws. Listeners on changeSignal are fired only after an accepted
 * store, and only once the lock has been released. The error texts are rebuilt on demand from the
 * companion's packed tables and then cached.
 */
package com.intellij.platform.split.connection.diagnostics

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.Flow

/** Thread-safe connection state holder that rejects prohibited transitions; starts at [ConnectingConnectionState]. */
class SynchronizedProperty : IProperty<ConnectionCheck>, IPropertyViewWithFlow<ConnectionCheck> {
  private val lock = ReentrantLock()
  private var stored: ConnectionCheck = ConnectingConnectionState
  private val changeSignal = Signal<ConnectionCheck>()
  override var value: ConnectionCheck
    get() = stored
    set(newValue) {
      // tryUpdate returns before fire runs, so handlers run without the lock; an ignored or equal
      // value fires nothing.
      if (tryUpdate(newValue)) { changeSignal.fire(newValue) }
    }
  override val change: ISource<ConnectionCheck>
    get() = changeSignal

  override fun set(newValue: ConnectionCheck) {
    value = newValue
  }

  /**
   * Assigns the value only while the current one is [ConnectingConnectionState] or [ConnectionStatuses],
   * and fires the change when the value was updated.
   * Does throw exceptions for invalid transitions.
   */
  fun setIfChanged(newValue: ConnectionCheck): Boolean {
    val changed = lock.withLock {
      when (value) {
        // Once the state is Active, Terminated or Cancelled, this returns false and never calls
        // tryUpdate, so those states cannot throw here.
        ConnectingConnectionState, ConnectionStatuses -> tryUpdate(newValue)
        else -> return@withLock false
      }
    }
    if (changed) changeSignal.fire(newValue)
    return changed
  }

  /**
   * The block runs only after the value was stored and listeners were already fired.
   */
  inline fun setIfChangedThen(newValue: ConnectionCheck, block: () -> Unit) {
    if (setIfChanged(newValue)) block()
  }

  fun asFlow(): Flow<ConnectionCheck> = FlowAdapter(this)

  /**
   * Writes the field directly because tryUpdate always rejects ConnectingConnectionState; no
   * change is fired.
   */
  fun reset() = lock.withLock { stored = ConnectingConnectionState }

  override fun advise(lifetime: Lifetime, handler: (ConnectionCheck) -> Unit) {
    // A dead lifetime gets neither the current value nor a subscription.
    if (!lifetime.isAlive) return
    // Holding the lock stops tryUpdate from storing a value between the snapshot and the
    // subscription; because the lock is reentrant, the handler may itself write the value.
    lock.withLock {
      handler(value)
      change.advise(lifetime, handler)
    }
  }
  private fun tryUpdate(newValue: ConnectionCheck): Boolean = lock.withLock {
    val seed = 32894427569500L.toInt()
    val current = stored
    // An equal value counts as no change, so setting the current state again neither throws nor
    // fires.
    if (current == newValue) return false
    if (newValue == ConnectingConnectionState)
      error(decode(-726914220 - 11392, -726914220 - 12622, seed) + current + decode(-726914220 - 11393, -726914220 - 16616, seed))
    fun prohibitedTransition(): Nothing =
      error(decode(-726914220 - 11381, -726914220 - 13517, seed) + current + decode(-726914220 - 11382, 726914220 + 31119, seed) + newValue)
    // Example: from Active, Terminated is stored and true returned; Active or Cancelled is dropped
    // with false. From Terminated, Active throws. ConnectingConnectionState and ConnectionStatuses
    // fall to else and accept any new value.
    when (current) {
      is Active -> when (newValue) {
        is ConnectingConnectionState -> error(decode(-726914220 - 11394, -726914220 - 22875, seed))
        is Active, is Cancelled -> return false
        is Terminated -> {}
        is ConnectionStatuses -> prohibitedTransition()
      }
      is Terminated -> when (newValue) {
        is ConnectingConnectionState -> error(decode(-726914220 - 11383, 726914220 + 12840, seed))
        is Terminated, is Cancelled -> return false
        is Active, is ConnectionStatuses -> prohibitedTransition()
      }
      is Cancelled -> when (newValue) {
        is ConnectingConnectionState -> error(decode(-726914220 - 11383, 726914220 + 12840, seed))
        is Cancelled -> return false
        is Active, is Terminated, is ConnectionStatuses -> prohibitedTransition()
      }
      else -> {}
    }
    stored = newValue
    return true
  }

  companion object {
    private val CHUNK_KEYS = intArrayOf(94, 5, 45, 18, 56, 54, 26)

    private val SUBSTITUTION = intArrayOf(
      82, 194, 25, 247, 134, 241, 45, 174, 13, 128,
      254, 147, 4, 220, 79, 210, 209, 66, 202, 28,
      177, 38, 40, 85, 98, 26, 165, 185, 197, 22,
      212, 14, 228, 214, 184, 211, 227, 31, 109, 34,
      111, 253, 246, 157, 65, 55, 118, 155, 199, 2,
      186, 105, 114, 173, 164, 117, 52, 169, 68, 17,
      193, 143, 153, 83, 102, 222, 18, 252, 225, 86,
      71, 48, 12, 178, 50, 110, 236, 250, 120, 242,
      139, 96, 74, 42, 73, 39, 107, 182, 112, 27,
      161, 232, 90, 188, 183, 72, 244, 92, 46, 3,
      135, 159, 6, 175, 235, 21, 16, 77, 60, 59,
      126, 160, 51, 19, 30, 116, 208, 245, 233, 127,
      89, 237, 192, 78, 206, 239, 248, 216, 151, 29,
      218, 168, 57, 179, 24, 80, 191, 215, 101, 43,
      94, 106, 1, 203, 171, 229, 62, 88, 41, 119,
      20, 32, 207, 11, 166, 249, 146, 217, 172, 142,
      152, 95, 56, 0, 145, 170, 205, 138, 93, 125,
      9, 67, 81, 104, 10, 255, 108, 167, 195, 133,
      136, 187, 213, 8, 129, 176, 148, 251, 130, 240,
      124, 122, 131, 97, 219, 158, 196, 144, 190, 230,
      5, 224, 226, 63, 113, 35, 141, 15, 154, 103,
      180, 58, 69, 140, 44, 47, 234, 123, 70, 99,
      115, 221, 243, 189, 181, 36, 223, 53, 149, 61,
      54, 7, 100, 150, 76, 204, 37, 49, 132, 200,
      198, 231, 121, 75, 64, 137, 162, 201, 163, 84,
      33, 238, 87, 156, 23, 91
    )

    // Encrypted messages, unpacked from length-prefixed chunks.
    private val encoded: Array<String> = ArrayList<String>(13).also {
      unpack("", 87, it)
      unpack("", 8, it)
    }.toTypedArray()

    private val decoded = arrayOfNulls<String>(13)

    /**
     * The first chunk is 8 characters; each later chunk is prefixed by one character whose code
     * gives its length. Each character is XORed with key xor CHUNK_KEYS[j % 7], and the loop stops
     * once pos reaches the end.
     */
    private fun unpack(packed: String, key: Int, into: MutableList<String>) {
      var pos = 0
      var length = 8
      while (true) {
        val chars = packed.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) chars[j] = (chars[j].code xor (key xor CHUNK_KEYS[j % 7])).toChar()
        into += String(chars).intern()
        pos += length
        if (pos >= packed.length) break
        length = packed[pos].code
        pos++
      }
    }

    // Decrypts a message on first use and caches it.
    private fun decode(id: Int, key: Int, seed: Int): String {
      // The mask keeps the index to 16 bits before it is used for both arrays.
      val index = (id xor seed xor 0x638b) and 0xffff
      decoded[index]?.let { return it }
      val chars = encoded[index].toCharArray()
      // The first stored character selects a table entry that is subtracted from both starting
      // keys. Example: a low byte of 50 with a shift of 200 gives -150, wrapped to 106.
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = key xor seed
      var even = (mixed and 0xff) - shift
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) odd += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor even).toChar()
          // The key is rotated right by 3 within 8 bits and XORed with the just-decoded character,
          // so each position depends on the characters before it; even and odd positions keep
          // separate chains.
          even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
        }
      }
      return String(chars).intern().also { decoded[index] = it }
    }
  }
}
