// Stand-in for the host platform's modules: the modules of a project, the unloaded ones, and which module holds a PSI element.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement

interface Module {
  val name: String
  val moduleFilePath: String
  val project: Project
}

class UnloadedModuleDescription(val name: String)

open class ModuleManager(val project: Project) {
  open val modules: Array<Module> get() = emptyArray()
  open fun getUnloadedModuleDescription(moduleName: String): UnloadedModuleDescription? = null

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ModuleManager = project.getService(ModuleManager::class.java) ?: ModuleManager(project)
  }
}

object ModuleUtilCore {
  /** The module whose content holds the element's file. */
  @JvmStatic
  fun findModuleForPsiElement(element: PsiElement): Module? {
    val path = element.containingFile?.virtualFile?.path ?: return null
    return ModuleManager.getInstance(element.project).modules.firstOrNull { path.startsWith(java.io.File(it.moduleFilePath).parent ?: "") }
  }
}
