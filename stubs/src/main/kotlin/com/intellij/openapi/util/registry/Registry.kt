// Stand-in for the host platform's registry: keys are read from system properties, with the caller's or an empty default.
package com.intellij.openapi.util.registry

object Registry {
  internal val listeners = java.util.concurrent.ConcurrentHashMap<String, MutableList<RegistryValueListener>>()

  @JvmStatic
  fun `is`(key: String): Boolean = System.getProperty(key)?.toBoolean() ?: false

  @JvmStatic
  fun `is`(key: String, defaultValue: Boolean): Boolean = System.getProperty(key)?.toBoolean() ?: defaultValue

  @JvmStatic
  fun stringValue(key: String): String = System.getProperty(key).orEmpty()

  @JvmStatic
  fun intValue(key: String, defaultValue: Int = 0): Int = System.getProperty(key)?.toIntOrNull() ?: defaultValue

  @JvmStatic
  fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int = intValue(key, defaultValue).coerceIn(minValue, maxValue)

  @JvmStatic
  fun get(key: String): RegistryValue = RegistryValue(key)
}

/** One registry key, read from its system property. */
class RegistryValue(val key: String) {
  /** Tells [listener] of changes made through [setValue] until [parentDisposable] is disposed. */
  fun addListener(listener: RegistryValueListener, parentDisposable: com.intellij.openapi.Disposable) {
    val listeners = Registry.listeners.computeIfAbsent(key) { java.util.concurrent.CopyOnWriteArrayList() }
    listeners += listener
    com.intellij.openapi.util.Disposer.register(parentDisposable) { listeners.remove(listener) }
  }

  fun setValue(value: String) {
    System.setProperty(key, value)
    Registry.listeners[key]?.forEach { it.afterValueChanged(this) }
  }

  fun asBoolean(): Boolean = Registry.`is`(key)

  fun asInteger(): Int = Registry.intValue(key)

  /** The colour written as `RRGGBB` (hex), or [defaultValue]. */
  fun asColor(defaultValue: java.awt.Color?): java.awt.Color? =
    System.getProperty(key)?.removePrefix("#")?.toIntOrNull(16)?.let { java.awt.Color(it) } ?: defaultValue
}

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue)
}
