/*
 * Keeps the list of forwarded ports for a server session and creates, removes and queries the
 * ports in it. Direct ports are added once validation passes. Reverse ports are added only after
 * the controller session confirms over the protocol model. Every create path first checks that
 * forwarding is enabled and that the call runs on the event dispatch thread. Log texts come from a
 * packed string table held in the companion object. Each entry is unpacked once when the class
 * loads and decoded lazily per slot by decryptString.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

/**
 * Abstract base for the manager service; its lifetime comes from LifetimedService, and subclasses
 * reach port creation through the protected create methods.
 */
internal abstract class PortForwardingManagerImpl : LifetimedService(), PortForwardingManager {
    companion object {
        // Substitution table of the string cipher, indexed by the first character of an encoded string.
        private val SHIFT_TABLE = intArrayOf(
            111, 23, 28, 142, 173, 35, 25, 82, 228, 195,
            70, 203, 13, 89, 97, 105, 193, 100, 126, 205,
            14, 47, 192, 200, 22, 240, 251, 20, 152, 232,
            181, 33, 188, 163, 87, 239, 12, 231, 226, 140,
            88, 249, 102, 156, 43, 44, 96, 99, 110, 118,
            15, 248, 214, 204, 120, 206, 154, 150, 106, 5,
            225, 176, 208, 199, 172, 229, 103, 72, 158, 98,
            133, 213, 93, 217, 130, 235, 9, 76, 116, 32,
            49, 19, 238, 207, 59, 250, 170, 222, 210, 198,
            145, 123, 194, 34, 122, 73, 71, 31, 78, 191,
            216, 132, 46, 189, 124, 138, 54, 178, 184, 166,
            220, 51, 62, 141, 246, 197, 169, 223, 137, 136,
            127, 161, 109, 56, 121, 77, 2, 147, 155, 1,
            201, 55, 162, 81, 6, 243, 53, 4, 48, 134,
            68, 58, 79, 26, 101, 125, 237, 143, 179, 151,
            190, 224, 24, 211, 174, 227, 45, 247, 65, 157,
            42, 30, 164, 52, 177, 119, 36, 41, 90, 83,
            57, 160, 29, 187, 212, 0, 64, 114, 27, 67,
            244, 131, 113, 185, 215, 75, 69, 128, 17, 168,
            94, 86, 39, 11, 234, 209, 252, 182, 144, 38,
            218, 63, 175, 183, 40, 255, 245, 236, 253, 241,
            80, 159, 10, 74, 84, 148, 61, 92, 233, 221,
            50, 135, 7, 104, 186, 180, 242, 3, 202, 21,
            165, 139, 37, 167, 107, 153, 66, 129, 171, 60,
            117, 115, 149, 18, 16, 85, 95, 254, 108, 230,
            8, 112, 146, 219, 196, 91
        )

        /**
         * Packed entries filled by the init block; decryptString reads them by slot.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Per-slot cache of decoded texts, the same size as the packed table, so a slot outside
         * 0..35 fails on either array.
         */
        private val decryptedStrings: Array<String?>

        // Encoded string table, split into length-prefixed chunks and unmasked once when the class is loaded.
        init {
            // Room for 36 entries; count grows by one per unpacked chunk.
            val strings = arrayOfNulls<String>(36)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 6
            var position = -1
            var key = 83
            var lastPart = false
            // Each pass takes the chunk after position, unmasks it, stores it, then reads the next
            // character as the following chunk's length; when the data runs out, it switches once
            // to the second part with key 87 and stops after that part.
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    // Mask cycles through seven values by character index, so index 7 reuses the
                    // mask of index 0.
                    val mask = when (index % 7) {
                        0 -> 65
                        1 -> 16
                        2 -> 118
                        3 -> 61
                        4 -> 113
                        5 -> 110
                        else -> 43
                    }
                    // Each character is XORed with key combined with the cycling mask, so the same
                    // character unmasks differently at different positions.
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                // Skips past the chunk so position lands on the length character of the next
                // chunk.
                position += chunkLength
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                if (lastPart) break
                data = ""
                dataLength = data.length
                chunkLength = '/'.code
                position = -1
                key = 87
                lastPart = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(36)
        }

        private val logger = Logger.getInstance(PortForwardingManagerImpl::class.java)

        // Decodes an entry of the string table on first use and caches the result.
        private fun decryptString(id: Int, key: Int, seed: Int): String {
            // Slot is taken from id and seed, so each call site's id and seed pair selects one
            // fixed entry; only the low 16 bits count.
            val slot = (id xor seed xor 0x44b2) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The first packed character (low 8 bits) picks a shift that lowers both byte
                // keys.
                val shift = SHIFT_TABLE[chars[0].code and 0xff]
                val mixedKey = key xor seed
                // Low byte of the mixed key minus shift, wrapped into 0..255; for example, a low
                // byte of 10 with shift 20 gives -10, which becomes 246.
                var lowKey = (mixedKey and 0xff) - shift
                if (lowKey < 0) {
                    lowKey += 256
                }
                // Same wrap for the second byte of the mixed key, which decodes the odd positions.
                var highKey = ((mixedKey and 0xffff) ushr 8) - shift
                if (highKey < 0) {
                    highKey += 256
                }
                // Even and odd positions each use their own 8-bit key. After each character, that
                // key is rotated right by 3 bits and XORed with the decoded character. Each output
                // therefore depends on all earlier outputs in its half.
                for (index in chars.indices) {
                    if (index % 2 == 0) {
                        chars[index] = (chars[index].code xor lowKey).toChar()
                        lowKey = (((lowKey ushr 3) or (lowKey shl 5)) xor chars[index].code) and 0xff
                    } else {
                        chars[index] = (chars[index].code xor highKey).toChar()
                        highKey = (((highKey ushr 3) or (highKey shl 5)) xor chars[index].code) and 0xff
                    }
                }
                // Interned and cached, so later calls with the same slot skip decoding.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }

    /**
     * Starts false; both create paths throw via assertPortForwardingEnabled until it is set to
     * true.
     */
    val portForwardingEnabled: Property<Boolean> = Property(false)

    /**
     * Only this class mutates the list; callers see it through forwardedPorts or the getPorts
     * copies.
     */
    private val mutableForwardedPortsList: ViewableList<ForwardedPortImpl> = ViewableList()

    /**
     * Read-only view of the same list, so subscribers see every add and remove made here.
     */
    internal val forwardedPorts: IViewableList<ForwardedPortImpl> get() = mutableForwardedPortsList

    @Deprecated("Please use tryCreatePort() method instead.")
    protected fun createPort(
        portNumber: Int,
        labels: Set<String>,
        configuration: PortConfiguration,
        presentation: PortPresentation
    ): ForwardedPort {
        // Maps results to the older throwing contract: Success returns the port, and Error throws
        // IllegalStateException. PortAlreadyForwarded throws PortAlreadyForwardedException
        // carrying the clashing port. For per-client reversed configurations that port comes from
        // the frontend-side filter, otherwise from the backend-side filter, and single() throws
        // unless exactly one port matches.
        return when (val result = createDirectPort(portNumber, configuration, presentation, labels)) {
            is PortForwardingResult.Success -> result.port
            is PortForwardingResult.PortAlreadyForwarded -> {
                val isReverseForwarding = configuration.isPerClientReversedForwardedPort
                throw PortAlreadyForwardedException(
                    result.message,
                    when {
                        isReverseForwarding -> with(ForwardedPortsFilter) { forwardedPorts.filterFrontendForwardedPorts(portNumber) }.single()
                        else -> with(ForwardedPortsFilter) { forwardedPorts.filterBackendForwardedPorts(portNumber) }.single()
                    }
                )
            }
            is PortForwardingResult.Error -> error(result.message)
        }
    }

    /**
     * Order matters: thread and enabled checks come first, validation runs against a snapshot
     * before anything is added, and the add happens last, so a rejected port never reaches the
     * list.
     */
    protected fun createDirectPort(
        portNumber: Int,
        configuration: PortConfiguration,
        presentation: PortPresentation,
        labels: Set<String> = emptySet()
    ): PortForwardingResult {
        val seed = 121942673847195L
        ThreadingAssertions.assertEventDispatchThread()
        assertPortForwardingEnabled()

        val forwardedPort = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

        // A non-null validator result is returned unchanged, and the port is not added.
        ForwardedPortValidator.validatePort(forwardedPorts.toList(), forwardedPort)?.let { error ->
            return error
        }

        logger.info(
            decryptString(-37636306, -37632234, seed.toInt()) + portNumber +
                    decryptString(-37636319, 37636832, seed.toInt()) + forwardedPort.configuration::class.java.simpleName +
                    decryptString(-37636320, 37618289, seed.toInt()) + configuration.moniker +
                    decryptString(-37636317, 37627802, seed.toInt()) + labels
        )
        // Adding to the viewable list notifies anything viewing forwardedPorts.
        mutableForwardedPortsList.add(forwardedPort)
        logger.info(decryptString(-37636318, -37648268, seed.toInt()) + portNumber)

        return PortForwardingResult.Success(forwardedPort)
    }

    /**
     * Same checks as createDirectPort, but the port is added only if the controller session
     * confirms. A decline returns DeclinedByUsers and leaves the list untouched.
     */
    protected suspend fun createReversePort(
        portNumber: Int,
        configuration: PortConfiguration,
        presentation: PortPresentation,
        labels: Set<String> = emptySet()
    ): PortForwardingResult {
        val seed = 94701856965266L
        ThreadingAssertions.assertEventDispatchThread()
        assertPortForwardingEnabled()

        val forwardedPort = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

        ForwardedPortValidator.validatePort(forwardedPorts.toList(), forwardedPort)?.let { error ->
            return error
        }

        when {
            // Suspends until the confirmation reply arrives; it throws if no controller session
            // exists.
            isForwardingConfirmed(portNumber) -> {
                mutableForwardedPortsList.add(forwardedPort)
                logger.info(decryptString(2123040301, -2123059354, seed.toInt()) + portNumber)
            }
            else -> return PortForwardingResult.DeclinedByUsers(portNumber)
        }

        return PortForwardingResult.Success(forwardedPort)
    }

    /**
     * Reads the current value of portForwardingEnabled.
     */
    override fun isPortForwardingEnabled(): Boolean = portForwardingEnabled.value

    @RequiresEdt
    override fun removePort(port: ForwardedPort): Boolean {
        val seed = 90253720592896L
        logger.info(decryptString(-722147677, -722156642, seed.toInt()) + port.targetPortNumber)
        return when {
            // Membership implies the port is a ForwardedPortImpl, since the list holds only that
            // type, which makes the cast hold.
            port in mutableForwardedPortsList -> {
                (port as ForwardedPortImpl).isValid = false
                mutableForwardedPortsList.remove(port)
            }
            else -> {
                logger.debug {
                    decryptString(-722147680, -722163879, seed.toInt()) + port.targetPortNumber +
                            decryptString(-722147679, -722167151, seed.toInt())
                }
                // Unknown ports are not an error; the caller just gets false.
                false
            }
        }
    }

    @RequiresEdt
    override fun getPorts(label: String): List<ForwardedPort> {
        // Returns a new list of ports whose label set contains the label; no match gives an empty
        // list.
        return mutableForwardedPortsList.filter { label in it.labels }
    }

    @RequiresEdt
    override fun getPorts(): List<ForwardedPort> {
        // Copy, so later changes to the list do not show up in the result.
        return mutableForwardedPortsList.toList()
    }

    @Deprecated(
        "Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: " +
                "[GlobalPortForwardingManager] or [PerClientPortForwardingManager]."
    )
    @RequiresEdt
    override fun getPorts(hostPortNumber: Int): List<ForwardedPort> {
        // Only ports with DIRECT direction and the given target number are returned.
        return with(ForwardedPortsFilter) { forwardedPorts.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, hostPortNumber) }
    }

    private fun assertPortForwardingEnabled() {
        val seed = 123714910282559L
        // require throws IllegalArgumentException when forwarding is disabled.
        require(isPortForwardingEnabled()) {
            decryptString(-1622693992, -1622681150, seed.toInt())
        }
    }

    /**
     * Short description of a configuration used only in the creation log; configurations other
     * than TCP forwarding and URL exposure throw.
     */
    private val PortConfiguration.moniker: String
        get() {
            val seed = 5991441089767L
            return when (this) {
                is PortConfiguration.TcpForwarding -> type.toString()
                is PortConfiguration.UrlExposure -> exposedUrl
                else -> error(decryptString(-38305725, -38300518, seed.toInt()) + this::class.java)
            }
        }

    private fun checkPort(
        port: ForwardedPort,
        isPerClient: Boolean
    ) {
        val seed = 83580708722789L
        // The target number must lie in validPortsRange, or check throws IllegalStateException.
        check(port.targetPortNumber in PortForwardingConfiguration.validPortsRange) {
            decryptString(645160128, 645156950, seed.toInt()) + port.targetPortNumber +
                    decryptString(645160143, -645136642, seed.toInt())
        }
        val configuration = port.configuration
        // Branches are tried in order: global configurations are checked only when not per-client,
        // and per-client TCP configurations also check their preferred number. Exposed ports pass
        // without checks, and any other pairing throws.
        when {
            configuration.isGlobalForwardedPort && !isPerClient -> assertPortNotForwarded(port.targetPortNumber)
            configuration is PerClientTcpForwardingConfigurationImpl && isPerClient -> {
                val assignedPort = configuration.attributes.preferredPortNumber
                assertPortNumber(assignedPort)
                assertPortNotForwarded(port.targetPortNumber)
            }
            configuration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient -> {
                val targetPort = configuration.attributes.preferredPortNumber
                assertPortNumber(targetPort)
                assertPortNotForwarded(port.targetPortNumber)
            }
            configuration.isExposedPort -> Unit
            else -> error(decryptString(645160142, 645168242, seed.toInt()) + configuration::class.java.name)
        }
    }

    private fun assertPortNumber(portNumber: Int) {
        val seed = 140567092590513L
        check(portNumber in PortForwardingConfiguration.validPortsRange) {
            decryptString(1402909465, 1402900202, seed.toInt()) + portNumber
        }
    }

    private fun assertPortNumberInRange(portNumber: Int) {
        val seed = 114656959905201L
        val validPortsRange = PortForwardingConfiguration.validPortsRange
        check(portNumber in validPortsRange) {
            decryptString(-1487013608, 1487031244, seed.toInt()) + PortForwardingConfiguration.validPortsRange +
                    decryptString(-1487013601, 1487042213, seed.toInt()) + portNumber
        }
    }

    /**
     * Only backend-side ports count as a clash; the exception carries the first matching port.
     */
    private fun assertPortNotForwarded(portNumber: Int) {
        val seed = 129843433694470L
        val port = with(ForwardedPortsFilter) { forwardedPorts.filterBackendForwardedPorts(portNumber) }
        if (port.isNotEmpty()) {
            throw PortAlreadyForwardedException(
                decryptString(-2017615447, 2017591375, seed.toInt()) + portNumber +
                        decryptString(-2017615446, -2017610197, seed.toInt()),
                port.first()
            )
        }
    }

    private suspend fun isForwardingConfirmed(portNumber: Int): Boolean {
        val seed = 119005449338309L
        val session = checkNotNull(getControllerSessionOrNull(application)) {
            decryptString(495516008, 495490297, seed.toInt()) + portNumber
        }
        // Sends the port number over the protocol model and suspends for the boolean reply, which
        // is logged and returned unchanged.
        val isConfirmed = session.protocol.portForwardingModel.askReverseForwardingConfirmation.startSuspending(portNumber)
        logger.info(
            decryptString(495515991, -495517141, seed.toInt()) + portNumber +
                    decryptString(495515990, -495501847, seed.toInt()) + isConfirmed
        )
        return isConfirmed
    }
}
