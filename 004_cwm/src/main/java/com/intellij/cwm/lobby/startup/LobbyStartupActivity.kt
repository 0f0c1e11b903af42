/*
 * Runs once per IDE process when a project opens and the feature is available: it reads a port, a
 * password and a path through a reflectively resolved static method, then either configures
 * JoinLinkConfig with the port or writes a freshly requested join link to the path. The path case
 * first moves any existing file there to a temp file and deletes it. It then waits for the system
 * settings flow to leave Loading, and acts only for a Public lobby configuration. Every literal
 * text (argument names, log lines, exception messages, defaults) comes from decryptString, which
 * decodes entries of STRING_TABLE (filled by the companion init block) and caches them in
 * DECODED_CACHE. Any throwable raised along the way is caught at the end of execute and logged as
 * an error, so nothing propagates to the platform.
 */
package com.intellij.cwm.lobby.startup

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.licensing.JoinLinkConfig
import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import kotlinx.coroutines.flow.first
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.writeText
import kotlin.text.toIntOrNull

/**
 * The platform calls execute for each opened project; the shared STARTED flag in the companion
 * limits the real work to the first call that passes the availability check.
 */
class LobbyStartupActivity : ProjectActivity {

  /**
   * Holds state shared by every instance: the encoded and decoded string tables, the decoder, the
   * logger and the once-only flag.
   */
  companion object {
    /**
     * Holds whatever array setStrings last received; it stays null until set, and getStrings
     * returns the same reference without copying.
     */
    private var strings: kotlin.Array<kotlin.String?>? = null

    @JvmStatic
    fun setStrings(values: kotlin.Array<kotlin.String?>?) {
      strings = values
    }

    @JvmStatic
    fun getStrings(): kotlin.Array<kotlin.String?>? {
      return strings
    }

    /**
     * Has 38 slots, filled in order by the init block below; decryptString reads a slot by index
     * and requires it to be non-null.
     */
    private val STRING_TABLE = arrayOfNulls<String>(38)
    /**
     * Same size as STRING_TABLE; a slot stays null until decryptString decodes it the first time.
     */
    private val DECODED_CACHE = arrayOfNulls<String>(38)

    // Unpacks two blobs of length-prefixed, XOR-masked chunks into STRING_TABLE
    init {
      // count is the next STRING_TABLE slot and keeps growing across both passes, so strings from
      // the second blob follow those from the first.
      var count = 0
      var blob = ""
      // '+'.code is 43, so the first chunk of a blob is 43 chars long; later lengths are read from
      // the blob itself.
      var chunkLength = '+'.code
      // Starts at -1 because the loop increments before reading, so the first chunk begins at
      // index 0; later the same increment skips the length char that precedes each chunk.
      var position = -1
      // The mask of the first pass; the second pass uses 93, which also marks the last pass for
      // the exit test below.
      var mask = 18
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        for (index in chars.indices) {
          // The key repeats every 7 chars; each char is XORed with mask xor keyByte, e.g. at index
          // 0 in the first pass 18 xor 61 = 47.
          val keyByte = when (index % 7) {
            0 -> 61
            1 -> 85
            2 -> 123
            3 -> 124
            4 -> 83
            5 -> 38
            else -> 52
          }
          chars[index] = (chars[index].code xor (mask xor keyByte)).toChar()
        }
        // Interning makes equal decoded strings share one instance.
        STRING_TABLE[count++] = String(chars).intern()
        // Moves position onto the char after the chunk; when it is still inside the blob that char
        // is the next chunk length. For example, after a 43-char chunk at 0..42 the length sits at
        // 43 and the next chunk starts at 44.
        position += chunkLength
        if (position < blob.length) {
          chunkLength = blob[position].code
          continue
        }
        // Reaching the end of the blob in the second pass ends the loop; reaching it in the first
        // pass switches to the second blob.
        if (mask == 93) {
          break
        }
        blob = ""
        chunkLength = '\u001c'.code
        position = -1
        mask = 93
      }
    }

    /**
     * Property initializers run in textual order after the init block above, which must stay
     * before them: otherwise STRING_TABLE would still be empty and decryptString would fail on its
     * non-null assertion. toInt keeps only the low 32 bits of the long literal.
     */
    @JvmField
    val ACTIVITY_ID = decryptString(938100038, -938103326, 124982610217986L.toInt())
    @JvmField
    val ACTIVITY_NAME = decryptString(938100033, -938087913, 124982610217986L.toInt())
    private val KEY_PROPERTY = decryptString(938100032, 938105302, 124982610217986L.toInt())

    private val LOG = Logger.getInstance(LobbyStartupActivity::class.java)

    /**
     * Set once and never reset, so later projects skip the work even if the first run failed after
     * setting it.
     */
    private val STARTED = AtomicBoolean(false);

    private fun unwrap(e: Throwable?): Throwable? {
      return e
    }

    /**
     * Decodes slot (indexKey xor classKey xor -30361) and 65535 of STRING_TABLE, using seedKey xor
     * classKey to seed a per-char XOR chain. It works only after the init block has run, and the
     * slot must be below 38, or the array access throws.
     */
    private fun decryptString(indexKey: Int, seedKey: Int, classKey: Int): String {
      // Only the low 16 bits survive the mask, so the slot lies in 0..65535; only 0..37 index the
      // arrays without throwing.
      val slot: Int = (indexKey xor classKey xor -30361) and 65535
      if (DECODED_CACHE[slot] == null) {
        // The non-null assertion throws if the init block left this slot empty.
        val chars: CharArray = STRING_TABLE[slot]!!.toCharArray()

        var offset: Int
        // The low byte of the first encoded char selects a fixed offset from this 256-way table;
        // chars[0] throws when the stored entry has no chars.
        when (chars[0].code and 255) {
          0 -> {
            offset = 71
          }

          1 -> {
            offset = 159
          }

          2 -> {
            offset = 114
          }

          3 -> {
            offset = 12
          }

          4 -> {
            offset = 11
          }

          5 -> {
            offset = 185
          }

          6 -> {
            offset = 229
          }

          7 -> {
            offset = 30
          }

          8 -> {
            offset = 231
          }

          9 -> {
            offset = 203
          }

          10 -> {
            offset = 128
          }

          11 -> {
            offset = 189
          }

          12 -> {
            offset = 193
          }

          13 -> {
            offset = 204
          }

          14 -> {
            offset = 74
          }

          15 -> {
            offset = 191
          }

          16 -> {
            offset = 179
          }

          17 -> {
            offset = 125
          }

          18 -> {
            offset = 87
          }

          19 -> {
            offset = 240
          }

          20 -> {
            offset = 232
          }

          21 -> {
            offset = 86
          }

          22 -> {
            offset = 5
          }

          23 -> {
            offset = 171
          }

          24 -> {
            offset = 182
          }

          25 -> {
            offset = 226
          }

          26 -> {
            offset = 91
          }

          27 -> {
            offset = 28
          }

          28 -> {
            offset = 73
          }

          29 -> {
            offset = 214
          }

          30 -> {
            offset = 230
          }

          31 -> {
            offset = 146
          }

          32 -> {
            offset = 78
          }

          33 -> {
            offset = 82
          }

          34 -> {
            offset = 112
          }

          35 -> {
            offset = 224
          }

          36 -> {
            offset = 55
          }

          37 -> {
            offset = 235
          }

          38 -> {
            offset = 97
          }

          39 -> {
            offset = 89
          }

          40 -> {
            offset = 94
          }

          41 -> {
            offset = 27
          }

          42 -> {
            offset = 210
          }

          43 -> {
            offset = 151
          }

          44 -> {
            offset = 192
          }

          45 -> {
            offset = 57
          }

          46 -> {
            offset = 255
          }

          47 -> {
            offset = 195
          }

          48 -> {
            offset = 197
          }

          49 -> {
            offset = 3
          }

          50 -> {
            offset = 161
          }

          51 -> {
            offset = 20
          }

          52 -> {
            offset = 10
          }

          53 -> {
            offset = 180
          }

          54 -> {
            offset = 107
          }

          55 -> {
            offset = 140
          }

          56 -> {
            offset = 183
          }

          57 -> {
            offset = 188
          }

          58 -> {
            offset = 103
          }

          59 -> {
            offset = 213
          }

          60 -> {
            offset = 218
          }

          61 -> {
            offset = 102
          }

          62 -> {
            offset = 190
          }

          63 -> {
            offset = 254
          }

          64 -> {
            offset = 52
          }

          65 -> {
            offset = 216
          }

          66 -> {
            offset = 201
          }

          67 -> {
            offset = 84
          }

          68 -> {
            offset = 181
          }

          69 -> {
            offset = 237
          }

          70 -> {
            offset = 158
          }

          71 -> {
            offset = 215
          }

          72 -> {
            offset = 219
          }

          73 -> {
            offset = 36
          }

          74 -> {
            offset = 217
          }

          75 -> {
            offset = 207
          }

          76 -> {
            offset = 223
          }

          77 -> {
            offset = 100
          }

          78 -> {
            offset = 109
          }

          79 -> {
            offset = 49
          }

          80 -> {
            offset = 122
          }

          81 -> {
            offset = 99
          }

          82 -> {
            offset = 233
          }

          83 -> {
            offset = 72
          }

          84 -> {
            offset = 46
          }

          85 -> {
            offset = 129
          }

          86 -> {
            offset = 75
          }

          87 -> {
            offset = 69
          }

          88 -> {
            offset = 7
          }

          89 -> {
            offset = 245
          }

          90 -> {
            offset = 65
          }

          91 -> {
            offset = 33
          }

          92 -> {
            offset = 68
          }

          93 -> {
            offset = 247
          }

          94 -> {
            offset = 133
          }

          95 -> {
            offset = 149
          }

          96 -> {
            offset = 209
          }

          97 -> {
            offset = 116
          }

          98 -> {
            offset = 95
          }

          99 -> {
            offset = 137
          }

          100 -> {
            offset = 145
          }

          101 -> {
            offset = 172
          }

          102 -> {
            offset = 163
          }

          103 -> {
            offset = 141
          }

          104 -> {
            offset = 220
          }

          105 -> {
            offset = 48
          }

          106 -> {
            offset = 70
          }

          107 -> {
            offset = 77
          }

          108 -> {
            offset = 176
          }

          109 -> {
            offset = 169
          }

          110 -> {
            offset = 135
          }

          111 -> {
            offset = 59
          }

          112 -> {
            offset = 115
          }

          113 -> {
            offset = 150
          }

          114 -> {
            offset = 227
          }

          115 -> {
            offset = 88
          }

          116 -> {
            offset = 154
          }

          117 -> {
            offset = 83
          }

          118 -> {
            offset = 16
          }

          119 -> {
            offset = 166
          }

          120 -> {
            offset = 8
          }

          121 -> {
            offset = 40
          }

          122 -> {
            offset = 234
          }

          123 -> {
            offset = 104
          }

          124 -> {
            offset = 119
          }

          125 -> {
            offset = 142
          }

          126 -> {
            offset = 236
          }

          127 -> {
            offset = 64
          }

          128 -> {
            offset = 246
          }

          129 -> {
            offset = 43
          }

          130 -> {
            offset = 147
          }

          131 -> {
            offset = 18
          }

          132 -> {
            offset = 0
          }

          133 -> {
            offset = 252
          }

          134 -> {
            offset = 206
          }

          135 -> {
            offset = 13
          }

          136 -> {
            offset = 131
          }

          137 -> {
            offset = 53
          }

          138 -> {
            offset = 63
          }

          139 -> {
            offset = 21
          }

          140 -> {
            offset = 2
          }

          141 -> {
            offset = 67
          }

          142 -> {
            offset = 1
          }

          143 -> {
            offset = 34
          }

          144 -> {
            offset = 253
          }

          145 -> {
            offset = 110
          }

          146 -> {
            offset = 45
          }

          147 -> {
            offset = 174
          }

          148 -> {
            offset = 175
          }

          149 -> {
            offset = 106
          }

          150 -> {
            offset = 250
          }

          151 -> {
            offset = 168
          }

          152 -> {
            offset = 79
          }

          153 -> {
            offset = 37
          }

          154 -> {
            offset = 51
          }

          155 -> {
            offset = 39
          }

          156 -> {
            offset = 123
          }

          157 -> {
            offset = 9
          }

          158 -> {
            offset = 251
          }

          159 -> {
            offset = 35
          }

          160 -> {
            offset = 194
          }

          161 -> {
            offset = 228
          }

          162 -> {
            offset = 244
          }

          163 -> {
            offset = 205
          }

          164 -> {
            offset = 184
          }

          165 -> {
            offset = 111
          }

          166 -> {
            offset = 221
          }

          167 -> {
            offset = 153
          }

          168 -> {
            offset = 196
          }

          169 -> {
            offset = 101
          }

          170 -> {
            offset = 127
          }

          171 -> {
            offset = 126
          }

          172 -> {
            offset = 130
          }

          173 -> {
            offset = 177
          }

          174 -> {
            offset = 241
          }

          175 -> {
            offset = 238
          }

          176 -> {
            offset = 136
          }

          177 -> {
            offset = 160
          }

          178 -> {
            offset = 118
          }

          179 -> {
            offset = 132
          }

          180 -> {
            offset = 243
          }

          181 -> {
            offset = 117
          }

          182 -> {
            offset = 4
          }

          183 -> {
            offset = 32
          }

          184 -> {
            offset = 93
          }

          185 -> {
            offset = 90
          }

          186 -> {
            offset = 124
          }

          187 -> {
            offset = 178
          }

          188 -> {
            offset = 85
          }

          189 -> {
            offset = 186
          }

          190 -> {
            offset = 76
          }

          191 -> {
            offset = 134
          }

          192 -> {
            offset = 38
          }

          193 -> {
            offset = 144
          }

          194 -> {
            offset = 15
          }

          195 -> {
            offset = 41
          }

          196 -> {
            offset = 24
          }

          197 -> {
            offset = 98
          }

          198 -> {
            offset = 25
          }

          199 -> {
            offset = 208
          }

          200 -> {
            offset = 155
          }

          201 -> {
            offset = 198
          }

          202 -> {
            offset = 42
          }

          203 -> {
            offset = 61
          }

          204 -> {
            offset = 47
          }

          205 -> {
            offset = 22
          }

          206 -> {
            offset = 187
          }

          207 -> {
            offset = 56
          }

          208 -> {
            offset = 60
          }

          209 -> {
            offset = 211
          }

          210 -> {
            offset = 225
          }

          211 -> {
            offset = 54
          }

          212 -> {
            offset = 96
          }

          213 -> {
            offset = 58
          }

          214 -> {
            offset = 173
          }

          215 -> {
            offset = 164
          }

          216 -> {
            offset = 165
          }

          217 -> {
            offset = 105
          }

          218 -> {
            offset = 92
          }

          219 -> {
            offset = 242
          }

          220 -> {
            offset = 17
          }

          221 -> {
            offset = 248
          }

          222 -> {
            offset = 26
          }

          223 -> {
            offset = 157
          }

          224 -> {
            offset = 80
          }

          225 -> {
            offset = 222
          }

          226 -> {
            offset = 29
          }

          227 -> {
            offset = 139
          }

          228 -> {
            offset = 66
          }

          229 -> {
            offset = 31
          }

          230 -> {
            offset = 239
          }

          231 -> {
            offset = 152
          }

          232 -> {
            offset = 138
          }

          233 -> {
            offset = 143
          }

          234 -> {
            offset = 170
          }

          235 -> {
            offset = 50
          }

          236 -> {
            offset = 199
          }

          237 -> {
            offset = 156
          }

          238 -> {
            offset = 162
          }

          239 -> {
            offset = 14
          }

          240 -> {
            offset = 212
          }

          241 -> {
            offset = 113
          }

          242 -> {
            offset = 148
          }

          243 -> {
            offset = 202
          }

          244 -> {
            offset = 19
          }

          245 -> {
            offset = 44
          }

          246 -> {
            offset = 23
          }

          247 -> {
            offset = 200
          }

          248 -> {
            offset = 121
          }

          249 -> {
            offset = 81
          }

          250 -> {
            offset = 167
          }

          251 -> {
            offset = 62
          }

          252 -> {
            offset = 6
          }

          253 -> {
            offset = 249
          }

          254 -> {
            offset = 108
          }

          else -> {
            // Only byte value 255 reaches this branch, since cases 0..254 are listed above.
            offset = 120
          }
        }

        // Starts the even-position seed from the low byte of seedKey xor classKey minus the
        // offset, wrapped into 0..255. For example, a low byte of 10 with offset 71 gives -61, and
        // adding 256 gives 195.
        var evenSeed: Int = ((seedKey xor classKey) and 255) - offset
        if (evenSeed < 0) {
          evenSeed += 256
        }

        // Starts the odd-position seed from bits 8..15 of seedKey xor classKey, shifted down and
        // wrapped the same way.
        var oddSeed: Int = (((seedKey xor classKey) and 65535) ushr 8) - offset
        if (oddSeed < 0) {
          oddSeed += 256
        }

        // Chars at even and odd positions are decoded by two independent chains, so each output
        // depends on every earlier char of the same parity.
        var position = 0
        while (position < chars.size) {
          val current: Char = chars[position]
          if (position % 2 == 0) {
            chars[position] = (current.code xor evenSeed).toChar()
            // For a seed in 0..255, (seed shl 5 or seed ushr 3) and 255 rotates its 8 bits left by
            // 5. For example, seed 8 gives 256 or 1, and masking leaves 1. That value is XORed
            // with the decoded char to form the next seed.
            evenSeed = (chars[position].code xor (evenSeed shl 5 or (evenSeed ushr 3))) and 255
          } else {
            chars[position] = (current.code xor oddSeed).toChar()
            oddSeed = (chars[position].code xor (oddSeed shl 5 or (oddSeed ushr 3))) and 255
          }

          ++position
        }

        // Concurrent first calls may both decode the same slot; both store an equal interned
        // string, so later calls simply return the cached value.
        DECODED_CACHE[slot] = String(chars).intern()
      }

      return DECODED_CACHE[slot]!!
    }
  }

  override suspend fun execute(project: Project) {
    try {
      // This check runs before STARTED is touched, so a call made while the feature is unavailable
      // leaves the flag clear for a later project.
      if (!CodeWithMeAvailabilityService.isAvailable()) {
        return
      }
      // getAndSet is atomic, so exactly one caller sees false and continues; every other call
      // returns here.
      if (STARTED.getAndSet(true)) {
        return
      }

      // Pushes the IDE logger factory onto the rd Statics stack for ILoggerFactory; nothing in
      // this method pops it.
      Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactor)
      // A process-wide static switch that lets inplace refactoring show its balloon in headless
      // mode.
      InplaceRefactoring.setShowBalloonInHeadlessMode(true)

      // (-21331).toChar().code wraps to 65536 - 21331 = 44205, so the first key is 41593395. The
      // decoded name is packed as the argument array for the resolved method, which is invoked
      // with a null receiver and therefore must be static.
      val portArguments = ArgumentPacker.packArgs(decryptString(41549190 + (-21331).toChar().code,  41549190 + (-23340).toChar().code, 80350206567252L.toInt()))
      val portString = try {
        // A non-String result throws ClassCastException, which the final catch logs; a null result
        // is allowed.
        ArgumentPacker.resolveMethod(2494199701983312585L, 80350206567252L).invoke(null, *portArguments) as String?
      }
      catch (e: InvocationTargetException) {
        // Rethrows the exception raised inside the invoked method instead of the reflective
        // wrapper, so the final log shows the real cause.
        throw e.targetException
      }
      // Any text that does not parse as an Int, such as "abc", becomes null and is treated as no
      // port; "8080" gives 8080.
      val port = portString?.toIntOrNull()
      // Resolves the same method with the same keys as the port lookup; only the packed argument
      // differs.
      val passwordArguments = ArgumentPacker.packArgs(decryptString(41549190 + (-21332).toChar().code, -41549190 + 19485, 80350206567252L.toInt()))
      val password = try {
        ArgumentPacker.resolveMethod(2494199701983312585L, 80350206567252L).invoke(null, *passwordArguments) as String?
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
      val pathArguments = ArgumentPacker.packArgs(decryptString(41549190 + (-21333).toChar().code, -41549190 + 8451, 80350206567252L.toInt()))
      val certificatePathString = try {
        ArgumentPacker.resolveMethod(2494199701983312585L, 80350206567252L).invoke(null, *pathArguments) as String?
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
      // A relative path is resolved against the process working directory.
      val certificatePath = certificatePathString?.let{ Path.of(it).toAbsolutePath() }

      // Setting both port and path is rejected before anything is configured; the exception goes
      // to the final catch.
      if (port != null && certificatePath != null) {
        throw IllegalStateException(decryptString(41549190 + (-21334).toChar().code, -41549190 + 20746, 80350206567252L.toInt()))
      }
      if (port != null) {
        // password?.let yields the fixed mask text when a password is set and null otherwise, so
        // the log shows the mask or "null", never the password itself.
        LOG.info(decryptString(41549190 + (-21327).toChar().code, 41549190 + (-2930).toChar().code, 80350206567252L.toInt()) + port + decryptString(41549190 + (-21328).toChar().code, -41549190 + 8472, 80350206567252L.toInt()) + password?.let { "********" })
        // When no password was supplied, a decoded default is used in its place.
        JoinLinkConfig.getInstance(project).configure(password ?: decryptString(41549190 + (-21329).toChar().code, 41549190 + (-3886).toChar().code, 80350206567252L.toInt()), port)
      }

      // With no path there is nothing more to do; a port, if given, has already been applied.
      if (certificatePath == null) {
        return
      }
      LOG.info(decryptString(41549190 + (-21330).toChar().code, 41680260 + 322, 80350206567252L.toInt()) + certificatePath)
      // An existing file is moved to a new temp file in the same directory and then deleted, so
      // the path no longer exists when the link is written below.
      if (Files.exists(certificatePath)) {
        LOG.info(certificatePath.toString() + decryptString(41549190 + (-21323).toChar().code, -41549190 + 21821, 80350206567252L.toInt()))
        // createTempFile creates an empty file with no prefix and a decoded suffix, which is why
        // the move needs REPLACE_EXISTING.
        val tmpFile = Files.createTempFile(certificatePath.parent, "", decryptString(41549190 + (-21324).toChar().code, 41549190 + (-6123).toChar().code, 80350206567252L.toInt()))
        val tmpPath = tmpFile.toAbsolutePath()

        Files.move(certificatePath, tmpPath, StandardCopyOption.REPLACE_EXISTING)
        LOG.info(decryptString(41549190 + (-21319).toChar().code, -41549190 + 14332, 80350206567252L.toInt()) + certificatePath + decryptString(41549190 + (-21320).toChar().code, -41549190 + 10215, 80350206567252L.toInt()) + tmpPath)

        Files.delete(tmpPath)
        LOG.info(decryptString(41549190 + (-21321).toChar().code, 41549190 + (-25169).toChar().code, 80350206567252L.toInt()) + tmpPath)
      }


      // A null service aborts the run with a message naming the class, its class loader and the
      // current client id.
      val systemSettings =
        ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)
          ?: throw RuntimeException(decryptString(41549190 + (-21322).toChar().code, -41549190 + 9246, 80350206567252L.toInt()) +
                                      CodeWithMeSystemSettings::class.java.name + decryptString(41549190 + (-21347).toChar().code, -41549190 + 22830, 80350206567252L.toInt()) +
                                      CodeWithMeSystemSettings::class.java.classLoader + decryptString(41549190 + (-21348).toChar().code, 41549190 + (-23493).toChar().code, 80350206567252L.toInt()) +
                                      ClientId.currentOrNull + ')')

      // Suspends until the flow emits a value other than Loading, and uses that first value.
      val serverConfig =  systemSettings.currentConfig.first { it != LobbyServerConfiguration.Loading }
      // Disabled and Enterprise configurations throw; the exceptions are logged by the final
      // catch, and no link is written.
      when (serverConfig) {
        LobbyServerConfiguration.Disabled -> {
          throw IllegalStateException(decryptString(41549190 + (-21349).toChar().code, -41549190 + 31946, 80350206567252L.toInt()))
        }
        is LobbyServerConfiguration.Enterprise -> {
          throw IllegalStateException(decryptString(41549190 + (-21350).toChar().code, -41549190 + 30173, 80350206567252L.toInt()))
        }
        LobbyServerConfiguration.Loading -> {
          throw IllegalStateException(decryptString(41549190 + (-21340).toChar().code, 41549190 + (-8567).toChar().code, 80350206567252L.toInt()))
        }
        is LobbyServerConfiguration.Public -> {
          // Rewrites the stored lobby URL only when it is editable and still equals
          // DEFAULT_LOBBY_URL. serverConfig is the value captured above, so the next log line
          // still shows the old URL.
          if (serverConfig.url.isEditable && serverConfig.url.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
            LOG.error(decryptString(41549190 + (-21343).toChar().code, 41549190 + (-26399).toChar().code, 80350206567252L.toInt()))
            val settings = ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)
              ?: throw RuntimeException(decryptString(41549190 + (-21344).toChar().code, -41549190 + 14496, 80350206567252L.toInt()) +
                                          CodeWithMeSystemSettings::class.java.name + decryptString(41549190 + (-21345).toChar().code, 41549190 + (-23045).toChar().code, 80350206567252L.toInt()) +
                                          CodeWithMeSystemSettings::class.java.classLoader + decryptString(41549190 + (-21346).toChar().code, -41549190 + 32035, 80350206567252L.toInt()) +
                                          ClientId.currentOrNull + ')')
            settings.setLobbyUrlToPropertiesComponent(URL(decryptString(41549190 + (-21339).toChar().code, 41549190 + (-9738).toChar().code, 80350206567252L.toInt())))
          }
          LOG.info(decryptString(41549190 + (-21341).toChar().code, -41549190 + 21042, 80350206567252L.toInt()) + serverConfig.url.serverURL)
          // Blocks the current thread for up to one minute; a timeout or a failed request throws
          // and is logged by the final catch.
          val link = JoinLinkConfig.getInstance(project)
                       .requestJoinLink().toCompletableFuture().get(1, TimeUnit.MINUTES)
          LOG.info(decryptString(41549190 + (-21342).toChar().code, -41549190 + 19237, 80350206567252L.toInt()) + link + decryptString(41549190 + (-21335).toChar().code, -41549190 + 4948, 80350206567252L.toInt()) + certificatePath)
          // writeText creates the file, which the move above removed, or truncates an existing
          // one, then writes the link's string form.
          certificatePath.writeText(link.toString())
          LOG.info(decryptString(41549190 + (-21337).toChar().code, 41549190 + (-6278).toChar().code, 80350206567252L.toInt()) + link + decryptString(41549190 + (-21338).toChar().code, 41549190 + (-24422).toChar().code, 80350206567252L.toInt()) + certificatePath)
        }
      }
    }
    catch (e: Throwable) {
      // The last step for any failure above, including reflection, parsing, file and timeout
      // errors: it logs a decoded prefix, the exception message and the stack trace, and nothing
      // is rethrown.
      Logger.getInstance(this::class.java).error(decryptString(41549190 + (-21363).toChar().code, -41549190 + 3721, 80350206567252L.toInt()) + e.message, e)
    }
  }
}
