/*
 * Abstract connection failure that keeps the base type's optional cause and required message.
 */
package com.intellij.platform.split.connection.failure

abstract class ConnectionException(e: Throwable? = null) : BaseConnectionException(e)
