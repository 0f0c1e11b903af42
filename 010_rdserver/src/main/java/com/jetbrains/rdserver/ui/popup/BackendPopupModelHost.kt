package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.ComponentUtil
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap
import java.awt.Window

/** The popups a remote client shows (a per-client service), by id. */
class BackendPopupModelHost(private val session: ClientAppSession) {
  class PopupsModel {
    val activePopups: ViewableMap<Int, BeAbstractPopup> = ViewableMap()
  }

  val uiModel = PopupsModel()

  companion object {
    fun getInstance(session: ClientAppSession): BackendPopupModelHost = session.service()
  }
}

/** Runs [handler] on the EDT, under [modality], when the popup [key] leaves the map while [lifetime] lives. */
fun <V : Any> ViewableMap<Int, V>.adviseRemoveItem(lifetime: Lifetime, key: Int, modality: ModalityState, handler: () -> Unit) {
  adviseRemove(lifetime) { removed, _ ->
    if (removed == key) ApplicationManager.getApplication().invokeLater({ handler() }, modality)
  }
}

/** The host window a client's popup stands for, when it has one. */
class BackendPopupWindow(val window: Window?) : java.awt.Component()

/** The window of the project's focused component. */
fun getCurrentWindow(project: Project): Window? = ComponentUtil.getWindow(WindowManager.getInstance().getFocusedComponent(project))

fun PopupShowOptionsBuilder.Anchor.toBeComponentAnchor(): BeComponentAnchor = BeComponentAnchor.valueOf(name)

/** Shows the host's own popups mirrored to the client and tells the client's model when one is shown. */
class BackendBePopupReflectionHandler {
  fun reflectedPopupWasShown(popup: BackendBeAbstractPopup, model: BeAbstractPopup) {
    model.isBound = true
  }
}

/** Whether the host's original popups are mirrored to clients (`rdserver.popup.reflection`), rather than rebuilt as models. */
fun BackendBeAbstractPopup.Companion.isReflectionEnabled(): Boolean = Registry.`is`("rdserver.popup.reflection", false)

/** Whether popups are rebuilt as models for the client instead of being mirrored. */
fun BackendBeAbstractPopup.Companion.getSuppressReflection(): Boolean = !isReflectionEnabled()
