package com.jetbrains.rdserver.jba

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.RdJbaAuthData
import com.jetbrains.rd.ide.model.RdJbaUser
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdserver.RemoteSessionFixture
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendJbaInfoModelHostTest {
  @Test
  fun `the per-client account host mirrors the client's account data and asks the client for licences`() {
    val fixture = RemoteSessionFixture()
    val host = BackendJbaInfoModelHost.getInstance(fixture.appSession)
    assertNull(host.userData.value)
    fixture.protocol.jbaInfoModel.jbaAuthData.set(RdJbaAuthData(RdJbaUser("1", "user", null, "User"), "token"))
    assertEquals(JBAccountInfoService.JBAData("1", "user", null, "User"), host.userData.value)
    assertEquals("token", host.idToken.value)
    // No client answers here: the licence request fails rather than inventing a licence
    assertThrows<IllegalStateException> { runBlocking { host.getAvailableLicenses("XX") } }
  }
}
