package com.jetbrains.rdserver.unattendedHost

import com.intellij.idea.start
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class UnattendedHostStartTest {
  @Test
  fun `the launcher finds the starter by its id in the descriptor and runs its premain, which stops at the hidden strings`() {
    val error = assertThrows<ExceptionInInitializerError> { start(listOf("unattendedHost")) }
    val frames = error.stackTrace.map { "${it.className}.${it.methodName}" }
    assertTrue("${UnattendedHostUniversalStarter::class.java.name}.premain" in frames, frames.toString())
    assertTrue(frames.any { it.startsWith("${UnattendedStarterUtil::class.java.name}.premain") }, frames.toString())
    assertTrue(error.cause is StringIndexOutOfBoundsException)
  }
}
