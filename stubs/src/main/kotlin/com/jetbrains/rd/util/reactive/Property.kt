// Stand-in for the rd framework's reactive values: sources, signals, properties and optional properties that notify their listeners while their lifetimes live.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}

interface IPropertyView<out T> : ISource<T> {
  val value: T
  val change: ISource<T>
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T
  fun set(newValue: T) {
    value = newValue
  }
}

interface IOptPropertyView<out T : Any> : ISource<T> {
  val valueOrNull: T?
  val change: ISource<T>
}

open class Signal<T> : ISignal<T> {
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  override fun fire(value: T) {
    for (listener in listeners) listener(value)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
  }
}

fun ISignal<Unit>.fire() = fire(Unit)

/** A value that notifies its listeners when it changes; a new listener gets the current value at once. */
open class Property<T>(defaultValue: T) : IProperty<T> {
  override val change = Signal<T>()

  override var value: T = defaultValue
    set(newValue) {
      if (field == newValue) return
      field = newValue
      change.fire(newValue)
    }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    change.advise(lifetime, handler)
    handler(value)
  }

  override fun toString(): String = "Property($value)"
}

/** A property that may hold no value yet; listeners hear of it once it has one. */
open class OptProperty<T : Any>() : IOptPropertyView<T> {
  constructor(defaultValue: T) : this() {
    set(defaultValue)
  }

  override val change = Signal<T>()

  override var valueOrNull: T? = null
    protected set

  val hasValue: Boolean get() = valueOrNull != null

  val value: T get() = valueOrNull ?: throw IllegalStateException("OptProperty has no value")

  fun set(newValue: T) {
    if (valueOrNull == newValue) return
    valueOrNull = newValue
    change.fire(newValue)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    change.advise(lifetime, handler)
    valueOrNull?.let(handler)
  }
}

fun <T : Any> IOptPropertyView<T>.valueOrDefault(default: T): T = valueOrNull ?: default

/** A view of this property through [transform], kept up to date while this property lives. */
fun <T, R> IPropertyView<T>.map(transform: (T) -> R): IPropertyView<R> {
  val result = Property(transform(value))
  change.advise(com.jetbrains.rd.util.lifetime.Lifetime.Eternal) { result.value = transform(it) }
  return result
}

/** Runs [handler] for each non-null value, with a lifetime that ends when the value changes or [lifetime] ends. */
fun <T : Any> IPropertyView<T?>.viewNotNull(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, handler: (com.jetbrains.rd.util.lifetime.Lifetime, T) -> Unit) {
  val lifetimes = com.jetbrains.rd.util.lifetime.SequentialLifetimes(lifetime)
  advise(lifetime) { value ->
    if (value == null) lifetimes.terminateCurrent() else handler(lifetimes.next(), value)
  }
}

/** Keeps [target] holding this property's value while [lifetime] lives. */
fun <T> IPropertyView<T>.flowInto(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, target: IProperty<T>) {
  advise(lifetime) { target.value = it }
}

/** Runs [action] each time this property becomes false while [lifetime] lives. */
fun IPropertyView<Boolean>.whenFalse(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, action: (com.jetbrains.rd.util.lifetime.Lifetime) -> Unit) {
  advise(lifetime) { if (!it) action(lifetime) }
}
