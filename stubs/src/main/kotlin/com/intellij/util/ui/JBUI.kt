// Stand-in for the host platform's UI helpers: insets, sizes, empty borders, theme names, mnemonics, showing state and foster parents of components.
package com.intellij.util.ui

import java.awt.Component
import java.awt.Insets
import javax.swing.JComponent

open class JBInsets(top: Int, left: Int, bottom: Int, right: Int) : Insets(top, left, bottom, right) {
  companion object {
    @JvmStatic fun emptyInsets(): JBInsets = JBInsets(0, 0, 0, 0)
  }
}

/** An empty border of the given sizes (not scaled here). */
open class JBEmptyBorder(top: Int, left: Int, bottom: Int, right: Int) : javax.swing.border.EmptyBorder(top, left, bottom, right)

/** A size in pixels (not scaled here). */
class JBValue(val float: Float) {
  fun get(): Int = float.toInt()
}

object JBUI {
  /** Sizes are not scaled here (no screens). */
  @JvmStatic fun scale(size: Int): Int = size

  @JvmStatic fun insets(vertical: Int, horizontal: Int): JBInsets = JBInsets(vertical, horizontal, vertical, horizontal)

  @JvmStatic fun insets(top: Int, left: Int, bottom: Int, right: Int): JBInsets = JBInsets(top, left, bottom, right)

  @JvmStatic fun insetsTop(top: Int): JBInsets = JBInsets(top, 0, 0, 0)

  @JvmStatic fun insetsBottom(bottom: Int): JBInsets = JBInsets(0, 0, bottom, 0)

  @JvmStatic fun emptyInsets(): JBInsets = JBInsets.emptyInsets()

  @JvmStatic fun size(width: Int, height: Int): java.awt.Dimension = java.awt.Dimension(width, height)

  object Borders {
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): JBEmptyBorder = JBEmptyBorder(top, left, bottom, right)
    @JvmStatic fun empty(vertical: Int, horizontal: Int): JBEmptyBorder = empty(vertical, horizontal, vertical, horizontal)
    @JvmStatic fun empty(offsets: Int): JBEmptyBorder = empty(offsets, offsets)
    @JvmStatic fun empty(): JBEmptyBorder = empty(0)
    @JvmStatic fun empty(insets: Insets): JBEmptyBorder = empty(insets.top, insets.left, insets.bottom, insets.right)
    @JvmStatic fun emptyTop(top: Int): JBEmptyBorder = empty(top, 0, 0, 0)
    @JvmStatic fun emptyRight(right: Int): JBEmptyBorder = empty(0, 0, 0, right)
    @JvmStatic fun customLine(color: java.awt.Color, top: Int, left: Int, bottom: Int, right: Int): javax.swing.border.Border =
      javax.swing.border.MatteBorder(top, left, bottom, right, color)
    @JvmStatic fun customLine(color: java.awt.Color): javax.swing.border.Border = customLine(color, 1, 1, 1, 1)
    @JvmStatic fun compound(outside: javax.swing.border.Border?, inside: javax.swing.border.Border?): javax.swing.border.Border =
      javax.swing.border.CompoundBorder(outside, inside)
  }

  object Fonts {
    @JvmStatic fun smallFont(): JBFont = JBFont.regular().lessOn(2f)
  }

  object CurrentTheme {
    object MainToolbar {
      object Dropdown {
        @JvmStatic fun borderInsets(): Insets = JBInsets(3, 8, 3, 8)
      }
      object Button {
        @JvmStatic fun hoverArc(): JBValue = JBValue(10f)
      }
    }
    object Popup {
      object Selection {
        @JvmField val ARC: JBValue = JBValue(8f)
        @JvmField val LEFT_RIGHT_INSET: JBValue = JBValue(12f)
      }
    }
    object LicenseDialog {
      @JvmStatic fun getSeparatorColor(): java.awt.Color = java.awt.Color(0xD1D1D1)
      object LicenseList {
        @JvmStatic fun getSeparatorColor(): java.awt.Color = LicenseDialog.getSeparatorColor()
      }
    }
    object Validator {
      @JvmStatic fun warningBackgroundColor(): java.awt.Color = java.awt.Color(0xFFF5D6)
    }
    object StatusBar {
      object Widget {
        @JvmStatic fun borderName(): String = "StatusBar.Widget.border"
        @JvmStatic fun iconBorderName(): String = "StatusBar.Widget.iconBorder"
      }
    }
  }
}

object UIUtil {
  /** Whether the dark look and feel is on. */
  @JvmStatic
  fun isUnderDarcula(): Boolean = javax.swing.UIManager.getLookAndFeel()?.name?.contains("Darcula") == true

  @JvmStatic
  fun getListForeground(selected: Boolean, focused: Boolean): java.awt.Color? =
    javax.swing.UIManager.getColor(if (selected) "List.selectionForeground" else "List.foreground")

  @JvmStatic
  fun getListBackground(selected: Boolean, focused: Boolean): java.awt.Color? =
    javax.swing.UIManager.getColor(if (selected) "List.selectionBackground" else "List.background")

  @JvmStatic
  fun getListBackground(): java.awt.Color? = getListBackground(false, false)
  /** The font with fallbacks for the characters it lacks; the JDK's logical fonts have them, so the font itself here. */
  @JvmStatic
  fun getFontWithFallback(font: java.awt.Font): java.awt.Font = font

  @JvmStatic
  fun invokeLaterIfNeeded(runnable: Runnable) = EdtInvocationManager.invokeLaterIfNeeded(runnable)

  private const val SHOWING = "ui.markedAsShowing"
  private const val FOSTER_PARENT = "ui.fosterParent"

  /** The index of the mnemonic marked with `&` (or `_`) in [text], -1 when there is none. */
  @JvmStatic
  fun getDisplayMnemonicIndex(text: String): Int {
    val index = text.indexOfFirst { it == '&' || it == '_' }
    return if (index in 0 until text.length - 1) index else -1
  }

  @JvmStatic
  fun removeMnemonic(text: String): String {
    val index = getDisplayMnemonicIndex(text)
    return if (index < 0) text else text.removeRange(index, index + 1)
  }

  @JvmStatic
  fun markAsShowing(component: JComponent, value: Boolean) = component.putClientProperty(SHOWING, value.takeIf { it })

  @JvmStatic
  fun setFosterParent(component: JComponent, parent: Component?) = component.putClientProperty(FOSTER_PARENT, parent)

  /** Walks the component tree under [root]. */
  @JvmStatic
  fun uiTraverser(root: Component): com.intellij.util.containers.UiTraverser = com.intellij.util.containers.UiTraverser(root)

  @JvmStatic
  fun layoutRecursively(component: Component) {
    if (component is java.awt.Container) {
      component.doLayout()
      component.components.forEach { layoutRecursively(it) }
    }
  }

  @JvmStatic
  fun getLabelDisabledForeground(): java.awt.Color = javax.swing.UIManager.getColor("Label.disabledForeground") ?: java.awt.Color.GRAY

  /** A style sheet giving the body the font and colour, and links their colour. */
  @JvmStatic
  fun getCssFontDeclaration(font: java.awt.Font, fgColor: java.awt.Color?, linkColor: java.awt.Color?, liImg: String?): String {
    fun hex(color: java.awt.Color) = String.format("#%06x", color.rgb and 0xffffff)
    val body = "font-family:'${font.family}'; font-size:${font.size}pt;" + (fgColor?.let { " color:${hex(it)};" } ?: "")
    val links = linkColor?.let { " a {color:${hex(it)};}" } ?: ""
    val items = liImg?.let { " li {list-style-image:url('$it');}" } ?: ""
    return "<style>body, div, td, p {$body}$links$items</style>"
  }

  @JvmStatic
  fun toAlpha(color: java.awt.Color, alpha: Int): java.awt.Color = java.awt.Color(color.red, color.green, color.blue, alpha.coerceIn(0, 255))
}
