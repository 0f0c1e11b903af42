/*
 * Mirrors port-forwarding events for one client session into the lists held by
 * PortForwardingTabState, so the tab shows each user TCP port that is added, removed or changed.
 * Every callback first drops non-user TCP ports and then finds the matching UI row through
 * findForwardedPortUiDataForPort. That lookup picks one of the state's three lists from the port's
 * configuration and matches rows by target port number. The companion object holds a string table
 * that is unpacked when the class loads and decoded lazily for log messages.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * Receives PerClientPortListener callbacks; the lifetime is handed to every UI row this class
 * creates, and state is the single shared model that all callbacks read and write.
 */
class PortForwardingTabStateUpdater(private val lifetime: Lifetime,
                                    private val state: PortForwardingTabState) : PerClientPortListener {
    /**
     * Static setup runs once per class load, before any listener method can call decodeString or
     * log.
     */
    companion object {
        /**
         * Raw table entries produced by init; decodeString reads them by slot and never changes
         * them.
         */
        private val encodedStrings: Array<String?>
        /**
         * Per-slot cache of decoded text, filled on first use, so each entry is decoded at most
         * once.
         */
        private val decodedStrings: Array<String?>
        private val logger: Logger

        init {
            // Unpacks the encoded string table: two packed blocks of length-prefixed, position-masked chunks
            val strings = arrayOfNulls<String>(13)
            var count = 0
            var packed = ""
            var packedLength = packed.length
            // The first chunk's length is preset; each later chunk's length is read from the
            // character that follows the previous chunk.
            var chunkLength = 8
            var mask = 13
            // Two blocks are unpacked in turn, and the second one uses its own preset length and
            // mask.
            var secondBlock = false
            var pos = -1
            while (true) {
                pos++
                val chars = packed.substring(pos, pos + chunkLength).toCharArray()
                for (index in chars.indices) {
                    // Each character is XORed with the block mask combined with a position key
                    // that repeats every 7 characters.
                    chars[index] = (chars[index].code xor (mask xor chunkKey(index % 7))).toChar()
                }
                // Entries fill the array in order, so a table index is the chunk's position across
                // both blocks.
                strings[count++] = String(chars).intern()
                pos += chunkLength
                // Another length character remains in this block, so the loop reads the next chunk
                // without switching blocks.
                if (pos < packedLength) {
                    chunkLength = packed[pos].code
                    continue
                }
                if (secondBlock) {
                    break
                }
                // Switches to the second block with new settings; pos resets to -1 because the
                // loop increments it before the next read.
                packed = ""
                packedLength = packed.length
                chunkLength = 13
                mask = 63
                secondBlock = true
                pos = -1
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(13)
            logger = Logger.getInstance(Companion::class.java)
        }

        /**
         * Gives the position key for index % 7; positions 6 and above all use the else value.
         */
        private fun chunkKey(position: Int): Int = when (position) {
            0 -> 106
            1 -> 72
            2 -> 44
            3 -> 120
            4 -> 111
            5 -> 99
            else -> 92
        }

        // Decodes an entry of the string table once and caches the result
        private fun decodeString(index: Int, salt: Int, key: Int): String {
            // The slot is the index XORed with the key and a constant, then masked to 16 bits;
            // callers pass arguments chosen to land on a valid table slot.
            val slot = (index xor key xor 0x1e0e) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The low byte of the entry's first character selects a shift from tableShift,
                // which is subtracted from both running keys.
                val shift = tableShift(chars[0].code and 0xff)
                val mixed = salt xor key
                // The even and odd keys come from the low and second bytes of salt xor key; a
                // negative result wraps into 0..255, e.g. 10 - 39 = -29 becomes 227.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (position in chars.indices) {
                    val c = chars[position]
                    // Even and odd positions run two separate key streams. Each key is then
                    // rotated right by 3 within 8 bits and XORed with the decoded character, so
                    // every output depends on all earlier characters in its stream; e.g. 227
                    // rotates to 124.
                    if (position % 2 == 0) {
                        chars[position] = (c.code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    }
                    else {
                        chars[position] = (c.code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // The result is cached before returning, so decoding work and interning happen
                // only on the first request for a slot.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }

        /**
         * Maps a byte value 0..255 to the shift used by decodeString; any value outside the listed
         * cases falls to the else branch.
         */
        private fun tableShift(value: Int): Int = when (value) {
            0 -> 39
            1 -> 239
            2 -> 69
            3 -> 56
            4 -> 94
            5 -> 72
            6 -> 206
            7 -> 109
            8 -> 60
            9 -> 243
            10 -> 136
            11 -> 168
            12 -> 215
            13 -> 147
            14 -> 48
            15 -> 4
            16 -> 19
            17 -> 232
            18 -> 33
            19 -> 191
            20 -> 167
            21 -> 186
            22 -> 96
            23 -> 192
            24 -> 16
            25 -> 128
            26 -> 102
            27 -> 131
            28 -> 204
            29 -> 237
            30 -> 242
            31 -> 35
            32 -> 64
            33 -> 225
            34 -> 179
            35 -> 27
            36 -> 138
            37 -> 82
            38 -> 86
            39 -> 140
            40 -> 44
            41 -> 227
            42 -> 61
            43 -> 185
            44 -> 213
            45 -> 139
            46 -> 100
            47 -> 233
            48 -> 234
            49 -> 209
            50 -> 98
            51 -> 160
            52 -> 68
            53 -> 23
            54 -> 211
            55 -> 178
            56 -> 223
            57 -> 63
            58 -> 105
            59 -> 14
            60 -> 198
            61 -> 99
            62 -> 151
            63 -> 246
            64 -> 241
            65 -> 163
            66 -> 3
            67 -> 88
            68 -> 47
            69 -> 37
            70 -> 6
            71 -> 252
            72 -> 52
            73 -> 201
            74 -> 155
            75 -> 221
            76 -> 30
            77 -> 121
            78 -> 130
            79 -> 249
            80 -> 240
            81 -> 183
            82 -> 76
            83 -> 117
            84 -> 115
            85 -> 29
            86 -> 40
            87 -> 143
            88 -> 26
            89 -> 229
            90 -> 137
            91 -> 154
            92 -> 142
            93 -> 190
            94 -> 236
            95 -> 46
            96 -> 53
            97 -> 175
            98 -> 55
            99 -> 114
            100 -> 5
            101 -> 21
            102 -> 153
            103 -> 177
            104 -> 42
            105 -> 10
            106 -> 203
            107 -> 71
            108 -> 54
            109 -> 176
            110 -> 111
            111 -> 181
            112 -> 67
            113 -> 228
            114 -> 220
            115 -> 8
            116 -> 62
            117 -> 89
            118 -> 129
            119 -> 188
            120 -> 95
            121 -> 20
            122 -> 170
            123 -> 197
            124 -> 247
            125 -> 106
            126 -> 92
            127 -> 93
            128 -> 222
            129 -> 196
            130 -> 43
            131 -> 161
            132 -> 182
            133 -> 120
            134 -> 11
            135 -> 132
            136 -> 1
            137 -> 149
            138 -> 230
            139 -> 18
            140 -> 83
            141 -> 150
            142 -> 103
            143 -> 112
            144 -> 254
            145 -> 208
            146 -> 59
            147 -> 134
            148 -> 77
            149 -> 13
            150 -> 28
            151 -> 123
            152 -> 253
            153 -> 49
            154 -> 214
            155 -> 87
            156 -> 25
            157 -> 75
            158 -> 146
            159 -> 122
            160 -> 110
            161 -> 194
            162 -> 205
            163 -> 41
            164 -> 189
            165 -> 97
            166 -> 36
            167 -> 79
            168 -> 231
            169 -> 45
            170 -> 65
            171 -> 135
            172 -> 108
            173 -> 0
            174 -> 133
            175 -> 116
            176 -> 91
            177 -> 70
            178 -> 141
            179 -> 193
            180 -> 85
            181 -> 166
            182 -> 184
            183 -> 172
            184 -> 244
            185 -> 195
            186 -> 148
            187 -> 90
            188 -> 107
            189 -> 238
            190 -> 157
            191 -> 38
            192 -> 34
            193 -> 66
            194 -> 162
            195 -> 127
            196 -> 251
            197 -> 169
            198 -> 12
            199 -> 58
            200 -> 84
            201 -> 202
            202 -> 125
            203 -> 248
            204 -> 78
            205 -> 255
            206 -> 218
            207 -> 74
            208 -> 171
            209 -> 217
            210 -> 22
            211 -> 210
            212 -> 31
            213 -> 245
            214 -> 207
            215 -> 187
            216 -> 152
            217 -> 235
            218 -> 32
            219 -> 156
            220 -> 24
            221 -> 159
            222 -> 224
            223 -> 219
            224 -> 81
            225 -> 17
            226 -> 9
            227 -> 212
            228 -> 15
            229 -> 174
            230 -> 145
            231 -> 73
            232 -> 144
            233 -> 173
            234 -> 180
            235 -> 226
            236 -> 57
            237 -> 104
            238 -> 165
            239 -> 80
            240 -> 124
            241 -> 126
            242 -> 164
            243 -> 158
            244 -> 7
            245 -> 51
            246 -> 119
            247 -> 101
            248 -> 2
            249 -> 216
            250 -> 250
            251 -> 50
            252 -> 200
            253 -> 118
            254 -> 199
            else -> 113
        }
    }

    /**
     * Ignores non-user TCP ports, and ignores all additions while the state is saving, so saving
     * does not produce duplicate rows.
     */
    override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(port) || state.isSaving) return

        // If a row already matches this port's target number, the port is treated as already shown
        // and nothing is added.
        val forwardedPortForExpectedPort = findForwardedPortUiDataForPort(port)
        if (forwardedPortForExpectedPort != null) return

        // The new row is bound to this updater's lifetime, then appended to whichever list the
        // state chooses for it.
        val forwardedPortUiDataFromForwardedPort =
            ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
        state.addForwardedPort(forwardedPortUiDataFromForwardedPort)

    }

    /**
     * Unlike portAdded, removal still goes ahead while the state is saving.
     */
    override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val forwardedPortUiData = findForwardedPortUiDataForPort(port)

        // A removal for a port with no row is only logged; the state is left unchanged.
        if (forwardedPortUiData == null) {
            logger.info(decodeString(-1833538230 - -1292, 1833538230 - 3678, 23495932537950L.toInt()))
            return
        }
        state.removeForwardedPort(forwardedPortUiData)
    }

    /**
     * A null new name is shown as an empty string; if no row matches, the event is dropped.
     */
    override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
        (forwardedPortUiData.nameProperty ?: return).set(newName ?: "")
    }

    /**
     * Handled like nameChanged, with a null description shown as empty text.
     */
    override fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
        (forwardedPortUiData.descriptionProperty ?: return).set(newDescription ?: "")
    }

    /**
     * A null icon is ignored, so the row keeps its previous icon instead of clearing it.
     */
    override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return
        if (newIcon == null) return

        val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
        (forwardedPortUiData.statusProperty?.icon ?: return).set(newIcon)
    }

    /**
     * Unlike name and description, a null tooltip is passed through as null.
     */
    override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
        (forwardedPortUiData.tooltipProperty ?: return).set(newTooltip)
    }

    /**
     * Marks the row read-only and shows the reason as its tooltip; the reason may be null, which
     * then clears the tooltip.
     */
    override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val forwardedPortUiData = findForwardedPortUiDataForPort(port)
        if (forwardedPortUiData == null) {
            logger.info(decodeString(-664131690 + 33900, -664131690 + 44222, 138086829437451L.toInt()))
            return
        }

        // Read-only is set before the tooltip, and nothing in this class sets it back to false.
        forwardedPortUiData.isReadOnlyProperty.set(true)
        forwardedPortUiData.tooltipProperty.set(reason)
    }

    /**
     * The exposed URL replaces the row's local port text; rows that are not found are skipped
     * without logging.
     */
    override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        findForwardedPortUiDataForPort(port)?.localPortValueProperty?.set(newUrl)
    }

    /**
     * Delegates all state-dependent display changes to the row itself; an unknown port is ignored.
     */
    override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
        if (ForwardedPortUtil.isNonUserTcpPort(port)) return

        val portUiData = findForwardedPortUiDataForPort(port)
        portUiData?.updateStateDependentData(newState)
    }

    /**
     * Returns the first matching row or null, and logs every lookup together with its result.
     */
    private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
        // A per-client reversed port is checked first, so a configuration that also counts as
        // exposed is looked up in the reverse list.
        val listToLook: ViewableList<ForwardedPortUiData> = if (port.configuration.isPerClientReversedForwardedPort) {
            state.reverseForwardPorts
        }
        else if (port.configuration.isExposedPort) {
            state.exposedPorts
        }
        else {
            state.directForwardPorts
        }

        // find stops at the first match, so if two rows share a target number only the earlier one
        // is ever updated or removed.
        val forwardedPortUiData = listToLook.find {
            val forwardedPort = it.forwardedPortProperty.value
            when {
                // A row bound to a port matches when the target numbers agree; if they differ, the
                // row falls through to the text comparison below.
                forwardedPort != null && forwardedPort.targetPortNumber == port.targetPortNumber ->
                    true
                else -> {

                    // The row's remote port text is parsed as an integer, so "8080" matches target
                    // 8080, while non-numeric text yields null and does not match.
                    val fromUiProperty = it.remotePortValueProperty.value.toIntOrNull()
                    val fromFP = port.targetPortNumber
                    fromUiProperty == fromFP
                }
            }
        }

        // Logs the found row's name and bound port, or null for both when no row matched.
        logger.info(
            "${decodeString(69991380 + 48146, -69991380 - 55446, 118395138517474L.toInt())}${forwardedPortUiData?.name}${decodeString(69991380 + 48147, 69991380 + 60174, 118395138517474L.toInt())}${forwardedPortUiData?.forwardedPortProperty?.value}")

        return forwardedPortUiData
    }
}
