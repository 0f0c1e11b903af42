// Stand-in for the maker's UI-model utilities: sizes in unscaled pixels (the scale comes from `sun.java2d.uiScale`, 1 by default).
package com.jetbrains.rd.ui.bedsl.util

object BeUtil {
  private val scale: Float get() = System.getProperty("sun.java2d.uiScale")?.toFloatOrNull() ?: 1f

  @JvmStatic
  fun descale(value: Int): Int = Math.round(value / scale)
}
