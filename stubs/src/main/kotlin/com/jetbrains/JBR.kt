// Stand-in for the runtime's API: font metrics for a render context, measured with the JDK's own layout.
package com.jetbrains

import java.awt.Font
import java.awt.font.FontRenderContext

/** Metrics of a font in one render context. */
class ContextFontMetrics(font: Font, private val context: FontRenderContext) : java.awt.FontMetrics(font) {
  override fun getFontRenderContext(): FontRenderContext = context
}

interface FontMetricsAccessor {
  fun getMetrics(font: Font, context: FontRenderContext): java.awt.FontMetrics

  /** The advance of one code point. */
  fun codePointWidth(metrics: java.awt.FontMetrics, codePoint: Int): Float
}

object JBR {
  private val fontMetricsAccessor = object : FontMetricsAccessor {
    override fun getMetrics(font: Font, context: FontRenderContext): java.awt.FontMetrics = ContextFontMetrics(font, context)

    override fun codePointWidth(metrics: java.awt.FontMetrics, codePoint: Int): Float =
      metrics.font.createGlyphVector(metrics.fontRenderContext, String(Character.toChars(codePoint))).getGlyphMetrics(0).advance
  }

  @JvmStatic
  fun getFontMetricsAccessor(): FontMetricsAccessor = fontMetricsAccessor
}
