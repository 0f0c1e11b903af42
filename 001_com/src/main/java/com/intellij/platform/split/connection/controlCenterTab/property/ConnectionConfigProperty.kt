package com.intellij.platform.split.connection.controlCenterTab.property

import com.intellij.platform.split.connection.config.settings.Settings
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A setting shown in the connection tab: its text [value], its default, and the entries its changes make. */
abstract class ConnectionConfigProperty<T>(val name: String, private val defaultValue: String) {
  val value: IProperty<String> = Property(defaultValue)

  open val isDefault: Boolean get() = value.value == defaultValue

  open fun reset() {
    value.set(defaultValue)
  }

  protected abstract fun entry(): T

  /** Hears each change as an entry while [lifetime] lives. */
  open fun subscribeOnChange(lifetime: Lifetime, handler: (T) -> Unit) {
    value.change.advise(lifetime) { handler(entry()) }
  }
}

/** A duration as the tab shows it: a number and a unit. */
data class ConnectionConfigDurationEntry(val value: String, val unit: DurationUnit) {
  fun toKotlinDurationOrNull(): Duration? = value.toLongOrNull()?.toDuration(unit)
}

class ConnectionConfigDurationProperty(name: String, defaultValue: Long, private val defaultUnit: DurationUnit) :
  ConnectionConfigProperty<ConnectionConfigDurationEntry>(name, defaultValue.toString()) {
  val unit: IProperty<DurationUnit> = Property(defaultUnit)

  override val isDefault: Boolean get() = super.isDefault && unit.value == defaultUnit

  override fun reset() {
    unit.set(defaultUnit)
    super.reset()
  }

  override fun entry() = ConnectionConfigDurationEntry(value.value, unit.value)

  override fun subscribeOnChange(lifetime: Lifetime, handler: (ConnectionConfigDurationEntry) -> Unit) {
    super.subscribeOnChange(lifetime, handler)
    unit.change.advise(lifetime) { handler(entry()) }
  }
}

/** A whole number with its [suffix], such as a count. */
class ConnectionConfigIntProperty(name: String, defaultValue: Int, val suffix: String) :
  ConnectionConfigProperty<Int?>(name, defaultValue.toString()) {
  override fun entry(): Int? = value.value.toIntOrNull()
}

object ConnectionPropertyFactory {
  /** A duration that starts at zero in [unit]. */
  fun createDurationProperty(lifetime: Lifetime, name: String, unit: DurationUnit = DurationUnit.MILLISECONDS,
                             onChange: (ConnectionConfigDurationEntry) -> Unit): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(name, 0, unit).also { it.subscribeOnChange(lifetime, onChange) }

  /** A duration that starts at the setting's default, in whole seconds when it has no smaller part. */
  fun createDurationProperty(lifetime: Lifetime, setting: Settings.Setting<Duration>,
                             onChange: (ConnectionConfigDurationEntry) -> Unit): ConnectionConfigDurationProperty {
    val unit = setting.defaultValue.displayUnit()
    return ConnectionConfigDurationProperty(setting.name, setting.defaultValue.toLong(unit), unit).also { it.subscribeOnChange(lifetime, onChange) }
  }
}

/** The unit a duration is shown in: whole seconds when it has no smaller part. */
fun Duration.displayUnit(): DurationUnit = if (inWholeMilliseconds % 1000 == 0L) DurationUnit.SECONDS else DurationUnit.MILLISECONDS
