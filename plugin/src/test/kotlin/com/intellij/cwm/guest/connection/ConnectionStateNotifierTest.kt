package com.intellij.cwm.guest.connection

import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.platform.split.connection.state.ConnectionStateHolder
import com.jetbrains.thinclient.connection.ConnectionResultCode
import com.jetbrains.thinclient.connection.decline.DeclineReasonMessage
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test

/** The notifier stops at its hidden string table when it is created: it is checked for its registration, loaded without initialising. */
class ConnectionStateNotifierTest {
  @Test
  fun `the guest's connection states go to the notifier, an application service`() {
    val notifier = Class.forName(ConnectionStateNotifier::class.java.name, false, javaClass.classLoader)
    assertEquals(ConnectionStateHolder::class.java, notifier.superclass)
    PluginDescriptors.applicationServices.single { it["serviceImplementation"] == notifier.name }
  }

  @Test
  fun `an exit code gives back its result, and an unknown one is an unidentified join problem`() {
    for (code in ConnectionResultCode.entries) assertEquals(code, toConnectionCode(code.exitCode))
    assertEquals(ConnectionResultCode.UNIDENTIFIED_JOIN_PROBLEM, toConnectionCode(-1))
    for (reason in ConnectionDeclineReason.entries) {
      assertNotEquals("connection.declined.${reason.name}", DeclineReasonMessage(reason).text())
    }
  }
}
