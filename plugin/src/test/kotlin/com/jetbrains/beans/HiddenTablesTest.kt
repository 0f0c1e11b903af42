package com.jetbrains.beans

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * Parts 002 (com.jetbrains) and 003: each class is built and loads, and stops where its empty packed
 * string table is unpacked; no job of theirs runs past it.
 */
class HiddenTablesTest {
  private val loader = javaClass.classLoader

  private val stopping = listOf(
    "com.intellij.cipher.strings.StringTable",
    "com.jetbrains.codeWithMe.crypto.BigIntegerUtil",
    "com.jetbrains.beans.HtmlEscaper",
    "com.jetbrains.beans.ProjectDescriptor",
    "com.jetbrains.beans.TicketRpcClient",
    "com.jetbrains.beans.XmlResponseMapper",
    "com.jetbrains.beans.ProviderRegistry",
    "com.jetbrains.certvalidation.CertificateValidator",
    "com.jetbrains.security.primes.PrimeGenerator",
    "com.jetbrains.util.bytes.EncodedBytes",
  )

  @Test
  fun `each class loads and fails when its string table is unpacked`() {
    for (name in stopping) {
      assertEquals(name, Class.forName(name, false, loader).name)
      assertThrows<ExceptionInInitializerError>(name) { Class.forName(name, true, loader) }
    }
  }

  @Test
  fun `the date decoder's pattern is empty, so a date yields no number`() {
    assertThrows<NumberFormatException> {
      com.intellij.cipher.strings.StringDecoder.formatDate('a', java.util.Date(0), 1, 2)
    }
  }
}
