// Stand-in for the host platform's documentation targets: something that has documentation, its presentation and its documentation text.
package com.intellij.platform.backend.documentation

import com.intellij.model.Pointer
import com.intellij.platform.backend.presentation.TargetPresentation

interface DocumentationTarget {
  fun createPointer(): Pointer<out DocumentationTarget>
  fun computePresentation(): TargetPresentation
  /** The documentation as HTML, or null when there is none. */
  fun computeDocumentation(): String? = null
  /** The target a link in the documentation leads to. */
  fun resolveLink(url: String): DocumentationTarget? = null
}
