package com.intellij.cwm.guest.session

import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.openapi.extensions.PluginDescriptors
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** The guest's session service reads its start time through a hidden call when created: it is checked for its registration. */
class GuestSessionServiceTest {
  @Test
  fun `each guest's project session has its own session service`() {
    val service = Class.forName(GuestSessionService::class.java.name, false, javaClass.classLoader)
    assertTrue(LifetimedService::class.java.isAssignableFrom(service))
    assertEquals("guest", PluginDescriptors.projectServices.single { it["serviceImplementation"] == service.name }["client"])
  }

  @Test
  fun `a join event is sent again after a failure, and the last failure of all attempts is thrown`() = runBlocking {
    var calls = 0
    assertEquals("sent", withExponentialRetry(2.0, 3) { if (++calls < 3) throw IllegalStateException("down $calls") else "sent" })
    assertEquals(3, calls)

    calls = 0
    val failure = assertThrows<IllegalStateException> { runBlocking { withExponentialRetry(2.0, 2) { throw IllegalStateException("down ${++calls}") } } }
    assertEquals("down 2", failure.message)
  }
}
