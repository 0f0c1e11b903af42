// Stand-in for the host platform's projects: a project is a service container for a directory; opening one runs the registered startup activities.
package com.intellij.openapi.project

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.util.UserDataHolder
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

interface Project : ComponentManager, UserDataHolder {
  val name: String
  val basePath: String?
  val isDefault: Boolean
  val isOpen: Boolean
  val locationHash: String get() = name + Integer.toHexString(basePath.hashCode())
}

open class ProjectManager {
  private val open = CopyOnWriteArrayList<Project>()

  val defaultProject: Project by lazy { ProjectImpl(null) }

  val openProjects: Array<Project> get() = open.toTypedArray()

  /** Opens the directory as a project and runs its startup activities. */
  open fun openProject(path: Path): Project {
    open.firstOrNull { it.basePath == path.toString() }?.let { return it }
    val project = ProjectImpl(path)
    open += project
    project.runStartupActivities()
    return project
  }

  open fun closeProject(project: Project): Boolean {
    if (!open.remove(project)) return false
    (project as ProjectImpl).dispose()
    return true
  }

  companion object {
    @JvmStatic
    fun getInstance(): ProjectManager = ApplicationManager.getApplication().getService(ProjectManager::class.java)!!
  }
}
