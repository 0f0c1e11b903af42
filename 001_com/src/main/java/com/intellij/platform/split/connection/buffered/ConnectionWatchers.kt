package com.intellij.platform.split.connection.buffered

/** Switches that the connection's watcher and heartbeat share. */
internal class ControlFlags

/** What the connection watcher watches. */
internal class ConnectionParams

internal class ConnectionWatcher(val controlFlags: ControlFlags, val params: ConnectionParams)

internal class HeartbeatLoop(val controlFlags: ControlFlags)
