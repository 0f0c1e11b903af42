/*
 * Abstract stream failure, a sibling of the connection failure under the same base.
 */
package com.intellij.platform.split.connection.failure

abstract class StreamException(e: Throwable? = null) : BaseConnectionException(e)
