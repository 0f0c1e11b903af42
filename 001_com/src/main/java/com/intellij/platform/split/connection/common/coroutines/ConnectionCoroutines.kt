package com.intellij.platform.split.connection.common.coroutines

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The scope that connection work runs in, one for the application. */
@Service
class ConnectionCoroutines {
  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + getContext())

  companion object {
    @JvmStatic
    fun getInstance(): ConnectionCoroutines = service()

    /** Connection work blocks on sockets, so it runs on the I/O threads. */
    @JvmStatic
    fun getContext(): CoroutineContext = Dispatchers.IO
  }
}
