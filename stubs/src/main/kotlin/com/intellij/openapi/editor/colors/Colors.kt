// Stand-in for the host platform's colour schemes: text attributes, their keys, and the global scheme (a map of key to attributes).
package com.intellij.openapi.editor.colors

import com.intellij.openapi.application.ApplicationManager
import java.awt.Color
import java.util.concurrent.ConcurrentHashMap

data class TextAttributes(val foregroundColor: Color? = null, val backgroundColor: Color? = null, val fontType: Int = 0)

class TextAttributesKey private constructor(val externalName: String) {
  override fun toString(): String = externalName

  companion object {
    private val keys = ConcurrentHashMap<String, TextAttributesKey>()

    @JvmStatic
    fun createTextAttributesKey(externalName: String): TextAttributesKey = keys.computeIfAbsent(externalName, ::TextAttributesKey)

    @JvmStatic
    fun getAllKeys(): Collection<TextAttributesKey> = keys.values
  }
}

object CodeInsightColors {
  @JvmField val HYPERLINK_ATTRIBUTES = TextAttributesKey.createTextAttributesKey("CTRL_CLICKABLE")
  @JvmField val FOLLOWED_HYPERLINK_ATTRIBUTES = TextAttributesKey.createTextAttributesKey("FOLLOWED_HYPERLINK_ATTRIBUTES")
}

open class EditorColorsScheme(val name: String) {
  val fontPreferences: FontPreferences = FontPreferences()

  private val attributes = ConcurrentHashMap<TextAttributesKey, TextAttributes>()

  fun getAttributes(key: TextAttributesKey): TextAttributes? = attributes[key]

  fun setAttributes(key: TextAttributesKey, value: TextAttributes) {
    attributes[key] = value
  }
}

open class EditorColorsManager {
  open val globalScheme: EditorColorsScheme = EditorColorsScheme("Default")

  companion object {
    @JvmField
    val TOPIC = com.intellij.util.messages.Topic(EditorColorsListener::class.java)

    @JvmStatic
    fun getInstance(): EditorColorsManager = ApplicationManager.getApplication().getService(EditorColorsManager::class.java) ?: default

    private val default = EditorColorsManager()
  }
}

fun interface EditorColorsListener {
  fun globalSchemeChange(scheme: EditorColorsScheme?)
}

/** The editor font of a scheme: its family, size and sub-families (the JDK's monospaced font, 13 points). */
class FontPreferences {
  var fontFamily: String = java.awt.Font.MONOSPACED
  var size2D: Float = 13f
  var regularSubFamily: String? = null
  var boldSubFamily: String? = null

  fun getSize2D(fontFamily: String): Float = size2D
}
