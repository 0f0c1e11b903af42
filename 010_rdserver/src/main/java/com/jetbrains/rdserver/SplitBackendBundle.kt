package com.jetbrains.rdserver

import com.intellij.DynamicBundle
import org.jetbrains.annotations.Nls

/** The messages of the backend host. */
object SplitBackendBundle : DynamicBundle("messages.SplitBackendBundle") {
  @Nls
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)
}
