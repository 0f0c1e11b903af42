package com.jetbrains.codeWithMe.config

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.URI

class ConfigModelsTest {
  private val json = Json { ignoreUnknownKeys = true }

  @Test
  fun `client and connection configs load from JSON and save back`() {
    val client = json.decodeFromString<ClientConfig>(
      """{"productCode":"XY","buildNumber":"1.2","clientUrl":"u","clientChecksum":null,"jreUrl":null,"modules":["editor","terminal"]}""")
    assertEquals(setOf(Capability("editor"), Capability("terminal")), client.modules)
    assertEquals(null, client.extraFiles)

    val connection = ConnectionConfig("main", primaryUri = URI("tcp://127.0.0.1:5990"), fallbackUri = URI("tcp://localhost:5991"),
                                      capabilities = emptySet(), participants = listOf(ExtraFile("guest")), timeout = 30)
    val text = json.encodeToString(ConnectionConfig.serializer(), connection)
    assertEquals(connection, json.decodeFromString<ConnectionConfig>(text))

    val descriptor = json.decodeFromString<ConnectionDescriptor>(
      """{"name":"n","url":"https://example.invalid/c","kind":"GUEST","source":"a","target":"b","options":{"k":"v"}}""")
    assertEquals(ConnectionRole.GUEST, descriptor.kind)
    assertEquals(Credentials2(mapOf("k" to "v")), descriptor.options)
    assertEquals(false, descriptor.enabled)

    val clientDescriptor = json.decodeFromString<ClientDescriptor>(
      """{"name":"c","version":"1","compatibleClientUrl":"x","compatibleJreUrl":"y","clientArchiveUrl":null,"jreArchiveUrl":null,"pluginUrls":["p"],"modules":[]}""")
    assertEquals(listOf(Credentials("p")), clientDescriptor.pluginUrls)
  }

  @Test
  fun `a config without a required field is refused`() {
    assertThrows<SerializationException> { json.decodeFromString<ClientConfig>("""{"productCode":"XY"}""") }
  }
}
