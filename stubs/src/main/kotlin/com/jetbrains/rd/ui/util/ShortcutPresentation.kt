// Stand-in for the maker's shortcut presentation: the texts of a shortcut's key strokes.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet
import java.awt.event.InputEvent
import java.awt.event.KeyEvent

fun getStringPresentation(shortcutSet: ShortcutSet): List<String>? =
  shortcutSet.shortcuts.map { stroke ->
    val modifiers = InputEvent.getModifiersExText(stroke.modifiers)
    val key = KeyEvent.getKeyText(stroke.keyCode)
    if (modifiers.isEmpty()) key else "$modifiers+$key"
  }.ifEmpty { null }
