package com.intellij.cwm.frontend.users

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.extensions.PluginDescriptors
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/** The client's user manager stops at its hidden string table when it loads: it is checked for its registration. */
class ThinClientUserManagerTest {
  @Test
  fun `the project's user manager is the client's`() {
    val manager = Class.forName(ThinClientUserManager::class.java.name, false, javaClass.classLoader)
    assertEquals(UserManager::class.java, manager.superclass)
    val declared = PluginDescriptors.projectServices.single { it["serviceImplementation"] == manager.name }
    assertEquals(UserManager::class.java.name, declared["serviceInterface"])
  }
}
