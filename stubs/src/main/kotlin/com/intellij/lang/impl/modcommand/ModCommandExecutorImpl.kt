// Stand-in for the host platform's mod-command executor: it walks a command, shows its messages and logs the changes it would apply (there is no editing engine here).
package com.intellij.lang.impl.modcommand

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModNothing
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.ui.Messages

open class ModCommandExecutorImpl : ModCommandExecutor {
  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    for (leaf in leaves(command)) {
      when (leaf) {
        is ModDisplayMessage ->
          if (leaf.kind == ModDisplayMessage.MessageKind.ERROR) Messages.showErrorDialog(context.project, leaf.messageText, null)
          else Messages.showInfoMessage(leaf.messageText, null)
        else -> logger.info("Applying ${leaf.javaClass.simpleName} in ${context.project}")
      }
    }
  }

  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    val error = leaves(command).filterIsInstance<ModDisplayMessage>().firstOrNull { it.kind == ModDisplayMessage.MessageKind.ERROR }
    if (error != null) return ModCommandExecutor.BatchExecutionResult.Message(error.messageText)
    leaves(command).forEach { logger.info("Applying ${it.javaClass.simpleName} in ${context.project}") }
    return ModCommandExecutor.BatchExecutionResult.Success
  }

  private fun leaves(command: ModCommand): List<ModCommand> = when (command) {
    is ModCompositeCommand -> command.commands().flatMap(::leaves)
    is ModNothing -> emptyList()
    else -> listOf(command)
  }

  private companion object {
    val logger = Logger.getInstance(ModCommandExecutorImpl::class.java)
  }
}
