package com.jetbrains.thinclient.connection

object ThinClientSettings {
  /** The client's build, from its package. */
  fun clientVersion(): String = ThinClientSettings::class.java.`package`?.implementationVersion ?: throw IllegalStateException("The client's version is not known")
}
