package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rdserver.requests.getEngine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The documents a remote client has open (a per-client service), each with an id and the synchronizer that sends it. */
class BackendDocumentHost(private val session: ClientAppSession) {
  private val ids = AtomicInteger()
  private val byId = ConcurrentHashMap<RdDocumentId, PatchEngineDocumentSynchronizer>()
  private val byDocument = ConcurrentHashMap<Document, PatchEngineDocumentSynchronizer>()

  /** Binds [document] to the client, once, and returns its synchronizer. */
  fun bind(document: Document): PatchEngineDocumentSynchronizer = byDocument.computeIfAbsent(document) {
    PatchEngineDocumentSynchronizer(RdDocumentId(ids.incrementAndGet()), document, getEngine(session)).also { byId[it.documentId] = it }
  }

  fun tryGetSynchronizer(document: Document): PatchEngineDocumentSynchronizer? = byDocument[document]

  fun tryGetSynchronizer(documentId: RdDocumentId): PatchEngineDocumentSynchronizer? = byId[documentId]

  companion object {
    fun getInstance(session: ClientAppSession): BackendDocumentHost = session.service()
  }
}

fun RdDocumentId.toSynchronizerOrNull(session: ClientAppSession): PatchEngineDocumentSynchronizer? =
  BackendDocumentHost.getInstance(session).tryGetSynchronizer(this)
