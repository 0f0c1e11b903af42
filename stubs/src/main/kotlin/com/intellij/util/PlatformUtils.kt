// Stand-in for the host platform's product checks: the product is named by the `idea.platform.prefix` system property.
package com.intellij.util

object PlatformUtils {
  @JvmStatic
  fun getPlatformPrefix(): String = System.getProperty("idea.platform.prefix", "idea")

  @JvmStatic
  fun isCLion(): Boolean = getPlatformPrefix() == "CLion"

  @JvmStatic
  fun isJetBrainsClient(): Boolean = getPlatformPrefix() == "JetBrainsClient"

  @JvmStatic
  fun isAppCode(): Boolean = getPlatformPrefix() == "AppCode"
}
