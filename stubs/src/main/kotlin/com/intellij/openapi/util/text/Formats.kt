// Stand-in for the host platform's formatting helpers: a duration as hours, minutes, seconds and milliseconds.
package com.intellij.openapi.util.text

object Formats {
  @JvmStatic
  fun formatDuration(duration: Long): String {
    if (duration < 1000) return "$duration ms"
    val parts = ArrayList<String>()
    var rest = duration
    for ((unit, millis) in listOf("h" to 3_600_000L, "m" to 60_000L, "s" to 1000L, "ms" to 1L)) {
      val count = rest / millis
      if (count > 0) parts += "$count $unit"
      rest %= millis
    }
    return parts.joinToString(" ")
  }

  @JvmStatic
  fun formatDuration(duration: java.time.Duration): String = formatDuration(duration.toMillis())
}
