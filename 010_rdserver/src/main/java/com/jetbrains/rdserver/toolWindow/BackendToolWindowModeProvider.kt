/*
 * Picks the ToolWindowExtractorMode for a tool window id on the backend, using an ordered chain of
 * sources: a registry override string, a view-model extractor, a ToolWindowExtractorEP entry, the
 * tool window's factory type, and finally a built-in table keyed by id and by whether the session
 * is a controller or a guest. The ids, registry keys and bundle keys that the code compares
 * against are held as packed encoded strings. unpackStrings fills a 25-slot table once, when the
 * object is initialized. decodeString turns a slot into plain text on first request and caches it,
 * so every comparison goes through decodeString.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

// Helper object used to calculate tool window mode
@Suppress("DialogTitleCapitalization")
object BackendToolWindowModeProvider {
  // Strings are kept encoded and decoded lazily on first use
  private val encodedStrings: Array<String?> = unpackStrings()
  /**
   * Cache parallel to encodedStrings, indexed the same way. A slot stays null until decodeString
   * fills it, and is then reused for the life of the object.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(25)

  /**
   * Returns true only when id equals one of two fixed ids decoded from the string table; any other
   * id, including an empty one, gives false.
   */
  fun isSafeToolWindow(id: String): Boolean {
    // Long.toInt keeps only the low 32 bits, so the seed is an ordinary Int that decodeString
    // mixes into both the slot index and the key.
    val seed = 26368656254533L.toInt()
    return id == decodeString(1852019100 + 10035, -1852019100 - 18319, seed) ||
           id == decodeString(1852019100 + 10030, -1852019100 - 16561, seed)
  }

  /**
   * A null id short-circuits to DISABLE without consulting any source. Otherwise the first source
   * that yields a mode wins, in this order: forced registry mode, view-model extractor, extension
   * point, factory type, then the default table.
   */
  fun getBackendToolWindowMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
    val mode: ToolWindowExtractorMode
    if (id == null) {
      mode = ToolWindowExtractorMode.DISABLE
    }
    else {
      // A registry override beats every other source, so it can force a mode even for tool windows
      // that have an extractor or an extension point entry.
      mode = getForcedMode(id) ?: run {
        val vmExtractor = findViewModelExtractor(id, session)
        if (vmExtractor != null) {
          vmExtractor.mode
        }
        else {
          // Only the first registered extension whose id matches is used; later duplicates for the
          // same id are ignored.
          val defeneEP = ToolWindowExtractorEP.EP_NAME.findFirstSafe { it.id == id }
          if (defeneEP != null) {
            defeneEP.mode
          }
          else {
            val toolWindowFactory = findToolWindowFactory(id)
            when {
              // A factory of this type gets PER_CLIENT regardless of id. Any other factory, or
              // none at all, falls through to getDefaultMode.
              toolWindowFactory is ViewModelToolWindowFactory -> {
                ToolWindowExtractorMode.PER_CLIENT
              }
              else -> {
                getDefaultMode(id, session)
              }
            }
          }
        }
      }
    }

    // Applied after every source, including forced modes. A controller session never receives a
    // mode for which isUnsupported is true and gets DISABLE instead. For non-controller sessions
    // the chosen mode is returned unchanged.
    if (session.isController && mode.isUnsupported()) {
      return ToolWindowExtractorMode.DISABLE
    }
    return mode

  }

  /**
   * The when branches are tested top to bottom and the first match returns. The six ids checked
   * first get the same mode for every session. Only after them does the result depend on
   * session.appSession.isController, which is the app session flag and not the project session
   * flag tested in getBackendToolWindowMode.
   */
  private fun getDefaultMode(id: String, session: ClientProjectSession): ToolWindowExtractorMode {
    val seed = 11812682326971L.toInt()
    @Suppress("ConstantConditionIf")
    when {
      id == decodeString(1522246980 + 22493, 1522246980 - 1730, seed) -> {
        return ToolWindowExtractorMode.MIRROR
      }
      id == decodeString(1522246980 + 22494, -1522246980 - 8956, seed) -> {
        return ToolWindowExtractorMode.MIRROR
      }
      id == decodeString(1522246980 + 22495, 1522246980 + 21640, seed) -> {
        return ToolWindowExtractorMode.MIRROR
      }
      id == decodeString(1522246980 + 22496, 1522246980 + 16271, seed) -> {
        return ToolWindowExtractorMode.MIRROR
      }
      id == decodeString(1522246980 + 22497, 1522246980 + 22685, seed) -> {
        return ToolWindowExtractorMode.FALLBACK
      }
      id == decodeString(1522246980 + 22498, 1522246980 + 3525, seed) -> {
        return ToolWindowExtractorMode.DISABLE
      }
      // Controller branch: ids with no specific rule fall to PROJECTOR_STEALING. Several rules
      // depend on a registry flag or on BackendDebuggerHost.useLuxDebugger.
      session.appSession.isController -> {
        return when {
          id == decodeString(1522246980 + 22499, -1522246980 - -4243, seed) -> {
            if (Registry.`is`(decodeString(1522246980 + 22500, 1522246980 + 16153, seed))
            ) {
              ToolWindowExtractorMode.PROJECTOR_INSTANCING
            }
            else ToolWindowExtractorMode.PER_CLIENT
          }
          // If the id matches but the registry flag is set, this branch is skipped and evaluation
          // continues with the later branches rather than returning here.
          id == decodeString(1522246980 + 22501, -1522246980 - 17937, seed) &&
          !Registry.`is`(decodeString(1522246980 + 22502, -1522246980 - 8809, seed)) -> {
            ToolWindowExtractorMode.MIRROR
          }
          id == decodeString(1522246980 + 22503, 1522246980 + 13062, seed) &&
          !BackendDebuggerHost.useLuxDebugger(session.appSession) -> {
            ToolWindowExtractorMode.FALLBACK
          }
          id == decodeString(1522246980 + 22504, -1522246980 - 17906, seed) -> {
            if (Registry.`is`(decodeString(1522246980 + 22505, 1522246980 + 17407, seed))) {
              ToolWindowExtractorMode.PROJECTOR_INSTANCING
            }
            else {
              ToolWindowExtractorMode.FALLBACK
            }
          }
          else -> {
            ToolWindowExtractorMode.PROJECTOR_STEALING
          }
        }
      }
      else /*guest*/ -> {
        // Guest branch: only the listed ids get a mode, and every other id gets UNSUPPORTED.
        return when {
          id == decodeString(1522246980 + 22506, 1522246980 + 13687, seed) &&
          Registry.`is`(decodeString(1522246980 + 22507, 1522246980 + 19220, seed)) -> {
            ToolWindowExtractorMode.MIRROR
          }
          id == decodeString(1522246980 + 22508, 1522246980 + 9959, seed) -> {
            ToolWindowExtractorMode.MIRROR
          }
          id == decodeString(1522246980 + 22509, -1522246980 - -2159, seed) -> {
            ToolWindowExtractorMode.PER_CLIENT
          }
          id == decodeString(1522246980 + 22510, 1522246980 + 11988, seed) -> {
            ToolWindowExtractorMode.PER_CLIENT
          }
          else -> {
            ToolWindowExtractorMode.UNSUPPORTED
          }
        }
      }
    }
  }

  /**
   * Parses the registry value as entries separated by ';', each of the form id=ModeName, with
   * whitespace trimmed on both sides. For example "a = MIRROR;b=DISABLE" gives MIRROR for "a". An
   * empty value, an entry without '=', or no entry for the id gives null.
   */
  private fun getForcedMode(id: String): ToolWindowExtractorMode? {
    val seed = 83559689569437L.toInt()
    val forceToolWindowModesSettings = Registry.stringValue(decodeString(1100856930 - 25679, 1100856930 - 41723, seed))
    if (forceToolWindowModesSettings.isEmpty()) return null
    val modes = forceToolWindowModesSettings.split(';')
    for (modeEntry in modes) {
      // With limit 2 only the first '=' splits the entry, so "x=A=B" yields the mode name "A=B".
      // That name then fails valueOf.
      val split = modeEntry.split('=', limit = 2)
      if (split.size == 2) {
        val toolWindowId = split[0].trim()
        val modeName = split[1].trim()
        if (id == toolWindowId) {
          try {
            // valueOf is case-sensitive and needs an exact enum constant name. On failure the
            // warning is logged and the loop keeps scanning, so a later valid entry for the same
            // id can still match.
            return ToolWindowExtractorMode.valueOf(modeName)
          }
          catch (e: IllegalArgumentException) {
            Logger.getInstance(BackendToolWindowModeProvider::class.java).warn(e)
          }
        }
      }
    }
    return null
  }

  /**
   * Recomputed on every read. It selects one of two SplitBackendBundle message keys, with CLion
   * and AppCode sharing one key and all other platforms using the other.
   */
  val supportedToolWindowsList: String
    get() {
      val seed = 131355524673395L.toInt()
      return if (PlatformUtils.isCLion() || PlatformUtils.isAppCode()) {
        SplitBackendBundle.message(decodeString(-1755158370 + 51553, -1755158370 + 59027, seed))
      }
      else {
        SplitBackendBundle.message(decodeString(-1755158370 + 51538, 1755158370 - 64143, seed))
      }
    }

  // Splits both packed blobs into the table of encoded strings
  private fun unpackStrings(): Array<String?> {
    // Size matches decodedStrings; both blobs together fill this one table.
    val result = arrayOfNulls<String>(25)
    var count = 0
    // The second blob continues at the slot after the last one written by the first, so their
    // entries form one contiguous index range.
    count = unpackBlob("", 7, 5, result, count)
    unpackBlob("", 49, 49, result, count)
    return result
  }

  // Each entry is prefixed by its length char, except the first one whose length is given
  private fun unpackBlob(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
    var count = start
    var position = 0
    var length = firstLength
    while (true) {
      val chars = blob.substring(position, position + length).toCharArray()
      for (i in chars.indices) {
        // Each char is XORed with the blob key combined with a mask that cycles through seven
        // values by position within the entry. Because XOR is its own inverse, applying the same
        // step again restores the stored form.
        chars[i] = (chars[i].code xor (key xor blobMask(i % 7))).toChar()
      }
      target[count++] = String(chars).intern()
      position += length
      // Stops once the read position reaches the blob's end. Otherwise the next char's code is the
      // length of the following entry.
      if (position >= blob.length) return count
      length = blob[position].code
      position++
    }
  }

  /**
   * Positions 0 to 5 have their own values, and the else branch covers position 6, since callers
   * pass i % 7.
   */
  private fun blobMask(position: Int): Int {
    return when (position) {
      0 -> 56
      1 -> 110
      2 -> 51
      3 -> 47
      4 -> 99
      5 -> 123
      else -> 59
    }
  }

  /**
   * Maps (code, key, seed) to a table slot and decodes that slot once. Once a slot is cached,
   * later calls return it without using key, so the first key used for a slot decides its text.
   */
  private fun decodeString(code: Int, key: Int, seed: Int): String {
    // Only the low 16 bits are kept, and the result must be below 25 to address the tables.
    val index = (code xor seed xor 0x1e9b) and 0xffff
    if (decodedStrings[index] == null) {
      val chars = encodedStrings[index]!!.toCharArray()
      val shift = charShift(chars[0].code and 0xff)
      val mixedKey = key xor seed
      // Subtracting the shift can go negative, so 256 is added to keep the key a byte. For
      // example, low byte 10 with shift 47 gives -37, which becomes 219.
      var evenKey = (mixedKey and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the decoded char, so each char's key
          // depends on the earlier chars of the same parity. For example, a key of 1 rotates to 32
          // before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }

  /**
   * The argument is masked to 0..255 by the caller, so the else branch is reached only for 255.
   */
  private fun charShift(value: Int): Int {
    return when (value) {
      0 -> 47
      1 -> 243
      2 -> 113
      3 -> 16
      4 -> 59
      5 -> 210
      6 -> 111
      7 -> 39
      8 -> 100
      9 -> 175
      10 -> 105
      11 -> 132
      12 -> 224
      13 -> 26
      14 -> 106
      15 -> 33
      16 -> 161
      17 -> 156
      18 -> 28
      19 -> 29
      20 -> 209
      21 -> 117
      22 -> 74
      23 -> 197
      24 -> 46
      25 -> 193
      26 -> 233
      27 -> 32
      28 -> 204
      29 -> 173
      30 -> 53
      31 -> 194
      32 -> 248
      33 -> 44
      34 -> 91
      35 -> 239
      36 -> 95
      37 -> 4
      38 -> 18
      39 -> 216
      40 -> 51
      41 -> 112
      42 -> 180
      43 -> 97
      44 -> 72
      45 -> 10
      46 -> 167
      47 -> 238
      48 -> 129
      49 -> 82
      50 -> 107
      51 -> 137
      52 -> 67
      53 -> 80
      54 -> 104
      55 -> 114
      56 -> 49
      57 -> 116
      58 -> 125
      59 -> 81
      60 -> 103
      61 -> 254
      62 -> 134
      63 -> 88
      64 -> 203
      65 -> 151
      66 -> 225
      67 -> 77
      68 -> 11
      69 -> 60
      70 -> 142
      71 -> 145
      72 -> 70
      73 -> 9
      74 -> 182
      75 -> 34
      76 -> 66
      77 -> 83
      78 -> 42
      79 -> 141
      80 -> 130
      81 -> 96
      82 -> 89
      83 -> 250
      84 -> 174
      85 -> 52
      86 -> 255
      87 -> 37
      88 -> 201
      89 -> 234
      90 -> 102
      91 -> 231
      92 -> 241
      93 -> 218
      94 -> 124
      95 -> 23
      96 -> 138
      97 -> 220
      98 -> 1
      99 -> 200
      100 -> 183
      101 -> 165
      102 -> 64
      103 -> 56
      104 -> 41
      105 -> 178
      106 -> 15
      107 -> 215
      108 -> 36
      109 -> 176
      110 -> 40
      111 -> 85
      112 -> 55
      113 -> 149
      114 -> 223
      115 -> 198
      116 -> 147
      117 -> 164
      118 -> 69
      119 -> 45
      120 -> 177
      121 -> 195
      122 -> 110
      123 -> 190
      124 -> 38
      125 -> 108
      126 -> 94
      127 -> 84
      128 -> 252
      129 -> 184
      130 -> 146
      131 -> 48
      132 -> 166
      133 -> 120
      134 -> 43
      135 -> 3
      136 -> 235
      137 -> 122
      138 -> 123
      139 -> 61
      140 -> 249
      141 -> 157
      142 -> 126
      143 -> 98
      144 -> 222
      145 -> 73
      146 -> 90
      147 -> 189
      148 -> 191
      149 -> 133
      150 -> 12
      151 -> 181
      152 -> 87
      153 -> 229
      154 -> 68
      155 -> 148
      156 -> 57
      157 -> 179
      158 -> 24
      159 -> 208
      160 -> 187
      161 -> 115
      162 -> 8
      163 -> 171
      164 -> 22
      165 -> 78
      166 -> 247
      167 -> 143
      168 -> 5
      169 -> 86
      170 -> 152
      171 -> 227
      172 -> 58
      173 -> 150
      174 -> 207
      175 -> 163
      176 -> 118
      177 -> 186
      178 -> 65
      179 -> 221
      180 -> 162
      181 -> 245
      182 -> 109
      183 -> 160
      184 -> 172
      185 -> 154
      186 -> 75
      187 -> 0
      188 -> 101
      189 -> 50
      190 -> 185
      191 -> 136
      192 -> 217
      193 -> 6
      194 -> 206
      195 -> 230
      196 -> 30
      197 -> 62
      198 -> 31
      199 -> 219
      200 -> 236
      201 -> 54
      202 -> 242
      203 -> 205
      204 -> 127
      205 -> 188
      206 -> 240
      207 -> 99
      208 -> 246
      209 -> 21
      210 -> 228
      211 -> 71
      212 -> 213
      213 -> 128
      214 -> 170
      215 -> 155
      216 -> 119
      217 -> 20
      218 -> 196
      219 -> 7
      220 -> 168
      221 -> 14
      222 -> 202
      223 -> 169
      224 -> 226
      225 -> 25
      226 -> 121
      227 -> 232
      228 -> 153
      229 -> 139
      230 -> 19
      231 -> 144
      232 -> 140
      233 -> 2
      234 -> 244
      235 -> 159
      236 -> 63
      237 -> 158
      238 -> 212
      239 -> 251
      240 -> 35
      241 -> 211
      242 -> 214
      243 -> 237
      244 -> 27
      245 -> 199
      246 -> 93
      247 -> 76
      248 -> 135
      249 -> 92
      250 -> 253
      251 -> 79
      252 -> 131
      253 -> 17
      254 -> 13
      else -> 192
    }
  }
}
