// Stand-in for the host platform's application info: the build's names and subscription settings, read from system properties.
package com.intellij.openapi.application

import com.intellij.openapi.application.impl.ApplicationInfoImpl

abstract class ApplicationInfo {
  companion object {
    @JvmStatic
    fun getInstance(): ApplicationInfo = ApplicationInfoImpl.getShadowInstance()
  }
}

class ApplicationNamesInfo private constructor() {
  fun getFullProductName(): String = System.getProperty("idea.product.name", "IDE")

  companion object {
    private val instance = ApplicationNamesInfo()

    @JvmStatic
    fun getInstance(): ApplicationNamesInfo = instance
  }
}
