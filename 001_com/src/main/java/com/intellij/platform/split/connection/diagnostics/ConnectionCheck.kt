package com.intellij.platform.split.connection.diagnostics

/** The state of a transport's connection, as [SynchronizedProperty] holds it. */
sealed class ConnectionCheck {
  override fun toString(): String = javaClass.simpleName

  companion object {
    /** Writes a diagnostic marker to the connection log. */
    @JvmStatic
    fun report(marker: String) {
      LogHolder.logger().info(marker)
    }
  }
}

/** Not connected yet: the state a transport starts in. */
object ConnectingConnectionState : ConnectionCheck() {
  /** The state shown when no connection can be told. */
  data object Unknown
}

/** Connected, with its status still being settled. */
object ConnectionStatuses : ConnectionCheck()

object Active : ConnectionCheck()

object Cancelled : ConnectionCheck()

/** Ended; [Failed] when it ended with an error. */
open class Terminated : ConnectionCheck()

class Failed(val error: Throwable) : Terminated() {
  override fun toString(): String = "Failed($error)"
}
