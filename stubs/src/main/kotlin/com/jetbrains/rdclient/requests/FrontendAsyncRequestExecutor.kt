// Stand-in for the split frontend's request executor: numbers the requests it queues to the backend (-1: none yet).
package com.jetbrains.rdclient.requests

import com.jetbrains.rdclient.client.FrontendSession
import java.util.WeakHashMap

class FrontendAsyncRequestExecutor {
  @Volatile var lastQueuedRequest: Long = -1L
    private set

  fun queue(): Long = synchronized(this) { ++lastQueuedRequest }

  companion object {
    private val executors = WeakHashMap<FrontendSession, FrontendAsyncRequestExecutor>()

    fun getInstance(session: FrontendSession): FrontendAsyncRequestExecutor = synchronized(executors) { executors.getOrPut(session) { FrontendAsyncRequestExecutor() } }
  }
}
