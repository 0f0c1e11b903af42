package com.jetbrains.rdserver.options

import com.jetbrains.rdserver.RemoteSessionFixture
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendRemoteSettingsHostTest {
  @Test
  fun `a remote client's project session serves its settings through a host that stops at its hidden string table`() {
    val fixture = RemoteSessionFixture()
    val error = assertThrows<LinkageError> { fixture.projectSession.getService(BackendProjectSettingsHost::class.java) }
    assertTrue(error.stackTrace.any { it.className.startsWith(BackendProjectSettingsHost::class.java.name) })
    assertTrue((error.cause ?: error).stackTrace.any { it.className.startsWith(BackendRemoteSettingsHost::class.java.name) })
  }
}
