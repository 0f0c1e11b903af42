// Stand-in for the host platform's popup handler: shows an action group's actions as a component's context menu.
package com.intellij.ui

import com.intellij.ide.DataManager
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JMenuItem
import javax.swing.JPopupMenu

object PopupHandler {
  @JvmStatic
  fun installPopupMenu(component: JComponent, groupId: String, place: String): MouseAdapter {
    val handler = object : MouseAdapter() {
      override fun mousePressed(e: MouseEvent) = showIfTrigger(e)
      override fun mouseReleased(e: MouseEvent) = showIfTrigger(e)

      private fun showIfTrigger(e: MouseEvent) {
        if (!e.isPopupTrigger) return
        val group = ActionManager.getInstance().getAction(groupId) as? ActionGroup ?: return
        val menu = JPopupMenu()
        for (action in group.getChildren(null)) {
          menu.add(JMenuItem(action.templatePresentation.text)).addActionListener {
            action.actionPerformed(AnActionEvent(DataManager.getDataContext(component), action.templatePresentation.clone(), place))
          }
        }
        menu.show(component, e.x, e.y)
      }
    }
    component.addMouseListener(handler)
    return handler
  }
}
