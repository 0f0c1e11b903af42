package com.jetbrains.thinclient.link

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.ClientContext
import com.jetbrains.thinclient.connection.ConnectionEndpoint
import com.jetbrains.thinclient.connection.ConnectionManager
import com.jetbrains.thinclient.session.SessionConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.net.URI

class ConnectionFlowArguments(val userName: String, val uri: URI)

/** How the session was joined, for statistics. */
const val remDevLinkFlowType: String = "link"

sealed interface LinkRequest

/** Follows the join links the client is asked to open, one connection at a time. */
class LinkConnectionLoop(val userName: String, scope: CoroutineScope) {
  object Disconnect : LinkRequest

  class NewConnection(val url: URI) : LinkRequest

  class ConnectionProcess(val urlFlow: MutableStateFlow<ConnectionEndpoint>, val job: Job)

  val requests = MutableSharedFlow<LinkRequest>(extraBufferCapacity = 16)

  private val loop: Job = scope.launch { trackConnections(requests, this) }

  fun terminate() {
    loop.cancel()
  }

  companion object {
    val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
  }
}

/** Starts the session: the connector's start, the connection manager on the link's endpoint and the connector's loop. */
internal fun connectionBlock(urlFlow: MutableStateFlow<ConnectionEndpoint>, connector: SessionConnector,
                             loop: LinkConnectionLoop): suspend CoroutineScope.() -> Unit = {
  connector.start()
  val lifetime = LifetimeDefinition()
  try {
    val context = ClientContext(lifetime, ClientId(loop.userName), "CONTROLLER", "tcp")
    val manager = ConnectionManager(context)
    context.connection.wireState().advise(lifetime) { manager.onWireStateChanged(it) }
    launch { manager.watchConnectionInfo(urlFlow) }
    connector.connect(urlFlow, loop.userName)
  }
  finally {
    lifetime.terminate()
  }
}
