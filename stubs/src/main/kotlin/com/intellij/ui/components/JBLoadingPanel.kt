// Stand-in for the host platform's loading panels: a panel that shows its content or a loading label.
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import java.awt.BorderLayout
import java.awt.LayoutManager
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.SwingConstants

open class JBLoadingPanel(manager: LayoutManager?, parent: Disposable) : JPanel(BorderLayout()) {
  val contentPanel: JPanel = JPanel(manager)
  private val loadingLabel = JLabel("Loading…", SwingConstants.CENTER)
  var isLoading: Boolean = false
    private set

  init {
    super.add(contentPanel, BorderLayout.CENTER)
  }

  fun startLoading() {
    if (isLoading) return
    isLoading = true
    remove(contentPanel)
    super.add(loadingLabel, BorderLayout.CENTER)
    revalidate()
  }

  fun stopLoading() {
    if (!isLoading) return
    isLoading = false
    remove(loadingLabel)
    super.add(contentPanel, BorderLayout.CENTER)
    revalidate()
  }

  /** Components go into the content panel. */
  override fun add(comp: java.awt.Component, constraints: Any?) = contentPanel.add(comp, constraints)
}
