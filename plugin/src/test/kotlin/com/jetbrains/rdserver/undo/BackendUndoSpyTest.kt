package com.jetbrains.rdserver.undo

import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.undo.UndoManager
import com.jetbrains.rdserver.RemoteSessionFixture
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendUndoSpyTest {
  @Test
  fun `a command in the project reaches the registered undo spy, which stops at its hidden string table`() {
    val fixture = RemoteSessionFixture()
    assertTrue(UndoManager.getInstance(fixture.project) is BackendUndoManager)
    val error = assertThrows<ExceptionInInitializerError> { CommandProcessor.getInstance().executeCommand(fixture.project, {}, "Type", null) }
    assertTrue(error.cause!!.stackTrace.any { it.className.startsWith(BackendUndoSpy::class.java.name) })
  }
}
