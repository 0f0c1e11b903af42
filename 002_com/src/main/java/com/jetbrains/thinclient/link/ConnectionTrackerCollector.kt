/*
 * Handles a stream of link requests, holding one connection and one link between requests. A
 * Disconnect request cancels the tracked connection job, waits for it to end, and forgets it. A
 * NewConnection request first records the link. If a connection is still running, the request
 * redirects that connection to the new endpoint. Otherwise it runs ConnectionFlowRunner.connect
 * and then either ends the loop or launches a job for the returned session. Log text comes from
 * decryptString, which reads an encoded string table that the companion's init fills in.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.M.L
import com.jetbrains.thinclient.connection.ConnectionEndpoint
import com.jetbrains.thinclient.connection.ConnectionFlowRunner
import com.jetbrains.thinclient.connection.services.ClientServices
import com.jetbrains.thinclient.session.LinkConnected
import com.jetbrains.thinclient.session.LinkFailure
import com.jetbrains.thinclient.session.SessionConnector
import com.jetbrains.thinclient.session.VersionMismatch
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.net.URI

/**
 * The two ObjectRef holders are the collector's only mutable state. They keep the tracked
 * connection and link across emit calls for one collection.
 */
private class ConnectionTrackerCollector<T>(
    private val lastConnection: Ref.ObjectRef<LinkConnectionLoop.ConnectionProcess?>,
    private val lastLink: Ref.ObjectRef<URI?>,
    private val connectionLoop: LinkConnectionLoop,
    private val scope: CoroutineScope,
) : FlowCollector<LinkRequest> {
    /**
     * Requests are handled one at a time, because the flow calls emit again only after this call
     * returns. A slow connect therefore delays every later request.
     */
    override suspend fun emit(value: LinkRequest) {
        // Only the low 32 bits of STRING_KEY survive toInt. This seed goes into every
        // decryptString call.
        val seed = STRING_KEY.toInt()
        when (value) {
            is LinkConnectionLoop.Disconnect -> {
                LinkConnectionLoop.logger.info(decryptString(143454054, 143425623, seed))

                // cancelAndJoin waits for the job to finish, so a later NewConnection finds no
                // active job. If nothing is tracked, the safe call makes this step do nothing.
                lastConnection.element?.job?.cancelAndJoin()
                lastConnection.element = null
            }
            is LinkConnectionLoop.NewConnection -> {
                // URIs are compared with equals. The call on the next lines runs only when the
                // link changes, so repeated requests for the same URI skip it.
                value.url.let { link ->
                    if (lastLink.element != link) {
                        // The link differs from the previously tracked one.
                        L.V.u().M(false)
                        lastLink.element = link
                    }

                    val lastConnection = lastConnection.element
                    // A running job is reused instead of reconnecting. For example, if the job was
                    // started for link A and B arrives, the job's StateFlow value becomes
                    // ConnectionEndpoint(B) and no new connect happens.
                    if (lastConnection?.job?.isActive == true) {
                        lastConnection.urlFlow.let { flow ->
                            val currentLink = flow.value.uri

                            LinkConnectionLoop.logger.info(decryptString(143454055, 143452418, seed) + currentLink +
                                    decryptString(143454052, 143456666, seed) + link)
                            flow.value = ConnectionEndpoint(link)
                        }

                        // The early return keeps a second connection from starting while one is
                        // still active.
                        return
                    }

                    // This point is reached only when nothing is tracked or the tracked job is no
                    // longer active. The loop's userName goes with the link into the connect flow.
                    ConnectionFlowArguments(connectionLoop.userName, link).let {
                        when (val connectResult = ConnectionFlowRunner.connect(it)) {
                            is LinkConnected -> {
                                // The result of u() on the client's connection service is only
                                // logged.
                                val result = ClientServices.getInstance().connection().u()

                                LinkConnectionLoop.logger.info(decryptString(143454053, -143441388, seed) + result)
                                // Each outcome except SessionConnector ends the whole loop, not
                                // just this request.
                                connectionLoop.terminate()
                            }

                            is LinkFailure -> {
                                LinkConnectionLoop.logger.error(decryptString(143454050, 143458290, seed) + link)
                                connectionLoop.terminate()
                            }

                            is VersionMismatch -> {
                                val use = connectResult.usedBuild
                                val given = connectResult.givenBuild
                                LinkConnectionLoop.logger.error(decryptString(143454051, -143451347, seed) + use +
                                        decryptString(143454048, -143457881, seed) + given)
                                connectionLoop.terminate()
                            }

                            is SessionConnector -> {
                                LinkConnectionLoop.logger.info(decryptString(143454049, -143436630, seed))
                                // The StateFlow lets a later NewConnection change the endpoint of
                                // this running job, as handled in the active-job branch above.
                                val urlFlow = MutableStateFlow(ConnectionEndpoint(link))

                                // This replaces the outer tracked value, not the local copy that
                                // shadows it above. Any earlier job stored here had already
                                // stopped, so none is orphaned.
                                this.lastConnection.element =
                                    LinkConnectionLoop.ConnectionProcess(
                                        urlFlow,
                                        scope.launch(
                                            CoroutineName(decryptString(143454062, -143435292, seed)),
                                            block = connectionBlock(urlFlow, connectResult, connectionLoop),
                                        ),
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    private companion object {
        private const val STRING_KEY = 75393999339941L

        private val XOR_TABLE = intArrayOf(104, 70, 18, 125, 95, 19, 119)

        /**
         * The table holds 256 entries, so any value masked to 8 bits is a valid index.
         */
        private val KEY_TABLE = intArrayOf(
            127, 137, 13, 229, 64, 48, 157, 151, 210, 152, 52, 242, 240, 31, 23, 94,
            107, 5, 251, 220, 138, 113, 95, 72, 35, 228, 161, 37, 11, 183, 88, 114,
            217, 172, 237, 18, 176, 0, 71, 97, 195, 15, 43, 219, 14, 51, 66, 27,
            241, 32, 70, 221, 47, 98, 3, 26, 162, 253, 150, 218, 25, 128, 54, 34,
            36, 185, 22, 192, 104, 119, 93, 75, 7, 199, 209, 16, 125, 39, 153, 236,
            135, 159, 83, 160, 131, 102, 250, 69, 246, 1, 207, 145, 112, 9, 53, 215,
            177, 214, 146, 147, 155, 188, 143, 87, 230, 120, 134, 115, 133, 4, 144, 80,
            156, 68, 61, 118, 40, 224, 21, 67, 141, 248, 178, 206, 129, 73, 239, 205,
            197, 163, 180, 190, 111, 255, 184, 96, 30, 81, 232, 77, 46, 254, 194, 117,
            222, 33, 193, 59, 29, 191, 201, 213, 101, 154, 216, 41, 124, 139, 126, 109,
            231, 226, 116, 38, 198, 174, 244, 110, 170, 168, 238, 252, 56, 106, 204, 90,
            12, 245, 28, 203, 171, 121, 100, 243, 85, 173, 10, 65, 249, 74, 17, 91,
            235, 247, 223, 202, 181, 208, 8, 167, 108, 179, 140, 92, 6, 136, 149, 60,
            142, 86, 165, 234, 20, 50, 225, 166, 58, 123, 227, 158, 212, 44, 200, 76,
            99, 187, 84, 233, 130, 24, 175, 78, 132, 211, 82, 62, 49, 79, 122, 55,
            19, 169, 63, 164, 182, 186, 42, 148, 189, 103, 196, 45, 105, 57, 89, 2,
        )

        /**
         * encryptedStrings is filled once by init. decryptedStrings is filled lazily, one entry
         * per index, by decryptString.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Unpacks the encoded string table from its two length-prefixed segments.
        init {
            // The array has ten slots, one per segment unpacked across both passes.
            val strings = arrayOfNulls<String>(10)
            var count = 0
            var data = ""
            var length = data.length
            var segmentLength = '6'.code
            var offset = -1
            var key = 26
            var secondPart = false
            while (true) {
                // The increment steps over the length character that comes before each segment.
                offset++
                val chars = data.substring(offset, offset + segmentLength).toCharArray()
                var k = 0
                do {
                    // Each character is XORed with key xor XOR_TABLE[k % 7], so the table repeats
                    // every seven characters.
                    chars[k] = (chars[k].code xor (key xor XOR_TABLE[k % 7])).toChar()
                    k++
                } while (k < chars.size)
                strings[count++] = String(chars).intern()
                offset += segmentLength
                if (offset < length) {
                    // The character right after a segment gives the next segment's length.
                    segmentLength = data[offset].code
                    continue
                }
                // After the first data block runs out, the loop starts again once on the second
                // block with its own key and length. It stops when the second block also runs out.
                if (secondPart) {
                    break
                }
                data = ""
                length = data.length
                segmentLength = '\u000f'.code
                offset = -1
                key = 7
                secondPart = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(10)
        }

        // Decodes the table entry selected by id and caches the result.
        private fun decryptString(id: Int, salt: Int, seed: Int): String {
            // Only the low 16 bits of id xor seed xor 0x6ec3 are kept. The result must land in
            // 0..9 to index the ten-entry arrays.
            val index = (id xor seed xor 0x6ec3) and 0xffff
            // Each entry is decoded at most once, then served from the cache.
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The first encoded character's low byte picks the shift from KEY_TABLE.
                val shift = KEY_TABLE[chars[0].code and 0xff]
                val mixed = salt xor seed
                // The low byte of salt xor seed, minus the shift, wraps into 0..255. For example,
                // a low byte of 10 with a shift of 20 gives -10, which becomes 246.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The second byte of salt xor seed gives the key for odd positions, wrapped the
                // same way.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // The key is rotated right by 3 within a byte and then mixed with the
                        // character just decoded. For example, a key of 1 rotates to 32 before the
                        // XOR. Each key therefore depends on earlier characters of the same
                        // parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}

/** Collects the loop's link requests with the connection tracker. */
internal suspend fun LinkConnectionLoop.trackConnections(requests: kotlinx.coroutines.flow.Flow<LinkRequest>, scope: CoroutineScope) =
    requests.collect(ConnectionTrackerCollector<Unit>(Ref.ObjectRef(), Ref.ObjectRef(), this, scope))
