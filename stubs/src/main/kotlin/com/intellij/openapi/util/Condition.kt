// Stand-in for the host platform's predicate type.
package com.intellij.openapi.util

fun interface Condition<T> {
  fun value(t: T): Boolean
}
