// Stand-in for the host platform's container helpers: a thread-safe list that may be changed while it is iterated, mapping a collection, finding a match.
package com.intellij.util.containers

import java.util.concurrent.CopyOnWriteArrayList

interface ConcurrentList<E> : MutableList<E>

private class LockFreeCopyOnWriteList<E> : CopyOnWriteArrayList<E>(), ConcurrentList<E>

object ContainerUtil {
  @JvmStatic
  fun <T> createConcurrentList(): ConcurrentList<T> = LockFreeCopyOnWriteList()

  @JvmStatic
  fun <T> filter(array: Array<T>, condition: com.intellij.openapi.util.Condition<in T>): List<T> = array.filter { condition.value(it) }

  @JvmStatic
  fun <T, V> map(collection: Collection<T>, mapping: com.intellij.util.Function<in T, out V>): List<V> = collection.map { mapping.`fun`(it) }

  @JvmStatic
  fun <T> exists(collection: Collection<T>, condition: java.util.function.Predicate<in T>): Boolean = collection.any { condition.test(it) }

  @JvmStatic
  fun <T> find(iterable: Iterable<T>, condition: java.util.function.Predicate<in T>): T? = iterable.firstOrNull { condition.test(it) }
}
