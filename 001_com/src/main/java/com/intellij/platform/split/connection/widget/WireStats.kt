package com.intellij.platform.split.connection.widget

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.stats.TrafficMeter
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** The traffic meters of the wires that are open now, by wire name. */
@Service
class WireStatsRegistryService {
  private val wires = ConcurrentHashMap<String, TrafficMeter>()

  /** Keeps [meter] registered under [name] while [lifetime] lives. */
  fun register(lifetime: Lifetime, name: String, meter: TrafficMeter) {
    if (lifetime.onTerminationIfAlive { wires.remove(name, meter) }) wires[name] = meter
  }

  fun getRegisteredWires(): Map<String, TrafficMeter> = wires.toSortedMap()

  companion object {
    @JvmStatic
    fun getInstance(): WireStatsRegistryService = service()
  }
}

object WireStatsPresentationUtil {
  /** One line a wire: its name, then the bytes read and written with their speeds since the last call. */
  fun getWireStatsPresentableText(wires: Map<String, TrafficMeter>): String =
    wires.entries.joinToString("\n") { (name, meter) ->
      meter.recalculateSpeeds()
      "$name: in ${meter.bytesReadCount} B (${meter.readSpeed} B/s), out ${meter.bytesWrittenCount} B (${meter.writeSpeed} B/s)"
    }
}
