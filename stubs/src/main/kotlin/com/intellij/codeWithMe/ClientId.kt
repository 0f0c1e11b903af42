// Stand-in for the host platform's client ids: which user (the local one or a remote client) the current code works for, kept per thread and carried by coroutines.
package com.intellij.codeWithMe

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class ClientId(val value: String) {
  val isLocal: Boolean get() = this == localId

  override fun toString(): String = value

  companion object {
    @JvmStatic
    val localId: ClientId = ClientId("Host")

    private val currentId = ThreadLocal<ClientId?>()

    @JvmStatic
    val current: ClientId get() = currentId.get() ?: localId

    @JvmStatic
    val currentOrNull: ClientId? get() = currentId.get()

    /** Runs [action] as [clientId] and restores the previous id afterwards. */
    @JvmStatic
    fun <T> withClientId(clientId: ClientId?, action: () -> T): T {
      val previous = currentId.get()
      currentId.set(clientId)
      try {
        return action()
      }
      finally {
        currentId.set(previous)
      }
    }

    @JvmStatic
    fun <T> withExplicitClientId(clientId: ClientId?, action: () -> T): T = withClientId(clientId, action)

    /** The coroutine context that carries the current id. */
    @JvmStatic
    fun coroutineContext(): CoroutineContext = current.asContextElement()

    internal fun set(clientId: ClientId?): ClientId? = currentId.get().also { currentId.set(clientId) }
  }
}

/** Makes a coroutine run as this client on every thread it resumes on. */
fun ClientId.asContextElement(): CoroutineContext = ClientIdContextElement(this)

private class ClientIdContextElement(val clientId: ClientId) :
  AbstractCoroutineContextElement(Key), ThreadContextElement<ClientId?> {
  companion object Key : CoroutineContext.Key<ClientIdContextElement>

  override fun updateThreadContext(context: CoroutineContext): ClientId? = ClientId.set(clientId)

  override fun restoreThreadContext(context: CoroutineContext, oldState: ClientId?) {
    ClientId.set(oldState)
  }
}
