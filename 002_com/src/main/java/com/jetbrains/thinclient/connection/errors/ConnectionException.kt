package com.jetbrains.thinclient.connection.errors

/** The host refuses this client for good (its product does not fit). */
class ConnectionException(val productInfo: String?) : Exception("The host refuses the client: $productInfo")
