/*
 * Builds the quick-doc element info for a documentation target by computing the target's
 * presentation and passing it to computeQuickDocElementInfo with the target's pointer and the
 * caller's scope.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope

internal suspend fun BackendEditorMouseHoverPopupHost.computeQuickDocInfo(
  scope: CoroutineScope,
  targetPointer: Pointer<out DocumentationTarget> ,
  target: DocumentationTarget,
): QuickDocElementInfo? {
  val presentation = target.computePresentation()
  return computeQuickDocElementInfo(scope, targetPointer, presentation)
}
