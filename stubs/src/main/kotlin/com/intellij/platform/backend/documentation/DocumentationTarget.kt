// Stand-in for the host platform's documentation targets: something that has documentation, its presentation and its documentation text.
package com.intellij.platform.backend.documentation

import com.intellij.model.Pointer
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.platform.backend.presentation.TargetPresentation

interface DocumentationTarget {
  fun createPointer(): Pointer<out DocumentationTarget>
  fun computePresentation(): TargetPresentation
  /** The documentation, or null when there is none. */
  fun computeDocumentation(): DocumentationResult? = null
}

/** Documentation as HTML at once, or computed later. */
sealed interface DocumentationResult {
  class Documentation(val html: String) : DocumentationResult
  class AsyncDocumentation(val supplier: suspend () -> Documentation?) : DocumentationResult

  companion object {
    fun documentation(html: String): Documentation = Documentation(html)
    fun asyncDocumentation(supplier: suspend () -> Documentation?): DocumentationResult = AsyncDocumentation(supplier)
  }
}

/** Where a link in the documentation leads. */
sealed interface LinkResolveResult {
  class Target(val target: DocumentationTarget) : LinkResolveResult

  companion object {
    fun resolvedTarget(target: DocumentationTarget): LinkResolveResult = Target(target)
  }
}

/** Resolves links in the documentation of targets (extension point `com.intellij.platform.backend.documentation.linkHandler`). */
interface DocumentationLinkHandler {
  fun resolveLink(target: DocumentationTarget, url: String): LinkResolveResult? = null

  companion object {
    val EP_NAME = ExtensionPointName<DocumentationLinkHandler>("com.intellij.platform.backend.documentation.linkHandler")
  }
}
