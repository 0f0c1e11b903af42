// Stand-in for the host platform's registry: keys are read from system properties, with the caller's or an empty default.
package com.intellij.openapi.util.registry

object Registry {
  @JvmStatic
  fun `is`(key: String): Boolean = System.getProperty(key)?.toBoolean() ?: false

  @JvmStatic
  fun `is`(key: String, defaultValue: Boolean): Boolean = System.getProperty(key)?.toBoolean() ?: defaultValue

  @JvmStatic
  fun stringValue(key: String): String = System.getProperty(key).orEmpty()

  @JvmStatic
  fun intValue(key: String, defaultValue: Int = 0): Int = System.getProperty(key)?.toIntOrNull() ?: defaultValue
}
