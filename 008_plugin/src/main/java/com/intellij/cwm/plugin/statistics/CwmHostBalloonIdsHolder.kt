/*
 * Reports the string value of every CWMHostNotifications.DisplayId entry as a balloon ID for usage
 * statistics.
 */
package com.intellij.cwm.plugin.statistics

import com.intellij.cwm.plugin.ui.CWMHostNotifications
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder

class CwmHostBalloonIdsHolder : BalloonIdsHolder {
  /**
   * Order follows enum declaration, and new DisplayId constants are included without editing this
   * list.
   */
  override fun getBalloonIds(): List<String> = CWMHostNotifications.DisplayId.values().map { it.value }
}
