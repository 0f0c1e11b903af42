/*
 * Accumulates read and written byte totals in atomic counters and turns them into per-second rates
 * only when recalculateSpeeds runs, comparing the totals against the snapshot and timestamp saved
 * by the previous call.
 */
package com.intellij.platform.split.connection.stats

import org.jetbrains.annotations.ApiStatus
import java.util.concurrent.atomic.AtomicLong

/**
 * Counts traffic statistics over an input/output connection stream. Speed computation has to be initiated manually.
 */
@ApiStatus.Internal
class TrafficMeter {
  private val bytesRead = AtomicLong(0)
  private val bytesWritten = AtomicLong(0)
  var readSpeed: Long = 0
    private set

  var writeSpeed: Long = 0
    private set
  private var lastBytesRead: Long = 0
  private var lastBytesWritten: Long = 0
  private var lastTime = System.nanoTime()

  val bytesReadCount: Long
    get() = bytesRead.get()

  val bytesWrittenCount: Long
    get() = bytesWritten.get()

  fun recalculateSpeeds() {
    if (LOG.isTraceEnabled) LOG.trace("")
    val curr = System.nanoTime()
    // elapsed time in milliseconds, at least 1 to avoid division by zero
    var dt = (curr - lastTime) / 1000000
    if (dt <= 0) {
      dt = 1
    }
    lastTime = curr
    val bytesRead = bytesRead.get()
    // Rate is the byte delta scaled to seconds: 5000 bytes over 500 ms gives 5000 * 1000 / 500 =
    // 10000.
    this.readSpeed = (bytesRead - lastBytesRead) * 1000 / dt
    lastBytesRead = bytesRead
    val bytesWritten = bytesWritten.get()
    this.writeSpeed = (bytesWritten - lastBytesWritten) * 1000 / dt
    lastBytesWritten = bytesWritten
  }

  fun addBytesRead(bytes: Long) {
    this.bytesRead.addAndGet(bytes)
  }

  fun addBytesWritten(bytes: Long) {
    // Unlike addBytesRead, zero and negative counts are ignored here.
    if (bytes > 0) {
      this.bytesWritten.addAndGet(bytes)
    }
  }
}
