package com.jetbrains.codeWithMe.ticket

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** The licence tickets' certificate verifier stops at its hidden string table, so no ticket gets through. */
class CertPathBuilderTest {
  @Test
  fun `the verifier cannot be built while its string table is empty`() {
    val error = assertThrows<ExceptionInInitializerError> { CertPathBuilder(listOf(ByteArray(0))) }
    assertTrue(error.cause is NullPointerException)
  }
}
