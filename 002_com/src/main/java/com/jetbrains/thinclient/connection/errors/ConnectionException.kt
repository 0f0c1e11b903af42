package com.jetbrains.thinclient.connection.errors

import com.intellij.platform.split.connection.M.w

/** The host refuses this client for good (its product does not fit). */
class ConnectionException(val productInfo: w) : Exception("The host refuses the client: its product ${productInfo.z()} ${productInfo.N()} has no descriptor")
