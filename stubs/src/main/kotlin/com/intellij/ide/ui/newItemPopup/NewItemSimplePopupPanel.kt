// Stand-in for the host platform's "new item" popup panel: a name field over a list of templates, with the action that applies the choice.
package com.intellij.ide.ui.newItemPopup

import com.intellij.util.Consumer
import java.awt.BorderLayout
import java.awt.event.InputEvent
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JTextField

open class NewItemSimplePopupPanel : JPanel(BorderLayout()) {
  val textField = JTextField()
  val list = JList<Any>()
  var applyAction: Consumer<InputEvent?> = Consumer { }

  init {
    add(textField, BorderLayout.NORTH)
    add(list, BorderLayout.CENTER)
  }
}
