package com.intellij.platform.split.connection.u.u.M

import com.intellij.platform.split.connection.wire.Wire
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Picks the wire of a connection: opens the candidates in order and keeps the first that opens. */
class z(private val lifetime: Lifetime) {
  private val candidates = ArrayList<A>()

  fun u(candidates: List<A>) {
    this.candidates += candidates
  }

  suspend fun u(lifetime: Lifetime): w {
    var failure: Throwable? = null
    for (candidate in candidates) {
      val wireLifetime = LifetimeDefinition(this.lifetime, lifetime)
      try {
        return w(candidate.open(wireLifetime), wireLifetime)
      }
      catch (e: Exception) {
        wireLifetime.terminate()
        failure = e
      }
    }
    throw IllegalStateException("No wire could be opened", failure)
  }
}

/** An opened wire; [u] gives the handle that closes it. */
class w(val wire: Wire, private val lifetime: LifetimeDefinition) {
  val name: String get() = wire.id

  fun u(): w = this

  /** Closes the wire. */
  fun c() {
    lifetime.terminate()
  }
}
