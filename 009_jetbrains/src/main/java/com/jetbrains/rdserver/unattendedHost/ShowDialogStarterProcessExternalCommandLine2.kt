/*
 * Turns a requested dialog name into an IDE action and reports the outcome as a CliResult. The
 * name is compared against strings kept in a packed table in the companion object; decryptString
 * unpacks each one on first use. The companion's init fills stringTable before any call, and
 * decryptString writes to stringCache on first use. Three branches hand an action id to the
 * starter, two open settings UI for the default project, and any other name shows an error dialog
 * and returns exit code 1.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application

/**
 * Holds the dialog name, which may be null, and the starter that runs actions; execute reads both
 * and never changes them.
 */
internal class ShowDialogStarterProcessExternalCommandLine2(
  private val requestedDialog: String?,
  private val starter: ShowDialogStarter,
) {
  /**
   * Suspends because the settings branches fetch ProjectManager through getServiceAsync; the
   * starter calls are made directly.
   */
  suspend fun execute(): CliResult = when (requestedDialog) {
    // Checks each branch in order and the first equal string wins; a null requestedDialog matches
    // no branch, since decryptString never returns null, so it reaches else.
    decryptString(-779342220 - 31938, -779342220 + -(-29929).toChar().code, STRING_KEY.toInt()) -> {
      // Passes an action id, taken from the same table, to the starter and reports OK without
      // waiting for any result from the action.
      starter.invokeAction(decryptString(-779342220 - 31931, -779342220 - 14756, STRING_KEY.toInt()))
      CliResult.OK
    }
    decryptString(-779342220 - 31937, 779342220 + (-25983).toChar().code, STRING_KEY.toInt()) ->  {
      starter.invokeAction(decryptString(-779342220 - 31930, 779342220 + (-25747).toChar().code, STRING_KEY.toInt()))
      CliResult.OK
    }
    decryptString(-779342220 - 31939, 779342220 + (-32746).toChar().code, STRING_KEY.toInt()) -> {
      (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject!!.run {
        // Builds a new configurable for each request so that its UI state is not shared between
        // calls.
        val pluginManagerConfigurable = PluginManagerConfigurable()
        try {
          // Shows only this one configurable in a settings editor, tied to the default project
          // that run passes in as this.
          ShowSettingsUtil.getInstance().editConfigurable(this, pluginManagerConfigurable)
        }
        finally {
          // Runs in finally, so the configurable's Swing resources are freed even if the editor
          // throws.
          pluginManagerConfigurable.disposeUIResources()
        }
      }
      CliResult.OK
    }
    decryptString(-779342220 - 31940, -779342220 - 21329, STRING_KEY.toInt()) -> {
      (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject!!.run {
        // Collects the configurable groups for the default project; the true flag is passed
        // through unchanged to getConfigurableGroups.
        val groups = ShowSettingsUtilImpl.Companion.getConfigurableGroups(this, true)
        // Spreads the groups into the vararg form of showSettingsDialog, which opens the full
        // settings tree.
        ShowSettingsUtil.getInstance().showSettingsDialog(this, *groups)
      }
      CliResult.OK
    }
    decryptString(-779342220 - 31936, 779342220 + (-21939).toChar().code, STRING_KEY.toInt()) -> {
      starter.invokeAction(decryptString(-779342220 - 31929, 779342220 + (-23881).toChar().code, STRING_KEY.toInt()))
      CliResult.OK
    }
    else -> {
      // Builds the error text from a bundle key, filling in the requested name, or a fixed
      // fallback string when the name is null.
      val message = CodeWithMeUnattendedHostBundle.message(
        decryptString(-779342220 - 31928, -779342220 + -(-28428).toChar().code, STRING_KEY.toInt()),
        requestedDialog ?: decryptString(-779342220 - 31927, 779342220 + 15530, STRING_KEY.toInt())
      )
      // Shows the error in the IDE itself as well as returning it, so the user sees it even if the
      // caller ignores the CLI output.
      Messages.showErrorDialog(
        message,
        CommonBundle.message(decryptString(-779342220 - 31926, -779342220 + -(-28491).toChar().code, STRING_KEY.toInt()))
      )
      // Exit code 1 together with the message signals failure to the command-line caller; every
      // matched branch returns OK instead.
      CliResult(1, message)
    }
  }

  companion object {
    /**
     * Only the low 32 bits reach decryptString, because each call site narrows the key with
     * toInt().
     */
    private const val STRING_KEY = 79775501928662L

    /**
     * Packed entries, one for each string id, built once in init and only read after that.
     */
    private val stringTable: Array<String?>
    /**
     * Holds decoded strings by the same index; a null slot means that entry has not been decoded
     * yet.
     */
    private val stringCache: Array<String?>

    // Splits the two string blobs into chunks and unmasks each chunk into the encrypted string table.
    init {
      // Has 17 slots, so the two blobs together must yield no more than 17 chunks or the store at
      // count++ fails.
      val table = arrayOfNulls<String>(17)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 8
      // Starts at -1 because the loop increments pos first; this puts the first chunk at offset 0,
      // and each later increment skips the length char that comes before a chunk.
      var pos = -1
      var chunkKey = 23
      var lastBlob = false
      while (true) {
        pos++
        val chars = blob.substring(pos, pos + chunkLength).toCharArray()
        var j = 0
        do {
          // Cycles through seven masks by position, each combined with the blob's chunk key; for
          // example, char 8 uses mask index 1, which is 5.
          val mask = when (j % 7) {
            0 -> 77
            1 -> 5
            2 -> 103
            3 -> 115
            4 -> 39
            5 -> 102
            else -> 54
          }
          chars[j] = (chars[j].code xor (chunkKey xor mask)).toChar()
          j++
        } while (j < chars.size)
        table[count++] = String(chars).intern()
        // Moves pos to the char right after the chunk, which holds the next chunk's length as its
        // char code.
        pos += chunkLength
        if (pos < blobLength) {
          chunkLength = blob[pos].code
          continue
        }
        if (lastBlob) {
          break
        }
        // Switches to the second blob with its own first chunk length and chunk key, and sets
        // lastBlob so that running out of input ends the loop.
        blob = ""
        blobLength = blob.length
        chunkLength = 2
        pos = -1
        chunkKey = 116
        lastBlob = true
      }
      stringTable = table
      stringCache = arrayOfNulls(17)
    }

    // Decodes one entry of the string table on first use and caches the result.
    private fun decryptString(id: Int, salt: Int, key: Int): String {
      // The caller must supply an id that maps into 0..16; any other value falls outside the
      // 17-slot arrays and throws.
      val index = (id xor key xor 0xfffff966.toInt()) and 0xffff
      if (stringCache[index] == null) {
        val chars = stringTable[index]!!.toCharArray()
        // Takes the low byte of the entry's first char to pick a shift from a fixed byte
        // permutation; 255 is covered by the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 46
          1 -> 55
          2 -> 253
          3 -> 206
          4 -> 30
          5 -> 108
          6 -> 28
          7 -> 13
          8 -> 6
          9 -> 235
          10 -> 97
          11 -> 66
          12 -> 23
          13 -> 228
          14 -> 183
          15 -> 237
          16 -> 156
          17 -> 125
          18 -> 110
          19 -> 135
          20 -> 68
          21 -> 161
          22 -> 147
          23 -> 3
          24 -> 254
          25 -> 63
          26 -> 142
          27 -> 87
          28 -> 94
          29 -> 80
          30 -> 162
          31 -> 105
          32 -> 69
          33 -> 25
          34 -> 84
          35 -> 166
          36 -> 178
          37 -> 71
          38 -> 202
          39 -> 76
          40 -> 236
          41 -> 107
          42 -> 231
          43 -> 155
          44 -> 89
          45 -> 207
          46 -> 120
          47 -> 174
          48 -> 104
          49 -> 129
          50 -> 74
          51 -> 49
          52 -> 103
          53 -> 171
          54 -> 195
          55 -> 70
          56 -> 145
          57 -> 122
          58 -> 48
          59 -> 82
          60 -> 205
          61 -> 127
          62 -> 58
          63 -> 189
          64 -> 112
          65 -> 188
          66 -> 143
          67 -> 14
          68 -> 136
          69 -> 180
          70 -> 24
          71 -> 173
          72 -> 132
          73 -> 186
          74 -> 86
          75 -> 53
          76 -> 98
          77 -> 243
          78 -> 72
          79 -> 91
          80 -> 158
          81 -> 134
          82 -> 152
          83 -> 192
          84 -> 185
          85 -> 141
          86 -> 232
          87 -> 196
          88 -> 212
          89 -> 33
          90 -> 242
          91 -> 36
          92 -> 153
          93 -> 67
          94 -> 1
          95 -> 60
          96 -> 160
          97 -> 154
          98 -> 121
          99 -> 90
          100 -> 79
          101 -> 200
          102 -> 226
          103 -> 222
          104 -> 137
          105 -> 167
          106 -> 88
          107 -> 214
          108 -> 38
          109 -> 29
          110 -> 92
          111 -> 41
          112 -> 113
          113 -> 52
          114 -> 170
          115 -> 85
          116 -> 119
          117 -> 73
          118 -> 83
          119 -> 93
          120 -> 238
          121 -> 59
          122 -> 114
          123 -> 11
          124 -> 215
          125 -> 159
          126 -> 197
          127 -> 31
          128 -> 172
          129 -> 44
          130 -> 165
          131 -> 10
          132 -> 191
          133 -> 15
          134 -> 128
          135 -> 117
          136 -> 0
          137 -> 115
          138 -> 131
          139 -> 106
          140 -> 181
          141 -> 211
          142 -> 133
          143 -> 4
          144 -> 18
          145 -> 17
          146 -> 164
          147 -> 148
          148 -> 124
          149 -> 208
          150 -> 78
          151 -> 230
          152 -> 99
          153 -> 251
          154 -> 190
          155 -> 219
          156 -> 220
          157 -> 179
          158 -> 248
          159 -> 221
          160 -> 203
          161 -> 19
          162 -> 95
          163 -> 218
          164 -> 102
          165 -> 234
          166 -> 187
          167 -> 245
          168 -> 213
          169 -> 144
          170 -> 51
          171 -> 20
          172 -> 217
          173 -> 239
          174 -> 65
          175 -> 229
          176 -> 40
          177 -> 140
          178 -> 34
          179 -> 244
          180 -> 100
          181 -> 157
          182 -> 12
          183 -> 109
          184 -> 39
          185 -> 62
          186 -> 255
          187 -> 247
          188 -> 9
          189 -> 8
          190 -> 193
          191 -> 101
          192 -> 50
          193 -> 223
          194 -> 130
          195 -> 163
          196 -> 177
          197 -> 126
          198 -> 184
          199 -> 21
          200 -> 77
          201 -> 182
          202 -> 22
          203 -> 5
          204 -> 123
          205 -> 149
          206 -> 169
          207 -> 139
          208 -> 146
          209 -> 16
          210 -> 216
          211 -> 168
          212 -> 111
          213 -> 194
          214 -> 225
          215 -> 2
          216 -> 26
          217 -> 57
          218 -> 250
          219 -> 151
          220 -> 233
          221 -> 240
          222 -> 252
          223 -> 246
          224 -> 75
          225 -> 54
          226 -> 7
          227 -> 32
          228 -> 204
          229 -> 81
          230 -> 199
          231 -> 47
          232 -> 42
          233 -> 241
          234 -> 150
          235 -> 27
          236 -> 118
          237 -> 43
          238 -> 116
          239 -> 64
          240 -> 175
          241 -> 176
          242 -> 224
          243 -> 56
          244 -> 138
          245 -> 45
          246 -> 37
          247 -> 249
          248 -> 96
          249 -> 201
          250 -> 61
          251 -> 35
          252 -> 198
          253 -> 209
          254 -> 210
          else -> 227
        }
        val mixed = salt xor key
        // Subtracts the shift from the low byte and wraps it into 0..255; for example, a low byte
        // of 10 with shift 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // Does the same with the second byte of the mixed value, giving the key for chars at odd
        // positions.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3, so 0x01 becomes 0x20, then mixes in the decoded
            // char; each even position's key therefore depends on the chars decoded before it.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Interns the decoded text so that repeated lookups, and equal strings elsewhere, share
        // one instance.
        stringCache[index] = String(chars).intern()
      }
      return stringCache[index]!!
    }
  }
}
