package com.intellij.cwm.guest.connection

import com.jetbrains.thinclient.connection.ConnectionResultCode

/** The result a client's exit code stands for; an exit code of no known result is an unidentified join problem. */
fun toConnectionCode(exitCode: Int): ConnectionResultCode =
  ConnectionResultCode.entries.firstOrNull { it.exitCode == exitCode } ?: ConnectionResultCode.UNIDENTIFIED_JOIN_PROBLEM
