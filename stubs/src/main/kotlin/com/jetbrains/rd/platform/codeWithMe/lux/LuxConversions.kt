// Stand-in for the maker's mirrored-window conversions between AWT values and their models.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxSize
import com.jetbrains.rd.ide.model.LxTextAntiAliasing
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point
import java.awt.RenderingHints
import java.awt.geom.Point2D

fun LxPoint.fromLxInt(): Point = Point(x, y)

fun Point2D.toLx(): LxPoint = LxPoint(Math.round(x).toInt(), Math.round(y).toInt())

fun Dimension.toLx(): LxSize = LxSize(width, height)

fun Cursor.toLx(): LxCursor = LxCursor(type)

private val textAntiAliasingHints = listOf(
  RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, RenderingHints.VALUE_TEXT_ANTIALIAS_ON,
  RenderingHints.VALUE_TEXT_ANTIALIAS_GASP, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR,
)

/** The mode of an AWT text anti-aliasing hint (an unknown or missing hint is the default mode). */
fun Any?.textAntiAliasingHintToLx(): LxTextAntiAliasing = LxTextAntiAliasing.entries[textAntiAliasingHints.indexOf(this).coerceAtLeast(0)]

fun LxTextAntiAliasing.toAwtHint(): Any = textAntiAliasingHints[ordinal]

fun Any?.fractionalMetricsEnabled(): Boolean = this == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun Boolean.fractionalMetricsAwtHint(): Any =
  if (this) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
