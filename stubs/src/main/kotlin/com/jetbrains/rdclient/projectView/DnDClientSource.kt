// Stand-in for the split frontend's drag source of a project-view pane: names the drag and hears how it ended.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import java.awt.dnd.DragSourceDropEvent

abstract class DnDClientSource(protected val projectViewPane: AbstractProjectViewPane) : DnDSource {
  /** The text shown by the dragged image. */
  open fun getName(bean: DnDDragStartBean): String? = null

  /** The drag ended: dropped, or not ([dropEvent]'s success tells). */
  open fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {}
}
