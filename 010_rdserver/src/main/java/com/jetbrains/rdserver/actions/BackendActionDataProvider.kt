package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection

/** Adds the data a client's action needs on the host, from what the client sent with it (`com.jetbrains.rdserver.actionDataProvider`). */
interface BackendActionDataProvider {
  fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot)

  companion object {
    val EP_NAME = ExtensionPointName.create<BackendActionDataProvider>("com.jetbrains.rdserver.actionDataProvider")
  }
}

object BackendDataKeys {
  /** The client's project session the action runs for. */
  val PROJECT_SESSION = DataKey.create<ClientProjectSession>("backend.project.session")

  /** What the client has selected in its project view. */
  val PROJECT_VIEW_SELECTION = DataKey.create<BackendProjectViewSelection>("backend.project.view.selection")
}
