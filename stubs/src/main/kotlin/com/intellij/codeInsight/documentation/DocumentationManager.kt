// Stand-in for the host platform's documentation popup manager (a project service): it keeps the element whose documentation is shown and the popup's component.
package com.intellij.codeInsight.documentation

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.util.ActionCallback
import com.intellij.psi.PsiElement
import com.intellij.ui.popup.PopupUpdateProcessor
import java.util.concurrent.CompletableFuture

open class DocumentationManager(val project: Project) {
  /** The editor the documentation is shown for. */
  var editor: Editor? = null
  var docInfoHint: JBPopup? = null

  /** The element whose documentation is shown, and the documentation given with it. */
  var shownElement: PsiElement? = null
    private set
  var shownDocumentation: String? = null
    private set

  fun showJavaDocInfo(element: PsiElement, original: PsiElement?, requestFocus: Boolean, closeCallback: Runnable?) {
    doShowJavaDocInfo(CompletableFuture.completedFuture(element), requestFocus, PopupUpdateProcessor(project), original, closeCallback, null, false, false)
  }

  protected open fun doShowJavaDocInfo(elementFuture: CompletableFuture<out PsiElement?>,
                                       requestFocus: Boolean,
                                       updateProcessor: PopupUpdateProcessor,
                                       originalElement: PsiElement?,
                                       closeCallback: Runnable?,
                                       documentation: String?,
                                       useStoredPopupSize: Boolean,
                                       onAutoUpdate: Boolean) {
    shownElement = elementFuture.getNow(null) ?: originalElement
    shownDocumentation = documentation
  }

  /** Shows the element a link leads to in [component]. */
  open fun cancelAndFetchDocInfoByLink(component: DocumentationComponent, provider: DocumentationCollector): ActionCallback {
    component.element = provider.getElement(false)
    return ActionCallback.DONE
  }

  /** Gives the element whose documentation is fetched. */
  open class DocumentationCollector(private val element: PsiElement?) {
    fun getElement(onlyValid: Boolean): PsiElement? = element?.takeIf { !onlyValid || it.isValid }
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): DocumentationManager =
      project.getService(DocumentationManager::class.java) ?: throw IllegalStateException("No documentation manager for $project")
  }
}

/** The component of the documentation popup. */
open class DocumentationComponent {
  var element: PsiElement? = null
}
