// Stand-in for the host platform's intention preview: what an intention would change, as a text diff or HTML, or nothing.
package com.intellij.codeInsight.intention.impl.preview

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import java.util.concurrent.Callable

sealed class IntentionPreviewInfo {
  object EMPTY : IntentionPreviewInfo()
  class Html(val content: String) : IntentionPreviewInfo()
  class CustomDiff(val fileName: String, val originalText: String, val modifiedText: String) : IntentionPreviewInfo()

  /** An intention that can describe its own preview. */
  interface Provider {
    fun generatePreview(project: Project, editor: Editor?, file: PsiFile): IntentionPreviewInfo
  }
}

class IntentionPreviewComputable(
  private val project: Project,
  private val action: IntentionAction,
  private val file: PsiFile,
  private val editor: Editor?,
  private val fixOffset: Int,
) : Callable<IntentionPreviewInfo> {
  override fun call(): IntentionPreviewInfo = (action as? IntentionPreviewInfo.Provider)?.generatePreview(project, editor, file) ?: IntentionPreviewInfo.EMPTY
}
