// Stand-in for the host platform's pointers: a way back to an object that may have gone away.
package com.intellij.model

fun interface Pointer<T : Any> {
  fun dereference(): T?

  companion object {
    @JvmStatic
    fun <T : Any> hardPointer(value: T): Pointer<T> = Pointer { value }
  }
}
