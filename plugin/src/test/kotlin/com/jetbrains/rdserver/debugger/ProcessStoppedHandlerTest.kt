package com.jetbrains.rdserver.debugger

import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebuggerManager
import com.jetbrains.rdserver.RemoteSessionFixture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ProcessStoppedHandlerTest {
  @Test
  fun `a stopped debug process leaves the map at once, and its session model and lifetime end a second later on the EDT`() {
    val fixture = RemoteSessionFixture()
    runBlocking { CoroutineScope(SupervisorJob() + Dispatchers.Default).apply { fixture.projectSession.preloadServices(this) }.coroutineContext.job.children.forEach { it.join() } }
    val host = fixture.projectSession.getServiceIfCreated(BackendDebuggerHost::class.java)
    assertNotNull(host, "the session preloads its debugger host")
    val process = object : XDebugProcess("run") {}
    val publisher = fixture.project.messageBus.syncPublisher(XDebuggerManager.TOPIC)

    publisher.processStarted(process)
    val info = host!!.processMap.getValue(process)
    assertEquals(listOf(info.model), host.debuggerModel.sessions.toList())

    publisher.processStopped(process)
    assertFalse(process in host.processMap)
    assertTrue(info.processLifetime.isAlive)
    Thread.sleep(1500)
    java.awt.EventQueue.invokeAndWait { }
    assertFalse(info.processLifetime.isAlive)
    assertTrue(host.debuggerModel.sessions.isEmpty())
  }
}
