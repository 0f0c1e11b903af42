package com.intellij.platform.split.connection.session.transport.model

import com.intellij.platform.split.connection.TransportType

/** A transport a client is connected over: its kind and the anonymized id of the client's installation at its other end. */
interface Transport {
  val transportType: TransportType
  val moniker: String
}
