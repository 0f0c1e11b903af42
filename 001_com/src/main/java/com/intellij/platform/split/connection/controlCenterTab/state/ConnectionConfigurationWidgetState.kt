package com.intellij.platform.split.connection.controlCenterTab.state

import com.intellij.openapi.components.BaseState
import com.intellij.platform.split.connection.config.settings.Settings
import com.intellij.platform.split.connection.controlCenterTab.property.displayUnit
import kotlin.time.Duration
import kotlin.time.DurationUnit

/** A duration kept in the widget's state: a number and its unit. */
class ConnectionConfigDurationStateProperty(value: Long = 0, unit: DurationUnit = DurationUnit.MILLISECONDS) : BaseState() {
  var value: Long by property(value)
  var unit: DurationUnit by property(unit)
}

/** What the connection widget keeps: its delays and settings, and which of its panels are open. */
class ConnectionConfigurationWidgetState : BaseState() {
  var delayPingDirect by property(ConnectionConfigDurationStateProperty())
  var delayPingUi by property(ConnectionConfigDurationStateProperty())
  var connectionIdleTimeout by property(settingState(Settings.connectionIdleTimeoutSetting()))
  var pingsInterval by property(settingState(Settings.pingsIntervalSetting()))
  var transportLifetimeTerminationDelay by property(settingState(Settings.transportLifetimeTerminationDelaySetting()))
  var pingPanelExpanded by property(true)
  var connectionStatePanelExpanded by property(true)
  var connectionConfigPanelExpanded by property(true)

  private companion object {
    fun settingState(setting: Settings.Setting<Duration>): ConnectionConfigDurationStateProperty {
      val unit = setting.defaultValue.displayUnit()
      return ConnectionConfigDurationStateProperty(setting.defaultValue.toLong(unit), unit)
    }
  }
}
