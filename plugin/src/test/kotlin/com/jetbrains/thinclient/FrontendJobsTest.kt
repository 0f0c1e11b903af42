package com.jetbrains.thinclient

import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FileTransferDirection
import com.jetbrains.rd.ide.model.fileTransmissionModel
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdserver.RemoteSessionFixture
import com.jetbrains.thinclient.actions.internal.FrontendFileTransferSimulation
import com.jetbrains.thinclient.fs.ThinClientVirtualFileManager
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPaneBinding
import com.jetbrains.thinclient.protocol.ProjectProtocols
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

class FrontendJobsTest {
  private val fixture = RemoteSessionFixture()

  @Test
  fun `the registered protocol initialiser hands each protocol to the file manager for its lifetime`() {
    val lifetime = LifetimeDefinition()
    val protocol = Protocol("backend", lifetime)
    FrontendProtocolInitializer.initializeAll(protocol)
    assertTrue(protocol in ThinClientVirtualFileManager.getInstance().connectedProtocols)
    lifetime.terminate()
    assertFalse(protocol in ThinClientVirtualFileManager.getInstance().connectedProtocols)
  }

  @Test
  fun `waits until the children of a node are loaded`() = runBlocking {
    val binding = ThinClientProjectViewPaneBinding(fixture.project, ProjectViewPaneModel("pane", 0, "Pane", null, "", false), LifetimeDefinition())
    val waiting = async { binding.waitUntilChildrenLoaded(7) }
    delay(50)
    assertFalse(waiting.isCompleted)
    binding.onChildrenLoaded(3)
    delay(50)
    assertFalse(waiting.isCompleted)
    binding.onChildrenLoaded(7)
    withTimeout(2000) { waiting.await() }
  }

  @Test
  fun `simulated transfers send a file of the given size and take one from the backend`() {
    val protocol = Protocol("backend")
    ProjectProtocols.bind(LifetimeDefinition(), fixture.project, protocol)
    val sent = ArrayBlockingQueue<Pair<String, Int>>(1)
    protocol.fileTransmissionModel.sendFile.set { request -> sent.put(request.request.fileName to request.content.size) }
    val asked = ArrayBlockingQueue<FileTransferDirection>(1)
    protocol.fileTransmissionModel.receiveFile.set { _, request -> asked.put(request.direction); RdTask.fromResult(ByteArray(3)) }

    FrontendFileTransferSimulation.launchTransfer(fixture.project, true, "up.bin", 4096)
    assertEquals("up.bin" to 4096, sent.poll(5, TimeUnit.SECONDS))

    FrontendFileTransferSimulation.launchTransfer(fixture.project, false, "down.bin", 3)
    assertEquals(FileTransferDirection.FROM_BACKEND_TO_FRONTEND, asked.poll(5, TimeUnit.SECONDS))
    assertTrue(FileTransferSimulationApi.getInstance().launched.any { !it.front2Back && it.fileName == "down.bin" })
  }
}
