package com.intellij.platform.split.connection.network.turn

/** The TURN server refused a request or could not be reached. */
class TurnError(message: String, cause: Throwable? = null) : Exception(message, cause)
