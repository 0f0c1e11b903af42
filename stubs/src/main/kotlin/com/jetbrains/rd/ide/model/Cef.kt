// Stand-in for the generated protocol model of JCEF queries a client's browser sends to the host.
package com.jetbrains.rd.ide.model

data class RdCefFrame(val name: String, val url: String, val isMain: Boolean)

data class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame)

sealed class RdCefQueryResponse
data class RdCefQuerySuccess(val response: String) : RdCefQueryResponse()
data class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()
