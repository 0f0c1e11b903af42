package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress
import java.util.concurrent.CancellationException
import kotlin.time.Duration

/**
 * Refreshes the TURN allocation and channel bindings of turnClient on a fixed period while
 * lifetime is alive. keepAlive runs the loop and calls refreshOnce once per tick. Each refresh
 * comes after its delay, so the first one happens refreshDelay after the start.
 */
internal class TurnClientKeepAlive(private val turnClient: TurnClient, private val lifetime: Lifetime, private val refreshDelay: Duration) {
  private companion object {
    private const val STRING_SEED: Long = 109142329380636L

    /**
     * Holds the packed strings built in the init block, 14 slots filled in order by the unpacking
     * loop.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache that runs parallel to encryptedStrings: slot i holds the decoded form of
     * encryptedStrings[i] once decodeString has produced it, and stays null until then.
     */
    private val decryptedStrings: Array<String?>

    init {
      // Unpacks the string table from two packed blocks; every chunk after the first is prefixed by its length.
      val strings = arrayOfNulls<String>(14)
      var count = 0
      var block = ""
      var blockLength = block.length
      var chunkLength = '8'.code
      var position = -1
      var blockKey = 120
      var lastBlock = false
      while (true) {
        position++
        val chars = block.substring(position, position + chunkLength).toCharArray()
        var pos = 0
        do {
          // The mask repeats every 7 positions within a chunk and is xored together with the
          // current block's key before it is applied to each char.
          val mask = when (pos % 7) {
            0 -> 16
            1 -> 53
            2 -> 18
            3 -> 97
            4 -> 64
            5 -> 65
            else -> 107
          }
          chars[pos] = (chars[pos].code xor (blockKey xor mask)).toChar()
          pos++
        }
        while (pos < chars.size)
        strings[count++] = String(chars).intern()
        // Skips past the chunk; the char at the new position is read as the next chunk's length,
        // and the position++ at the top of the loop steps over that length char.
        position += chunkLength
        if (position < blockLength) {
          chunkLength = block[position].code
          continue
        }
        // The second block is unpacked once, with its own key and first chunk length; reaching the
        // end of it stops the loop.
        if (lastBlock) break
        block = ""
        blockLength = block.length
        chunkLength = '='.code
        position = -1
        blockKey = 109
        lastBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(14)
    }

    // Resolves an obfuscated string constant and caches the decoded value.
    private fun decodeString(id: Int, keyBits: Int, seed: Int): String {
      // The xor is masked to its low 16 bits, so the index can be 0..65535; anything from 14
      // upward makes the array access below throw.
      val index = (id xor seed xor 0xffffb9f5.toInt()) and 65535
      val cachedInstance = decryptedStrings[index]
      // A cache hit returns at once; on a miss, decoding works on a fresh char array copied from
      // the stored string, so the stored value stays unchanged.
      if (cachedInstance != null) return cachedInstance
      val cs = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first stored char selects a starting offset from this fixed table, and
      // that offset is subtracted from both key bytes.
      val offset = when (cs[0].code and 255) {
        0 -> 65
        1 -> 252
        2 -> 202
        3 -> 94
        4 -> 230
        5 -> 76
        6 -> 180
        7 -> 45
        8 -> 140
        9 -> 232
        10 -> 169
        11 -> 218
        12 -> 34
        13 -> 205
        14 -> 72
        15 -> 78
        16 -> 146
        17 -> 125
        18 -> 144
        19 -> 151
        20 -> 231
        21 -> 109
        22 -> 113
        23 -> 6
        24 -> 171
        25 -> 179
        26 -> 97
        27 -> 88
        28 -> 87
        29 -> 198
        30 -> 176
        31 -> 33
        32 -> 83
        33 -> 96
        34 -> 51
        35 -> 10
        36 -> 128
        37 -> 56
        38 -> 201
        39 -> 131
        40 -> 101
        41 -> 253
        42 -> 185
        43 -> 133
        44 -> 9
        45 -> 188
        46 -> 44
        47 -> 16
        48 -> 100
        49 -> 148
        50 -> 251
        51 -> 247
        52 -> 86
        53 -> 64
        54 -> 52
        55 -> 58
        56 -> 38
        57 -> 240
        58 -> 2
        59 -> 42
        60 -> 193
        61 -> 126
        62 -> 200
        63 -> 191
        64 -> 189
        65 -> 224
        66 -> 30
        67 -> 1
        68 -> 61
        69 -> 99
        70 -> 118
        71 -> 233
        72 -> 21
        73 -> 226
        74 -> 237
        75 -> 139
        76 -> 161
        77 -> 111
        78 -> 214
        79 -> 170
        80 -> 168
        81 -> 225
        82 -> 207
        83 -> 241
        84 -> 31
        85 -> 5
        86 -> 39
        87 -> 19
        88 -> 18
        89 -> 84
        90 -> 210
        91 -> 163
        92 -> 81
        93 -> 145
        94 -> 138
        95 -> 137
        96 -> 77
        97 -> 187
        98 -> 132
        99 -> 114
        100 -> 71
        101 -> 219
        102 -> 229
        103 -> 17
        104 -> 149
        105 -> 106
        106 -> 32
        107 -> 234
        108 -> 175
        109 -> 85
        110 -> 7
        111 -> 91
        112 -> 222
        113 -> 172
        114 -> 212
        115 -> 248
        116 -> 136
        117 -> 160
        118 -> 208
        119 -> 92
        120 -> 24
        121 -> 43
        122 -> 79
        123 -> 115
        124 -> 141
        125 -> 246
        126 -> 158
        127 -> 154
        128 -> 239
        129 -> 143
        130 -> 20
        131 -> 164
        132 -> 41
        133 -> 165
        134 -> 14
        135 -> 217
        136 -> 110
        137 -> 15
        138 -> 25
        139 -> 29
        140 -> 167
        141 -> 63
        142 -> 48
        143 -> 220
        144 -> 60
        145 -> 107
        146 -> 206
        147 -> 67
        148 -> 66
        149 -> 80
        150 -> 120
        151 -> 73
        152 -> 153
        153 -> 75
        154 -> 173
        155 -> 8
        156 -> 105
        157 -> 221
        158 -> 211
        159 -> 102
        160 -> 183
        161 -> 150
        162 -> 190
        163 -> 238
        164 -> 108
        165 -> 119
        166 -> 68
        167 -> 244
        168 -> 192
        169 -> 162
        170 -> 98
        171 -> 22
        172 -> 4
        173 -> 197
        174 -> 235
        175 -> 93
        176 -> 0
        177 -> 36
        178 -> 250
        179 -> 35
        180 -> 13
        181 -> 204
        182 -> 127
        183 -> 95
        184 -> 177
        185 -> 124
        186 -> 203
        187 -> 12
        188 -> 27
        189 -> 216
        190 -> 142
        191 -> 155
        192 -> 215
        193 -> 255
        194 -> 186
        195 -> 147
        196 -> 130
        197 -> 103
        198 -> 199
        199 -> 112
        200 -> 28
        201 -> 135
        202 -> 26
        203 -> 74
        204 -> 129
        205 -> 47
        206 -> 89
        207 -> 3
        208 -> 90
        209 -> 59
        210 -> 46
        211 -> 40
        212 -> 245
        213 -> 174
        214 -> 156
        215 -> 122
        216 -> 159
        217 -> 37
        218 -> 117
        219 -> 57
        220 -> 213
        221 -> 242
        222 -> 196
        223 -> 123
        224 -> 49
        225 -> 157
        226 -> 181
        227 -> 121
        228 -> 23
        229 -> 182
        230 -> 69
        231 -> 152
        232 -> 194
        233 -> 166
        234 -> 243
        235 -> 195
        236 -> 236
        237 -> 227
        238 -> 116
        239 -> 254
        240 -> 104
        241 -> 54
        242 -> 134
        243 -> 50
        244 -> 223
        245 -> 11
        246 -> 209
        247 -> 53
        248 -> 184
        249 -> 55
        250 -> 249
        251 -> 70
        252 -> 82
        253 -> 178
        254 -> 228
        else -> 62
      }
      // The low byte of keyBits xor seed seeds the key for even positions and the next byte seeds
      // the key for odd positions, each reduced by offset and wrapped into 0..255. Example: low
      // byte 10 with offset 65 gives 10 - 65 = -55, plus 256 = 201.
      val mixed = keyBits xor seed
      var evenKey = (mixed and 255) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 65535) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      var pos = 0
      while (pos < cs.size) {
        var ch = cs[pos]
        if (pos % 2 == 0) {
          cs[pos] = (ch.code xor evenKey).toChar()
          ch = cs[pos]
          // This rotates the 8-bit key right by 3, then mixes in the decoded char. Example: 201
          // (11001001) rotates to 57 (00111001). Each key therefore depends on every earlier
          // decoded char of the same parity.
          evenKey = (evenKey ushr 3) or (evenKey shl 5)
          evenKey = (evenKey xor ch.code) and 255
        }
        else {
          cs[pos] = (ch.code xor oddKey).toChar()
          ch = cs[pos]
          oddKey = (oddKey ushr 3) or (oddKey shl 5)
          oddKey = (oddKey xor ch.code) and 255
        }
        pos++
      }
      // The decoded string is interned and stored in the cache, so later calls with the same index
      // return the same instance.
      val _result = String(cs).intern()
      decryptedStrings[index] = _result
      return _result
    }
  }

  suspend fun keepAlive() {
    // The flag is set before the first log line and before the loop starts.
    turnClient.isKeepAliveThreadRunning.set(true)
    TurnClient.logger.info(decodeString(1379563241, 1379547653, STRING_SEED.toInt()))
    try {
      // lifetime is checked only before each wait. If it ends during delay, refreshOnce still runs
      // once more, unless the wait itself is cancelled.
      while (lifetime.isAlive) {
        delay(refreshDelay)
        refreshOnce()
      }
      // Reached only when the loop exits normally because lifetime is no longer alive.
      TurnClient.logger.info(decodeString(1379563232, -1379533538, STRING_SEED.toInt()))
    }
    catch (e: InterruptedException) {
      TurnClient.logger.info(decodeString(1379563235, -1379537252, STRING_SEED.toInt()))
    }
    catch (e: CancellationException) {
      TurnClient.logger.info(decodeString(1379563234, -1379557567, STRING_SEED.toInt()))
    }
    catch (t: Throwable) {
      TurnClient.logger.error(decodeString(1379563237, -1379548403, STRING_SEED.toInt()) + t.message, t)
    }
  }

  /**
   * Runs one pass. It returns early when there is no active allocation or when the allocation's
   * lifetime has ended. Otherwise it refreshes the allocation if needed, then re-binds every
   * channel whose binding needs a refresh.
   */
  private suspend fun refreshOnce() {
    TurnClient.logger.debug { decodeString(1379563240, -1379550694, STRING_SEED.toInt()) }
    val allocationInfo = turnClient.activeAllocationOrNull
    // The lambda form builds the message, including its decodeString call, only when debug logging
    // is enabled.
    TurnClient.logger.debug { decodeString(1379563243, -1379535174, STRING_SEED.toInt()) + allocationInfo?.relayedAddress }
    if (allocationInfo == null) {
      TurnClient.logger.info(decodeString(1379563242, -1379552742, STRING_SEED.toInt()))
      return
    }
    if (allocationInfo.lifetime.isNotAlive) {
      TurnClient.logger.info(decodeString(1379563245, -1379564060, STRING_SEED.toInt()))
      return
    }
    try {
      // The allocation refresh runs before channel rebinding. If it throws, the channel loop is
      // skipped for this tick.
      if (allocationInfo.isRefreshRequired) {
        turnClient.refreshAllocation()
      }
      TurnClient.logger.debug { decodeString(1379563244, 1379558725, STRING_SEED.toInt()) }
      // Each due peer is re-bound to its existing channel number at a UDP transport address. The
      // catch sits outside the loop, so one failing bind skips the remaining peers until the next
      // tick, when they are checked again.
      for (pa in turnClient.socket.peersByChannel.values) if (pa.isRefreshRequired) {
        val channelNumber = pa.channelNumber
        val address = TransportAddress(pa.peerAddress, Transport.UDP)
        turnClient.channelBind(channelNumber, address)
      }
    }
    catch (e: TurnError) {
      // TurnError is logged apart from other failures. In both cases the error stays inside
      // refreshOnce, so the keepAlive loop goes on to its next tick.
      TurnClient.logger.error(decodeString(1379563246, -1379541684, STRING_SEED.toInt()) + e.message, e)
    }
    catch (t: Throwable) {
      TurnClient.logger.error(decodeString(1379563233, -1379543787, STRING_SEED.toInt()) + t.message, t)
    }
  }

}
