package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.IPopupChooserBuilder
import com.intellij.openapi.ui.popup.JBPopupFactory
import javax.swing.JList

/** The popup factory of a remote client (a per-client service): its chooser popups are shown to the client. */
class BackendPopupFactory(private val session: ClientAppSession) : JBPopupFactory() {
  override fun <T> createPopupChooserBuilder(list: JList<T>): IPopupChooserBuilder<T> = BackendBePopupChooserBuilder(session, list)
}
