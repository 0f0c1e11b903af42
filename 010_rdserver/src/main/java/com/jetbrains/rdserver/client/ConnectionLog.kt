package com.jetbrains.rdserver.client

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.u.u.M.A
import com.intellij.platform.split.connection.wire.Wire
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** The log of the host's incoming connections. */
object ConnectionLog {
  private val logger = Logger.getInstance("#com.jetbrains.rdserver.client.connection")

  fun logger(): Logger = logger
}

/** Opens one connection as [config] says; the wire lives as long as [lifetime]. */
internal suspend fun connection(config: A, lifetime: LifetimeDefinition): Wire = config.open(lifetime)
