// Stand-in for the host platform's PSI manager: the PSI items it has been given for virtual files.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap

open class PsiManager(val project: Project) {
  private val items = ConcurrentHashMap<VirtualFile, PsiFileSystemItem>()

  fun register(item: PsiFileSystemItem) {
    items[item.virtualFile] = item
  }

  open fun findFile(file: VirtualFile): PsiFile? = items[file] as? PsiFile
  open fun findDirectory(file: VirtualFile): PsiDirectory? = items[file] as? PsiDirectory

  companion object {
    @JvmStatic
    fun getInstance(project: Project): PsiManager = project.getService(PsiManager::class.java) ?: PsiManager(project)
  }
}
