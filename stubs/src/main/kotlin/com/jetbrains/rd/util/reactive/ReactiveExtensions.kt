// Stand-in for the rd framework's reactive helpers: listeners that skip nulls or also hear the previous value.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime

fun <T : Any> ISource<T?>.adviseNotNull(lifetime: Lifetime, handler: (T) -> Unit) =
  advise(lifetime) { if (it != null) handler(it) }

/** Hears each value with the one before it; the first value comes with [Maybe.None]. */
fun <T> ISource<T>.adviseWithPrev(lifetime: Lifetime, handler: (prev: Maybe<T>, cur: T) -> Unit) {
  var previous: Maybe<T> = Maybe.None
  advise(lifetime) { value ->
    val before = previous
    previous = Maybe.Just(value)
    handler(before, value)
  }
}

/** Hears only the first value, then stops listening. */
fun <T> ISource<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val definition = lifetime.createNested()
  advise(definition) { value ->
    if (definition.isAlive) {
      definition.terminate()
      handler(value)
    }
  }
}
