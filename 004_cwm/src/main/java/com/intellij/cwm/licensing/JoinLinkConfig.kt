package com.intellij.cwm.licensing

import com.intellij.cwm.backend.events.GuestEventListener
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.net.URI
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage

/**
 * How a project's join link is set up (a project service): the password and port guests join with, and who hears of
 * their joining and leaving. A join link comes from a lobby server, which this machine has none of: the request fails.
 */
class JoinLinkConfig(val project: Project) {
  var password: String? = null
    private set
  var port: Int? = null
    private set
  var eventListener: GuestEventListener? = null

  fun configure(password: String, port: Int) {
    this.password = password
    this.port = port
  }

  fun requestJoinLink(): CompletionStage<URI> =
    CompletableFuture.failedFuture(IllegalStateException("No lobby server issues join links here"))

  companion object {
    fun getInstance(project: Project): JoinLinkConfig = project.service()
  }
}

/** The data of a project's join link: the configuration it was made with. */
class BackendJoinLinkData(private val config: JoinLinkConfig?) {
  fun joinLinkConfig(): JoinLinkConfig? = config
}
