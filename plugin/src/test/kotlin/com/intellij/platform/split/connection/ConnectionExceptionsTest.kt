package com.intellij.platform.split.connection

import com.intellij.platform.split.connection.failure.BaseConnectionException
import com.intellij.platform.split.connection.failure.StreamException
import com.intellij.platform.split.connection.transport.connector.errors.ConnectionException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ConnectionExceptionsTest {
  private class BrokenStream(cause: Throwable) : StreamException(cause) {
    override val message: String get() = "stream broke"
  }

  @Test
  fun `a failed connect is a connection failure, not a stream failure, and keeps its message`() {
    val failures: List<BaseConnectionException> = listOf(ConnectionException("no transport"), BrokenStream(IllegalStateException()))
    val connectionFailures = failures.filterIsInstance<com.intellij.platform.split.connection.failure.ConnectionException>()

    assertEquals(listOf("no transport"), connectionFailures.map { it.message })
    assertFalse(failures[0] is StreamException)
    assertTrue(failures[1].cause is IllegalStateException)
  }
}
