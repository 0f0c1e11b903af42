package com.intellij.cwm.plugin.following.quickDoc

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.jetbrains.rd.util.reactive.ViewableMap

/** The documentation a follower's client shows because the user it follows shows it (a per-client project service). */
class BackendQuickDocHost(val session: ClientProjectSession) {
  /** One shown documentation: the follower's editor, the file and the element it is about. */
  class FollowedDocumentation(val editor: Editor, val file: PsiFile, val element: PsiElement?, val originalElement: PsiElement?)

  /** The documentation shown to the client, by the id of the popup it follows. */
  val docSessions: ViewableMap<Int, FollowedDocumentation> = ViewableMap()

  fun fetchDocumentation(editor: Editor, file: PsiFile, element: PsiElement?, originalElement: PsiElement?, sessionId: Int) {
    docSessions[sessionId] = FollowedDocumentation(editor, file, element, originalElement)
  }

  fun closeDocSession(sessionId: Int) {
    docSessions.remove(sessionId)
  }

  companion object {
    fun getInstance(session: ClientProjectSession): BackendQuickDocHost =
      session.getService(BackendQuickDocHost::class.java) ?: throw IllegalStateException("No quick documentation host in $session")
  }
}
