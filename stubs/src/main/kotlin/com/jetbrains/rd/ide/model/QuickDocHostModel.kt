// Stand-in for the generated protocol model of quick documentation: a client asks for a session or a tooltip at an editor offset.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

data class SessionRequest(val editorId: TextControlId, val offset: Int)

data class QuickDocElementInfo(val presentableText: String, val containerText: String?, val locationText: String?,
                               val descriptionHtml: String?, val locationIcon: IconModel? = null)

class QuickDocSession(val elements: List<QuickDocElementInfo>) {
  /** The element the session was opened on. */
  val initialInfo: QuickDocElementInfo? get() = elements.firstOrNull()
  /** The element a link in the documentation leads to. */
  val fetchInfoByLink: RdCall<String, QuickDocElementInfo?> = RdCall()
}

class HoverTooltip(val html: String)

class QuickDocHostModel {
  val startQuickDocSession: RdCall<SessionRequest, QuickDocSession?> = RdCall()
  val calcHoverTooltip: RdCall<SessionRequest, HoverTooltip?> = RdCall()
}

val IProtocol.quickDocHostModel: QuickDocHostModel get() = getOrCreateExtension(QuickDocHostModel::class) { QuickDocHostModel() }
