package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.util.application

/** Shows the dialog that the argument after the command names. */
internal class ShowDialogStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {
    val result = processExternalCommandLine(args, null)
    if (result.returnCode != 0) System.err.println(result)
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    ShowDialogStarterProcessExternalCommandLine2(args.getOrNull(1), this).execute()

  /** Performs the registered action with this id on the EDT. */
  fun invokeAction(actionId: String) {
    val action = ActionManager.getInstance().getAction(actionId) ?: throw IllegalArgumentException("No action '$actionId'")
    application.invokeAndWait { ActionManager.getInstance().tryToExecute(action, DataContext.EMPTY_CONTEXT, "ShowDialogStarter") }
  }
}
