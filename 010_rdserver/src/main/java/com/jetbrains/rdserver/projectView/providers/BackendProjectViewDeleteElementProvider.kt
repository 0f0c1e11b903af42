package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.psi.PsiFileSystemItem
import java.io.File

/** Deletes the files and directories a client selected in its project view. */
object BackendProjectViewDeleteElementProvider : DeleteProvider {
  private fun selected(dataContext: DataContext): List<PsiFileSystemItem> =
    LangDataKeys.PSI_ELEMENT_ARRAY.getData(dataContext).orEmpty().filterIsInstance<PsiFileSystemItem>()

  override fun canDeleteElement(dataContext: DataContext): Boolean = selected(dataContext).isNotEmpty()

  override fun deleteElement(dataContext: DataContext) {
    for (item in selected(dataContext)) File(item.virtualFile.path).deleteRecursively()
  }
}
