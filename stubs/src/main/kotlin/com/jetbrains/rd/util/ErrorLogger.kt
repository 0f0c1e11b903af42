// Stand-in for the rd framework's default error logger: errors go to the host's log.
package com.jetbrains.rd.util

import com.intellij.openapi.diagnostic.Logger

interface ILogger {
  fun log(message: Any?, throwable: Throwable?)
}

fun ILogger.error(message: Any?, throwable: Throwable? = null) = log(message, throwable)

object RdDefaultErrorLoggerHolder {
  private val logger = object : ILogger {
    private val delegate = Logger.getInstance("#com.jetbrains.rd")
    override fun log(message: Any?, throwable: Throwable?) = delegate.error(message.toString(), throwable)
  }

  @JvmStatic
  fun getDefaultErrorLogger(): ILogger = logger
}
