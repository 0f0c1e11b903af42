package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.impl.computeDocumentationHtml
import com.intellij.platform.backend.presentation.TargetPresentation
import com.intellij.psi.PsiFile
import com.jetbrains.rd.ide.model.HoverTooltip
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.intellij.openapi.rd.util.launchOnUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Quick documentation for a remote client (a per-client project service): on start it registers the endpoints the client
 * asks for documentation sessions and hover tooltips through; targets come from the documentation-target providers.
 */
class BackendEditorMouseHoverPopupHost(val session: ClientProjectSession) : LifetimedService() {
  /** Finds the documentation targets at an offset of a file. */
  fun interface TargetProvider {
    fun documentationTargets(file: PsiFile, offset: Int): List<DocumentationTarget>
  }

  val project: Project get() = session.project
  val logger: Logger = Logger.getInstance(BackendEditorMouseHoverPopupHost::class.java)

  init {
    serviceLifetime.launchOnUi { registerQuickDocEndpoints() }
  }

  private fun targets(editor: Editor, offset: Int): List<DocumentationTarget> {
    val file = com.intellij.psi.PsiDocumentManager.getInstance(project).getPsiFile(editor.document) ?: return emptyList()
    return TARGET_PROVIDERS.extensionList.flatMap { it.documentationTargets(file, offset) }
  }

  /** The documentation of the targets at [offset]; an empty session when there are none. */
  fun getQuickDocSession(editor: Editor, editorId: TextControlId, offset: Int): QuickDocSession =
    QuickDocSession(targets(editor, offset).map { it.toInfo(it.computePresentation()) })

  fun getHoverTooltip(editor: Editor, psiFile: PsiFile, offset: Int): HoverTooltip? =
    TARGET_PROVIDERS.extensionList.flatMap { it.documentationTargets(psiFile, offset) }
      .firstNotNullOfOrNull { it.documentationHtml() }?.let(::HoverTooltip)

  suspend fun computeQuickDocElementInfo(scope: CoroutineScope, targetPointer: Pointer<out DocumentationTarget>, presentation: TargetPresentation): QuickDocElementInfo? =
    targetPointer.dereference()?.toInfo(presentation)

  private fun DocumentationTarget.toInfo(presentation: TargetPresentation) =
    QuickDocElementInfo(presentation.presentableText, presentation.containerText, presentation.locationText, documentationHtml())

  // Runs in the non-blocking read actions of the endpoints, off the UI thread
  private fun DocumentationTarget.documentationHtml(): String? = runBlocking { computeDocumentationHtml(this@documentationHtml) }

  companion object {
    val TARGET_PROVIDERS = ExtensionPointName.create<TargetProvider>("com.jetbrains.rdserver.documentationTargetProvider")
  }
}
