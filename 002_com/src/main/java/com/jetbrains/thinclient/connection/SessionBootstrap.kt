/*
 * Wraps a caller's action so that, when the handshake result's u() check is true, a backend-linked
 * licensing session stays open for the whole run of the action and is torn down afterwards.
 * runWithConnection chooses the path. establishSession gathers a product descriptor, mirrored
 * plugin descriptors, an application object and a user-data key through calls that ArgumentPacker
 * resolves. It then opens the session with createSessionWithKey and pairs it with clearSessionData
 * on an rd Lifetime. Session creation reads a certificate extension and builds one of two handler
 * types, with callbacks that query the backend's host control model. Debug text comes from a
 * string table that is decoded lazily and cached in DECODED.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.u.V.M4
import com.intellij.ide.u.V.MZ
import com.intellij.ide.u.V.Mo
import com.intellij.ide.u.V.Mr
import com.intellij.ide.collab.CacheKey
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.M.B
import com.intellij.platform.split.connection.M.w
import com.intellij.platform.split.connection.M.r.V
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.using
import com.jetbrains.thinclient.connection.certificate.CertificateExtensions
import com.jetbrains.thinclient.connection.errors.ConnectionException
import com.jetbrains.thinclient.ui.DisconnectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import java.lang.reflect.InvocationTargetException
import java.security.cert.X509Certificate
import java.util.concurrent.CompletableFuture
import java.util.function.Function
import kotlin.coroutines.coroutineContext

/**
 * Manages client-side session lifecycle and licensing.
 *
 * When the handshake result asks for it, this class initializes the local session
 * using the backend's product info before running the action.
 *
 * ## Session Lifecycle
 * 1. Extract backend product info from the connection
 * 2. Create plugin descriptors mirroring backend plugins
 * 3. Create a licensing handler with certificate data
 * 4. Run the action with the licensing handler active
 * 5. Clean up session data when the lifetime ends
 */
internal object SessionBootstrap {

    // Encoded string table, unpacked when the object is initialized.
    private val ENCODED: Array<String?> = arrayOfNulls<String>(12).also { table ->
        val next = unpack("", '/'.code, 25, table, 0)
        // The second call starts at the index the first call returned, so both segments fill
        // consecutive slots of the same 12-entry table.
        unpack("", 11, 89, table, next)
    }

    /**
     * Parallel to ENCODED and indexed the same way; decode fills a slot on first use and returns
     * the cached string afterwards.
     */
    private val DECODED = arrayOfNulls<String>(12)

    private val LOG = Logger.getInstance(SessionBootstrap::class.java)


    /**
     * The result type is Nothing, so neither branch returns normally: each ends only by exception
     * or cancellation. When u() is false, the action runs in a plain child scope with no session
     * state written.
     */
    suspend fun runWithConnection(
        connection: ClientContext,
        action: suspend CoroutineScope.() -> Nothing,
    ) : Nothing = if (connection.handshakeResult().u())
        establishSession(connection, action)
    else
        coroutineScope { action() }


    /**
     * The order matters: if the descriptor is null, a ConnectionException carrying the product
     * info is thrown before any application user data is set or any lifetime is opened.
     */
    private suspend fun establishSession(
        connection: ClientContext,
        action: suspend CoroutineScope.() -> Nothing,
    ): Nothing {
        // Every ArgumentPacker lookup in this method receives this seed, and the extra packed
        // arguments are derived from it by xor.
        val seed = 59020973667898L
        val handshakeResult = connection.handshakeResult()
        val productInfo = connection.productInfo()

        val descriptorArgs = ArgumentPacker.packArgs(seed xor 0x73909ac1772bL, productInfo.M())
        val descriptorMethod = ArgumentPacker.resolveMethod(8248490884433812922L, seed)
        val descriptor = try {
            // This is a static call with a null receiver. InvocationTargetException is unwrapped
            // so callers see the callee's own exception; every reflective call below follows the
            // same pattern.
            descriptorMethod.invoke(null, *descriptorArgs) as CacheKey?
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        val platformProductDescriptor = descriptor ?: throw ConnectionException(productInfo)
        val protocol = connection.protocol()

        // The descriptors are built once here and shared by whichever handler createSession
        // returns.
        val backendPlugins: List<com.intellij.ide.u.z.w> = collectBackendPlugins(protocol, productInfo)
        val appArgs = ArgumentPacker.packArgs(seed xor 0x7f2fb56706d3L)
        val appMethod = ArgumentPacker.resolveMethod(8215096016750367204L, seed)
        val app = try {
            appMethod.invoke(null, *appArgs) as Mo
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // The common name is captured before the lifetime opens, so the cleanup lambda removes
        // data under the same value without going back to the connection.
        val certCommonName = connection.handshakeResult().M()
        // The key is read from a static field with an unchecked cast. If it is null, the later
        // key!! calls in createSessionWithKey and clearSessionData throw.
        @Suppress("UNCHECKED_CAST")
        val sessionInitKey = ArgumentPacker.resolveField(8215028374555831548L, seed).get(null) as Key<String>?

        return Lifetime.using { lifetime ->
            val mhandler = lifetime.bracketOrThrow(
                {
                    // bracketOrThrow runs this opening lambda now and registers the second lambda
                    // to run when the lifetime ends.
                    createSessionWithKey(
                        sessionInitKey, connection, app, handshakeResult, protocol, productInfo,
                        platformProductDescriptor, backendPlugins
                    )
                },
                { clearSessionData(app, certCommonName, sessionInitKey) }
            )
            // The caller's context is captured so the action is launched as a child of the
            // caller's job. withContext(IO) only wraps the launch call, which returns immediately.
            // Because the action is a child, a failure in it cancels the caller and so also ends
            // the wait below.
            val callerContext = coroutineContext

            withContext(Dispatchers.IO) {
                CoroutineScope(callerContext).launch { action() }
            }

            // Suspending here keeps the lifetime, and with it the session, open. Cancellation
            // leaves Lifetime.using, which terminates the lifetime and runs clearSessionData.
            awaitCancellation()
        }
    }

   /**
    * Builds one descriptor for each entry of productInfo.M(), keeping their order. Each descriptor
    * gets a Producer that asks the backend for the plugin's enabled state every time it is
    * invoked, not once at build time.
    */
   private fun collectBackendPlugins(protocol: IProtocol, productInfo: w): List<com.intellij.ide.u.z.w> = buildList {
        val seed = 81231631912170L
        for (plugin in productInfo.M()) {
            // The lambda form means neither the string table nor the concatenation is touched
            // unless debug logging is enabled.
            LOG.debug { decode(-915523950 + 54800, -915523950 + 51830, seed.toInt()) + plugin.z() }
            // The same PluginId goes into the descriptor and into the enabled-state check, so both
            // refer to one id.
            val pluginId = PluginId.getId(plugin.c())
            val args = ArgumentPacker.packArgs(
                plugin.z(),
                pluginId,
                plugin.u(),
                plugin.M(),
                plugin.z(),
                plugin.M(),
                Producer { isPluginEnabled(protocol, pluginId) }
            )
            val method = ArgumentPacker.resolveMethod(-8599423720154068625L, seed)
            add(
                try {
                    method.invoke(null, *args) as com.intellij.ide.u.z.w
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
            )
        }
        // this is the list under construction, so size is the number of descriptors built.
        LOG.debug { decode(-915523950 + 54801, 915523950 - 63716, seed.toInt()) + this.size }
    }



    /**
     * Stores the handshake's common name under [key] in the application and
     * opens the licensing handler for it through [proxy].
     */
    private fun createSessionWithKey(
        key: Key<String>?,
        connection: ClientContext,
        proxy: Mo,
        handshakeResult: B,
        protocol: IProtocol,
        productInfo: w,
        platformProductDescriptor: CacheKey,
        backendPlugins: List<com.intellij.ide.u.z.w>,
    ) : MZ {
        val seed = 32087973076124L
        // Three values are packed into one long. For example, for 0x0001_00000002_0003, ushr 48
        // gives char 1, shl 16 then ushr 32 gives int 2, and shl 48 then ushr 48 gives short 3.
        val packed = seed xor 0x3a743b25fe94L

        LOG.debug { decode(-272363460 - 62314, 272363460 + 52502, seed.toInt()) }
        // This stores the common name in application-wide user data; clearSessionData removes the
        // same key on teardown.
        application.putUserData(key!!, connection.handshakeResult().M())

        val certCommonName = handshakeResult.M()


        // This is a local factory handed to the proxy as a Function. The proxy decides when to
        // call it, and the string it supplies is forwarded unchanged.
        fun createFacade(s: String): MZ {
            val createdHandler = createSessionForCertificate(
                protocol, productInfo, platformProductDescriptor, backendPlugins, connection, s
            )
            return createdHandler
        }
        val args = ArgumentPacker.packArgs(
            certCommonName,
            (packed ushr 48).toInt().toChar(),
            (packed shl 16 ushr 32).toInt(),
            Function<String, MZ> { createFacade(it) },
            (packed shl 48 ushr 48).toInt().toShort(),
        )
        val method = ArgumentPacker.resolveMethod(-7431219760761209197L, seed)
        val m = try {
            // This is an instance call on proxy. Its result becomes the value of the lifetime
            // bracket in establishSession.
            method.invoke(proxy, *args) as MZ
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        return m
    }

    /**
     * Resolves an OID string from the identifier returned by V.u(), then reads the connection
     * certificate's extension for that OID and passes it to createSession as flsUrl.
     */
    private fun createSessionForCertificate(
        protocol: IProtocol,
        productInfo: w,
        platformProductDescriptor: CacheKey,
        backendPlugins: List<com.intellij.ide.u.z.w>,
        connection: ClientContext,
        s: String,
    ) : MZ {
        val seed = 66996795025666L
        val cert: X509Certificate = connection.certificate()
        val identifier: ASN1ObjectIdentifier = V.u()
        val args = ArgumentPacker.noArgs()
        val method = ArgumentPacker.resolveMethod(3260959210262163412L, seed)
        val oid = try {
            method.invoke(identifier, *args) as String
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        return createSession(
            protocol, productInfo, platformProductDescriptor, backendPlugins,
            CertificateExtensions.extensionValue(cert, oid)
        )
    }

    /**
     * Returns Mr only when productInfo.u() is true and some backend plugin's u() equals a string
     * resolved at runtime; otherwise it returns M4. Both receive the same callbacks, config
     * directory and project future.
     */
    private fun createSession(
        protocol: IProtocol,
        productInfo: w,
        platformProductDescriptor: CacheKey,
        backendPlugins: List<com.intellij.ide.u.z.w>,
        flsUrl: String
    ): MZ {
        val seed = 132518014621207L
        val onLicenseChecked: (Project, Boolean) -> Unit =
            { project, ready -> forceDisconnectIfNeeded(protocol, project, ready) }
        val onFacadeChanged: (Project, LicensingFacade) -> Unit =
            { project, facade -> updateLicensingFacadeJson(protocol, project, facade) }
        val dir = PathManager.getOriginalConfigDir().toFile()
        // The future is already completed with the default project, so the handler never waits for
        // a project to open.
        val projectFuture = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)
        if (productInfo.u()) {
            val matching = productInfo.M().firstOrNull { plugin ->
                val name = plugin.u()
                // The holder and the expected name are resolved inside the predicate, so they are
                // re-read for each plugin until firstOrNull finds the first match.
                val holder = ArgumentPacker.resolveField(1320997764362936582L, seed).get(null)
                val args = ArgumentPacker.packArgs(seed xor 0x47503a750bcbL)
                val method = ArgumentPacker.resolveMethod(1685471971737758611L, seed)
                val expected = try {
                    method.invoke(holder, *args) as String?
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                name == expected
            }
            if (matching != null) {
                return Mr(
                    platformProductDescriptor,
                    productInfo.z(),
                    seed xor 0x50b7582d93c6L,
                    productInfo.N(),
                    backendPlugins,
                    flsUrl,
                    projectFuture,
                    onLicenseChecked,
                    onFacadeChanged,
                    dir
                )
            }
        }
        // This is the fallback for three cases: u() is false, there are no plugins, or no plugin
        // name matches.
        return M4(
            platformProductDescriptor,
            productInfo.M(),
            productInfo.z(),
            productInfo.N(),
            productInfo.z(),
            backendPlugins,
            flsUrl,
            projectFuture,
            onLicenseChecked,
            onFacadeChanged,
            dir,
            seed xor 0x297af998e9dbL
        )
    }

    private fun forceDisconnectIfNeeded(protocol: IProtocol, project: Project, ready: Boolean) {
        // The && short-circuits: when ready is false the backend is not asked and the client
        // disconnects at once. When ready is true, the thread blocks until checkLicense answers,
        // and a false answer also disconnects.
        if (ready && runBlockingCancellable {
                protocol.codeWithMeUnattendedHostControlModel.checkLicense.startSuspending(Unit)
            }) return

        DisconnectHelper.forceDisconnect()
    }

    /**
     * Serialises the facade through a reflective no-arg call and writes the result into the
     * backend's licensingFacadeJson property, replacing any earlier value.
     */
    private fun updateLicensingFacadeJson(protocol: IProtocol, project: Project, facade: LicensingFacade) {
        val seed = 50316348570581L
        val licensingFacadeJson = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
        val args = ArgumentPacker.noArgs()
        val method = ArgumentPacker.resolveMethod(4582125069024009592L, seed)
        val json = try {
            method.invoke(facade, *args) as String
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        licensingFacadeJson.set(json)
    }

    private fun isPluginEnabled(protocol: IProtocol, pluginId: PluginId): Boolean {
        // Blocks the calling thread and fetches the full disabled list from the backend on every
        // call; the result is true when the id string is absent from that list.
        return runBlockingCancellable {
            val disabledPlugins =
                protocol.codeWithMeUnattendedHostControlModel.getDisabledPlugins.startSuspending(Unit)
            !disabledPlugins.contains(pluginId.idString)
        }
    }

    /**
     * Undoes createSessionWithKey. Because the user-data removal comes after the proxy call, an
     * exception from the proxy leaves the key set.
     */
    private fun clearSessionData(proxy: Mo, certCommonName: String, key: Key<String>?) {
        val seed = 137108061270312L
        val args = ArgumentPacker.packArgs(certCommonName, seed xor 0x4d05e229853eL)
        val method = ArgumentPacker.resolveMethod(-5373980433925388182L, seed)
        try {
            method.invoke(proxy, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

        application.removeUserData(key!!)
    }

    // Splits length-prefixed segments of [data] into [into], starting at [start]; returns the next free index.
    private fun unpack(data: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
        var index = start
        var offset = 0
        var length = firstLength
        while (true) {
            // Each segment is length characters long, starting at offset.
            val chars = data.substring(offset, offset + length).toCharArray()
            for (i in chars.indices) {
                // The mask cycles with period 7 over the position within the segment and is
                // combined with key. Xor-ing the same value twice restores a character.
                val mask = when (i % 7) {
                    0 -> 11
                    1 -> 46
                    2 -> 1
                    3 -> 44
                    4 -> 5
                    5 -> 10
                    else -> 18
                }
                chars[i] = (chars[i].code xor (key xor mask)).toChar()
            }
            into[index++] = String(chars).intern()
            offset += length
            // Reading stops once the offset reaches the end of data; the returned index tells the
            // next call where to continue.
            if (offset >= data.length) return index
            // The character right after a segment holds the next segment's length. For example,
            // with firstLength 2, "ab" + char(3) + "xyz" yields "ab", then reads 3 at offset 2,
            // then yields "xyz" and returns at offset 6.
            length = data[offset].code
            offset++
        }
    }

    // Decodes an entry of the encoded string table and caches it.
    private fun decode(id: Int, salt: Int, key: Int): String {
        // Only the low 16 bits of id xor key xor the constant are kept, and the result must fall
        // in 0..11, or the array access throws.
        val index = (id xor key xor 0xffff804a.toInt()) and 0xffff
        if (DECODED[index] == null) {
            val chars = ENCODED[index]!!.toCharArray()
            // The low byte of the first encoded character selects the shift, so SHIFTS needs 256
            // entries.
            val shift = SHIFTS[chars[0].code and 0xff]
            val mixed = salt xor key
            // Two independent 8-bit keys come from the low byte and the second byte of salt xor
            // key; each is lowered by the shift and wrapped into 0..255. For example, a byte of 10
            // with a shift of 20 gives -10, which becomes 246.
            var even = (mixed and 0xff) - shift
            if (even < 0) {
                even += 256
            }
            var odd = ((mixed and 0xffff) ushr 8) - shift
            if (odd < 0) {
                odd += 256
            }
            for (i in chars.indices) {
                val c = chars[i]
                if (i % 2 == 0) {
                    chars[i] = (c.code xor even).toChar()
                    // The key for the next even position is rotated right by 3 within 8 bits and
                    // then mixed with the decoded character, so decoding must run front to back.
                    // For example, rotating 0x01 gives 0x20.
                    even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (c.code xor odd).toChar()
                    odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
                }
            }
            // The decoded string is interned and cached, so later calls with the same index skip
            // all this work.
            DECODED[index] = String(chars).intern()
        }
        return DECODED[index]!!
    }

    /**
     * Holds one entry per possible byte value. It is read only inside decode, which runs after
     * object initialization has filled it.
     */
    private val SHIFTS = intArrayOf(
        32, 142, 212, 230, 58, 210, 164, 70, 88, 227, 203, 165, 235, 187, 214, 91,
        43, 244, 97, 126, 20, 134, 169, 74, 93, 239, 226, 68, 57, 18, 12, 215,
        139, 193, 250, 84, 36, 173, 194, 92, 28, 162, 191, 207, 87, 3, 236, 79,
        143, 228, 71, 67, 157, 252, 184, 14, 192, 140, 19, 136, 161, 122, 89, 90,
        152, 13, 248, 131, 52, 21, 219, 24, 66, 147, 168, 132, 60, 106, 35, 45,
        156, 8, 125, 174, 159, 211, 138, 54, 160, 221, 83, 110, 73, 181, 137, 109,
        183, 251, 49, 242, 202, 101, 238, 208, 158, 133, 197, 7, 94, 2, 26, 232,
        200, 254, 124, 117, 199, 195, 69, 11, 127, 41, 47, 171, 27, 255, 225, 33,
        95, 5, 204, 42, 148, 146, 53, 186, 234, 141, 80, 177, 224, 220, 175, 243,
        22, 245, 25, 150, 190, 119, 15, 218, 223, 23, 77, 247, 229, 39, 115, 104,
        216, 108, 61, 81, 63, 9, 86, 154, 163, 237, 217, 130, 64, 116, 213, 30,
        76, 128, 38, 249, 59, 46, 179, 151, 120, 51, 253, 155, 188, 144, 111, 182,
        96, 241, 82, 99, 78, 222, 105, 170, 40, 100, 185, 129, 65, 135, 37, 240,
        17, 103, 231, 209, 75, 102, 233, 6, 167, 166, 107, 123, 176, 121, 172, 16,
        205, 31, 4, 34, 149, 118, 44, 178, 48, 145, 55, 85, 0, 72, 189, 198,
        113, 29, 1, 246, 10, 196, 50, 98, 114, 112, 153, 206, 180, 62, 201, 56,
    )
}
