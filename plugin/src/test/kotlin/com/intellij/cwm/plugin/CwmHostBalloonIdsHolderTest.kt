package com.intellij.cwm.plugin

import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder
import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.cwm.plugin.ui.CWMHostNotifications
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CwmHostBalloonIdsHolderTest {
  @Test
  fun `the registered holder names every host notification id once`() {
    val name = PluginDescriptors.extensions("com.intellij.balloonIdsHolder").single().implementationName
    val holder = Class.forName(name).getDeclaredConstructor().newInstance() as BalloonIdsHolder
    val ids = holder.getBalloonIds()
    assertEquals(CWMHostNotifications.DisplayId.values().map { it.value }, ids)
    assertEquals(ids.size, ids.toSet().size)
  }
}
