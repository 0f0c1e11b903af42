package com.intellij.platform.split.connection

import com.intellij.platform.split.connection.stats.TrafficMeter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TrafficMeterTest {
  @Test
  fun `counts the bytes and computes the speeds since the last computation`() {
    val meter = TrafficMeter()
    meter.addBytesRead(3000)
    meter.addBytesWritten(500)
    Thread.sleep(20)
    meter.recalculateSpeeds()

    assertEquals(3000, meter.bytesReadCount)
    assertEquals(500, meter.bytesWrittenCount)
    assertTrue(meter.readSpeed in 1..150_000, "read speed ${meter.readSpeed}")
    assertTrue(meter.writeSpeed in 1..25_000, "write speed ${meter.writeSpeed}")

    meter.recalculateSpeeds()
    assertEquals(0, meter.readSpeed)
    assertEquals(0, meter.writeSpeed)
    assertEquals(3000, meter.bytesReadCount)
  }

  @Test
  fun `written counts skip empty and negative amounts`() {
    val meter = TrafficMeter()
    meter.addBytesWritten(0)
    meter.addBytesWritten(-7)
    meter.addBytesWritten(7)
    assertEquals(7, meter.bytesWrittenCount)
  }
}
