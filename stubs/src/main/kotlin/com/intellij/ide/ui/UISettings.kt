// Stand-in for the host platform's UI settings: help tooltips on, and the editor's fractional-metrics hint (off unless the system property `editor.fractional.metrics` is set).
package com.intellij.ide.ui

import java.awt.RenderingHints

class UISettings {
  companion object {
    @JvmStatic
    fun isIdeHelpTooltipEnabled(): Boolean = true

    @JvmStatic
    val editorFractionalMetricsHint: Any
      get() = if (java.lang.Boolean.getBoolean("editor.fractional.metrics")) RenderingHints.VALUE_FRACTIONALMETRICS_ON
              else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
  }
}
