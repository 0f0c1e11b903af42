// Stand-in for the host platform's cancellation exception: thrown when a running operation is cancelled.
package com.intellij.openapi.progress

open class ProcessCanceledException(cause: Throwable? = null) : RuntimeException(cause)
