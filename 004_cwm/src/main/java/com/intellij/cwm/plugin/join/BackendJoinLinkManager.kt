package com.intellij.cwm.plugin.join

import com.intellij.cwm.licensing.BackendJoinLinkData
import com.intellij.cwm.licensing.JoinLinkConfig
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/** A project's join link (a project service): the session it opens, once a lobby has issued one, and its data. */
class BackendJoinLinkManager(val project: Project) {
  @Volatile
  var currentSessionId: String? = null

  val joinLinkData: Any get() = BackendJoinLinkData(JoinLinkConfig.getInstance(project))

  companion object {
    fun getInstance(project: Project): BackendJoinLinkManager = project.service()
  }
}

/** Runs [block] up to [attempts] times, waiting [factor] times longer after each failure; the last failure is thrown. */
suspend fun <T> withExponentialRetry(factor: Double, attempts: Int, block: suspend () -> T): T {
  var pause = FIRST_RETRY_PAUSE_MS.toDouble()
  repeat(attempts - 1) {
    try {
      return block()
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Exception) {
      delay(pause.toLong())
      pause *= factor
    }
  }
  return block()
}

private const val FIRST_RETRY_PAUSE_MS = 100L
