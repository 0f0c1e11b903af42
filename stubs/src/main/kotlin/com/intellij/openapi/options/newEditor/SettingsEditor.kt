// Stand-in for the host platform's settings editor: the topic for asking the editor to re-check a page, and the editor panel that selects a page.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.util.messages.Topic
import javax.swing.JPanel

fun interface ExternalUpdateRequest {
  fun requestUpdate(configurable: Configurable)

  companion object {
    @JvmField
    val TOPIC = Topic(ExternalUpdateRequest::class.java)
  }
}

/** The panel of the settings window: it shows the selected page's component. */
open class SettingsEditor : JPanel(java.awt.BorderLayout()) {
  var selected: Configurable? = null
    private set

  open fun select(configurable: Configurable?) {
    selected = configurable
    removeAll()
    configurable?.createComponent()?.let { add(it) }
    revalidate()
  }
}
