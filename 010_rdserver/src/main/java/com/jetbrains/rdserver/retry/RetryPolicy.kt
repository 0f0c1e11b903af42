/*
 * Declares an interface with primary, retry and pending values and three setters taking Long
 * durations.
 */
package com.jetbrains.rdserver.retry

import com.intellij.platform.split.connection.M.M.A
import com.intellij.platform.split.connection.M.M.c

interface RetryPolicy: A {
    val primary: c
    val retry: c
    val pending: c
    
    fun setRetryTimeout(duration: Long)
    fun scheduleDelay(duration: Long)
    fun setPendingTimeout(duration: Long)
}
