package com.intellij.cwm.plugin.common

import com.intellij.DynamicBundle
import org.jetbrains.annotations.Nls

/** The messages both sides of a collaborative session share. */
object CodeWithMeCommonBundle : DynamicBundle("messages.CodeWithMeCommonBundle") {
  @Nls
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
