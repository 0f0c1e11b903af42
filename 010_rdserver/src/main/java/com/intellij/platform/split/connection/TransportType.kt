package com.intellij.platform.split.connection

/** A kind of transport a client connects over. */
interface TransportType {
  val stringId: String
}
