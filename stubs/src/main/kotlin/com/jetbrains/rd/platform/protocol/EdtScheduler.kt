// Stand-in for the rd platform's EDT scheduler: runs queued actions on Swing's event thread.
package com.jetbrains.rd.platform.protocol

import java.awt.EventQueue

object EdtScheduler {
  val isActive: Boolean get() = EventQueue.isDispatchThread()

  fun queue(action: () -> Unit) = EventQueue.invokeLater(action)
}
