/*
 * Backs a connection-settings widget by exposing reactive properties for ping readouts, ping delay
 * settings, connection timeouts, transport speed text and the current wire's connection state. At
 * construction, saved widget state is copied into the editable duration properties. Each later
 * edit is written back to that state and, through per-property callbacks, to Settings, to session
 * delay properties or to the UI delay processor. An enabled flag is mirrored both ways with
 * ConnectionConfigurationWidgetService and decides whether delays reach sessions. Callers start
 * the stats poller and the message-bus listener separately, each bound to a lifetime they pass in.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.mapIntoUiProperty
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.platform.split.connection.config.settings.Settings
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionPropertyFactory
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.platform.split.connection.diagnostics.ConnectingConnectionState
import com.intellij.platform.split.connection.registry.EntryRegistry
import com.intellij.platform.split.connection.widget.WireStatsPresentationUtil
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.intellij.util.application
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jetbrains.annotations.ApiStatus

/**
 * Subclasses supply the saved state, the wire registry and the two ping sources, and all four are
 * read while this class's fields are initialized.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(
  protected val lifetime: Lifetime,
  private val project: Project
) {
  /**
   * Starts from the service's current flag. The init block pushes every later change back into the
   * service, and subscribeOnProxyState feeds bus events into this property.
   */
  private val enabledProperty = Property(
    service<ConnectionConfigurationWidgetService>().isEnabled)

  abstract val componentState: ConnectionConfigurationWidgetState

  abstract fun getUiPings(project: Project): IPropertyView<Int>

  abstract fun getDirectPings(project: Project): IPropertyView<Int>

  abstract val wireStorage: EntryRegistry

  /**
   * Raw millisecond readings are turned into fixed-width text by delayPresentation, so the widget
   * columns stay aligned as values change.
   */
  private val pingsDirectProperty = getDirectPings(project).mapIntoUiProperty(lifetime) { delayPresentation(it) }

  private val pingUiProperty = getUiPings(project).mapIntoUiProperty(lifetime) { delayPresentation(it) }

  /**
   * Holds the direct ping delay after toTransportDelay has converted it. Both the init block and
   * the connect handler in wireConnectionStateProperty read it to set a session's delay.
   */
  private val delayPingDirectOneSideProperty = Property(kotlin.time.Duration.ZERO)
  private val delayPingDirectProperty = ConnectionPropertyFactory.createDurationProperty(lifetime,
    decodeString(-130263401, -130276792, 78718030322015L), unit = DurationUnit.MILLISECONDS
  ) { connectionConfigDurationEntry ->
    val duration = connectionConfigDurationEntry.toKotlinDurationOrNull() ?: return@createDurationProperty

    onDirectPingDelayChanged(duration)
  }

  private val delayPingUiProperty = ConnectionPropertyFactory.createDurationProperty(lifetime,
    decodeString(-130263404, 130280290, 78718030322015L), unit = DurationUnit.MILLISECONDS
  ) { connectionConfigDurationEntry ->
    val duration = connectionConfigDurationEntry.toKotlinDurationOrNull() ?: return@createDurationProperty

    onUiPingDelayChanged(duration)
  }

  /**
   * Only these two properties are reset along with the connection settings, and they are kept
   * separate from the list that subclasses may override.
   */
  private val _pingDelayProperties = arrayOf<ConnectionConfigProperty<*>>(
    delayPingDirectProperty,
    delayPingUiProperty,
  )

  private val transportSpeedStateProperty: IProperty<String> = Property("")

  /**
   * If the current client has no wire entry, an error is logged and a fixed Unknown state is
   * returned. In that case no entry gets the connect subscription below.
   */
  private val wireConnectionStateProperty: IPropertyView<String> = run {
    val storage = wireStorage
    val currentWire = storage.findEntry(ClientSessionsUtil.getCurrentSession(application).clientId)

    if (currentWire == null) {
      logger.error(decodeString(-130263403, 130264557, 78718030322015L))

      Property(ConnectingConnectionState.Unknown.toString())
    }
    else {
      storage
        .getEntries()
        .forEach {
          // When any wire becomes connected while the widget is enabled, its new session receives
          // the current direct delay, so reconnecting sessions don't lose the setting.
          it.connection.connectionStatus.connected.advise(lifetime) { isConnected ->
            if (!isConnected) return@advise
            if (!service<ConnectionConfigurationWidgetService>().isEnabled) return@advise

            val session = it.connection.connectionStatus.session ?: return@advise

            session.delay?.set(delayPingDirectOneSideProperty.value)
          }
        }

      currentWire
        .connection
        .connectionStatus
        .connectionState
        .mapIntoUiProperty(lifetime) {
          it.toString()
        }
    }
  }

  /**
   * Binds a listener to the application message bus for the given lifetime. Every state event
   * overwrites enabledProperty, which in turn updates the service.
   */
  fun subscribeOnProxyState(lifetime: Lifetime) {
    val app = ApplicationManager.getApplication()
    val messageBus = app.messageBus

    messageBus.subscribe(lifetime, ConnectionConfigurationWidgetInternalListener.TOPIC, object : ConnectionConfigurationWidgetInternalListener {
      private val tracePrefix = xorDecode("", 59, intArrayOf(115, 125, 32, 111, 112, 68, 1))

      override fun onStateChanged(state: Boolean) {
        if (logger.isTraceEnabled) {
          logger.trace("$tracePrefix$state")
        }

        enabledProperty.set(state)
      }
    })
  }

  /**
   * Polls about every 500 ms until the coroutine is cancelled with the lifetime. Registry reading
   * and text formatting run on the UI thread, while the wait itself stays in the background and
   * does not wait for that UI child to finish.
   */
  fun startWireStatsUpdater(lifetime: Lifetime) {
    lifetime.launchNonUrgentBackground {
      while (isActive) {

        launchChildOnUi {
          val registry = WireStatsRegistryService.getInstance().getRegisteredWires()

          val info = WireStatsPresentationUtil.getWireStatsPresentableText(registry)
          transportSpeedStateProperty.set(info)
        }

        delay(500)
      }
    }
  }

  /**
   * Properties already at their default are skipped. Because _allConfigProperties is rebuilt on
   * each access, subclass overrides of getConnectionConfigProperties are included.
   */
  open fun resetConfiguration() {
    _allConfigProperties.forEach {
      if (it.isDefault) return@forEach

      it.reset()
    }
  }

  fun getEnabledProperty(): IProperty<Boolean> = enabledProperty

  fun getPingsDirectProperty(): IPropertyView<String> = pingsDirectProperty

  fun getPingUiProperty(): IPropertyView<String> = pingUiProperty

  fun getDelayPingDirectProperty(): ConnectionConfigDurationProperty = delayPingDirectProperty

  fun getDelayPingUiProperty(): ConnectionConfigDurationProperty = delayPingUiProperty

  fun getTransportSpeedStateProperty(): IProperty<String> = transportSpeedStateProperty

  fun getWireConnectionStateProperty(): IPropertyView<String> = wireConnectionStateProperty

  /**
   * Each callback skips values that cannot be turned into a Duration and otherwise stores the
   * parsed value through Settings.
   */
  private val connectionIdleTimeoutProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      Settings.connectionIdleTimeoutSetting(),
    ) { connectionConfigDurationEntry ->
      val duration = connectionConfigDurationEntry.toKotlinDurationOrNull() ?: return@createDurationProperty

      Settings.setConnectionIdleTimeout(duration)
    }
  }

  private val pingsIntervalProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      Settings.pingsIntervalSetting(),
    ) { connectionConfigDurationEntry ->
      val duration = connectionConfigDurationEntry.toKotlinDurationOrNull() ?: return@createDurationProperty

      Settings.setPingsInterval(duration)
    }
  }

  private val transportLifetimeTerminationDelayProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      Settings.transportLifetimeTerminationDelaySetting()
    ) {
      val duration = it.toKotlinDurationOrNull() ?: return@createDurationProperty

      Settings.setTransportLifetimeTerminationDelay(duration)
    }
  }

  /**
   * Building this array forces the three lazy properties above during construction.
   */
  private val _connectionConfigProperties = arrayOf<ConnectionConfigProperty<*>>(
    connectionIdleTimeoutProperty,
    pingsIntervalProperty,
    transportLifetimeTerminationDelayProperty
  )

  open fun getConnectionConfigProperties(): Array<ConnectionConfigProperty<*>> = _connectionConfigProperties

  private val _allConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _pingDelayProperties + getConnectionConfigProperties()

  private val uiThreadDelayProcessor =
    ConnectionWidgetDelayableUiProcessor(scope = lifetime.coroutineScope)

  /**
   * Saved values are applied to the properties first, and only then are change subscriptions
   * attached that write edits back into componentState.
   */
  init {
    applyValuesFromState()
    subscribeStateOnPropertiesChange()

    uiThreadDelayProcessor.launchUiDelaysProcessor()

    enabledProperty.adviseNotNull(lifetime) { enabled ->
      val widgetService = service<ConnectionConfigurationWidgetService>()

      widgetService.isEnabled = enabled
    }

    // Pushes each new direct delay to the current client's session, but only if a session exists
    // and the widget is enabled. If there is no session, the change is dropped with an info log.
    delayPingDirectOneSideProperty.advise(lifetime) {
      val session = wireStorage.getSession(
        ClientSessionsUtil.getCurrentSession(application).clientId
      )

      if (session == null) {
        logger.info(decodeString(178806005, -178786678, 59249252635424L))

        return@advise
      }

      val widgetService = service<ConnectionConfigurationWidgetService>()

      if (!widgetService.isEnabled) return@advise

      session.delay.set(it)
    }
  }

  private fun onDirectPingDelayChanged(delay: Duration) {
    delayPingDirectOneSideProperty.set(delay.toTransportDelay())
  }

  private fun onUiPingDelayChanged(delay: Duration) {
    uiThreadDelayProcessor.setDelay(delay)
  }

  /**
   * Values under 1000 are padded to width 4 with a suffix, so 42 becomes two spaces plus "42" and
   * the suffix. Larger values are converted to seconds, so 1500 passes 1.5 to the format string
   * and the result is padded to width 5.
   */
  private fun delayPresentation(valueMs: Int): String {
    return if (valueMs < 1000) {
      valueMs.toString().padStart(4) + decodeString(1863515506, 1863500076, 26205458969269L)
    } else {
      decodeString(1863515507, 1863490509, 26205458969269L).format(valueMs / 1000.0).padStart(5) +
        decodeString(1863515509, 1863491484, 26205458969269L)
    }
  }

  private fun subscribeStateOnPropertiesChange() {
    delayPingDirectProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingDirect)
    delayPingUiProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingUi)
    connectionIdleTimeoutProperty.updateStatePropertyOnChange(lifetime, componentState.connectionIdleTimeout)
    pingsIntervalProperty.updateStatePropertyOnChange(lifetime, componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.updateStatePropertyOnChange(lifetime,
                                                                          componentState.transportLifetimeTerminationDelay)
  }

  private fun applyValuesFromState() {
    delayPingDirectProperty.applyStateProperty(componentState.delayPingDirect)
    delayPingUiProperty.applyStateProperty(componentState.delayPingUi)
    connectionIdleTimeoutProperty.applyStateProperty(componentState.connectionIdleTimeout)
    pingsIntervalProperty.applyStateProperty(componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.applyStateProperty(componentState.transportLifetimeTerminationDelay)
  }

  /**
   * Copies the saved number as text and the saved unit into the editable property.
   */
  protected fun ConnectionConfigDurationProperty.applyStateProperty(property: ConnectionConfigDurationStateProperty) {
    this.value.set(property.value.toString())
    this.unit.set(property.unit)
  }

  protected fun ConnectionConfigDurationProperty.updateStatePropertyOnChange(lifetime: Lifetime,
                                                                            stateProperty: ConnectionConfigDurationStateProperty) {
    // Text that is not a valid Long is stored as 0, so "abc" saves 0 while "250" saves 250,
    // together with the current unit.
    subscribeOnChange(lifetime) {
      val value = it.value.toLongOrNull() ?: 0L

      stateProperty.value = value
      stateProperty.unit = it.unit
    }
  }

  companion object {
    private val decodingTable = intArrayOf(
      51, 79, 156, 11, 185, 232, 58, 137, 150, 147, 119, 235, 120, 104, 31, 17,
      251, 252, 60, 182, 107, 62, 8, 209, 12, 102, 38, 143, 21, 25, 97, 37,
      210, 105, 45, 194, 160, 33, 29, 1, 170, 126, 166, 6, 82, 26, 190, 207,
      236, 173, 192, 27, 230, 14, 43, 152, 178, 222, 89, 117, 193, 133, 167, 154,
      177, 80, 50, 86, 226, 66, 224, 243, 168, 71, 84, 110, 213, 20, 241, 223,
      125, 141, 40, 111, 121, 106, 68, 148, 214, 32, 183, 91, 155, 158, 180, 39,
      81, 142, 23, 108, 19, 175, 179, 140, 203, 64, 55, 87, 237, 54, 129, 176,
      146, 165, 245, 188, 18, 16, 83, 128, 63, 42, 88, 74, 247, 5, 234, 246,
      123, 153, 138, 90, 4, 112, 255, 186, 116, 244, 24, 69, 169, 225, 211, 206,
      124, 135, 157, 95, 46, 15, 93, 240, 52, 85, 113, 139, 122, 201, 30, 41,
      72, 145, 174, 36, 208, 189, 196, 7, 28, 181, 249, 131, 221, 49, 130, 136,
      3, 187, 109, 250, 77, 172, 253, 212, 215, 75, 57, 61, 10, 184, 191, 161,
      73, 2, 47, 127, 70, 34, 239, 22, 164, 159, 98, 100, 199, 163, 96, 151,
      35, 134, 220, 99, 195, 217, 204, 216, 238, 202, 197, 228, 67, 114, 132, 254,
      248, 92, 103, 13, 144, 229, 115, 48, 101, 94, 118, 44, 59, 162, 231, 56,
      76, 9, 65, 218, 149, 53, 0, 242, 198, 219, 78, 227, 233, 171, 205, 200,
    )

    // String constants of this class are stored encoded and decoded on first use
    private val encodedStrings: Array<String> =
      (decodeSegments("", 8, 21) + decodeSegments("", 13, 124)).toTypedArray()

    private val decodedStrings = arrayOfNulls<String>(27)

    private val logger: Logger = Logger.getInstance(Companion::class.java)

    /**
     * Leaves MILLISECONDS, SECONDS, MINUTES, HOURS and DAYS as the units offered.
     */
    val durationUnitValues: List<DurationUnit> = DurationUnit.entries.filter {
      it !in listOf(DurationUnit.NANOSECONDS, DurationUnit.MICROSECONDS)
    }

    // Each segment is followed by a char holding the length of the next one
    private fun decodeSegments(data: String, firstLength: Int, key: Int): List<String> {
      // Reads the data as segments: the first segment's length is given, and after each segment
      // one char's code gives the next segment's length. Decoding stops once the read position
      // reaches the end of the data.
      val segments = ArrayList<String>()
      val mask = intArrayOf(103, 54, 64, 6, 38, 23, 108)
      var length = firstLength
      var start = 0
      while (true) {
        segments.add(xorDecode(data.substring(start, start + length), key, mask))
        start += length
        if (start >= data.length) break
        length = data[start].code
        start++
      }
      return segments
    }

    private fun xorDecode(text: String, key: Int, mask: IntArray): String {
      val chars = text.toCharArray()
      for (index in chars.indices) {
        // Each char is XORed with key xor mask[index % 7], so the mask repeats every seven chars.
        // For example, key 1 with mask entry 3 XORs the char with 2.
        chars[index] = (chars[index].code xor (key xor mask[index % 7])).toChar()
      }
      return String(chars).intern()
    }

    private fun decodeString(id: Int, seed: Int, key: Long): String {
      val salt = key.toInt()
      // Maps id and salt to a slot. The same slot serves both as a cache index into decodedStrings
      // and as an index into encodedStrings.
      val index = (id xor salt xor 0x4fcd) and 0xffff
      decodedStrings[index]?.let { return it }

      val chars = encodedStrings[index].toCharArray()
      // The low byte of the first encoded char selects a table entry, and that entry is subtracted
      // from both starting keys.
      val shift = decodingTable[chars[0].code and 0xff]
      val mix = seed xor salt
      // A negative key is wrapped into 0..255, so a low byte of 10 with shift 20 gives -10 + 256 =
      // 246.
      var even = (mix and 0xff) - shift
      if (even < 0) {
        even += 256
      }
      var odd = ((mix and 0xffff) ushr 8) - shift
      if (odd < 0) {
        odd += 256
      }
      // Even and odd positions use separate running keys. After each char, its key is rotated
      // right by 3 within 8 bits and XORed with the decoded char, so 1 becomes 32 before that XOR.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor even).toChar()
          even = (((even ushr 3) or (even shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[position].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Caching means each slot is decoded only once, and later calls return the interned result.
      decodedStrings[index] = result
      return result
    }
  }
}
