// Stand-in for the host platform's screen-reader switch: set by the system property `ide.support.screenreaders.enabled`.
package com.intellij.util.ui.accessibility

object ScreenReader {
  @JvmStatic
  fun isActive(): Boolean = java.lang.Boolean.getBoolean("ide.support.screenreaders.enabled")
}
