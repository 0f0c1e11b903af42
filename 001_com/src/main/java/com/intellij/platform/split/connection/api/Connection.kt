package com.intellij.platform.split.connection.api

/** Something that carries a connection's data under a name shown in logs. */
interface Connection {
  val name: String
}
