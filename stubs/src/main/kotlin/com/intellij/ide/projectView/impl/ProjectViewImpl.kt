// Stand-in for the host platform's project-view helpers: module groups, the modules selected elements stand for, unloaded content roots.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory

class ModuleGroup(val groupPath: List<String>) {
  companion object {
    @JvmField
    val ARRAY_DATA_KEY = DataKey.create<Array<ModuleGroup>>("moduleGroup.array.key")
  }
}

/** The module whose content root the element is, if it is one. */
fun moduleContext(project: Project, element: Any?): Module? {
  val directory = (element as? PsiDirectory)?.virtualFile?.path ?: return null
  return ModuleManager.getInstance(project).modules.firstOrNull { java.io.File(it.moduleFilePath).parent == directory }
}

fun moduleContexts(project: Project, elements: Array<out Any>): List<Module> = elements.mapNotNull { moduleContext(project, it) }

object ProjectRootsUtil {
  /** The name of the unloaded module whose content root is [root]. */
  @JvmStatic
  fun findUnloadedModuleByContentRoot(root: VirtualFile, project: Project): String? = null
}
