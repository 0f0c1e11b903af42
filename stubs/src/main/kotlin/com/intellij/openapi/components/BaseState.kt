// Stand-in for the host platform's persisted state base: properties declared with property(default) that know their default value.
package com.intellij.openapi.components

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** One property of a [BaseState]: its name, its value and the value it started with. */
class StoredProperty<T>(val defaultValue: T) : ReadWriteProperty<BaseState, T> {
  var name: String? = null
    internal set
  private var value: T = defaultValue

  override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

  override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
    this.value = value
  }

  /** A nested state is at its default when all of its own properties are. */
  fun isEqualToDefault(): Boolean {
    val current = value
    return if (current is BaseState) current.__getProperties().all { it.isEqualToDefault() } else current == defaultValue
  }
}

abstract class BaseState {
  private val properties = ArrayList<StoredProperty<Any>>()

  protected fun <T> property(defaultValue: T): PropertyProvider<T> = PropertyProvider(defaultValue)

  @Suppress("FunctionName")
  fun __getProperties(): List<StoredProperty<Any>> = properties

  inner class PropertyProvider<T>(private val defaultValue: T) {
    @Suppress("UNCHECKED_CAST")
    operator fun provideDelegate(thisRef: BaseState, property: KProperty<*>): StoredProperty<T> =
      StoredProperty(defaultValue).also {
        it.name = property.name
        properties += it as StoredProperty<Any>
      }
  }
}
