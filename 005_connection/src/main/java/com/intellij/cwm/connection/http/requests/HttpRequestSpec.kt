package com.intellij.cwm.connection.http.requests

import com.jetbrains.codeWithMe.protocol.AgentConnectContent
import com.jetbrains.codeWithMe.protocol.AgentDisconnectContent
import com.jetbrains.codeWithMe.protocol.DirectConnectContent
import com.jetbrains.codeWithMe.protocol.DirectDisconnectContent
import com.jetbrains.codeWithMe.protocol.HandshakeRequest
import com.jetbrains.codeWithMe.protocol.KeepAliveContent
import com.jetbrains.codeWithMe.protocol.SessionRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** A request to a session server: its path below the server's URI and its JSON body. */
abstract class HttpRequestSpec(val uri: URI, val path: String) {
  abstract fun body(): String
}

/** A request whose body is [content] in JSON. */
abstract class JsonRequestSpec<C>(uri: URI, path: String, private val content: C, private val serializer: KSerializer<C>) :
  HttpRequestSpec(uri, path) {
  override fun body(): String = Json.encodeToString(serializer, content)
}

private typealias URI = java.net.URI

class AgentConnectRequest(uri: URI, content: AgentConnectContent) :
  JsonRequestSpec<AgentConnectContent>(uri, "agent/connect", content, AgentConnectContent.serializer())

class AgentDisconnectRequest(uri: URI, content: AgentDisconnectContent) :
  JsonRequestSpec<AgentDisconnectContent>(uri, "agent/disconnect", content, AgentDisconnectContent.serializer())

class DirectConnectRequest(uri: URI, content: DirectConnectContent) :
  JsonRequestSpec<DirectConnectContent>(uri, "connect", content, DirectConnectContent.serializer())

class DirectDisconnectRequest(uri: URI, content: DirectDisconnectContent) :
  JsonRequestSpec<DirectDisconnectContent>(uri, "disconnect", content, DirectDisconnectContent.serializer())

class KeepAliveRequest(uri: URI, content: KeepAliveContent) :
  JsonRequestSpec<KeepAliveContent>(uri, "agent/keepAlive", content, KeepAliveContent.serializer())

class SessionMessageRequest(uri: URI, content: SessionRequest) :
  JsonRequestSpec<SessionRequest>(uri, "session", content, SessionRequest.serializer())

class HandshakeHttpRequest(uri: URI, content: HandshakeRequest) :
  JsonRequestSpec<HandshakeRequest>(uri, "handshake", content, HandshakeRequest.serializer())

class TokenExchangeRequest(uri: URI, content: String) :
  JsonRequestSpec<String>(uri, "token/exchange", content, String.serializer())
