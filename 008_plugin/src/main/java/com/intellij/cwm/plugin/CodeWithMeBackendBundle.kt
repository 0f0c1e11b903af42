package com.intellij.cwm.plugin

import com.intellij.DynamicBundle
import org.jetbrains.annotations.Nls

/** The messages of the collaboration host. */
object CodeWithMeBackendBundle : DynamicBundle("messages.CodeWithMeBackendBundle") {
  @Nls
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
