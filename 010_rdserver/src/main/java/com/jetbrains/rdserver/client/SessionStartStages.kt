package com.jetbrains.rdserver.client

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import kotlinx.coroutines.CoroutineScope

/** The stage of a session's start that tells the listener its listeners are in place. */
internal class ListenerRegistrationCoroutine(
  private val clientListener: RemoteClientSessionListener,
  private val lifetime: Lifetime,
  private val projectSession: ClientProjectSession,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    clientListener.listenersRegistered(projectSession, lifetime)
  }
}

/** The stage that marks the solution as ready for the client once the protocol delivers messages. */
internal class MessageDeliveryCoroutine(private val solution: Solution) {
  suspend operator fun invoke(scope: CoroutineScope) {
    solution.isLoaded.set(true)
  }
}

/** The stage that tells the listener the session's services have started. */
internal class ServiceStartupCoroutine(
  private val clientListener: RemoteClientSessionListener,
  private val lifetime: Lifetime,
  private val projectSession: ClientProjectSession,
  private val solution: Solution,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    clientListener.servicesStarted(projectSession, lifetime)
  }
}
