package com.jetbrains.rdserver.port

/** A TCP port number of the host. */
data class PortNumber(val value: Int) {
  override fun toString(): String = value.toString()
}

typealias Port = PortNumber

object DefaultPorts {
  /** The port the unattended host listens on when the command line names none. */
  val UNATTENDED_HOST: Port = Port(5990)
}
