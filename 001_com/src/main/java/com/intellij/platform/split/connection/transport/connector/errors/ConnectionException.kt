package com.intellij.platform.split.connection.transport.connector.errors

/** No transport could be had. */
class ConnectionException(override val message: String) : com.intellij.platform.split.connection.failure.ConnectionException()
