// Stand-in for the host platform's documentation engine: documentation text of a target, and the target a link in it leads to.
package com.intellij.platform.backend.documentation.impl

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationLinkHandler
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation

class DocumentationRequest(val targetPointer: Pointer<out DocumentationTarget>, val presentation: TargetPresentation)

sealed class InternalLinkResult {
  class Request(val request: DocumentationRequest) : InternalLinkResult()
  object InvalidTarget : InternalLinkResult()
  object CannotResolve : InternalLinkResult()
}

/** Follows [url] from the target behind [targetPointer] through the registered link handlers. */
suspend fun handleLink(targetPointer: Pointer<out DocumentationTarget>, url: String): InternalLinkResult {
  val target = targetPointer.dereference() ?: return InternalLinkResult.InvalidTarget
  val linked = DocumentationLinkHandler.EP_NAME.extensionList.firstNotNullOfOrNull { it.resolveLink(target, url) }
    as? LinkResolveResult.Target ?: return InternalLinkResult.CannotResolve
  return InternalLinkResult.Request(DocumentationRequest(linked.target.createPointer(), linked.target.computePresentation()))
}

/** The documentation of [target] as HTML, waiting for it when it is computed later. */
suspend fun computeDocumentationHtml(target: DocumentationTarget): String? = when (val result = target.computeDocumentation()) {
  is DocumentationResult.Documentation -> result.html
  is DocumentationResult.AsyncDocumentation -> result.supplier()?.html
  null -> null
}
