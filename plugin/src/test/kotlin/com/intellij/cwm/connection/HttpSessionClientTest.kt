package com.intellij.cwm.connection

import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.protocol.SessionRequest
import com.jetbrains.codeWithMe.protocol.Transport
import com.sun.net.httpserver.HttpServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetSocketAddress
import java.util.Collections

/** The session client against a session server on this machine that answers each path with a set status. */
class HttpSessionClientTest {
  private val received = Collections.synchronizedList(ArrayList<Pair<String, String>>())
  private val statuses = HashMap<String, Int>()
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { exchange ->
      val path = exchange.requestURI.path
      received += path to exchange.requestBody.readBytes().decodeToString()
      val answer = "{}".toByteArray()
      exchange.sendResponseHeaders(statuses[path] ?: 200, answer.size.toLong())
      exchange.responseBody.use { it.write(answer) }
    }
    start()
  }
  private val agent = object : AgentEndpoint {
    override fun url() = "http://127.0.0.1:${server.address.port}/"
    override fun agentId() = "agent-1"
    override fun agentToken() = "token-1"
  }

  @AfterEach
  fun stop() = server.stop(0)

  @Test
  fun `an agent announces a connection and keeps itself alive with its id and token`() {
    val client = HttpSessionClient(agent)
    client.connect(Transport("relay"), "client-7", "moniker", null)
    client.sendKeepAlive()

    assertEquals(listOf("/agent/connect", "/agent/keepAlive"), received.map { it.first })
    val connect = received[0].second
    assertTrue("\"agentId\":\"agent-1\"" in connect && "\"agentToken\":\"token-1\"" in connect, connect)
    assertTrue("\"connectionClientId\":\"client-7\"" in connect && "\"value\":\"moniker\"" in connect, connect)
    assertEquals("{\"agentId\":\"agent-1\",\"agentToken\":\"token-1\"}", received[1].second)
  }

  @Test
  fun `a missing endpoint is told apart from other error answers`() {
    val client = HttpSessionClient(agent)
    statuses["/session"] = 404
    assertThrows<EndpointNotFoundException> { client.sendRequest(SessionRequest()) }
    statuses["/session"] = 500
    val error = assertThrows<ErrorHttpResponseException> { client.sendRequest(SessionRequest()) }
    assertEquals(500, error.responseCode)
  }
}
