/*
 * Wraps an already open SocketChannel as a Transport and reports its connection state through the
 * connected property. The constructor checks that the channel is open, subscribes a logger to
 * state changes and launches connectLoop on Dispatchers.IO, tied to the given lifetime. When the
 * lifetime ends, closeOnCancel cancels that job and closes the channel, which also stops the
 * loop's polling. connectLoop publishes Active once finishConnect succeeds, Cancelled once the
 * socket stops being connected or is cancelled, and Failed on errors. All log and error texts come
 * from a lazily decoded string table in the companion object, which every instance shares.
 */
package com.intellij.platform.split.connection.api

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.platform.split.connection.config.settings.Settings
import com.intellij.platform.split.connection.diagnostics.Active
import com.intellij.platform.split.connection.diagnostics.Cancelled
import com.intellij.platform.split.connection.diagnostics.ConnectionCheck
import com.intellij.platform.split.connection.diagnostics.Failed
import com.intellij.platform.split.connection.diagnostics.SynchronizedProperty
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseWithPrev
import java.io.IOException
import java.nio.channels.ByteChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runInterruptible

/**
 * [Transport] implementation over a non-blocking [SocketChannel].
 *
 * Publishes the connection state through [connected] and closes the channel when the lifetime terminates.
 */
class SocketConnection(lifetime: Lifetime, name: String, private val socketChannel: SocketChannel) : Transport {
  /**
   * Built once from a fixed decoded prefix and the given name; getName returns it, so every log
   * line of this connection starts with it.
   */
  private val endpointName: String = decrypt(-497541720 - -5723, -497541720 - -13532, 2851360742880L.toInt()) + name

  /**
   * Observers see the state sequence produced by connectLoop; the logger subscribed in init
   * reports each change.
   */
  override val connected: SynchronizedProperty = SynchronizedProperty()

  /**
   * SocketChannel implements ByteChannel, so this cast cannot fail; getByteChannel hands out this
   * same channel object.
   */
  private val byteChannel = socketChannel as ByteChannel

  init {
    // Fails with IllegalArgumentException before any subscription or coroutine exists, so a closed
    // channel never starts a loop.
    require(socketChannel.isOpen) {
      getName() + decrypt(-497541720 - -5724, 497541720 - 5128, 2851360742880L.toInt()) + javaClass.simpleName +
      decrypt(-497541720 - -5725, 497541720 + 3600, 2851360742880L.toInt())
    }

    // adviseWithPrev supplies the previous value as a Maybe, and the subscription ends with the
    // lifetime.
    connected.adviseWithPrev(lifetime) { maybePrev, next -> logStateChange(maybePrev, next) }

    // The termination callback receives the running job and goes through closeOnCancel; the grace
    // period comes from Settings at construction time.
    lifetime.launchAndJoinOnTerminationWithSoftCancellation(
      decrypt(-497541720 - -5726, 497541720 - 22528, 2851360742880L.toInt()),
      Settings.softCancellationTimeout().get(),
      { currentJob -> closeOnCancel(currentJob) },
      Dispatchers.IO
    ) {
      connectLoop()
    }
  }

  override fun getName(): String = endpointName

  override fun getByteChannel(): ByteChannel = byteChannel

  /**
   * Finishes the connection, waits until the channel is connected and then polls it until it disconnects,
   * publishing each state to [connected].
   */
  private suspend fun connectLoop() {
    // delay between checks while the channel is still connecting
    val connectTimeout = 10.milliseconds
    // delay between checks while the channel stays connected
    val tryConnectPeriod = 50.milliseconds

    // Cancellation is rethrown by the outer handlers, and any other error ends the loop with a
    // Failed state instead of propagating.
    try {
      LOG.debug { getName() + decrypt(-1693293330 - -(-31889).toChar().code, 1693293330 - (-26803).toChar().code, 78132351779258L.toInt()) }

      // this call might finish with an I/O exception, drop the connection in that case
      try {
        LOG.trace { getName() + decrypt(-1693293330 - -(-31900).toChar().code, -1693293330 - -30700, 78132351779258L.toInt()) }
        // runInterruptible lets cancellation interrupt the thread during the call; on a
        // non-blocking channel finishConnect returns false while the connect is still pending.
        runInterruptible { tryFinishConnect() }
      }
      catch (ex: Throwable) {
        LOG.warn(getName() + decrypt(-1693293330 - -(-31899).toChar().code, 1693293330 - 25462, 78132351779258L.toInt()), ex)
        // There is no retry: a failed first finishConnect ends the loop at once.
        connected.setIfChanged(Failed(ex))
        return
      }

      LOG.trace { getName() + decrypt(-1693293330 - -(-31902).toChar().code, 1693293330 - (-28660).toChar().code, 78132351779258L.toInt()) }

      // Checks every 10 ms. The loop ends when finishConnect returns true or when the channel is
      // closed, for example by closeOnCancel. An exception thrown here reaches the outer catch.
      while (socketChannel.isOpen && !runInterruptible { tryFinishConnect() }) {
        delay(connectTimeout)
      }

      // Only a closed channel reaches this point without a completed connect.
      if (!socketChannel.isOpen) {
        // channel was closed before the connection was established
        LOG.trace { getName() + decrypt(-1693293330 - -(-31901).toChar().code, -1693293330 - -20400, 78132351779258L.toInt()) }
        connected.setIfChanged(Failed(IOException(decrypt(-1693293330 - -(-31896).toChar().code, -1693293330 - -9912, 78132351779258L.toInt()))))
        return
      }

      LOG.debug { getName() + decrypt(-1693293330 - -(-31895).toChar().code, 1693293330 - 32387, 78132351779258L.toInt()) }
      // Uses set rather than setIfChanged, so Active is assigned even if the property already held
      // it.
      connected.set(Active)
      LOG.debug { getName() + decrypt(-1693293330 - -(-31898).toChar().code, 1693293330 - 16371, 78132351779258L.toInt()) }

      try {
        // Polls every 50 ms; delay throws CancellationException when the job is cancelled, and the
        // catch below records Cancelled before rethrowing.
        while (socketChannel.isConnected) {
          delay(tryConnectPeriod)
        }
      }
      catch (t: Throwable) {
        LOG.debug { getName() + decrypt(-1693293330 - -(-31908).toChar().code, 1693293330 - 11415, 78132351779258L.toInt()) }
        connected.set(Cancelled)
        throw t
      }
      LOG.debug { getName() + decrypt(-1693293330 - -(-31897).toChar().code, 1693293330 - 29417, 78132351779258L.toInt()) }
      // A peer-side disconnect ends in the same Cancelled state as a cancelled job, so the state
      // alone does not tell them apart.
      connected.set(Cancelled)

      LOG.debug { getName() + decrypt(-1693293330 - -(-31907).toChar().code, -1693293330 - -29379, 78132351779258L.toInt()) }
    }
    catch (ce: CancellationException) {
      // Rethrown so that coroutine cancellation completes as cancellation and not as a failure.
      LOG.debug { getName() + decrypt(-1693293330 - -(-31910).toChar().code, -1693293330 - -32104, 78132351779258L.toInt()) }
      throw ce
    }
    catch (ex: Throwable) {
      // Swallowed after logging: the coroutine completes normally with Failed published.
      LOG.warn(getName() + decrypt(-1693293330 - -(-31909).toChar().code, 1693293330 - 12511, 78132351779258L.toInt()) + ex.message, ex)
      connected.setIfChanged(Failed(ex))
    }
  }

  private fun logStateChange(maybePrev: Maybe<ConnectionCheck>, next: ConnectionCheck) {
    // asNullable yields null when there is no previous value, as on the first notification.
    LOG.info(formatStateChange(maybePrev.asNullable, next))
  }

  /**
   * Cancels the loop's job first, then closes the channel so any polling sees isOpen or
   * isConnected turn false. Cancellation exceptions from close are rethrown; other errors are only
   * logged.
   */
  private fun closeOnCancel(currentJob: Job) {
    currentJob.cancel()
    if (socketChannel.isOpen) {
      try {
        socketChannel.close()
      }
      catch (e: ProcessCanceledException) {
        throw e
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Throwable) {
        LOG.warn(null, e)
      }
    }
  }

  /**
   * Returns true once connected and false while pending; a failed connect surfaces as an
   * exception.
   */
  private fun tryFinishConnect(): Boolean {
    return socketChannel.finishConnect()
  }

  /** Encoded string table of this class and its decoder. */
  private companion object {
    /**
     * Chunks decoded by the init block, indexed by slot.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache filled by decrypt on first use of each slot.
     */
    private val decryptedStrings: Array<String?>

    init {
      // 24 slots; decrypt can address only indices 0 to 23.
      val strings = arrayOfNulls<String>(24)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 8
      var index = -1
      var key = 5
      var secondBlob = false
      // Each pass takes one chunk of chunkLength chars starting just after index, unmasks it and
      // stores it in the next slot.
      while (true) {
        index++
        val chars = blob.substring(index, index + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask cycles through seven values by position within the chunk.
          val mask = when (j % 7) {
            0 -> 124
            1 -> 32
            2 -> 62
            3 -> 28
            4 -> 65
            5 -> 97
            else -> 88
          }
          // Example: with key 5 and position 0 the char is XORed with 5 xor 124, which is 121.
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        index += chunkLength
        // While data remains, the char right after the chunk gives the next length, and the loop
        // continues with it.
        if (index < blobLength) {
          // the char after each chunk holds the length of the next one
          chunkLength = blob[index].code
          continue
        }
        // Stops after the second blob has been consumed.
        if (secondBlob) {
          break
        }
        // Switches to the second blob, whose first chunk is 7 chars long and uses key 41.
        blob = ""
        blobLength = blob.length
        chunkLength = 7
        index = -1
        key = 41
        secondBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(24)
    }

    private fun decrypt(id: Int, seed: Int, key: Int): String {
      // The slot comes from the id and key, XORed with a constant and cut to 16 bits; a result
      // outside 0 to 23 throws ArrayIndexOutOfBoundsException.
      val slot = (id xor key xor 0x29e0) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first stored char selects an offset from this 256-entry table, and
        // the else branch covers 255.
        val offset = when (chars[0].code and 0xff) {
          0 -> 118
          1 -> 189
          2 -> 172
          3 -> 36
          4 -> 191
          5 -> 242
          6 -> 198
          7 -> 56
          8 -> 218
          9 -> 186
          10 -> 179
          11 -> 10
          12 -> 108
          13 -> 57
          14 -> 204
          15 -> 78
          16 -> 127
          17 -> 241
          18 -> 147
          19 -> 115
          20 -> 105
          21 -> 84
          22 -> 101
          23 -> 21
          24 -> 229
          25 -> 128
          26 -> 34
          27 -> 169
          28 -> 49
          29 -> 210
          30 -> 104
          31 -> 254
          32 -> 53
          33 -> 113
          34 -> 170
          35 -> 93
          36 -> 67
          37 -> 136
          38 -> 217
          39 -> 130
          40 -> 224
          41 -> 193
          42 -> 14
          43 -> 231
          44 -> 125
          45 -> 43
          46 -> 73
          47 -> 38
          48 -> 253
          49 -> 246
          50 -> 194
          51 -> 181
          52 -> 220
          53 -> 76
          54 -> 24
          55 -> 45
          56 -> 232
          57 -> 190
          58 -> 175
          59 -> 222
          60 -> 234
          61 -> 98
          62 -> 233
          63 -> 40
          64 -> 196
          65 -> 223
          66 -> 200
          67 -> 117
          68 -> 28
          69 -> 199
          70 -> 95
          71 -> 168
          72 -> 162
          73 -> 48
          74 -> 1
          75 -> 141
          76 -> 240
          77 -> 70
          78 -> 102
          79 -> 18
          80 -> 3
          81 -> 134
          82 -> 110
          83 -> 166
          84 -> 164
          85 -> 163
          86 -> 121
          87 -> 17
          88 -> 12
          89 -> 120
          90 -> 61
          91 -> 0
          92 -> 72
          93 -> 183
          94 -> 145
          95 -> 161
          96 -> 82
          97 -> 140
          98 -> 88
          99 -> 155
          100 -> 188
          101 -> 157
          102 -> 89
          103 -> 167
          104 -> 65
          105 -> 6
          106 -> 42
          107 -> 205
          108 -> 174
          109 -> 52
          110 -> 146
          111 -> 39
          112 -> 119
          113 -> 126
          114 -> 131
          115 -> 180
          116 -> 197
          117 -> 50
          118 -> 243
          119 -> 116
          120 -> 9
          121 -> 99
          122 -> 178
          123 -> 74
          124 -> 153
          125 -> 83
          126 -> 247
          127 -> 251
          128 -> 212
          129 -> 252
          130 -> 206
          131 -> 138
          132 -> 77
          133 -> 230
          134 -> 35
          135 -> 100
          136 -> 214
          137 -> 7
          138 -> 219
          139 -> 30
          140 -> 71
          141 -> 203
          142 -> 46
          143 -> 32
          144 -> 195
          145 -> 250
          146 -> 158
          147 -> 235
          148 -> 75
          149 -> 64
          150 -> 81
          151 -> 122
          152 -> 202
          153 -> 237
          154 -> 51
          155 -> 201
          156 -> 103
          157 -> 85
          158 -> 59
          159 -> 228
          160 -> 249
          161 -> 148
          162 -> 13
          163 -> 111
          164 -> 109
          165 -> 4
          166 -> 60
          167 -> 139
          168 -> 97
          169 -> 133
          170 -> 255
          171 -> 114
          172 -> 143
          173 -> 47
          174 -> 244
          175 -> 211
          176 -> 239
          177 -> 135
          178 -> 107
          179 -> 215
          180 -> 23
          181 -> 123
          182 -> 27
          183 -> 207
          184 -> 238
          185 -> 124
          186 -> 22
          187 -> 213
          188 -> 129
          189 -> 160
          190 -> 80
          191 -> 248
          192 -> 11
          193 -> 69
          194 -> 79
          195 -> 25
          196 -> 2
          197 -> 58
          198 -> 33
          199 -> 87
          200 -> 106
          201 -> 54
          202 -> 29
          203 -> 68
          204 -> 209
          205 -> 26
          206 -> 208
          207 -> 144
          208 -> 176
          209 -> 150
          210 -> 236
          211 -> 137
          212 -> 159
          213 -> 182
          214 -> 165
          215 -> 154
          216 -> 171
          217 -> 91
          218 -> 41
          219 -> 16
          220 -> 20
          221 -> 152
          222 -> 184
          223 -> 216
          224 -> 8
          225 -> 151
          226 -> 31
          227 -> 221
          228 -> 37
          229 -> 225
          230 -> 96
          231 -> 173
          232 -> 55
          233 -> 44
          234 -> 94
          235 -> 142
          236 -> 156
          237 -> 5
          238 -> 66
          239 -> 62
          240 -> 185
          241 -> 15
          242 -> 192
          243 -> 245
          244 -> 132
          245 -> 92
          246 -> 112
          247 -> 187
          248 -> 177
          249 -> 226
          250 -> 86
          251 -> 90
          252 -> 63
          253 -> 19
          254 -> 227
          else -> 149
        }
        // Two starting keys come from the low and the second byte of seed xor key, each minus the
        // offset modulo 256. Example: a low byte of 16 with offset 32 gives -16, which becomes
        // 240.
        val mixed = seed xor key
        var even = (mixed and 0xff) - offset
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - offset
        if (odd < 0) {
          odd += 256
        }
        // Even and odd positions use separate running keys, each updated from the char just
        // decoded, so each output char depends on every earlier char in its parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the decoded char; for example, key 1
            // with decoded char 0 becomes 32.
            even = ((((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff)
          }
          else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = ((((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff)
          }
        }
        // Interned and cached, so later calls with the same slot return the stored string without
        // decoding again.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
