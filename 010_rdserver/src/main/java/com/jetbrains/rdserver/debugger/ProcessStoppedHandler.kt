/*
 * Handles a stopped debug process by removing its entry from the host's process map, then after a
 * one-second alarm terminating its lifetime and removing its session model on the EDT.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.util.SingleAlarm
import com.intellij.util.application
import com.intellij.xdebugger.XDebugProcess

internal class ProcessStoppedHandler(private val host: BackendDebuggerHost, private val debugProcess: XDebugProcess) {
    operator fun invoke() {
        // A process that is not in the map returns here, so a second call for the same process
        // does nothing.
        val info = host.processMap[debugProcess] ?: return
        host.processMap.remove(debugProcess)
        // Tear down the session model after a short delay, on the EDT
        SingleAlarm.pooledThreadSingleAlarm(1000, host) {
            application.invokeLater {
                info.processLifetime.terminate()
                host.debuggerModel.sessions.remove(info.model)
            }
        }.request()
    }
}
