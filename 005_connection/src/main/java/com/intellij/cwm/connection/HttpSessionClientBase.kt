package com.intellij.cwm.connection

import com.intellij.cwm.connection.http.requests.HttpRequestSpec
import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.net.http.HttpClient
import java.net.http.HttpHeaders
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Sends a request as JSON to the endpoint and reads the JSON answer; an error status becomes [ErrorHttpResponseException]. */
abstract class HttpSessionClientBase(private val endpoint: HttpEndpoint) {
  protected val LOG: Logger = Logger.getInstance(javaClass)

  protected inline fun <reified T : Any> executeRequest(request: HttpRequestSpec): Pair<T, HttpHeaders> {
    val response = send(request)
    val body = response.body().ifBlank { "{}" }
    return Pair(json.decodeFromString(serializer<T>(), body), response.headers())
  }

  @PublishedApi
  internal fun send(request: HttpRequestSpec): HttpResponse<String> {
    val httpRequest = HttpRequest.newBuilder(request.uri.resolve(request.path))
      .header("Content-Type", "application/json")
      .POST(HttpRequest.BodyPublishers.ofString(request.body()))
      .build()
    val response = client.send(httpRequest, HttpResponse.BodyHandlers.ofString())
    if (response.statusCode() !in 200..299) {
      throw ErrorHttpResponseException(response.statusCode(), response.body())
    }
    return response
  }

  @PublishedApi
  internal companion object {
    val json = Json { ignoreUnknownKeys = true }
    private val client: HttpClient = HttpClient.newHttpClient()
  }
}
