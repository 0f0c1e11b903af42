/*
 * Runs one attempt to get a transport from a connection source and hand it to a shared future,
 * logging each step with messages taken from an internal encoded table. start asks the source for
 * a transport under a nested lifetime, registers it with the connector, waits until it is ready,
 * then tries to complete the future. Every exit that does not complete the future calls
 * notifyCreatorFinished with the shared counter, connector, future, tag and nested lifetime.
 * StringTable decodes each message the first time it is used and caches it, so later calls return
 * the stored string.
 */
package com.intellij.platform.split.connection.creator

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.future.await

/**
 * The counter, connector, future, tag, attempt number, label and source are passed unchanged to
 * notifyCreatorFinished on each failing exit. This lets that call see the state of the whole
 * connection run, not just this attempt.
 */
internal class ConnectAttempt(
  private val lifetimeDefinition: LifetimeDefinition,
  @JvmField val source: ConnectionSource,
  @JvmField val label: String,
  @JvmField val attempt: Int,
  @JvmField val connector: TransportConnectorImpl,
  @JvmField val future: CompletableFuture<ConnectionSession>,
  @JvmField val attemptCounter: AtomicInteger,
  @JvmField val tag: String,
) {
  /**
   * Because the inner catch takes any Throwable, failures from getInfo, registration or the
   * readiness wait are logged at debug level and end in notifyCreatorFinished. Callers of start
   * therefore see a normal return instead of an exception.
   */
  suspend fun start() {
    // Only the low 32 bits of the literal are kept. This one seed is passed to every decodeString
    // call in this method.
    val seed = 4715853067671L.toInt()
    LOG.debug { label + StringTable.decodeString(-21024033, -21022040, seed) }
    // The nested lifetime is handed to the source and to notifyCreatorFinished. On the success
    // path nothing here terminates it.
    val nested = lifetimeDefinition.createNested()
    // A run that ends without any transport logs its own closing message
    var noTransport = false
    try {
      try {
        LOG.debug { label + StringTable.decodeString(-21024034, -21007848, seed) + source.getName() }
        // Suspends until the source's future finishes. If that future completes exceptionally, the
        // exception is rethrown here and handled by the catch below.
        val transport = source.getInfo(nested).await()
        // A missing transport is logged with the text "null", since the safe call yields null.
        LOG.info(label + StringTable.decodeString(-21024035, 21027870, seed) + transport?.name)
        if (transport == null) {
          LOG.debug { label + StringTable.decodeString(-21024036, 21032121, seed) }
          notifyCreatorFinished(attemptCounter, connector, future, tag, attempt, label, source, nested)
          // This is set only on the null-transport path. The return still runs the finally block,
          // which reads the flag to pick its closing message.
          noTransport = true
          return
        }

        // The attempt number is stamped on the transport before registration, so the connector
        // sees it already set.
        transport.setAttempt(attempt)
        registerTransport(connector, label, transport)
        val ready = awaitTransportReady(connector, label, transport)
        if (!ready) {
          LOG.info(label + StringTable.decodeString(-21024038, -21025829, seed) + transport.name +
                   StringTable.decodeString(-21024039, 21031310, seed))
          notifyCreatorFinished(attemptCounter, connector, future, tag, attempt, label, source, nested)
          return
        }

        LOG.info(label + StringTable.decodeString(-21024041, -21018734, seed) + transport.name +
                 StringTable.decodeString(-21024042, -21024051, seed))
        // complete returns true only for the call that moves the future from incomplete to
        // completed. If the future already holds a value or was cancelled or failed, it returns
        // false.
        val transportCompleted = future.complete(transport)
        LOG.debug {
          label + StringTable.decodeString(-21024043, -21028066, seed) + transport.name +
          StringTable.decodeString(-21024044, 21028592, seed) + transportCompleted
        }
        if (!transportCompleted) {
          LOG.warn(label + StringTable.decodeString(-21024045, 21018895, seed) + transport.name +
                   StringTable.decodeString(-21024046, 21018779, seed))
          // A transport that could not be delivered through the future is shut down through its
          // own lifetime, so it is not left running unused.
          transport.lifetime.terminate()
          notifyCreatorFinished(attemptCounter, connector, future, tag, attempt, label, source, nested)
          return
        }

        // This is the only exit that does not call notifyCreatorFinished. The future now carries
        // the result.
        LOG.info(label + StringTable.decodeString(-21024047, -21012564, seed) + transport.name)
      } catch (e: Throwable) {
        LOG.debug(label + StringTable.decodeString(-21024048, 21026977, seed) + source.getName() +
                  StringTable.decodeString(-21024049, 21011863, seed) + e.message, e)
        notifyCreatorFinished(attemptCounter, connector, future, tag, attempt, label, source, nested)
      }
    }
    finally {
      // The finally block runs on every exit, including the early returns and the caught
      // exception. Only the null-transport path selects the first message.
      if (noTransport) {
        LOG.debug { label + StringTable.decodeString(-21024037, -21019560, seed) }
      }
      else {
        LOG.debug { label + StringTable.decodeString(-21024040, 21030010, seed) }
      }
    }
  }

  // Table of encoded message parts, decoded lazily and cached
  private object StringTable {
    /**
     * Holds the 18 encoded entries unpacked by init. decodeString indexes this array.
     */
    private val encodedStrings: Array<String?>

    /**
     * A cache with the same size as encodedStrings. A null slot means that entry has not been
     * decoded yet.
     */
    private val decodedStrings: Array<String?>

    /**
     * Maps id and seed to a slot, decodes that slot once, and returns the cached string on every
     * later call. The key value only matters the first time a slot is decoded.
     */
    fun decodeString(id: Int, key: Int, seed: Int): String {
      // The mask keeps the low 16 bits. For example, if the xor gave 0x10005, the index would be
      // 5. The result must fall in 0..17, or the array access throws.
      val index: Int = (id xor seed xor 0x748) and 0xffff
      if (decodedStrings[index] == null) {
        val chars: CharArray = encodedStrings[index]!!.toCharArray()
        // The low byte of the first encoded char picks a shift from this 256-entry substitution.
        // The else branch covers byte 255.
        val shift: Int = when (chars[0].code and 0xff) {
          0 -> 105
          1 -> 126
          2 -> 161
          3 -> 67
          4 -> 223
          5 -> 55
          6 -> 167
          7 -> 16
          8 -> 227
          9 -> 35
          10 -> 151
          11 -> 76
          12 -> 178
          13 -> 80
          14 -> 186
          15 -> 250
          16 -> 59
          17 -> 124
          18 -> 97
          19 -> 74
          20 -> 31
          21 -> 204
          22 -> 168
          23 -> 197
          24 -> 254
          25 -> 72
          26 -> 41
          27 -> 135
          28 -> 44
          29 -> 111
          30 -> 25
          31 -> 218
          32 -> 30
          33 -> 116
          34 -> 219
          35 -> 54
          36 -> 15
          37 -> 205
          38 -> 77
          39 -> 50
          40 -> 22
          41 -> 237
          42 -> 86
          43 -> 89
          44 -> 51
          45 -> 164
          46 -> 90
          47 -> 6
          48 -> 101
          49 -> 240
          50 -> 57
          51 -> 230
          52 -> 5
          53 -> 142
          54 -> 27
          55 -> 198
          56 -> 172
          57 -> 182
          58 -> 239
          59 -> 103
          60 -> 71
          61 -> 60
          62 -> 93
          63 -> 75
          64 -> 185
          65 -> 66
          66 -> 29
          67 -> 85
          68 -> 159
          69 -> 136
          70 -> 195
          71 -> 146
          72 -> 49
          73 -> 87
          74 -> 64
          75 -> 217
          76 -> 213
          77 -> 246
          78 -> 81
          79 -> 143
          80 -> 149
          81 -> 84
          82 -> 95
          83 -> 79
          84 -> 65
          85 -> 73
          86 -> 107
          87 -> 253
          88 -> 190
          89 -> 133
          90 -> 45
          91 -> 156
          92 -> 211
          93 -> 100
          94 -> 158
          95 -> 20
          96 -> 234
          97 -> 78
          98 -> 83
          99 -> 23
          100 -> 174
          101 -> 173
          102 -> 251
          103 -> 209
          104 -> 3
          105 -> 200
          106 -> 191
          107 -> 235
          108 -> 62
          109 -> 53
          110 -> 249
          111 -> 199
          112 -> 206
          113 -> 52
          114 -> 48
          115 -> 145
          116 -> 148
          117 -> 131
          118 -> 221
          119 -> 214
          120 -> 138
          121 -> 137
          122 -> 155
          123 -> 2
          124 -> 18
          125 -> 113
          126 -> 203
          127 -> 98
          128 -> 184
          129 -> 7
          130 -> 153
          131 -> 68
          132 -> 166
          133 -> 109
          134 -> 202
          135 -> 12
          136 -> 21
          137 -> 229
          138 -> 88
          139 -> 63
          140 -> 96
          141 -> 1
          142 -> 241
          143 -> 132
          144 -> 150
          145 -> 193
          146 -> 201
          147 -> 139
          148 -> 224
          149 -> 134
          150 -> 252
          151 -> 24
          152 -> 245
          153 -> 19
          154 -> 226
          155 -> 232
          156 -> 70
          157 -> 37
          158 -> 112
          159 -> 141
          160 -> 183
          161 -> 17
          162 -> 225
          163 -> 242
          164 -> 238
          165 -> 10
          166 -> 236
          167 -> 140
          168 -> 46
          169 -> 176
          170 -> 26
          171 -> 196
          172 -> 247
          173 -> 4
          174 -> 181
          175 -> 192
          176 -> 9
          177 -> 222
          178 -> 215
          179 -> 13
          180 -> 32
          181 -> 94
          182 -> 120
          183 -> 14
          184 -> 177
          185 -> 188
          186 -> 91
          187 -> 69
          188 -> 28
          189 -> 233
          190 -> 144
          191 -> 194
          192 -> 152
          193 -> 40
          194 -> 36
          195 -> 130
          196 -> 119
          197 -> 122
          198 -> 179
          199 -> 187
          200 -> 56
          201 -> 243
          202 -> 231
          203 -> 228
          204 -> 99
          205 -> 0
          206 -> 244
          207 -> 61
          208 -> 106
          209 -> 163
          210 -> 102
          211 -> 169
          212 -> 248
          213 -> 34
          214 -> 123
          215 -> 128
          216 -> 170
          217 -> 92
          218 -> 129
          219 -> 117
          220 -> 207
          221 -> 157
          222 -> 154
          223 -> 82
          224 -> 216
          225 -> 114
          226 -> 115
          227 -> 104
          228 -> 110
          229 -> 42
          230 -> 8
          231 -> 11
          232 -> 47
          233 -> 121
          234 -> 125
          235 -> 165
          236 -> 147
          237 -> 255
          238 -> 160
          239 -> 127
          240 -> 108
          241 -> 43
          242 -> 220
          243 -> 208
          244 -> 189
          245 -> 180
          246 -> 38
          247 -> 58
          248 -> 171
          249 -> 162
          250 -> 175
          251 -> 118
          252 -> 210
          253 -> 39
          254 -> 33
          else -> 212
        }
        // Byte 0 of the mixed value seeds the key for even positions, and byte 1 seeds the key for
        // odd positions. Each has the shift subtracted.
        val mixed: Int = key xor seed
        var evenKey: Int = (mixed and 0xff) - shift
        // The subtraction is wrapped back into 0..255. For example, a byte of 10 with a shift of
        // 30 gives -20, which becomes 236.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey: Int = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. After each char is decoded, its key is
        // rotated right by 3 within 8 bits and xored with the decoded char. Each char therefore
        // depends on all earlier chars of the same parity, so decoding has to run from the start.
        // The first char is decoded too, even though it also chose the shift.
        for (pos in chars.indices) {
          if (pos % 2 != 0) {
            chars[pos] = (chars[pos].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
          }
          else {
            chars[pos] = (chars[pos].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
          }
        }
        // Interning makes equal decoded strings share one instance.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Unpacks up to 18 entries from two blocks of data. Each block has its own first-chunk length
     * and key. Each char is xored with the block key combined with a mask that cycles through
     * seven values.
     */
    init {
      val strings: Array<String?> = arrayOfNulls(18)
      var count = 0
      var data = ""
      var dataLength = "".length
      var chunkLength = '\u0015'.code
      var offset = -1
      var key = 73
      var lastBlock = false
      while (true) {
        // The increment at the top skips the length char in front of each later chunk. That is why
        // offset starts at -1 for a block's first chunk, which has no prefix.
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var pos = 0
        // The do-while decodes at least one char, so every chunk yields at least one character.
        do {
          val mask: Int = when (pos % 7) {
            0 -> 75
            1 -> 74
            2 -> 124
            3 -> 119
            4 -> 46
            5 -> 46
            else -> 66
          }
          chars[pos] = (chars[pos].code xor (key xor mask)).toChar()
          pos++
        }
        while (pos < chars.size)
        // The entry is stored in the next free slot. Over both blocks, count must stay at or below
        // 18.
        strings[count++] = String(chars).intern()
        // After this, offset points at the next chunk's length char, or at the end of the block.
        offset += chunkLength
        if (offset < dataLength) {
          // each further chunk is prefixed by its length
          chunkLength = data[offset].code
        }
        else if (!lastBlock) {
          // the remaining entries come from a second block with its own key
          data = ""
          dataLength = "".length
          // The second block's first chunk length is given here, and a different key is used from
          // then on.
          chunkLength = '\u0019'.code
          offset = -1
          key = 40
          // The flag allows only one switch of blocks. When the second block runs out, the loop
          // ends.
          lastBlock = true
        }
        else {
          break
        }
      }
      // The arrays are assigned only after all entries are unpacked, and the decode cache starts
      // out empty.
      encodedStrings = strings
      decodedStrings = arrayOfNulls(18)
    }
  }
}
