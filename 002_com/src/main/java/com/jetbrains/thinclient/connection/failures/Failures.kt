package com.jetbrains.thinclient.connection.failures

class ConnectionFailedException(message: String) : Exception(message)

class WireStateException(cause: Throwable) : Exception(cause.message, cause)
