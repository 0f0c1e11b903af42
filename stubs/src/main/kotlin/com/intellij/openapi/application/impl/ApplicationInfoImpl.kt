// Stand-in for the host platform's application info: whether this build is an early-access one (the `idea.is.eap` setting).
package com.intellij.openapi.application.impl

open class ApplicationInfoImpl {
  val isEAP: Boolean get() = System.getProperty("idea.is.eap").toBoolean()

  companion object {
    private val instance = ApplicationInfoImpl()

    @JvmStatic
    fun getShadowInstance(): ApplicationInfoImpl = instance
  }
}
