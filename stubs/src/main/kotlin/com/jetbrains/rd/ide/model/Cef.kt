// Stand-in for the generated protocol model of JCEF queries a client's browser sends to the host.
package com.jetbrains.rd.ide.model

data class RdCefFrame(val name: String, val url: String, val isMain: Boolean)

data class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame)

sealed class RdCefQueryResponse
data class RdCefQuerySuccess(val response: String) : RdCefQueryResponse()
data class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()

data class RdCefRequest(val url: String, val method: String, val headers: Map<String, String>)

data class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)

data class RdCefHeader(val name: String, val value: String)

/** The backend's answer to a resource request; the body comes in chunks of at most the asked size (a short chunk is the last). */
class RdCefResponse(val status: Int, val errorCode: Int, val statusText: String, val mimeType: String, val headers: List<RdCefHeader>,
                    val length: Int, val redirectUrl: String?) {
  val nextDataChunk: com.jetbrains.rd.framework.impl.RdCall<Int, ByteArray> = com.jetbrains.rd.framework.impl.RdCall()
}

/** A browser of the client whose resources the backend serves. */
class RdCefBrowser {
  val resourceRequest: com.jetbrains.rd.framework.impl.RdCall<RdCefResourceRequest, RdCefResponse> = com.jetbrains.rd.framework.impl.RdCall()
}
