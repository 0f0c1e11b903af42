/*
 * Starts a remote client's session under one telemetry span by registering listeners, starting
 * message delivery, preloading services and starting remote services, strictly in that order. The
 * listener and service steps run on the EDT with the client's id and ModalityState.any() in their
 * coroutine context; the delivery step's EDT part carries only the modality element. The span gets
 * an event after each of the first two steps, is marked as an error on any failure other than
 * cancellation, and is ended in every case. Its name and event names come from a companion that
 * unpacks encoded strings once and decodes each one on first use.
 */
package com.jetbrains.rdserver.client

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import io.opentelemetry.api.trace.StatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles client session initialization and service startup
 */
internal class ClientSessionStarter(
    private val remoteSession: RemoteAppSessionImpl,
    private val protocolManager: PerClientProtocolExtListenerManager,
    private val projectSession: RemoteProjectSessionImpl,
    private val solution: Solution,
    private val clientListener: RemoteClientSessionListener,
    private val lifetime: LifetimeDefinition,
) {

    /**
     * Each step is awaited before the next begins, so an exception in any step skips all later
     * steps and reaches the caller.
     */
    suspend fun start(scope: CoroutineScope) {
        val tracer = TelemetryManager.getTracer(RDCT)
        val span = tracer.spanBuilder(decode(-1530635460 - -(-31748).toChar().code, 1530635460 - 18144, STRING_KEY.toInt())).startSpan()
        
        try {
            span.makeCurrent().use {
                registerListeners()
                span.addEvent(decode(-1530635460 - -(-31744).toChar().code, 1530635460 - 13066, STRING_KEY.toInt()))
                
                startMessageDelivery()
                span.addEvent(decode(-1530635460 - -(-31742).toChar().code, 1530635460 - 21990, STRING_KEY.toInt()))
                
                preloadServices(scope)
                startRemoteServices()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            span.setStatus(StatusCode.ERROR)
            throw e
        } finally {
            span.end()
        }
    }
    
    private suspend fun registerListeners() {
        // ModalityState.any() lets this block run on the EDT even while a modal dialog is open.
        withContext(Dispatchers.EDT + remoteSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
            ListenerRegistrationCoroutine(
                clientListener = clientListener,
                lifetime = lifetime,
                projectSession = projectSession
            )(this)
        }
    }
    
    private suspend fun startMessageDelivery() {
        // Delivery is started on the caller's dispatcher before switching to the EDT.
        protocolManager.startDeliveringMessages(projectSession, solution)

        withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
            MessageDeliveryCoroutine(solution = solution)(this)
        }
    }
    
    private fun preloadServices(scope: CoroutineScope) {
        // Not suspending; the caller's scope is passed on, so any work started there belongs to
        // that scope rather than to this call.
        projectSession.preloadServices(scope)
    }
    
    private suspend fun startRemoteServices() {
        withContext(Dispatchers.EDT + remoteSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
            ServiceStartupCoroutine(
                clientListener = clientListener,
                lifetime = lifetime,
                projectSession = projectSession,
                solution = solution
            )(this)
        }
    }

    private companion object {
        /**
         * Only the low 32 bits reach decode, because each call site converts this with toInt().
         */
        private const val STRING_KEY = 9322843379098L

        // Per-position mask applied while unpacking the encoded string chunks
        private val CHUNK_MASK = intArrayOf(123, 64, 70, 33, 72, 85, 71)

        // Seed lookup indexed by the first encoded character of a string
        private val KEY_TABLE = intArrayOf(
            113, 77, 19, 17, 94, 42, 109, 59, 139, 210, 1, 51, 36, 181, 83, 46,
            64, 38, 13, 196, 177, 60, 164, 140, 151, 39, 96, 135, 153, 192, 250, 158,
            224, 43, 104, 127, 97, 243, 248, 53, 23, 18, 157, 198, 55, 57, 162, 28,
            84, 79, 47, 87, 230, 229, 50, 182, 24, 148, 253, 144, 31, 130, 65, 14,
            146, 90, 133, 45, 22, 150, 21, 6, 138, 120, 30, 220, 168, 147, 190, 172,
            69, 223, 123, 175, 85, 201, 249, 131, 142, 8, 82, 44, 173, 143, 156, 7,
            101, 119, 52, 122, 111, 0, 203, 206, 178, 214, 215, 124, 34, 56, 251, 167,
            152, 54, 68, 189, 240, 73, 62, 226, 185, 179, 115, 125, 102, 212, 187, 40,
            180, 216, 222, 26, 188, 70, 81, 107, 67, 136, 86, 110, 9, 160, 208, 239,
            10, 200, 235, 161, 195, 238, 231, 48, 236, 41, 49, 218, 207, 137, 11, 89,
            27, 197, 205, 149, 241, 103, 3, 91, 209, 233, 95, 126, 194, 234, 116, 171,
            78, 221, 242, 66, 170, 121, 72, 129, 37, 199, 163, 12, 106, 159, 32, 184,
            225, 58, 191, 2, 254, 154, 217, 4, 232, 165, 211, 100, 155, 33, 80, 204,
            176, 114, 252, 105, 219, 35, 76, 169, 25, 166, 213, 227, 118, 247, 244, 20,
            88, 186, 134, 237, 5, 183, 174, 246, 15, 255, 63, 145, 61, 16, 108, 202,
            193, 245, 98, 93, 112, 141, 74, 228, 29, 92, 128, 71, 117, 99, 75, 132,
        )

        /**
         * Filled during companion initialization, so unpack has run before any decode call;
         * decoded starts all null and is filled lazily.
         */
        private val encrypted: Array<String?> = unpack()
        private val decoded = arrayOfNulls<String>(8)

        // Splits the length-prefixed blobs into their encoded strings
        private fun unpack(): Array<String?> {
            val strings = arrayOfNulls<String>(8)
            var count = 0
            // Each triple is a blob, the length of its first chunk and an XOR key; every later
            // chunk's length is stored in the character just before it.
            for ((blob, firstLength, key) in listOf(Triple("", 31, 65), Triple("", 37, 125))) {
                var pos = -1
                var length = firstLength
                while (true) {
                    // pos starts at -1, so the first chunk begins at 0; with a first length of 31
                    // it covers 0..30, pos becomes 31 (the next length character), and the next
                    // chunk starts at 32.
                    pos++
                    val chars = blob.substring(pos, pos + length).toCharArray()
                    for (j in chars.indices) {
                        // The key is combined with a mask entry that repeats every seven
                        // positions.
                        chars[j] = (chars[j].code xor (key xor CHUNK_MASK[j % 7])).toChar()
                    }
                    // count carries over from the first blob to the second, so more than eight
                    // chunks in total would throw an index exception.
                    strings[count++] = String(chars).intern()
                    pos += length
                    if (pos >= blob.length) break
                    length = blob[pos].code
                }
            }
            return strings
        }

        // Decodes and caches the string selected by the given id and key
        private fun decode(id: Int, salt: Int, key: Int): String {
            // The result must fall in 0..7, or the array access throws.
            val index = (id xor key xor 0x4aa2) and 0xffff
            if (decoded[index] == null) {
                val chars = encrypted[index]!!.toCharArray()
                // The low byte of the first encoded character selects the seed.
                val seed = KEY_TABLE[chars[0].code and 0xff]
                val mixed = salt xor key
                // Adding 256 wraps a negative difference into 0..255; a low byte of 10 with seed
                // 20 gives 246.
                var even = (mixed and 0xff) - seed
                if (even < 0) {
                    even += 256
                }
                // odd is derived the same way from the second byte of mixed.
                var odd = ((mixed and 0xffff) ushr 8) - seed
                if (odd < 0) {
                    odd += 256
                }
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor even).toChar()
                        // The masked shifts rotate the byte right by three (0x01 becomes 0x20),
                        // and the decoded character is then mixed in, so each key depends on
                        // earlier output and the characters must be decoded in order.
                        even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor odd).toChar()
                        odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Caching means each index is decoded at most once; later calls return the stored
                // string.
                decoded[index] = String(chars).intern()
            }
            return decoded[index]!!
        }
    }
}
