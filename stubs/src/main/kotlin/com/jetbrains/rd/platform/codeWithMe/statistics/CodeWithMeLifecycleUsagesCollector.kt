// Stand-in for the maker's usage statistics of session lifecycles: each event is logged and kept in memory (no statistics are sent).
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.openapi.diagnostic.Logger
import java.util.concurrent.CopyOnWriteArrayList

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    val events = CopyOnWriteArrayList<Pair<String, List<Any?>>>()

    private fun record(name: String, vararg data: Any?) {
      events += name to data.toList()
      Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java).info("$name ${data.toList()}")
    }

    fun onConnectionFailed(clientKind: String, pingDirect: Int, pingUiThread: Int) = record("connection.failed", clientKind, pingDirect, pingUiThread)

    fun onReconnectionSucceeded(connectionType: Any?, isReconnect: Boolean, clientKind: String, pingDirect: Int, pingUiThread: Int,
                                durationMs: Long, transportType: Any?, linkFlowType: Any?) =
      record("reconnection.succeeded", connectionType, isReconnect, clientKind, pingDirect, pingUiThread, durationMs, transportType, linkFlowType)

    fun onCwmGuestConnected(sessionId: String, clientId: Any?, guestCount: Int, permissions: Any?, transportType: Any?, isRemoteDevHost: Boolean) =
      record("guest.connected", sessionId, clientId, guestCount, permissions, transportType, isRemoteDevHost)

    fun onCwmGuestDisconnected(sessionId: String, clientId: Any?, guestCount: Int, durationMinutes: Int) =
      record("guest.disconnected", sessionId, clientId, guestCount, durationMinutes)

    fun onReconnectionFailed(connectionType: Any?, isReconnect: Boolean, transportType: Any?, pingDirect: Any?, pingUiThread: Any?) =
      record("reconnection.failed", connectionType, isReconnect, transportType, pingDirect, pingUiThread)
  }
}
