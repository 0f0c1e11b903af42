package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.HighlighterProperties
import com.jetbrains.rd.ide.model.TextAttributesKeyModel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The highlighting a remote client sees (a per-client service): one contributor per document and project or per editor. */
class BackendMarkupHost(private val session: ClientAppSession) {
  /** Holds the markup of one document or editor, so it can be sent again when the client asks for it. */
  class MarkupContributor(val key: Any) {
    @Volatile
    var recoveries: Int = 0
      private set

    fun recoverMarkupState() {
      recoveries++
    }
  }

  private val contributors = ConcurrentHashMap<Any, MarkupContributor>()

  fun register(document: Document, project: Project): MarkupContributor = contributors.computeIfAbsent(document to project, ::MarkupContributor)

  fun register(editor: Editor): MarkupContributor = contributors.computeIfAbsent(editor, ::MarkupContributor)

  fun getContributor(document: Document, project: Project): MarkupContributor? = contributors[document to project]

  fun getContributor(editor: Editor): MarkupContributor? = contributors[editor]

  companion object {
    fun getInstance(session: ClientAppSession): BackendMarkupHost = session.service()
  }
}

/** Holds back the markup updates to a client while a suppressor is active (a per-client service). */
class BackendMarkupSuppressors(private val session: ClientAppSession) {
  class Suppressor {
    private val reasons = CopyOnWriteArrayList<String>()

    val isSuppressed: Boolean get() = reasons.isNotEmpty()

    /** Suppresses the updates for as long as [lifetime] lives. */
    fun suppress(lifetime: Lifetime, reason: String) {
      if (lifetime.onTerminationIfAlive { reasons.remove(reason) }) reasons += reason
    }
  }

  val globalSuppressor = Suppressor()

  companion object {
    fun getInstance(session: ClientAppSession): BackendMarkupSuppressors = session.service()
  }
}

object BackendHighlighterRegistrationsHost {
  /** The highlighter properties a client draws a key's highlighting with, by default. */
  fun createDefaultProperties(key: TextAttributesKey): HighlighterProperties = HighlighterProperties(key.externalName, 0)
}

fun TextAttributesKey.toModel(): TextAttributesKeyModel = TextAttributesKeyModel(externalName)
