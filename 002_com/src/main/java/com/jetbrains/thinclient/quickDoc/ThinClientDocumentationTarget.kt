/*
 * Supplies quick documentation for an editor offset by asking the host through the rd protocol
 * model. A target either receives a lifetime, session and element info up front, or lazily opens a
 * session the first time documentation or a link is needed. The session's initial info is cached
 * so the presentation can show its location. Documentation HTML comes from the element info and is
 * highlighted before it is returned. Link resolution asks the same session for new info and wraps
 * the answer in a fresh target that shares this target's lifetime and session.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.awt.Color
import javax.swing.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ThinClientDocumentationTarget(private val provider: ThinClientEditorDocumentationTargetProvider,
                                    private val editorId: TextControlId,
                                    private val offset: Int,
                                    private val initialLifetime: Lifetime? = null,
                                    private val initialSession: QuickDocSession? = null,
                                    private val initialElementInfo: QuickDocElementInfo? = null) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {
  private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
  /**
   * Falls back to the provider's next lifetime only when none was passed in; the lazy delegate
   * ensures that fallback is fetched at most once per target.
   */
  val lifetime get() = initialLifetime ?: newLifetime

  private val newLifetime by lazy {
    provider.nextLifetime
  }

  /**
   * The lazy start means no request reaches the host until a session is first awaited; the request
   * then runs on the IO dispatcher and, as a side effect, stores the session's initial info for
   * the presentation.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession?> = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(editorId, offset)
    val quickDocHostModel = provider.project.frontendProjectSession.protocolModel.quickDocHostModel
    quickDocHostModel.startQuickDocSession.startSuspending(lifetime, request).also {
      computedQuickDocInfo = it?.initialInfo
    }
  }

  /**
   * Stays null until the session request completes, so location text and icon are null before then
   * unless initial info was passed in.
   */
  private var computedQuickDocInfo: QuickDocElementInfo? = null

  /**
   * The target serves as its own pointer, and dereferencing it yields this same instance.
   */
  override fun createPointer(): Pointer<out DocumentationTarget> = this

  override fun dereference(): ThinClientDocumentationTarget = this

  override fun computePresentation(): TargetPresentation = object : TargetPresentation {
    override fun getPresentableText(): String = PlatformFrontendSplitBundle.message("")

    override fun getIcon(): Icon? = null

    override fun getLocationText(): String? = (initialElementInfo ?: computedQuickDocInfo)?.locationText

    override fun getLocationIcon(): Icon? = (initialElementInfo ?: computedQuickDocInfo)?.locationIcon?.fromModel()

    override fun getBackgroundColor(): Color? = null

    override fun getContainerText(): String? = null

    override fun getContainerTextAttributes(): TextAttributes? = null

    override fun getPresentableTextAttributes(): TextAttributes? = null
  }

  /**
   * Yields null documentation when there is no element info, no description HTML, or highlighting
   * returns null.
   */
  override fun computeDocumentation(): DocumentationResult = DocumentationResult.asyncDocumentation {
    val quickDocElementInfo = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
    val html = quickDocElementInfo.descriptionHtml ?: return@asyncDocumentation null
    RichTextHtmlUtils.highlightAttributedParts(html)?.let {  DocumentationResult.documentation(it) }
  }

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // A dead lifetime returns null before any session is taken or started, so no request is sent.
    if (lifetime.isNotAlive) return null
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? = initialElementInfo ?: tryGetOrCreateQuickDocSession()?.initialInfo

  /**
   * The new target receives this lifetime and session, so it never starts its own session; its
   * element info is the host's answer for the url.
   */
  suspend fun resolveLink(url: String): LinkResolveResult? {
    val quickDocSession = tryGetOrCreateQuickDocSession() ?: return null
    val resolvedInfo = quickDocSession.fetchInfoByLink.startSuspending(lifetime, url)
    return LinkResolveResult.resolvedTarget(ThinClientDocumentationTarget(provider, editorId, offset, lifetime, quickDocSession, resolvedInfo))
  }
}
