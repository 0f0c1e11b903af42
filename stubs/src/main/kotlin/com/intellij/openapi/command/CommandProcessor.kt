// Stand-in for the host platform's command processor: runs named commands, one at a time, and tells the undo spy of each.
package com.intellij.openapi.command

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project

enum class UndoConfirmationPolicy { DEFAULT, REQUEST_CONFIRMATION, DO_NOT_REQUEST_CONFIRMATION }

open class CommandProcessor {
  @Volatile
  var currentCommandName: String? = null
    private set

  @Volatile
  var isUndoTransparentActionInProgress: Boolean = false
    private set

  open fun executeCommand(project: Project?, command: Runnable, name: String?, groupId: Any?) {
    val spy = project?.getService(com.intellij.openapi.command.impl.UndoSpy::class.java)
    currentCommandName = name
    spy?.commandStarted(project, UndoConfirmationPolicy.DEFAULT)
    try {
      command.run()
    }
    finally {
      spy?.commandFinished(project, name, groupId, false)
      currentCommandName = null
    }
  }

  open fun runUndoTransparentAction(action: Runnable) {
    isUndoTransparentActionInProgress = true
    try { action.run() } finally { isUndoTransparentActionInProgress = false }
  }

  companion object {
    @JvmStatic
    fun getInstance(): CommandProcessor =
      ApplicationManager.getApplication().getService(CommandProcessor::class.java) ?: default

    private val default = CommandProcessor()
  }
}
