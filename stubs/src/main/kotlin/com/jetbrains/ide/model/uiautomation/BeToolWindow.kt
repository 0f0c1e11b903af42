// Stand-in for the generated UI-automation model of a tool window shown to a client.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

enum class BeToolWindowState { Hidden, Shown, Active }

enum class BeToolWindowPosition { Left, Right, Bottom, Top }

class BeToolWindowTitle(text: String) {
  val text: Property<String> = Property(text)
}

class BeToolWindow(
  val id: String,
  title: String,
  val position: BeToolWindowPosition,
  val canCloseContents: Boolean,
  val sideTool: Boolean,
) {
  val title: BeToolWindowTitle = BeToolWindowTitle(title)
  val state: OptProperty<BeToolWindowState> = OptProperty()
}
