// Stand-in for the host platform's PSI document manager: the PSI file of a document, as recorded on it.
package com.intellij.psi

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key

open class PsiDocumentManager(val project: Project) {
  open fun getPsiFile(document: Document): PsiFile? = document.getUserData(PSI_FILE)?.takeIf { it.project === project }

  companion object {
    @JvmField
    val PSI_FILE: Key<PsiFile> = Key.create("document.psi.file")

    @JvmStatic
    fun getInstance(project: Project): PsiDocumentManager = project.getService(PsiDocumentManager::class.java) ?: PsiDocumentManager(project)
  }
}
