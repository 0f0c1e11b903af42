/*
 * Runs a watchdog timer that checks whether a component adapter has collected draw operations
 * without a flush for too long, and if so logs the window's painting setup, optionally repairs it
 * through reflection and forces a flush. The settings come from system properties, read once when
 * the companion is initialized. Their names and all log texts come from decryptString, which
 * decodes entries of a packed table and caches them. The init block queues the first inspect after
 * a start delay, and each inspect queues the next one until the alarm is disposed. Callers report
 * each flush through notifyFlush, which resets the staleness clock that inspect measures against.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.time.Instant
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * The Alarm is created with adapter.disposable as its parent, and inspect stops rescheduling once
 * isDisposed is true.
 */
class LuxFlushAwareAlarm(private val adapter: LuxComponentAdapter) :
  Alarm(adapter.disposable) {

  /**
   * Set at construction, so with the default 2000 ms first delay the first inspection sees about
   * 2000 ms elapsed unless notifyFlush ran in between.
   */
  private var lastFlushTime: Instant = Instant.now()

  companion object {
    // Only the low 32 bits are used, through toInt(), as the seed for every decryptString call in
    // the companion.
    private const val INIT_SEED = 106535020099113L

    // Holds 40 slots; the second unpackStrings call starts at the count returned by the first, so
    // its segments follow the first call's segments without overwriting them.
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(40).also { strings ->
      val count = unpackStrings("", 7, 30, strings, 0)
      unpackStrings("", 25, 56, strings, count)
    }

    // A cache that parallels encryptedStrings by index; it and encryptedStrings are declared
    // before every decryptString call site, so the arrays exist when those initializers run.
    private val decryptedStrings = arrayOfNulls<String>(40)

    private val FLUSH_AWARE_ENABLED_KEY = decryptString(1643681056, 1643708308, INIT_SEED.toInt())

    private val FLUSH_AWARE_INFORM_KEY = decryptString(1643681057, 1643678321, INIT_SEED.toInt())

    private val FLUSH_AWARE_INTERVAL_KEY = decryptString(1643681062, 1643688731, INIT_SEED.toInt())

    private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decryptString(1643681063, 1643689365, INIT_SEED.toInt())

    private val FLUSH_AWARE_FORCE_FLUSH_KEY = decryptString(1643681060, 1643676780, INIT_SEED.toInt())

    private val FLUSH_AWARE_AUTO_RECOVERY = decryptString(1643681061, -1643679919, INIT_SEED.toInt())

    // A missing property gives the default, and any text other than "true" (ignoring case) gives
    // false.
    private val flushAwareEnabled = System.getProperty(decryptString(1643681049, -1643682542, INIT_SEED.toInt()))?.toBoolean() ?: true

    private val flushAwareInformEnabled = System.getProperty(decryptString(1643681054, -1643685653, INIT_SEED.toInt()))?.toBoolean() ?: true

    // Serves both as the staleness threshold in inspect and as the delay between inspections; a
    // non-numeric value falls back to 100.
    private val flushAwareIntervalMs = System.getProperty(decryptString(1643681055, -1643706438, INIT_SEED.toInt()))?.toIntOrNull() ?: 100

    private val flushAwareFirstFlushDelayMs = System.getProperty(decryptString(1643681052, 1643692917, INIT_SEED.toInt()))?.toIntOrNull() ?: 2000

    private val flushAwareForceFlush = System.getProperty(decryptString(1643681053, 1643690463, INIT_SEED.toInt()))?.toBoolean() ?: true

    private val flushAwareAutoRecovery = System.getProperty(decryptString(1643681058, 1643695490, INIT_SEED.toInt()))?.toBoolean() ?: true


    private val logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)

    // Splits a blob of length-prefixed segments, unmasking each segment with the given key
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // count is the next target slot, and the returned value is one past the last slot written;
      // every length after the first is read from the character just before its segment.
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          // The mask index restarts at 0 in every segment, so the 7-step mask cycle is aligned to
          // each segment's start.
          chars[index] = (chars[index].code xor (key xor segmentMask(index))).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // Segments must end exactly at the end of the blob; a length that runs past the end makes
        // substring throw.
        if (position >= blob.length) return count
        length = blob[position].code
        position++
      }
    }

    private fun segmentMask(index: Int): Int = when (index % 7) {
      0 -> 121
      1 -> 48
      2 -> 68
      3 -> 114
      4 -> 73
      5 -> 15
      else -> 96
    }

    // Decodes the packed string selected by the given numbers and caches the result
    private fun decryptString(first: Int, second: Int, seed: Int): String {
      // Only the low 16 bits form the index, and it must fall within 0..39 or the array access
      // throws.
      val index = (first xor seed xor 0xffffe32b.toInt()) and 0xffff
      // Once a slot is cached, later calls with the same index return it regardless of the second
      // argument.
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The offset depends only on the low byte of the entry's first character.
        val offset = substitution(chars[0].code and 0xff)
        val mixed = second xor seed
        // Two 8-bit keys come from the low byte and the second byte of second xor seed, each
        // lowered by the offset and wrapped back into 0..255 by adding 256.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys, and after each character its key is rotated
        // right by 3 within 8 bits and XORed with the decoded character. For example, key 0x01
        // rotates to 0x20, which is then XORed with that character, so every output depends on the
        // earlier characters of the same parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }

    // Maps a byte to another byte value; any input outside 0..254 takes the else branch.
    private fun substitution(value: Int): Int = when (value) {
      0 -> 48
      1 -> 43
      2 -> 129
      3 -> 192
      4 -> 213
      5 -> 243
      6 -> 187
      7 -> 186
      8 -> 96
      9 -> 183
      10 -> 220
      11 -> 194
      12 -> 126
      13 -> 17
      14 -> 177
      15 -> 230
      16 -> 88
      17 -> 113
      18 -> 155
      19 -> 65
      20 -> 123
      21 -> 101
      22 -> 211
      23 -> 53
      24 -> 244
      25 -> 73
      26 -> 84
      27 -> 232
      28 -> 12
      29 -> 214
      30 -> 6
      31 -> 29
      32 -> 57
      33 -> 90
      34 -> 19
      35 -> 176
      36 -> 28
      37 -> 204
      38 -> 32
      39 -> 13
      40 -> 92
      41 -> 185
      42 -> 153
      43 -> 246
      44 -> 86
      45 -> 189
      46 -> 234
      47 -> 127
      48 -> 124
      49 -> 157
      50 -> 221
      51 -> 196
      52 -> 2
      53 -> 115
      54 -> 159
      55 -> 137
      56 -> 87
      57 -> 71
      58 -> 82
      59 -> 54
      60 -> 59
      61 -> 128
      62 -> 135
      63 -> 134
      64 -> 97
      65 -> 42
      66 -> 25
      67 -> 11
      68 -> 40
      69 -> 171
      70 -> 10
      71 -> 108
      72 -> 160
      73 -> 235
      74 -> 250
      75 -> 163
      76 -> 68
      77 -> 141
      78 -> 24
      79 -> 79
      80 -> 133
      81 -> 219
      82 -> 80
      83 -> 8
      84 -> 175
      85 -> 224
      86 -> 56
      87 -> 145
      88 -> 23
      89 -> 15
      90 -> 178
      91 -> 58
      92 -> 184
      93 -> 172
      94 -> 209
      95 -> 70
      96 -> 76
      97 -> 104
      98 -> 253
      99 -> 3
      100 -> 103
      101 -> 144
      102 -> 5
      103 -> 199
      104 -> 116
      105 -> 72
      106 -> 49
      107 -> 69
      108 -> 64
      109 -> 150
      110 -> 165
      111 -> 98
      112 -> 200
      113 -> 147
      114 -> 188
      115 -> 4
      116 -> 142
      117 -> 119
      118 -> 152
      119 -> 233
      120 -> 35
      121 -> 254
      122 -> 180
      123 -> 39
      124 -> 222
      125 -> 247
      126 -> 239
      127 -> 251
      128 -> 167
      129 -> 75
      130 -> 74
      131 -> 61
      132 -> 154
      133 -> 161
      134 -> 206
      135 -> 47
      136 -> 18
      137 -> 252
      138 -> 173
      139 -> 106
      140 -> 110
      141 -> 241
      142 -> 191
      143 -> 138
      144 -> 218
      145 -> 131
      146 -> 248
      147 -> 91
      148 -> 190
      149 -> 174
      150 -> 121
      151 -> 166
      152 -> 245
      153 -> 229
      154 -> 228
      155 -> 236
      156 -> 67
      157 -> 143
      158 -> 193
      159 -> 114
      160 -> 117
      161 -> 44
      162 -> 16
      163 -> 105
      164 -> 1
      165 -> 225
      166 -> 195
      167 -> 83
      168 -> 181
      169 -> 231
      170 -> 215
      171 -> 237
      172 -> 55
      173 -> 63
      174 -> 240
      175 -> 227
      176 -> 85
      177 -> 216
      178 -> 20
      179 -> 198
      180 -> 109
      181 -> 51
      182 -> 130
      183 -> 9
      184 -> 94
      185 -> 99
      186 -> 136
      187 -> 78
      188 -> 34
      189 -> 46
      190 -> 210
      191 -> 30
      192 -> 120
      193 -> 33
      194 -> 146
      195 -> 182
      196 -> 125
      197 -> 249
      198 -> 226
      199 -> 26
      200 -> 140
      201 -> 118
      202 -> 156
      203 -> 22
      204 -> 45
      205 -> 139
      206 -> 37
      207 -> 77
      208 -> 223
      209 -> 93
      210 -> 205
      211 -> 112
      212 -> 111
      213 -> 148
      214 -> 158
      215 -> 217
      216 -> 60
      217 -> 202
      218 -> 0
      219 -> 255
      220 -> 149
      221 -> 179
      222 -> 21
      223 -> 62
      224 -> 89
      225 -> 41
      226 -> 201
      227 -> 100
      228 -> 81
      229 -> 14
      230 -> 31
      231 -> 7
      232 -> 242
      233 -> 95
      234 -> 164
      235 -> 197
      236 -> 27
      237 -> 168
      238 -> 203
      239 -> 207
      240 -> 66
      241 -> 102
      242 -> 52
      243 -> 169
      244 -> 36
      245 -> 107
      246 -> 212
      247 -> 151
      248 -> 238
      249 -> 122
      250 -> 132
      251 -> 38
      252 -> 162
      253 -> 50
      254 -> 208
      else -> 170
    }
  }


  /**
   * Resets the clock measured by inspect, so a flush reported within the interval suppresses the
   * next check.
   */
  fun notifyFlush() {
    lastFlushTime = Instant.now()
  }

  private fun inspect() {
    val seed = 140079654050306L.toInt()
    // Milliseconds since the last reported flush, or since construction if none was reported.
    val elapsedSinceLastFlush = Instant.now().toEpochMilli() - lastFlushTime.toEpochMilli()
    val drawOperationsCollected = adapter.drawOperationsCollected()

    // All three conditions are needed: with the default 100 ms interval, an adapter that is bound,
    // has 5 operations collected and last flushed 150 ms ago is handled, while one with 0
    // operations is skipped but still rescheduled.
    if (adapter.isBound && drawOperationsCollected > 0 && elapsedSinceLastFlush > flushAwareIntervalMs) {
      val window = adapter.window
      // The cast throws if the window is not a RootPaneContainer.
      val rootPane = (window as RootPaneContainer).rootPane
      val repaintManager = RepaintManager.currentManager(window)!!
      @Suppress("UNCHECKED_CAST")
      val synchronousPaintSupporterProperty = repaintManager::class.memberProperties
        .find { it.name == decryptString(704313643, -704314018, seed) } as? KProperty1<Any, *>

      synchronousPaintSupporterProperty?.isAccessible = true
      val synchronousPaintSupporter = synchronousPaintSupporterProperty?.get(repaintManager)

      // Throws if the property is missing or holds null, and the exception ends the inspection
      // before the reschedule at the end.
      val synchronousPaintSupporterClassName = synchronousPaintSupporter!!::class.java.name
        .split("")
        .last()
      val bufferStrategy = window.bufferStrategy
      val isVsyncRequested = SwingUtilities3.isVsyncRequested(window)

      // Null when rootPane is null, the property is absent or its value is not a Boolean; only an
      // explicit false triggers the repair below.
      val useDoubleBuffer = rootPane?.let { rootPaneNotNull ->
        @Suppress("UNCHECKED_CAST")
        val useDoubleBufferProperty = rootPaneNotNull::class.memberProperties
          .find { it.name == decryptString(704313645, -704298181, seed) } as? KProperty1<Any, *>

        useDoubleBufferProperty?.isAccessible = true
        useDoubleBufferProperty?.get(rootPaneNotNull) as? Boolean
      }

      // Writes a single warning that combines the elapsed time, operation count, force-flush
      // status, supporter class name, buffer strategy, vsync flag and double-buffer flag.
      if (flushAwareInformEnabled) {
        val forceFlushStatus = if (flushAwareForceFlush) decryptString(704313644, -704285689, seed) else ""
        logger.warn(
          (decryptString(704313647, 704284144, seed) + elapsedSinceLastFlush +
           decryptString(704313646, 704292519, seed) + drawOperationsCollected +
           decryptString(704313633, 704309862, seed) + forceFlushStatus +
           decryptString(704313632, 704291329, seed) + synchronousPaintSupporterClassName +
           decryptString(704313635, 704284844, seed) + bufferStrategy +
           decryptString(704313634, -704289452, seed) + isVsyncRequested +
           decryptString(704313637, 704298358, seed) + useDoubleBuffer +
           decryptString(704313636, -704300152, seed)).trimIndent()
        )
      }

      // Each repair step logs a check and changes the window only when its state differs from the
      // expected one.
      if (flushAwareAutoRecovery) {
        logger.info(decryptString(704313639, -704309356, seed))
        logger.info(decryptString(704313638, 704291309, seed))
        if (synchronousPaintSupporterClassName != decryptString(704313657, 704292144, seed)) {
          logger.info(decryptString(704313656, 704283875, seed))

          // Builds a new supporter with the class's no-argument declared constructor, made
          // accessible first, and writes it into the repaint manager through setField.
          val newSynchronousPaintSupporterClass = Class.forName(decryptString(704313659, 704314896, seed))
            .getDeclaredConstructor()
          newSynchronousPaintSupporterClass
            .setAccessible(true)
          val supporter = newSynchronousPaintSupporterClass
            .newInstance()

          setField(repaintManager, decryptString(704313658, -704285651, seed), supporter)
        }

        logger.info(decryptString(704313661, -704283391, seed))
        if (bufferStrategy == null) {
          logger.info(decryptString(704313660, 704297836, seed))
          // Creates a strategy with two buffers when the window has none.
          window.createBufferStrategy(2)
        }

        logger.info(decryptString(704313663, -704287665, seed))
        if (!isVsyncRequested) {
          logger.info(decryptString(704313662, 704301952, seed))
          SwingUtilities3.setVsyncRequested(window, true)
        }

        logger.info(decryptString(704313649, -704314939, seed))
        if (useDoubleBuffer == false) {
          logger.info(decryptString(704313648, 704291051, seed))
          setField(rootPane, decryptString(704313651, -704300550, seed), true)
        }
      }

      // Runs after any repair, so the collected operations are flushed with the adjusted setup.
      if (flushAwareForceFlush) adapter.flush()
    }
    // Rescheduling happens whether or not the check matched, so inspections repeat every interval
    // until disposal; an exception thrown earlier skips this and stops the loop.
    if (isDisposed) return
    schedule(flushAwareIntervalMs)
  }

  private fun schedule(delayMillis: Int) {
    // ModalityState.any() lets the request run even while a modal dialog is open.
    addRequest({ inspect() }, delayMillis, ModalityState.any())
  }

  init {
    // When the property disables the feature, nothing is scheduled and inspect never runs.
    if (flushAwareEnabled) {
      schedule(flushAwareFirstFlushDelayMs)
    }
  }
}
