// Stand-in for the host platform's mod commands: the kinds of change an intention may ask for, and the executor that carries them out.
package com.intellij.modcommand

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

class ActionContext(val project: Project, val offset: Int)

sealed interface ModCommand {
  companion object {
    @JvmStatic
    fun nop(): ModCommand = ModNothing

    @JvmStatic
    fun error(message: String): ModCommand = ModDisplayMessage(message, ModDisplayMessage.MessageKind.ERROR)

    @JvmStatic
    fun info(message: String): ModCommand = ModDisplayMessage(message, ModDisplayMessage.MessageKind.INFORMATION)
  }
}

class ModCompositeCommand(private val commands: List<ModCommand>) : ModCommand {
  fun commands(): List<ModCommand> = commands
}
class ModChooseAction(val title: String, val actions: List<Any>) : ModCommand
class ModCopyToClipboard(val content: String) : ModCommand
class ModOpenUrl(val url: String) : ModCommand
class ModCreateFile(val path: String, val content: String) : ModCommand
class ModDeleteFile(val path: String) : ModCommand
class ModMoveFile(val path: String, val targetPath: String) : ModCommand
class ModDisplayMessage(val messageText: String, val kind: MessageKind) : ModCommand {
  enum class MessageKind { INFORMATION, ERROR }
}
class ModHighlight(val ranges: List<IntRange>) : ModCommand
class ModNavigate(val path: String, val caret: Int) : ModCommand
object ModNothing : ModCommand
class ModStartRename(val path: String, val range: IntRange) : ModCommand
class ModStartTemplate(val path: String) : ModCommand
class ModUpdateFileText(val path: String, val oldText: String, val newText: String) : ModCommand
class ModUpdateReferences(val path: String) : ModCommand
class ModShowConflicts(val conflicts: Map<Any, List<String>>, val nextStep: ModCommand) : ModCommand
class ModEditOptions(val title: String) : ModCommand
class ModUpdateSystemOptions(val options: List<Any>) : ModCommand

interface ModCommandExecutor {
  /** How a batch run went: done, or the message of the command that could not run. */
  sealed class BatchExecutionResult {
    object Success : BatchExecutionResult()
    class Message(val text: String) : BatchExecutionResult()
  }

  fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?)
  fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult
}
