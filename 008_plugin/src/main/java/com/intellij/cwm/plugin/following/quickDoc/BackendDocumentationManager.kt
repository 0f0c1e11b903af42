/*
 * Mirrors quick documentation popups from the current client session onto every session following
 * it. A doc request first shows on the current session and then on each follower. Local sessions
 * go through the base manager's popup, and remote ones are sent to their BackendQuickDocHost with
 * the follower editor that shows the same document. Each request gets a numeric id that links all
 * copies, so closing the leader's popup closes the followers' copies with that id. Link navigation
 * inside the popup reuses the id of the last local popup.
 */
package com.intellij.cwm.plugin.following.quickDoc

import com.intellij.codeInsight.documentation.DocumentationComponent
import com.intellij.codeInsight.documentation.DocumentationManager
import com.intellij.codeInsight.lookup.LookupManager
import com.intellij.cwm.plugin.following.ClientFollowMeManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.ClientFileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.ui.popup.PopupUpdateProcessor
import com.jetbrains.rdserver.document.BackendDocumentHost
import com.jetbrains.rdserver.editors.getTextControlId
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

class BackendDocumentationManager(project: Project) : DocumentationManager(project) {
    /**
     * Source of popup ids, starting at 1 for the first mirrored request, so a second request gets
     * 2. Closing popup 1 then closes follower copies with id 1 only.
     */
    private val idCounter = AtomicInteger(0)
    /**
     * Id of the popup last shown in the local session, or 0 before any. Link navigation sends
     * follower updates under this id.
     */
    private var currentSessionId: Int = 0

    override fun cancelAndFetchDocInfoByLink(
      component: DocumentationComponent, provider: DocumentationManager.DocumentationCollector
    ): ActionCallback {
        // Followers receive the link target before super navigates the local component, and each
        // follower shows it under the current popup id.
        provider.getElement(false)?.let { element ->
            ClientFollowMeManager.getInstance(ClientSessionsUtil.getCurrentSession(project)).followerSessions.forEach {
                showJavaDocInfoFor(it, element, currentSessionId)
            }
        }
        return super.cancelAndFetchDocInfoByLink(component, provider)
    }

    override fun doShowJavaDocInfo(elementFuture: CompletableFuture<out PsiElement?>,
                                   requestFocus: Boolean,
                                   updateProcessor: PopupUpdateProcessor,
                                   originalElement: PsiElement?,
                                   closeCallback: Runnable?,
                                   documentation: String?,
                                   useStoredPopupSize: Boolean,
                                   onAutoUpdate: Boolean) {
        val showLocally = { super.doShowJavaDocInfo(elementFuture, requestFocus, updateProcessor, originalElement, closeCallback, documentation, useStoredPopupSize, onAutoUpdate) }
        // Without an editor, an original element or its file there is nothing to match follower
        // editors against, so only the normal local popup is shown.
        val editor: Editor = editor ?: return showLocally()
        val element = originalElement ?: return showLocally()
        val containingFile = element.containingFile ?: return showLocally()
        val sessionId = idCounter.incrementAndGet()
        // Wraps the caller's close callback so that closing the leader's popup also closes every
        // follower copy with this request's id.
        val closeAllFollowers = Runnable {
            closeCallback?.run()
            ClientFollowMeManager.getInstance(ClientSessionsUtil.getCurrentSession(project)).followerSessions
              .forEach { closeDocInfo(it, sessionId) }
        }
        // The current session is shown first, using the manager's own editor.
        doShowJavaDocInfoShow(elementFuture, requestFocus, updateProcessor, element, documentation, useStoredPopupSize, onAutoUpdate, ClientSessionsUtil.getCurrentSession(project), editor, containingFile, sessionId, closeAllFollowers)
        ClientFollowMeManager.getInstance(ClientSessionsUtil.getCurrentSession(project)).followerSessions
          .forEach {
              // A local follower is shown through the base manager, which uses its own editor. A
              // remote follower needs its selected editor on the same document, and a null result
              // skips that follower.
              val clientEditor = if (it.isLocal) null else findMatchingClientEditor(it, editor.document)
              doShowJavaDocInfoShow(elementFuture, requestFocus, updateProcessor, element, documentation, useStoredPopupSize, onAutoUpdate, it, clientEditor, containingFile, sessionId, closeAllFollowers)
          }
    }

    fun closeDocInfo(session: ClientProjectSession, sessionId: Int) {
        if (session.isLocal) {
            // Only a popup that is still visible is cancelled, so a hint that is already hidden is
            // left alone.
            val hint = docInfoHint
            hint?.takeIf { it.isVisible }?.cancel()
            return
        }
        BackendQuickDocHost.getInstance(session).closeDocSession(sessionId)
    }

    fun showJavaDocInfoFor(session: ClientProjectSession, targetElement: PsiElement, sessionId: Int) {
        if (session.isLocal) {
            currentSessionId = sessionId
            // Focus is requested only when no completion lookup is active in the editor, which
            // keeps the lookup focused.
            showJavaDocInfo(targetElement, null, LookupManager.getActiveLookup(editor) == null, null)
            return
        }
        val clientEditor = editor ?: return
        val file = clientEditor.document ?: return
        val containingFile: PsiFile = targetElement.containingFile ?: return
        // Nothing is fetched if the follower's selected editor shows a different document or the
        // document is not synchronized.
        val matchingEditor = findMatchingClientEditor(session, file) ?: return
        BackendQuickDocHost.getInstance(session).fetchDocumentation(matchingEditor, containingFile, targetElement, null, sessionId)
    }

    private fun forEachFollower(task: ClientProjectSession.() -> Unit) {
        ClientFollowMeManager.getInstance(ClientSessionsUtil.getCurrentSession(project)).followerSessions.forEach { task(it) }
    }

    // Returns the follower's selected editor only if it shows the same document
    private fun findMatchingClientEditor(session: ClientProjectSession, document: Document): Editor? {
        // A document that has no synchronizer for the follower's app session has no shared id and
        // so cannot match any editor.
        val synchronizer = BackendDocumentHost.getInstance(session.appSession).tryGetSynchronizer(document) ?: return null
        val id = synchronizer.documentId ?: return null
        // error throws IllegalStateException when the session lacks this service.
        val fileEditorManager = session.getService(ClientFileEditorManager::class.java)
          ?: error("ClientFileEditorManager is not available in $session")
        return fileEditorManager.selectedTextEditor?.takeIf { id == it.getTextControlId()?.documentId }
    }

    private fun doShowJavaDocInfoShow(
      elementFuture: CompletableFuture<out PsiElement?>,
      requestFocus: Boolean,
      updateProcessor: PopupUpdateProcessor,
      originalElement: PsiElement?,
      documentation: String?,
      useStoredPopupSize: Boolean,
      onAutoUpdate: Boolean,
      session: ClientProjectSession,
      clientEditor: Editor?,
      psiFile: PsiFile,
      sessionId: Int,
      closeAllFollowers: Runnable) {
        if (session.isLocal) {
            currentSessionId = sessionId
            // closeAllFollowers replaces the caller's callback so that closing the local popup
            // also closes the follower copies.
            super.doShowJavaDocInfo(elementFuture, requestFocus, updateProcessor, originalElement, closeAllFollowers, documentation, useStoredPopupSize, onAutoUpdate)
        } else {
            if (clientEditor == null) return
            BackendQuickDocHost.getInstance(session).fetchDocumentation(clientEditor, psiFile, originalElement, null, sessionId)
        }
    }
}
