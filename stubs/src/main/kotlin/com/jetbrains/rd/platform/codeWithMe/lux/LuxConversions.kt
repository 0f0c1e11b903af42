// Stand-in for the maker's mirrored-window conversions between AWT values and their models.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxSize
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point
import java.awt.geom.Point2D

fun LxPoint.fromLxInt(): Point = Point(x, y)

fun Point2D.toLx(): LxPoint = LxPoint(Math.round(x).toInt(), Math.round(y).toInt())

fun Dimension.toLx(): LxSize = LxSize(width, height)

fun Cursor.toLx(): LxCursor = LxCursor(type)
