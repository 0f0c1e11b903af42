// Stand-in for the host platform's remote-transfer marks: components and editors may be marked as well convertible, not convertible, or quickly painted.
package com.intellij.ui

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import javax.swing.JComponent

object RemoteTransferUIManager {
  private const val WELL_CONTROLIZABLE = "RemoteTransferUIManager.wellControlizable"
  private const val FORBIDDEN = "RemoteTransferUIManager.forbidden"
  private const val PAINTED_QUICKLY = "RemoteTransferUIManager.paintedQuickly"
  private val FORBIDDEN_EDITOR: Key<Boolean> = Key.create(FORBIDDEN)

  @JvmStatic fun setWellBeControlizable(component: JComponent) = component.putClientProperty(WELL_CONTROLIZABLE, true)
  @JvmStatic fun forbidBeControlizationInLux(component: JComponent) = component.putClientProperty(FORBIDDEN, true)
  @JvmStatic fun forbidBeControlizationInLux(editor: Editor) = editor.putUserData(FORBIDDEN_EDITOR, true)
  @JvmStatic fun setPaintedQuickly(component: JComponent) = component.putClientProperty(PAINTED_QUICKLY, true)

  @JvmStatic fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(WELL_CONTROLIZABLE) == true
  @JvmStatic fun isBeControlizationForbiddenInLux(component: JComponent): Boolean = component.getClientProperty(FORBIDDEN) == true
  @JvmStatic fun isBeControlizationForbiddenInLux(editor: Editor): Boolean = editor.getUserData(FORBIDDEN_EDITOR) == true
  @JvmStatic fun isPaintedQuickly(component: JComponent): Boolean = component.getClientProperty(PAINTED_QUICKLY) == true
}
