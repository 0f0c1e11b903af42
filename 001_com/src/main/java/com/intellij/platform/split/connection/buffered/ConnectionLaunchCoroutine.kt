package com.intellij.platform.split.connection.buffered

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 연결 감시와 heartbeat 루프를 각각 별도 코루틴으로 시작한다.
 */
internal class ConnectionLaunchCoroutine(
    private val controlFlags: ControlFlags,
    private val params: ConnectionParams,
) {

    suspend fun run(scope: CoroutineScope) {
        // 연결 상태 감시 시작
        scope.launch { ConnectionWatcher(controlFlags, params) }
        // heartbeat 루프 시작
        scope.launch { HeartbeatLoop(controlFlags) }
    }
}
