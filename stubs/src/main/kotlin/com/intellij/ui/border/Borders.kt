// Stand-in for the host platform's borders: titled borders with inner and outer insets, and borders known by name.
package com.intellij.ui.border

import java.awt.Component
import java.awt.Insets
import javax.swing.border.EmptyBorder
import javax.swing.border.TitledBorder

class IdeaTitledBorder(title: String, indent: Int, val outsideInsets: Insets) : TitledBorder(title) {
  val insideInsets: Insets = Insets(0, indent, 0, 0)
}

class NamedBorder(val name: String, private val delegate: javax.swing.border.Border = EmptyBorder(0, 0, 0, 0)) : javax.swing.border.Border by delegate
