// Stand-in for the host platform's application info: whether this build is an early-access one (the `idea.is.eap` setting), its version name (`idea.version.name`) and full name, its subscription form (`idea.subscription.form.id`, `idea.subscription.tips`).
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.ApplicationNamesInfo
import com.intellij.openapi.application.ex.ApplicationInfoEx

open class ApplicationInfoImpl : ApplicationInfoEx() {
  val isEAP: Boolean get() = System.getProperty("idea.is.eap").toBoolean()

  /** The build's version name (the `idea.version.name` setting). */
  fun getVersionName(): String? = System.getProperty("idea.version.name")

  /** The product name followed by the version name, when set. */
  fun getFullApplicationName(): String =
    listOfNotNull(ApplicationNamesInfo.getInstance().getFullProductName(), getVersionName()).joinToString(" ")

  override fun getSubscriptionFormId(): String? = System.getProperty("idea.subscription.form.id")

  override fun areSubscriptionTipsAvailable(): Boolean = System.getProperty("idea.subscription.tips").toBoolean()

  companion object {
    private val instance = ApplicationInfoImpl()

    @JvmStatic
    fun getShadowInstance(): ApplicationInfoImpl = instance
  }
}
