package com.intellij.platform.split.connection.M.u

/** A session error that ends the connection for good. */
class S(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** A session error after which the connection is tried again. */
class M(message: String?, cause: Throwable? = null) : Exception(message, cause)
