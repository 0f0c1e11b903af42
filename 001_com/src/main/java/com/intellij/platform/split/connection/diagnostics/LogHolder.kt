package com.intellij.platform.split.connection.diagnostics

import com.intellij.openapi.diagnostic.Logger

internal object LogHolder {
  private val logger = Logger.getInstance(FrameConnection::class.java)

  fun logger(): Logger = logger
}
