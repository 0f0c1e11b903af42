// Stand-in for the rd framework's viewable list: a mutable list that tells its listeners of every addition, update and removal.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

interface IViewableList<V : Any> : List<V>, ISource<IViewableList.Event<V>> {
  /** Runs [viewer] for each element present and to come, with a lifetime that ends when the element goes. */
  fun view(lifetime: Lifetime, viewer: (Lifetime, Int, V) -> Unit) {
    val lifetimes = ArrayList<com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
    advise(lifetime) { event ->
      when (event) {
        is Event.Add -> lifetimes.add(event.index, com.jetbrains.rd.util.lifetime.LifetimeDefinition(lifetime).also { viewer(it, event.index, event.newValue) })
        is Event.Update -> {
          lifetimes[event.index].terminate()
          lifetimes[event.index] = com.jetbrains.rd.util.lifetime.LifetimeDefinition(lifetime).also { viewer(it, event.index, event.newValue) }
        }
        is Event.Remove -> lifetimes.removeAt(event.index).terminate()
      }
    }
  }

  sealed class Event<V>(val index: Int) {
    class Add<V>(index: Int, val newValue: V) : Event<V>(index)
    class Update<V>(index: Int, val oldValue: V, val newValue: V) : Event<V>(index)
    class Remove<V>(index: Int, val oldValue: V) : Event<V>(index)

    val newValueOpt: V?
      get() = when (this) {
        is Add -> newValue
        is Update -> newValue
        is Remove -> null
      }
  }
}

interface IMutableViewableList<V : Any> : IViewableList<V>, MutableList<V>

/** A list whose listeners first hear of the present elements as additions, then of each change. */
open class ViewableList<V : Any>(private val storage: MutableList<V> = ArrayList()) :
  AbstractMutableList<V>(), IMutableViewableList<V> {
  private val listeners = CopyOnWriteArrayList<(IViewableList.Event<V>) -> Unit>()

  override val size: Int get() = storage.size

  override fun get(index: Int): V = storage[index]

  override fun add(index: Int, element: V) {
    storage.add(index, element)
    notify(IViewableList.Event.Add(index, element))
  }

  override fun removeAt(index: Int): V {
    val removed = storage.removeAt(index)
    notify(IViewableList.Event.Remove(index, removed))
    return removed
  }

  override fun set(index: Int, element: V): V {
    val old = storage.set(index, element)
    notify(IViewableList.Event.Update(index, old, element))
    return old
  }

  override fun advise(lifetime: Lifetime, handler: (IViewableList.Event<V>) -> Unit) {
    if (!lifetime.isAlive) return
    storage.forEachIndexed { index, value -> handler(IViewableList.Event.Add(index, value)) }
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
  }

  private fun notify(event: IViewableList.Event<V>) {
    for (listener in listeners) listener(event)
  }
}

/** A read view of a [ViewableMap]. */
interface IViewableMap<K : Any, V : Any> : Map<K, V> {
  fun view(lifetime: Lifetime, viewer: (Lifetime, K, V) -> Unit)
  fun view(lifetime: Lifetime, viewer: (Lifetime, Map.Entry<K, V>) -> Unit)
}

/** A map that tells its listeners of each key's value while the value stays. */
open class ViewableMap<K : Any, V : Any> : IViewableMap<K, V> {
  private val storage = java.util.concurrent.ConcurrentHashMap<K, V>()
  private val lifetimes = java.util.concurrent.ConcurrentHashMap<K, com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
  private val viewers = CopyOnWriteArrayList<Pair<Lifetime, (Lifetime, K, V) -> Unit>>()
  private val removeListeners = CopyOnWriteArrayList<(K, V) -> Unit>()

  override val size: Int get() = storage.size
  override val keys: Set<K> get() = storage.keys
  override val values: Collection<V> get() = storage.values
  override val entries: Set<Map.Entry<K, V>> get() = storage.entries
  override fun isEmpty(): Boolean = storage.isEmpty()
  override fun containsKey(key: K): Boolean = storage.containsKey(key)
  override fun containsValue(value: V): Boolean = storage.containsValue(value)

  override operator fun get(key: K): V? = storage[key]

  operator fun set(key: K, value: V) = put(key, value)

  fun put(key: K, value: V): V? {
    val old = storage.put(key, value)
    if (old != null) ended(key, old)
    val definition = com.jetbrains.rd.util.lifetime.LifetimeDefinition()
    lifetimes[key] = definition
    for ((lifetime, viewer) in viewers) if (lifetime.isAlive) viewer(com.jetbrains.rd.util.lifetime.LifetimeDefinition(lifetime, definition), key, value)
    return old
  }

  fun remove(key: K): V? = storage.remove(key)?.also { ended(key, it) }

  private fun ended(key: K, value: V) {
    lifetimes.remove(key)?.terminate()
    for (listener in removeListeners) listener(key, value)
  }

  /** Runs [viewer] for each value present and to come, with a lifetime that ends when the value goes. */
  override fun view(lifetime: Lifetime, viewer: (Lifetime, Map.Entry<K, V>) -> Unit) =
    view(lifetime) { valueLifetime, key, value -> viewer(valueLifetime, java.util.AbstractMap.SimpleImmutableEntry(key, value)) }

  override fun view(lifetime: Lifetime, viewer: (Lifetime, K, V) -> Unit) {
    if (!lifetime.isAlive) return
    val entry = lifetime to viewer
    viewers += entry
    lifetime.onTermination { viewers.remove(entry) }
    for ((key, value) in storage) viewer(com.jetbrains.rd.util.lifetime.LifetimeDefinition(lifetime, lifetimes.getValue(key)), key, value)
  }

  /** Hears of removals while [lifetime] lives. */
  fun adviseRemove(lifetime: Lifetime, listener: (K, V) -> Unit) {
    removeListeners += listener
    lifetime.onTermination { removeListeners.remove(listener) }
  }
}

/** Keeps [target] holding [transform] of each value of this map while [lifetime] lives. */
fun <K : Any, V : Any, R : Any> IViewableMap<K, V>.flowInto(lifetime: Lifetime, target: ViewableMap<K, R>, transform: (V) -> R) {
  view(lifetime) { valueLifetime, key, value ->
    val mapped = transform(value)
    target[key] = mapped
    valueLifetime.onTermination { if (target[key] === mapped) target.remove(key) }
  }
}
