package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileId
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The files a remote client knows (a per-client service), each with its id. */
class BackendVfsHost(private val session: ClientAppSession) {
  private val ids = AtomicInteger()
  private val files = ConcurrentHashMap<VirtualFile, RdFileId>()

  fun bind(file: VirtualFile): RdFileId = files.computeIfAbsent(file) { RdFileId(ids.incrementAndGet()) }

  companion object {
    fun getInstance(session: ClientAppSession): BackendVfsHost = session.service()
  }
}

/** The id the client knows this file by, binding it first. */
fun VirtualFile.bind(session: ClientAppSession): RdFileId? = BackendVfsHost.getInstance(session).bind(this)
