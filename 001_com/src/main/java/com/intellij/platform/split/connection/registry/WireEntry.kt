package com.intellij.platform.split.connection.registry

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.creator.ConnectionSession
import com.intellij.platform.split.connection.diagnostics.ConnectionCheck
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView

/** A client's wire as the registry keeps it: what it carries, its connection, and when it was last refreshed. */
class WireEntry(val info: Info, @Volatile var timestamp: Long? = null) {
  val connection: Connection get() = info.connection

  class Info(val session: Session, val connection: Connection, val task: Task)

  /** The client's session over the wire. */
  interface Session {
    val name: String
    val presentableName: String
    val clientId: ClientId
    /** The bytes the session holds now. */
    val sizeInBytes: Long

    /** The transport the session runs over while it lives. */
    fun lifetimeSession(): ConnectionSession?
  }

  class Connection(val lifetime: Lifetime, val connectionStatus: ConnectionStatus)

  class ConnectionStatus(
    val connected: IPropertyView<Boolean>,
    val connectionState: IPropertyView<ConnectionCheck>,
    @Volatile var session: ConnectionSession? = null,
  )

  /** What is done with a wire that the registry lets go. */
  fun interface Task {
    fun expire(info: Info, removed: WireEntry?)
  }

  override fun toString(): String = info.session.presentableName
}

internal object Log {
  val logger: Logger = Logger.getInstance(EntryRegistry::class.java)
}
