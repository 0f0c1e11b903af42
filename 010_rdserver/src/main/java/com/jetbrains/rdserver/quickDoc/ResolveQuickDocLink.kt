/*
 * Follows a link clicked in quick documentation. handleLink resolves the URL against the current
 * target, and only an internal request result yields new element info, built from that request's
 * own target pointer and presentation.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.impl.InternalLinkResult
import com.intellij.platform.backend.documentation.impl.handleLink
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.withContext

internal suspend fun BackendEditorMouseHoverPopupHost.resolveQuickDocLink(
  targetPointer: Pointer<out DocumentationTarget>,
  url: String,
) : QuickDocElementInfo? {
  // Runs the resolution with the current ClientId as a coroutine context element, so code inside
  // handleLink runs under the same client.
  val context = ClientId.current.asContextElement()
  return withContext(context) {
    // Any result that is not an InternalLinkResult.Request ends the block with null.
    val request = handleLink(targetPointer, url) as? InternalLinkResult.Request
                  ?: return@withContext null

    val targetPointer = request.request.targetPointer
    val presentation = request.request.presentation
    computeQuickDocElementInfo(this, targetPointer, presentation)
  }
}
