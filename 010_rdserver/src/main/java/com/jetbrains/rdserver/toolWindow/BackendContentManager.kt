package com.jetbrains.rdserver.toolWindow

import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JPanel

/** The tabs of a client's tool window: one shown at a time in the tool window's component. */
class BackendContentManager(private val toolWindow: BackendToolWindow) : ContentManager {
  private val contents = CopyOnWriteArrayList<Content>()
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()
  private var selected: Content? = null

  private val panel = object : JPanel(java.awt.BorderLayout()), ComponentWithEmptyText {
    override val emptyText = StatusText()
  }

  override fun getComponent(): JPanel = panel

  override fun getSelectedContent(): Content? = selected

  override fun getContents(): Array<Content> = contents.toTypedArray()

  override fun addContent(content: Content) {
    contents += content
    listeners.forEach { it.contentAdded(content) }
    if (selected == null) setSelectedContent(content)
  }

  override fun removeContent(content: Content, dispose: Boolean): Boolean {
    if (!contents.remove(content)) return false
    if (selected === content) setSelectedContent(contents.firstOrNull())
    listeners.forEach { it.contentRemoved(content) }
    return true
  }

  override fun setSelectedContent(content: Content?) {
    selected = content
    panel.removeAll()
    content?.let { panel.add(it.component) }
    content?.let { c -> listeners.forEach { it.selectionChanged(c) } }
  }

  override fun addContentManagerListener(listener: ContentManagerListener) {
    listeners += listener
  }

  override fun removeContentManagerListener(listener: ContentManagerListener) {
    listeners -= listener
  }

  override fun dispose() {
    contents.clear()
    listeners.clear()
  }
}
