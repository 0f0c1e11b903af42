// Stand-in for the rd framework's collection helpers: a map entry or list element kept while a lifetime lives.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap

fun <K : Any, V : Any> ViewableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(this[key] == null) { "Key $key is already in the map" }
  if (lifetime.onTerminationIfAlive { remove(key) }) put(key, value)
}

fun <V : Any> com.jetbrains.rd.util.reactive.IMutableViewableList<V>.addUnique(lifetime: Lifetime, value: V) {
  require(value !in this) { "$value is already in the list" }
  if (lifetime.onTerminationIfAlive { remove(value) }) add(value)
}

/** Puts the entry while [lifetime] lives; it is removed when the lifetime ends. */
fun <K : Any, V : Any> ViewableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  if (lifetime.onTerminationIfAlive { remove(key) }) put(key, value)
}
