/*
 * Abstract base exception that wraps an optional cause and makes each subclass supply a non-null
 * message.
 */
package com.intellij.platform.split.connection.failure

abstract class BaseConnectionException(e: Throwable? = null) : Exception(e) {
  abstract override val message: String
}
