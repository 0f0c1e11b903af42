package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionImpl
import com.intellij.openapi.components.service
import com.jetbrains.rdserver.RemoteSessionFixture
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendAsyncActionHostTest {
  @Test
  fun `a client's action host sends an update's caches through a function that stops at its file's hidden string table`() {
    val fixture = RemoteSessionFixture()
    val host = fixture.appSession.service<BackendAsyncActionHost>()
    val error = assertThrows<LinkageError> { runBlocking { host.dumpUpdate(SuspendingUpdateSessionImpl(DataContext.EMPTY_CONTEXT, "test"), null) } }
    assertTrue(error is ExceptionInInitializerError || error is NoClassDefFoundError)
  }
}
