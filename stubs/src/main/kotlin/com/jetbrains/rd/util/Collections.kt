// Stand-in for the rd framework's collection helpers: a map entry kept while a lifetime lives.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap

fun <K : Any, V : Any> ViewableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(this[key] == null) { "Key $key is already in the map" }
  if (lifetime.onTerminationIfAlive { remove(key) }) put(key, value)
}
