package com.intellij.cwm.guest.connection

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.platform.split.connection.state.ConnectionStateHolder
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.connection.ConnectionResultCode
import com.jetbrains.thinclient.connection.decline.DeclineReasonMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionStateNotifier(scope: CoroutineScope) : ConnectionStateHolder(scope) {
    override val logPrefix: String =
        decrypt(-822325212, -822344675, 126500494090268L.toInt()) + ClientSessionsUtil.getCurrentSession(application).clientId.value

    override suspend fun handleState(state: ConnectionStateKind) {
        when (state) {
            is ConnectionStateKind.Declined -> emitState(state.toTerminatedState())
            is ConnectionStateKind.Terminated -> shutdown(state.exitCode, state.message)
            else -> {}
        }
    }

    override suspend fun shutdown(exitCode: Int, message: String?) {
        withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
            showConnectionDialog(toConnectionCode(exitCode), message) { exit(exitCode) }
        }
    }

    private fun showConnectionDialog(connectionCode: ConnectionResultCode, message: String?, onClose: (() -> Unit)? = null) {
        ThreadingAssertions.assertEventDispatchThread()

        when (connectionCode) {
            ConnectionResultCode.OTHER_CONTROLLER_LAUNCHED -> { // do nothing
            }
            ConnectionResultCode.OTHER_VIEWER_LAUNCHED -> {
                onClose?.invoke()
            }
            ConnectionResultCode.GUEST_LIMIT_REACHED -> GuestNotifications.showGuestLimitReachedDialog(onClose = onClose)
            ConnectionResultCode.CONNECTION_DECLINED -> {
                Messages.showErrorDialog(
                    PlatformFrontendSplitBundle.message(decrypt(1281421112, 1281393075, 112320703307522L.toInt())),
                    PlatformFrontendSplitBundle.message(decrypt(1281421119, 1281402442, 112320703307522L.toInt())),
                )
                onClose?.invoke()
            }
            ConnectionResultCode.NO_RETRIES_LEFT -> GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)
            ConnectionResultCode.REGISTERED_SESSION_NOT_FOUND -> {
                GuestNotifications.showSessionNotFoundDialog(
                    requireNotNull(message) { decrypt(1281421118, -1281404935, 112320703307522L.toInt()) },
                    onClose = onClose,
                )
            }

            ConnectionResultCode.KICKED_BY_HOST -> GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)
            ConnectionResultCode.FREE_SESSION_ENDED -> GuestNotifications.showFreeSessionEndedDialog(onClose = onClose)
            ConnectionResultCode.KICKED_BY_OWNER -> GuestNotifications.showKickedByHostDialog(onClose = onClose)
            ConnectionResultCode.SESSION_ENDED_BY_HOST -> GuestNotifications.showSessionEndedByHostDialog(message, onClose = onClose)
            ConnectionResultCode.HOST_EXIT -> GuestNotifications.showCwmHostExitingDialog(message, onClose = onClose)
            ConnectionResultCode.HOST_ERROR -> {
                GuestNotifications.showCwmErrorDialog(
                    message ?: CodeWithMeCommonBundle.message(decrypt(1281421117, 1281401784, 112320703307522L.toInt())),
                    onClose = onClose,
                )
            }
            ConnectionResultCode.UNIDENTIFIED_JOIN_PROBLEM -> {
                GuestNotifications.showCwmErrorDialog(
                    message ?: CodeWithMeCommonBundle.message(decrypt(1281421117, 1281401784, 112320703307522L.toInt())),
                    onClose = onClose,
                )
            }
            else -> error(logPrefix + decrypt(1281421116, 1281401005, 112320703307522L.toInt()) + connectionCode)
        }
    }

    private fun ConnectionStateKind.Declined.toTerminatedState(): ConnectionStateKind.Terminated {
        val (resultCode, messageKey) = when (reason) {
            ConnectionDeclineReason.UserDeclined -> ConnectionResultCode.CONNECTION_DECLINED to DeclineReasonMessage(ConnectionDeclineReason.UserDeclined).text()
            ConnectionDeclineReason.GuestLimitReached -> ConnectionResultCode.GUEST_LIMIT_REACHED to DeclineReasonMessage(ConnectionDeclineReason.GuestLimitReached).text()
            ConnectionDeclineReason.OtherControllerLaunched -> ConnectionResultCode.OTHER_CONTROLLER_LAUNCHED  to DeclineReasonMessage(ConnectionDeclineReason.OtherControllerLaunched).text()
            ConnectionDeclineReason.HostExit -> ConnectionResultCode.HOST_EXIT to DeclineReasonMessage(ConnectionDeclineReason.HostExit).text()
            else -> error(decrypt(-64133334, 64139198, 123398769514267L.toInt()) + reason)
        }

        return ConnectionStateKind.Terminated(resultCode.exitCode, messageKey)
    }

    // Strings are stored encoded and decoded on first use.
    private companion object {
        private val SEED_TABLE = intArrayOf(
            165, 161, 52, 111, 132, 23, 43, 19, 174, 131,
            58, 8, 62, 122, 201, 224, 82, 30, 212, 230,
            157, 177, 24, 139, 54, 6, 254, 219, 187, 70,
            26, 40, 125, 84, 83, 241, 88, 218, 49, 249,
            17, 2, 155, 223, 99, 10, 16, 120, 195, 251,
            135, 167, 1, 77, 239, 208, 44, 76, 228, 240,
            95, 166, 92, 136, 237, 162, 110, 5, 117, 190,
            105, 3, 121, 63, 47, 220, 142, 85, 133, 178,
            151, 69, 12, 91, 104, 4, 126, 188, 242, 143,
            25, 207, 183, 199, 45, 211, 222, 196, 96, 53,
            100, 75, 41, 176, 106, 214, 236, 247, 102, 108,
            226, 227, 243, 113, 115, 170, 215, 153, 32, 38,
            181, 37, 118, 198, 179, 168, 159, 146, 213, 73,
            186, 197, 244, 18, 156, 11, 20, 141, 71, 233,
            74, 39, 107, 246, 255, 22, 134, 50, 238, 7,
            90, 217, 182, 235, 192, 36, 232, 169, 130, 225,
            66, 147, 129, 164, 94, 28, 14, 114, 112, 180,
            154, 65, 149, 206, 234, 171, 216, 189, 204, 98,
            72, 175, 67, 158, 163, 248, 200, 57, 152, 144,
            13, 68, 210, 78, 46, 127, 64, 101, 89, 51,
            55, 150, 31, 29, 123, 184, 231, 221, 81, 203,
            140, 48, 245, 253, 59, 205, 124, 128, 93, 35,
            160, 15, 250, 27, 172, 87, 80, 145, 109, 194,
            9, 33, 173, 61, 42, 137, 209, 79, 56, 148,
            229, 34, 21, 0, 202, 119, 252, 103, 60, 116,
            193, 191, 185, 138, 97, 86,
        )

        private val CHUNK_MASK = intArrayOf(16, 119, 110, 34, 119, 1, 68)

        private val encodedStrings: Array<String?>
        private val decodedStrings = arrayOfNulls<String>(9)

        init {
            val strings = arrayOfNulls<String>(9)
            val count = unpack("", 2, 74, strings, 0)
            unpack("", 30, 7, strings, count)
            encodedStrings = strings
        }

        // Splits a blob of length-prefixed chunks (the first chunk's length is given) and unmasks each chunk.
        private fun unpack(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            var count = start
            var position = 0
            var length = firstLength
            while (true) {
                val chars = blob.substring(position, position + length).toCharArray()
                var i = 0
                do {
                    chars[i] = (chars[i].code xor (key xor CHUNK_MASK[i % 7])).toChar()
                    i++
                } while (i < chars.size)
                target[count++] = String(chars).intern()
                position += length
                if (position >= blob.length) return count
                length = blob[position].code
                position++
            }
        }

        private fun decrypt(id: Int, seed: Int, key: Int): String {
            val index = (id xor key xor 0xfffff039.toInt()) and 0xffff
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index]!!.toCharArray()
            val tableValue = SEED_TABLE[chars[0].code and 0xff]
            val mixed = seed xor key
            var evenKey = (mixed and 0xff) - tableValue
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - tableValue
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val result = String(chars).intern()
            decodedStrings[index] = result
            return result
        }
    }
}
