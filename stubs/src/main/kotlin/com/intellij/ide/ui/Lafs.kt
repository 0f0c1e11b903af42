// Stand-in for the host platform's look-and-feel topic and text anti-aliasing settings (greyscale in the UI and the editor unless the system property `ide.text.antialiasing` names another type).
package com.intellij.ide.ui

import com.intellij.util.messages.Topic
import java.awt.RenderingHints

fun interface LafManagerListener {
  fun lookAndFeelChanged(source: Any)

  companion object {
    @JvmField
    val TOPIC = Topic(LafManagerListener::class.java)
  }
}

enum class AntialiasingType(private val hint: Any) {
  SUBPIXEL(RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB),
  GREYSCALE(RenderingHints.VALUE_TEXT_ANTIALIAS_ON),
  OFF(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

  companion object {
    /** The AWT hint of the type set for the editor or the UI. */
    @JvmStatic
    fun getKeyForCurrentScope(inEditor: Boolean): Any =
      (System.getProperty("ide.text.antialiasing")?.let { name -> entries.firstOrNull { it.name == name } } ?: GREYSCALE).hint
  }
}
