// Stand-in for the host platform's functional interfaces (Java-style, called through `fun`, `consume`, `process`).
package com.intellij.util

fun interface Consumer<T> {
  fun consume(t: T)
}

fun interface Function<Param, Result> {
  fun `fun`(param: Param): Result
}

fun interface Processor<T> {
  fun process(t: T): Boolean
}
