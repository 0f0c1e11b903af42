// Stand-in for the host platform's telemetry: tracers come from the OpenTelemetry API's global instance (a no-op one unless an SDK is installed).
package com.intellij.platform.diagnostic.telemetry

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.Tracer

data class Scope(val name: String, val parent: Scope? = null) {
  override fun toString(): String = if (parent == null) name else "$parent.$name"
}

interface TelemetryManager {
  fun getTracer(scope: Scope): Tracer

  companion object : TelemetryManager {
    @JvmStatic
    fun getInstance(): TelemetryManager = this

    override fun getTracer(scope: Scope): Tracer = GlobalOpenTelemetry.getTracer(scope.toString())
  }
}
