// Stand-in for the host platform's project view: the panes of a project, each shown with its component and giving its data to actions.
package com.intellij.ide.projectView

import com.intellij.ide.DataManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.MapDataSink
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

@Service(Service.Level.PROJECT)
class ProjectView(val project: Project) {
  private val panes = CopyOnWriteArrayList<AbstractProjectViewPane>()

  fun addProjectPane(pane: AbstractProjectViewPane) {
    val component = pane.createComponent()
    DataManager.registerDataProvider(component) { dataId -> MapDataSink().also { pane.uiDataSnapshot(it) }[DataKey.create<Any>(dataId)] }
    panes += pane
  }

  fun removeProjectPane(pane: AbstractProjectViewPane) {
    if (panes.remove(pane)) pane.dispose()
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ProjectView = project.getService(ProjectView::class.java)!!
  }
}
