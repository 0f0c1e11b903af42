// Stand-in for the host platform's theme-aware colours (one colour here: no dark theme).
package com.intellij.ui

import java.awt.Color

open class JBColor(rgb: Int) : Color(rgb) {
  constructor(regular: Color, @Suppress("UNUSED_PARAMETER") dark: Color) : this(regular.rgb)

  companion object {
    @JvmField val MAGENTA: Color = Color.MAGENTA
  }
}
