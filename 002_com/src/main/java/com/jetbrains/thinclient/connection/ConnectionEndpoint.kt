package com.jetbrains.thinclient.connection

import java.net.URI

/** Where a client connects: the host's address. */
data class ConnectionEndpoint(val uri: URI)
