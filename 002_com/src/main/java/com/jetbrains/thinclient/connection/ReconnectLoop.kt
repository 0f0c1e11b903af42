/*
 * Runs the client's reconnect loop, which keeps trying to connect to the endpoint held in a
 * StateFlow, giving each attempt its own nested lifetime, while a side coroutine periodically
 * checks whether the endpoint's host accepts TCP connections. Log message texts are kept in masked
 * form: loadEncodedStrings fills a table of chunks when the file's top-level values initialize,
 * and decodeString unmasks one slot on first use and caches it. Each failure is either retried
 * after a delay, retried at once because the endpoint changed, or rethrown. On success the probe
 * is cancelled and the elapsed time is reported and logged.
 */
package com.jetbrains.thinclient.connection

import com.intellij.platform.split.connection.M.u.S
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.connection.errors.ConnectionException
import com.jetbrains.thinclient.connection.services.ClientServices
import com.jetbrains.thinclient.connection.settings.ConnectionSettings
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Unmasks one chunk of the packed string data with the given mask.
private fun unmaskChunk(chunk: String, mask: Int): String {
    // Characters are changed in place in a copy of the chunk, and the result is interned. The
    // do-while body runs before the size check, so the chunk must hold at least one character.
    val cs: CharArray = chunk.toCharArray()
    var index = 0
    do {
        // The salt cycles through seven values by position, so characters 0, 7, 14 and so on share
        // a salt.
        val salt: Int =
            when (index % 7) {
                0 -> 109
                1 -> 117
                2 -> 99
                3 -> 62
                4 -> 66
                5 -> 33
                else -> 111
            }
        // XOR undoes itself, so applying the same mask and salt to the output gives back the input
        // character.
        cs[index] = (cs[index].code xor (mask xor salt)).toChar()
        index++
    } while (index < cs.size)
    return String(cs).intern()
}

// Splits the packed data of both sections into length-prefixed chunks and unmasks each one.
private fun loadEncodedStrings(): Array<String?> {
    // The table size must match the slot count that decodeString can address, since slots index
    // straight into this array.
    val strings = arrayOfNulls<String>(14)
    var count = 0
    var data = ""
    // Only the first chunk's length comes from this initial value; every later length is read from
    // the character just after the previous chunk.
    var chunkLength = '+'.code
    var position = -1
    // Each of the two sections uses its own mask, and the values below switch to the second
    // section's length, start and mask.
    var mask = 120
    var lastSection = false
    // Each pass takes one chunk: skip the length character, cut chunkLength characters, unmask
    // them and store them in the next slot.
    while (true) {
        position++
        strings[count++] = unmaskChunk(data.substring(position, position + chunkLength), mask)
        position += chunkLength
        // If data remains, the character at position is the next chunk's length prefix, and the
        // loop goes back to skip it.
        if (position < data.length) {
            chunkLength = data[position].code
            continue
        }
        // The first section has run out, so the loop either finishes after the second section or
        // switches to it.
        if (lastSection) {
            return strings
        }
        data = ""
        chunkLength = 3
        position = -1
        mask = 8
        lastSection = true
    }
}

/**
 * Filled once, eagerly, when the file's top-level values initialize, so any failure while loading
 * surfaces there and not at a call site.
 */
@Suppress("SpellCheckingInspection")
private val encodedStrings: Array<String?> = loadEncodedStrings()

/**
 * Parallel cache to encodedStrings: a slot stays null until decodeString first decodes it.
 */
@Suppress("SpellCheckingInspection")
private val decodedStrings = arrayOfNulls<String>(14)

// Decodes the string in the slot selected by the keys and caches the result.
@Suppress("SpellCheckingInspection")
private fun decodeString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits of the combined keys pick the slot, so it must land inside the 14-entry
    // tables or the array access throws.
    val slot: Int = (id xor key xor 0xffffab8a.toInt()) and 0xffff
    // Decoding is done once per slot, and later calls return the cached interned string.
    if (decodedStrings[slot] == null) {
        val cs: CharArray = encodedStrings[slot]!!.toCharArray()
        val offset: Int
        // The low byte of the stored first character picks a fixed offset, which is then
        // subtracted from both starting keys.
        offset =
            when (cs[0].code and 0xff) {
                0 -> 159
                1 -> 73
                2 -> 250
                3 -> 66
                4 -> 7
                5 -> 145
                6 -> 29
                7 -> 139
                8 -> 203
                9 -> 140
                10 -> 70
                11 -> 181
                12 -> 210
                13 -> 236
                14 -> 23
                15 -> 92
                16 -> 12
                17 -> 228
                18 -> 193
                19 -> 238
                20 -> 26
                21 -> 13
                22 -> 100
                23 -> 123
                24 -> 162
                25 -> 52
                26 -> 111
                27 -> 231
                28 -> 27
                29 -> 216
                30 -> 89
                31 -> 62
                32 -> 183
                33 -> 16
                34 -> 179
                35 -> 173
                36 -> 196
                37 -> 64
                38 -> 93
                39 -> 96
                40 -> 144
                41 -> 91
                42 -> 246
                43 -> 48
                44 -> 148
                45 -> 254
                46 -> 68
                47 -> 84
                48 -> 135
                49 -> 114
                50 -> 229
                51 -> 160
                52 -> 137
                53 -> 133
                54 -> 5
                55 -> 58
                56 -> 153
                57 -> 152
                58 -> 177
                59 -> 185
                60 -> 118
                61 -> 75
                62 -> 80
                63 -> 41
                64 -> 180
                65 -> 198
                66 -> 241
                67 -> 85
                68 -> 176
                69 -> 190
                70 -> 167
                71 -> 226
                72 -> 204
                73 -> 31
                74 -> 158
                75 -> 30
                76 -> 146
                77 -> 117
                78 -> 112
                79 -> 115
                80 -> 0
                81 -> 211
                82 -> 201
                83 -> 28
                84 -> 101
                85 -> 82
                86 -> 217
                87 -> 149
                88 -> 63
                89 -> 143
                90 -> 207
                91 -> 95
                92 -> 18
                93 -> 36
                94 -> 197
                95 -> 57
                96 -> 248
                97 -> 227
                98 -> 97
                99 -> 51
                100 -> 90
                101 -> 209
                102 -> 191
                103 -> 4
                104 -> 244
                105 -> 154
                106 -> 94
                107 -> 103
                108 -> 161
                109 -> 76
                110 -> 54
                111 -> 142
                112 -> 44
                113 -> 222
                114 -> 22
                115 -> 175
                116 -> 194
                117 -> 150
                118 -> 249
                119 -> 165
                120 -> 233
                121 -> 88
                122 -> 168
                123 -> 1
                124 -> 234
                125 -> 171
                126 -> 50
                127 -> 110
                128 -> 106
                129 -> 188
                130 -> 14
                131 -> 221
                132 -> 151
                133 -> 34
                134 -> 155
                135 -> 213
                136 -> 8
                137 -> 3
                138 -> 49
                139 -> 65
                140 -> 245
                141 -> 45
                142 -> 116
                143 -> 11
                144 -> 20
                145 -> 166
                146 -> 119
                147 -> 169
                148 -> 208
                149 -> 125
                150 -> 192
                151 -> 253
                152 -> 130
                153 -> 39
                154 -> 81
                155 -> 202
                156 -> 2
                157 -> 35
                158 -> 147
                159 -> 230
                160 -> 252
                161 -> 224
                162 -> 247
                163 -> 108
                164 -> 128
                165 -> 19
                166 -> 218
                167 -> 33
                168 -> 124
                169 -> 126
                170 -> 184
                171 -> 72
                172 -> 113
                173 -> 122
                174 -> 225
                175 -> 59
                176 -> 138
                177 -> 129
                178 -> 25
                179 -> 69
                180 -> 47
                181 -> 102
                182 -> 87
                183 -> 215
                184 -> 174
                185 -> 24
                186 -> 32
                187 -> 237
                188 -> 46
                189 -> 9
                190 -> 98
                191 -> 78
                192 -> 219
                193 -> 60
                194 -> 10
                195 -> 120
                196 -> 77
                197 -> 17
                198 -> 107
                199 -> 105
                200 -> 199
                201 -> 178
                202 -> 136
                203 -> 200
                204 -> 195
                205 -> 43
                206 -> 170
                207 -> 21
                208 -> 156
                209 -> 53
                210 -> 220
                211 -> 61
                212 -> 104
                213 -> 232
                214 -> 186
                215 -> 223
                216 -> 42
                217 -> 172
                218 -> 67
                219 -> 15
                220 -> 83
                221 -> 74
                222 -> 164
                223 -> 6
                224 -> 131
                225 -> 79
                226 -> 251
                227 -> 157
                228 -> 37
                229 -> 243
                230 -> 71
                231 -> 212
                232 -> 121
                233 -> 187
                234 -> 189
                235 -> 141
                236 -> 109
                237 -> 255
                238 -> 56
                239 -> 38
                240 -> 214
                241 -> 182
                242 -> 206
                243 -> 40
                244 -> 235
                245 -> 205
                246 -> 242
                247 -> 239
                248 -> 127
                249 -> 99
                250 -> 132
                251 -> 55
                252 -> 240
                253 -> 163
                254 -> 86
                else -> 134
            }
        // The low byte of seed xor key seeds the even positions, and the next byte seeds the odd
        // ones.
        val mixed: Int = seed xor key
        // The subtraction wraps into 0..255; for example a low byte of 10 with offset 20 gives
        // -10, which becomes 246.
        var evenKey: Int = (mixed and 0xff) - offset
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey: Int = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
            oddKey += 256
        }
        var index = 0
        // Even and odd positions run two separate key streams, so each decoded character changes
        // only the key for its own parity.
        while (index < cs.size) {
            val c: Char = cs[index]
            if (index % 2 == 0) {
                cs[index] = (c.code xor evenKey).toChar()
                // The key is rotated right by 3 within 8 bits, then mixed with the character just
                // decoded; for example key 1 rotates to 32 before the XOR.
                evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor cs[index].code) and 0xff
            } else {
                cs[index] = (c.code xor oddKey).toChar()
                oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor cs[index].code) and 0xff
            }
            index++
        }
        // Stored interned so that repeated calls share one instance.
        decodedStrings[slot] = String(cs).intern()
    }
    return decodedStrings[slot]!!
}

// Probes the endpoint while the loop reconnects: after each reconnect delay, logs whether its host accepts a TCP connection.
private suspend fun ConnectionManager.probeRunner(endpoint: ConnectionEndpoint, scope: CoroutineScope) {
    // Stops only when the scope is no longer active or the job is cancelled; each round first
    // waits the current reconnect delay.
    while (scope.isActive) {
        delay(ConnectionSettings.reconnectDelay.value)
        // Any exception from the connect attempt, such as a refused connection or the 1000 ms
        // timeout, counts as unreachable.
        val reachable = runCatching {
            // The blocking socket connect is moved to the IO dispatcher, and the socket is closed
            // right after the check.
            withContext(Dispatchers.IO) { Socket().use { it.connect(InetSocketAddress(endpoint.uri.host, endpoint.uri.port), 1000) } }
        }.isSuccess
        // Only logs the result, and nothing in the loop depends on it.
        ConnectionManager.LOG.info("Probe of ${endpoint.uri}: " + if (reachable) "reachable" else "unreachable")
    }
}

// Keeps trying to connect until it succeeds; known connection failures end the loop
// unless the endpoint changed in the meantime, other failures are retried after a delay.
internal suspend fun ConnectionManager.reconnectLoop(
    scope: CoroutineScope,
    flow: StateFlow<ConnectionEndpoint>,
) {
    // Its low 32 bits are passed as the key to every decodeString call below.
    val stringKey = 66792817535168L
    val endpoint = flow.value
    ConnectionManager.LOG.logInfo(decodeString(-1781110230 - 26336, -1781110230 - 4400, stringKey.toInt()) + endpoint.uri)
    // Launched in the caller's scope, so it runs alongside the attempts until cancelled after a
    // successful connect or until the scope ends.
    val probeJob: Job =
        scope.launch(Dispatchers.Default) { probeRunner(endpoint, scope) }
    // Each attempt's lifetime is nested in this one, so a failed attempt can be torn down alone.
    val nextLifetime = lifetimes.next()

    // A mutable holder for the endpoint used by the latest attempt, read later to detect an
    // endpoint change and to log on success.
    val failedEndpoint = Ref.ObjectRef<ConnectionEndpoint>()
    failedEndpoint.element = flow.value

    // Monotonic time, so clock changes do not affect the reported duration.
    val start = TimeSource.Monotonic.markNow()

    while (true) {
        // Checking at the top of each pass makes a cancelled scope stop the loop before another
        // attempt starts.
        scope.ensureActive()
        // Reads the endpoint again each pass, so an updated endpoint is used on the next try.
        failedEndpoint.element = flow.value
        ClientServices.connectionState.transition(ConnectionStateKind.Connecting)
        // Gives each try a fresh nested lifetime that is terminated when that try fails.
        val try_ = nextLifetime.createNested()
        try {
            connect(try_.lifetime, failedEndpoint.element)
            break
        } catch (e: CancellationException) {
            try_.terminate()
            throw e
        } catch (e: Throwable) {
            // Terminating first releases whatever the failed attempt bound to its lifetime before
            // any retry.
            try_.terminate()
            // Every failure that is not cancellation is reported to the usage collector along with
            // the current ping values, before deciding whether to retry.
            CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
                getContext().session.u(),
                true,
                com.intellij.platform.split.connection.M.x.u(getContext().session),
                getContext().pingTracker.pingDirect.value,
                getContext().pingTracker.pingUiThread.value,
            )

            // Failures that are neither S nor ConnectionException are treated as transient and
            // retried after the reconnect delay.
            if (e !is S && e !is ConnectionException) {
                val retryDelay = ConnectionSettings.reconnectDelay.value
                ConnectionManager.LOG.logInfo(
                    decodeString(-1781110230 - 26344, -1781110230 - 12728, stringKey.toInt()) +
                        e.message +
                        decodeString(-1781110230 - 26343, 1781110230 + 14781, stringKey.toInt()) +
                        retryDelay.toString(),
                    e,
                )
                // The delay is read once into retryDelay, so the logged value and the actual wait
                // match.
                delay(retryDelay)
                continue
            }

            // For S and ConnectionException, the loop checks whether the endpoint changed while
            // the attempt was running.
            val currentUri = flow.value.uri
            if (failedEndpoint.element.uri != currentUri) {
                ConnectionManager.LOG.logInfo(
                    decodeString(-1781110230 - 26335, -1781110230 - 2595, stringKey.toInt()) +
                        currentUri +
                        decodeString(-1781110230 - 26338, 1781110230 + 2361, stringKey.toInt()) +
                        failedEndpoint.element.uri +
                        decodeString(-1781110230 - 26337, -1781110230 - 6597, stringKey.toInt()),
                )
                // A changed endpoint is retried at once with no delay, because the failure applied
                // to the old endpoint.
                continue
            }

            // Both branches only pick the log message; either way the loop ends by rethrowing.
            if (e is S) {
                ConnectionManager.LOG.logInfo(
                    decodeString(-1781110230 - 26332, 1781110230 + 10972, stringKey.toInt()) +
                        e.message +
                        decodeString(-1781110230 - 26331, -1781110230 - -2736, stringKey.toInt()),
                    e,
                )
            } else {
                ConnectionManager.LOG.logInfo(
                    decodeString(-1781110230 - 26334, -1781110230 - 12648, stringKey.toInt()) +
                        e.message +
                        decodeString(-1781110230 - 26333, 1781110230 + 12501, stringKey.toInt()),
                    e,
                )
            }
            // Rethrowing skips the success steps below, so no reconnection is reported.
            throw e
        }
    }

    // Measured from before the first attempt, so it covers every failed try and retry delay.
    val elapsed = start.elapsedNow()
    // The probe is no longer needed once a connection is up.
    probeJob.cancel()
    // If the scope was cancelled after connect returned, this throws before anything is reported.
    scope.ensureActive()
    // Reports the total time spent reconnecting.
    reportReconnection(elapsed)

    // Logs the endpoint that finally connected and the elapsed time in whole milliseconds.
    ConnectionManager.LOG.logInfo(
        decodeString(-1781110230 - 26346, 1781110230 + 17908, stringKey.toInt()) +
            failedEndpoint.element.uri +
            decodeString(-1781110230 - 26345, -1781110230 - 21620, stringKey.toInt()) +
            elapsed.inWholeMilliseconds +
            decodeString(-1781110230 - 26340, 1781110230 - 4009, stringKey.toInt()),
    )
}
