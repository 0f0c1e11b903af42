/*
 * Runs one thin-client session against a server URI: start registers the URI and writes a session
 * fingerprint in the background, and connect then keeps a traced connection attempt running until
 * an exit condition is met. Each attempt collects the endpoint StateFlow on the EDT inside an
 * OpenTelemetry span. The outcome of each attempt decides whether the loop retries or ends. Log
 * messages, span names and the fallback version are kept as encoded entries in a companion table.
 * decryptString decodes an entry on first use and caches the result.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.M.L.V
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.connection.ConnectionEndpoint
import com.jetbrains.thinclient.connection.ThinClientSettings
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URI
import kotlin.coroutines.coroutineContext

class SessionConnector(private val token: String, private val serverUri: URI) : Connector2 {
    /**
     * Decoded once per instance from the companion table, which is filled during class
     * initialization, before any instance exists.
     */
    override val endpointName: String =
        decryptString(576708000 + 51478, 576708000 + 62834, 57780771803119L.toInt())

    override suspend fun start() {
        V.u().u(serverUri)
        // Launched instead of called inline, so start returns without waiting for the fingerprint
        // file to be written.
        V.u().u().launch {
            writeFingerprint(serverUri)
        }
    }

    /**
     * Returns Nothing because runTraced can only leave by throwing. The user name is stored before
     * the first attempt.
     */
    suspend fun connect(connectionInfo: StateFlow<ConnectionEndpoint>, userName: String): Nothing {
        LocalUserSettings.userName = userName
        coroutineScope {
            runTraced(connectionInfo)
        }
    }

    private suspend fun runTraced(connectionInfo: StateFlow<ConnectionEndpoint>): Nothing {
        // The same key is passed to every decryptString call in the loop; id and seed alone select
        // and unlock each entry.
        val key = 100208956070930L.toInt()
        V.u().u(true)
        // keeps reconnecting until cancelled or a fatal session error occurs
        while (true) {
            // Cancellation requested between attempts ends the loop here, before a new span is
            // opened.
            coroutineContext.ensureActive()
            try {
                val tracer = TelemetryManager.getTracer(RDCT)
                // After the first iteration this returns the cached string, so re-decoding is
                // skipped on retries.
                val spanName = decryptString(-1220917050 + 27783, 1220917050 - 45740, key)
                // short marker span emitted before the traced attempt
                tracer.spanBuilder(spanName + decryptString(-1220917050 + 27782, -1220917050 + 23054, key))
                    .startSpan()
                    .end()

                val connectionSpan = tracer.spanBuilder(spanName)
                    .startSpan()

                try {
                    // Making the span current lets spans created during the attempt become its
                    // children, and use closes that scope afterwards.
                    connectionSpan.makeCurrent().use {
                        connectOnEdt(connectionInfo)
                    }
                } catch (ce: CancellationException) {
                    throw ce
                } catch (t: Throwable) {
                    connectionSpan.setStatus(StatusCode.ERROR)
                    throw t
                } finally {
                    // Ends the span on every exit path: normal, cancelled or failed.
                    connectionSpan.end()
                }
            } catch (e: com.intellij.platform.split.connection.M.u.S) {
                LOG.info(
                    decryptString(-1220917050 + 27771, 1220917050 - 46698, key) + e.message +
                        decryptString(-1220917050 + 27770, -1220917050 + 31045, key)
                )
                throw e
            } catch (e: com.intellij.platform.split.connection.M.u.M) {
                LOG.info(
                    decryptString(-1220917050 + 27773, -1220917050 + 38753, key) + e.message +
                        decryptString(-1220917050 + 27772, 1220917050 - 41501, key)
                )
            } catch (ce: CancellationException) {
                LOG.info(decryptString(-1220917050 + 27775, 1220917050 - 40048, key))
                throw ce
            } catch (t: Throwable) {
                // Any other failure is logged as an error, and the loop retries.
                LOG.error(decryptString(-1220917050 + 27774, -1220917050 + 38275, key), t)
            }
        }
    }

    /**
     * Collecting a StateFlow never completes normally, so this only returns by throwing. The empty
     * collector keeps the collection running on the EDT for as long as the attempt lasts.
     */
    private suspend fun connectOnEdt(connectionInfo: StateFlow<ConnectionEndpoint>): Nothing {
        withContext(Dispatchers.EDT) {
            connectionInfo.collect { }
        }
    }

    private fun writeFingerprint(uri: URI) {
        // Any Throwable while reading the version falls back to a fixed decoded value, so a
        // fingerprint is still written.
        val pluginVersion = try {
            ThinClientSettings.clientVersion()
        } catch (e: Throwable) {
            decryptString(-2007074910 - 1931, 2007074910 + 30080, 16134185032003L.toInt())
        }

        val fingerprint = ClientFingerprint.from(uri, pluginVersion)
        FingerprintJsonManager().writeSessionFingerprint(fingerprint)
    }

    companion object {
        /**
         * Cycled by index i % 7 while segments are unpacked.
         */
        private val STRING_MASKS = intArrayOf(58, 126, 123, 29, 35, 96, 35)

        /**
         * Holds 256 entries, indexed by the low byte of an entry's first char to pick the shift in
         * decryptString.
         */
        private val STRING_KEYS = intArrayOf(
            131, 152, 166, 190, 235, 178, 169, 115, 241, 75,
            106, 167, 217, 182, 187, 86, 84, 59, 139, 196,
            123, 120, 248, 68, 165, 67, 130, 238, 36, 112,
            204, 124, 41, 113, 143, 193, 29, 140, 15, 218,
            3, 99, 8, 33, 213, 180, 210, 205, 90, 184,
            5, 43, 189, 222, 243, 64, 46, 63, 195, 249,
            32, 153, 170, 253, 171, 4, 236, 104, 242, 252,
            72, 255, 191, 176, 11, 142, 54, 202, 177, 34,
            16, 105, 251, 160, 183, 88, 77, 71, 40, 128,
            26, 133, 39, 168, 134, 154, 163, 234, 30, 53,
            42, 155, 78, 145, 12, 219, 25, 13, 76, 107,
            181, 158, 192, 247, 117, 27, 144, 89, 138, 9,
            246, 31, 148, 23, 137, 47, 118, 215, 146, 73,
            82, 136, 21, 185, 208, 94, 209, 81, 231, 151,
            175, 223, 108, 51, 224, 44, 0, 221, 45, 211,
            197, 79, 240, 14, 55, 132, 116, 93, 58, 164,
            237, 207, 69, 250, 2, 233, 135, 199, 10, 198,
            95, 245, 66, 101, 103, 87, 126, 174, 62, 17,
            125, 49, 229, 83, 91, 129, 60, 74, 37, 20,
            38, 214, 244, 19, 28, 24, 203, 22, 85, 121,
            188, 100, 80, 50, 201, 122, 102, 147, 186, 162,
            92, 6, 65, 52, 61, 227, 110, 35, 228, 109,
            161, 57, 230, 150, 111, 200, 156, 194, 48, 96,
            141, 226, 127, 254, 157, 159, 206, 172, 114, 179,
            220, 173, 216, 149, 225, 232, 1, 7, 18, 239,
            97, 119, 56, 70, 212, 98
        )

        // encoded string table, decoded lazily by decryptString
        private val encryptedStrings: Array<String?> = arrayOfNulls(17)
        /**
         * Caches decoded results slot by slot, in parallel with encryptedStrings. Both arrays have
         * 17 slots, so every computed slot must lie in 0..16.
         */
        private val decryptedStrings: Array<String?> = arrayOfNulls(17)

        init {
            // The second call starts at the index the first call returned, so the two segment runs
            // fill the table one after another.
            val next = unpackStrings("", 8, 6, 0)
            unpackStrings("", 9, 83, next)
        }

        private val LOG = Logger.getInstance(Companion::class.java)

        /**
         * The first segment's length is given as an argument, and each later segment is preceded
         * by one char whose code is its length. Each char is XORed with key xor STRING_MASKS[i %
         * 7], and the result is stored at the next index. The method returns the next free index.
         */
        private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
            var index = start
            var offset = 0
            var length = firstLength
            while (true) {
                val chars = data.substring(offset, offset + length).toCharArray()
                var i = 0
                do {
                    chars[i] = (chars[i].code xor (key xor STRING_MASKS[i % 7])).toChar()
                    i++
                } while (i < chars.size)
                encryptedStrings[index++] = String(chars).intern()
                offset += length
                // Stops once the offset reaches the end of the data. Otherwise the next char is
                // read as the length of the following segment.
                if (offset >= data.length) return index
                length = data[offset].code
                offset++
            }
        }

        private fun decryptString(id: Int, seed: Int, key: Int): String {
            // Only the low 16 bits of id xor key xor 0x695b choose the slot.
            val slot = (id xor key xor 0x695b) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                val shift = STRING_KEYS[chars[0].code and 0xff]
                val mixed = seed xor key
                // Example: if mixed and 0xff is 10 and shift is 20, the result is -10, which wraps
                // to 246.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) oddKey += 256
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by 3 and mixes in the decoded char. For
                        // example, a key of 0x01 rotates to 0x20 before the XOR, so each char
                        // depends on all earlier chars at the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
