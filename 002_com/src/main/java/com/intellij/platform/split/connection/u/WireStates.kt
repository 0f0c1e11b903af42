package com.intellij.platform.split.connection.u

/** The states of a client connection's wire. */
sealed class E

/** No wire attached yet, or the attached one has not answered. */
object x : E() { override fun toString() = "Initial" }

/** The wire runs. */
object B : E() { override fun toString() = "Running" }

/** The wire failed with [u]. */
class T(private val error: Throwable) : E() {
  fun u(): Throwable = error
  override fun toString() = "Failed($error)"
}

/** The other side closed the wire. */
class e(val reason: String?) : E() { override fun toString() = "Closed($reason)" }

/** The wire stopped answering. */
object t : E() { override fun toString() = "TimedOut" }
