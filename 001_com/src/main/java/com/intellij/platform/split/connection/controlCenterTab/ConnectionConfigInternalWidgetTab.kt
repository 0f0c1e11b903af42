/*
 * Builds a scrollable control-center tab that shows connection diagnostics and editable connection
 * tuning values for a project. getControl asks the subclass for a model tied to the given
 * lifetime, starts its proxy-state subscription and wire-stats updater, and stores it in _model so
 * every panel builder can reach it through the model getter. An enable checkbox switches between a
 * notice row and a configuration grid of three collapsible sections (ping, connection state,
 * config values) plus optional subclass panels, and each section writes its expanded flag back to
 * model.componentState. Visible text is looked up through the companion's keyed decoder, which
 * caches each decoded entry.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigIntProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

/**
 * Subclasses supply the model and the two drop actions; everything else here is built on that
 * model, so getControl must run before any panel builder reads it.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {

  /**
   * Holds the model only while the lifetime passed to getControl is alive; it is reset to null
   * when that lifetime terminates.
   */
  private var _model: ConnectionConfigInternalWidgetModel? = null

  /**
   * Names of componentState properties that requireReset leaves out of the comparison with
   * defaults; decoded once per tab instance.
   */
  private val propertiesExpandState = arrayOf(
    decrypt(1551737730 + 45904, -1551737730 - 54719, 11599154885851L.toInt()),
    decrypt(1551737730 + 45905, -1551737730 - 51886, 11599154885851L.toInt()),
    decrypt(1551737730 + 45902, 1551737730 + 23941, 11599154885851L.toInt()),
    decrypt(1551737730 + 45903, 1551737730 + 31319, 11599154885851L.toInt()),
  )

  /**
   * Called once per getControl, inside the lifetime bracket; the result is kept until that
   * lifetime ends.
   */
  abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel

  /**
   * Runs when the transport row's button is clicked.
   */
  abstract fun dropTransport(project: Project)

  /**
   * Runs when the wire row's button is clicked.
   */
  abstract fun dropWire(project: Project)

  /**
   * Throws IllegalStateException if read before getControl has stored a model or after its
   * lifetime has ended.
   */
  protected val model: ConnectionConfigInternalWidgetModel
    get() = checkNotNull(_model) { decrypt(299101740 - 61970, -298970670 - 52808, 27496081595931L.toInt()) }

  override fun isAvailable(project: Project): Boolean = service<ConnectionConfigurationWidgetService>().isAvailable()

  /**
   * Runs last inside the configuration grid, so added panels appear below the built-in sections
   * and are hidden along with them while the feature is disabled.
   */
  open fun addAdditionalPanels(
    grid: VerticalGridBuilder,
    lifetime: Lifetime,
    project: Project,
  ) {
  }


  override fun getControl(lifetime: Lifetime, project: Project): BeControl {
    // The first block runs at once on a live lifetime and the second when the lifetime terminates,
    // so _model is set before the builders below read it and cleared afterwards.
    lifetime.bracketIfAlive(
      {
        val model = getModel(lifetime, project)
        // The subscription and the stats updater both start before the model is published, and
        // both are bound to the same lifetime.
        model.subscribeOnProxyState(lifetime)
        model.startWireStatsUpdater(lifetime)
        _model = model
      },
      { _model = null },
    )

    return scrollablePanel(scrollbarPolicy = BeScrollbarPolicy.VERTICAL) {
      val enableTogglePanelGrid = verticalGrid { enableTogglePanel(lifetime) }
      val disabledTextPanelGrid = verticalGrid { disabledTextPanel() }
      val configurationGrid = verticalGrid {
        pingPanel(lifetime)
        connectionStatePanel(lifetime, project)
        connectionConfigPanel(lifetime)
        addAdditionalPanels(this, lifetime, project)
      }
      // The notice and the configuration grid never show together: true shows only the
      // configuration, while false or null shows only the notice.
      model.getEnabledProperty().advise(lifetime) { enabled ->
        disabledTextPanelGrid.setVisibility(enabled != true)
        configurationGrid.setVisibility(enabled == true)
      }
      // The toggle row stays visible at all times; only the two rows below it switch.
      verticalGrid {
        row { enableTogglePanelGrid }
        row { disabledTextPanelGrid }
        row { configurationGrid }
      }.withMargin(left = 15, top = 20, right = 20, bottom = 20)
    }
  }

  /**
   * One row holding the enable checkbox, bound to the model's enabled property, with the reset
   * link beside it.
   */
  private fun VerticalGridBuilder.enableTogglePanel(lifetime: Lifetime) {
    row {
      verticalGrid(decrypt(-1256830230 + 28202, 1256830230 - 42519, 40979539778308L.toInt())) {
        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, alignToBaseline = false) {
          checkbox(
            PlatformSplitBundle.message(decrypt(-607509450 - 1546, -607509450 - 7561, 41829294013503L.toInt())),
            model.getEnabledProperty(),
            lifetime
          )
        }
        existingRowChild(BeSizingType.Fit, 1, alignToBaseline = false) {
          createResetButton(lifetime)
        }
      }
    }
  }

  private fun VerticalGridBuilder.disabledTextPanel() {
    row {
      label(PlatformSplitBundle.message(decrypt(-1534436490 - 53860, -1534436490 - 25309, 41593997781766L.toInt())))
        .withMargin(left = DISABLED_LABEL_MARGIN_LEFT)
    }
  }

  /**
   * Offers a reset only when the service is enabled and some componentState property whose name is
   * not in propertiesExpandState differs from its default. If only listed properties differ, the
   * filter drops them, every remaining property matches, and the result is false.
   */
  private fun requireReset(): Boolean =
    service<ConnectionConfigurationWidgetService>().isEnabled() &&
    !model.componentState.isEqualToDefault { property ->
      propertiesExpandState.none { it == property.name }
    }

  /**
   * Filters the stored properties first and then checks each one; if the filter leaves none, all
   * returns true, so the state counts as default.
   */
  private fun BaseState.isEqualToDefault(filter: (StoredProperty<Any>) -> Boolean = { true }): Boolean =
    __getProperties().filter(filter).all { storedProperty ->
      storedProperty.isEqualToDefault()
    }

  /**
   * Clicking asks the model to reset; visibility is then recomputed whenever the enabled flag,
   * either ping delay, or any config property changes.
   */
  private fun createResetButton(lifetime: Lifetime): BeLink {
    val link = link(PlatformSplitBundle.message(decrypt(-654956790 + 42229, 654956790 - 32097, 18602158270951L.toInt())), lifetime) {
      model.resetConfiguration()
    }

    // The enabled flag gates the link here: it hides while disabled even if the values differ from
    // defaults.
    model.getEnabledProperty().advise(lifetime) { enable ->
      link.setVisibility(enable == true && requireReset())
    }

    // An empty delay text forces the link visible whatever requireReset returns; createPingRow
    // clears non-numeric delays to that empty text.
    model.getDelayPingDirectProperty().subscribeOnChange(lifetime) { durationEntry ->
      link.setVisibility(durationEntry.value.isEmpty() || requireReset())
    }

    model.getDelayPingUiProperty().subscribeOnChange(lifetime) { durationEntry ->
      link.setVisibility(durationEntry.value.isEmpty() || requireReset())
    }


    // Each config property change refreshes visibility from requireReset alone, without the
    // enabled or empty-delay conditions.
    model.getConnectionConfigProperties().forEach { property ->
      property.subscribeOnChange(lifetime) {
        link.setVisibility(requireReset())
      }
    }
    // Sets the initial visibility from requireReset only.
    link.setVisibility(requireReset())

    return link
  }

  /**
   * The ping section starts expanded or collapsed from componentState.pingPanelExpanded and stores
   * each toggle back there.
   */
  private fun VerticalGridBuilder.pingPanel(lifetime: Lifetime) {
    row {
      verticalGrid(decrypt(526114980 + 12261, 526114980 + 22542, 56826186166944L.toInt())) {
        createPingRow(lifetime, PingKind.DIRECT)
        createPingRow(lifetime, PingKind.UI)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decrypt(526114980 + 12260, -526114980 - 37303, 56826186166944L.toInt())),
        model.componentState.pingPanelExpanded
      ).also { panel ->
        panel.isExpanded.advise(lifetime) {
          // Persists the user's expand or collapse choice in the model's component state.
          model.componentState.pingPanelExpanded = it
        }
      }
    }
  }

  /**
   * One row per ping kind: a description, the live round-trip label, a caption, the delay text box
   * and its unit picker.
   */
  private fun SpanGridBuilder.createPingRow(lifetime: Lifetime, pingKind: PingKind) {
    val rtt = when (pingKind) {
      PingKind.DIRECT -> model.getPingsDirectProperty()
      PingKind.UI -> model.getPingUiProperty()
    }

    // Before binding, a delay that does not parse as a Long is cleared: "abc" becomes empty, while
    // "250" is kept.
    val delay = when (pingKind) {
      PingKind.DIRECT -> model.getDelayPingDirectProperty()
      PingKind.UI -> model.getDelayPingUiProperty()
    }.apply {
      // Values that are not numbers are cleared
      if (value.value.toLongOrNull() == null) {
        value.set("")
      }
    }

    // newRowChild starts the row and each existingRowChild appends a cell to it.
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, alignToBaseline = false) {
      label(pingKind.description).withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fit, 1, alignToBaseline = false) {
      // The minimum width keeps the column steady while the round-trip text changes length.
      label(rtt, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE).withMinSize(minWidth = 50).withMargin(left = 20)
    }
    existingRowChild(BeSizingType.Fit, 1, alignToBaseline = false) {
      label(PlatformSplitBundle.message(decrypt(1474537500 + 29207, -1474537500 - 43695, 27718244366360L.toInt())))
        .withMargin(left = 25)
    }
    existingRowChild(BeSizingType.Fit, 1, alignToBaseline = false) {
      // The rule only marks the field; it does not rewrite the text.
      textBox(delay.value, lifetime)
        .withValidationRule(lifetime) { intValueTextBoxValidationRule(it) }
        .withMargin(left = 5)
    }
    existingRowChild(BeSizingType.Fit, 1, alignToBaseline = false) {
      durationUnitComboBox(lifetime, delay)
    }
  }

  /**
   * Groups the transport and wire rows in a collapsible section whose expanded flag is stored in
   * componentState.connectionStatePanelExpanded.
   */
  private fun VerticalGridBuilder.connectionStatePanel(lifetime: Lifetime, project: Project) {
    row {
      verticalGrid(decrypt(1622646600 + 30154, 1622646600 + 37145, 100895749044024L.toInt())) {
        transportPanel(lifetime, project)
        wirePanel(lifetime, project)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decrypt(1622646600 + 30157, -1622646600 - 48835, 100895749044024L.toInt())),
        model.componentState.connectionStatePanelExpanded
      ).also { panel ->
        panel.isExpanded.advise(lifetime) {
          model.componentState.connectionStatePanelExpanded = it
        }
      }
    }
  }

  /**
   * Transport row: a caption, the live speed state, and a button that calls dropTransport.
   */
  private fun SpanGridBuilder.transportPanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, alignToBaseline = false) {
      label(PlatformSplitBundle.message(decrypt(-88472250 + 56643, -88472250 + 41587, 3758184792229L.toInt())))
        .withSubItemMargin()
    }
    // Fill lets the speed text take the spare width, pushing the button to the right.
    existingRowChild(BeSizingType.Fill, 1, alignToBaseline = false) {
      label(model.getTransportSpeedStateProperty(), lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
    }
    existingRowChild(BeSizingType.Fit, 1, alignToBaseline = false) {
      button(PlatformSplitBundle.message(decrypt(730059900 - 40244, -730059900 + 48473, 93749816120679L.toInt())), lifetime) {
        dropTransport(project)
      }.withMargin(left = 20)
    }
  }

  /**
   * Wire row with the same layout as the transport row, calling dropWire instead.
   */
  private fun SpanGridBuilder.wirePanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, alignToBaseline = false) {
      label(PlatformSplitBundle.message(decrypt(-1646763480 - 15346, -1646763480 - 242, 40606267589656L.toInt())))
        .withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fit, 1, alignToBaseline = false) {
      label(model.getWireConnectionStateProperty(), lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
    }
    existingRowChild(BeSizingType.Fit, 1, alignToBaseline = false) {
      button(PlatformSplitBundle.message(decrypt(1839960660 + 20286, -1839960660 - 12939, 76366973502387L.toInt())), lifetime) {
        dropWire(project)
      }.withMargin(left = 20)
    }
  }

  /**
   * Collapsible section for the config values, with its expanded flag kept in
   * componentState.connectionConfigPanelExpanded.
   */
  private fun VerticalGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    row {
      verticalGrid(decrypt(-1392749820 + 21998, -1392749820 + 12325, 48611832580818L.toInt())) {
        connectionControlPanel(lifetime)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decrypt(-1392749820 + 21997, 1392749820 - 43966, 48611832580818L.toInt())),
        model.componentState.connectionConfigPanelExpanded
      ).also { panel ->
        panel.isExpanded.advise(lifetime) {
          model.componentState.connectionConfigPanelExpanded = it
        }
      }
    }
  }

  /**
   * Resolves to the SpanGridBuilder overload below, not the VerticalGridBuilder one, because of
   * the receiver type.
   */
  private fun SpanGridBuilder.connectionControlPanel(lifetime: Lifetime) {
    connectionConfigPanel(lifetime)
  }

  /**
   * Adds one row per property, in the order the model returns them.
   */
  private fun SpanGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    model.getConnectionConfigProperties().forEach { property ->
      addConnectionConfigProperty(lifetime, property)
    }
  }

  /**
   * Row layout: name label, numeric text box, then a unit picker or a fixed suffix, depending on
   * the property type.
   */
  private fun SpanGridBuilder.addConnectionConfigProperty(
    lifetime: Lifetime,
    property: ConnectionConfigProperty<*>,
  ) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, alignToBaseline = false) {
      label(property.name).withSubItemMargin()
    }

    // Values that are not numbers are cleared
    if (property.value.value.toLongOrNull() == null) {
      property.value.set("")
    }

    existingRowChild(BeSizingType.Fit, 1, alignToBaseline = false) {
      textBox(property.value, lifetime)
        .withValidationRule(lifetime) { intValueTextBoxValidationRule(it) }
        .withMargin(left = 10)
    }
    // Only duration and int properties are handled; any other subtype raises an error and stops
    // the panel from being built.
    val control: BeControl = when (property) {
      is ConnectionConfigDurationProperty -> durationUnitComboBox(lifetime, property)
      is ConnectionConfigIntProperty -> label(Property(property.suffix), lifetime)
      else -> error(decrypt(1661574390 - 31682, -1661574390 + 21053, 119729141760815L.toInt()))
    }
    existingRowChild(BeSizingType.Fit, 1, alignToBaseline = false) {
      control.withMargin(left = 5)
    }
  }

  /**
   * Parses as Int: "12" passes, "-3" fails as negative, "1.5" fails to parse. "3000000000"
   * survives the Long-based clearing but fails here, because it exceeds the Int range.
   */
  internal fun intValueTextBoxValidationRule(valueString: String): ValidationCheckResult {
    val value = valueString.toIntOrNull()
    return when {
      value == null -> ValidationCheckResult(decrypt(1739954250 + 47494, -1739954250 - 49339, 105091814765514L.toInt()))
      value < 0 -> ValidationCheckResult(decrypt(1739954250 + 47501, 1739954250 + 46093, 105091814765514L.toInt()))
      else -> ValidationCheckResult(valid = ValidationStates.validationPassed)
    }
  }

  /**
   * The combobox is bound to property.unit, offers the model's durationUnitValues, and labels each
   * option through shorten.
   */
  private fun durationUnitComboBox(lifetime: Lifetime, property: ConnectionConfigDurationProperty): BeControl {
    return combobox(property.unit, lifetime, ConnectionConfigInternalWidgetModel.durationUnitValues) { unit: DurationUnit ->
      @Suppress("HardCodedStringLiteral")
      label(shorten(unit))
    }.withMargin(left = 5).withMaxSize(maxWidth = 150)
  }

  protected fun BeControl.withSubItemMargin(): BeControl {
    return withMargin(left = SUB_ITEM_MARGIN_LEFT)
  }

  /**
   * Milliseconds get a decoded abbreviation; every other unit shows its enum name, such as
   * SECONDS.
   */
  @NlsSafe
  private fun shorten(unit: DurationUnit): String =
    when (unit) {
      DurationUnit.MILLISECONDS -> decrypt(1904184960 + 46033, 1904184960 + 46228, 83427835486286L.toInt())
      else -> unit.name
    }

  companion object {
    /**
     * Left indent for sub-item labels in the sections.
     */
    private const val SUB_ITEM_MARGIN_LEFT = 20
    /**
     * Left indent for the notice shown while the feature is disabled.
     */
    private const val DISABLED_LABEL_MARGIN_LEFT = 27

    /**
     * Seven keys, picked by character index modulo 7 in decodeChunk.
     */
    private val CHUNK_XOR_KEYS = intArrayOf(4, 109, 20, 29, 71, 34, 65)

    /**
     * 256 entries, indexed by the low byte of an encoded entry's first character to get the offset
     * subtracted from both decrypt keys.
     */
    private val DECRYPT_OFFSETS = intArrayOf(
      179, 29, 245, 34, 165, 95, 132, 124, 106, 188, 9, 182, 69, 68, 120, 90,
      0, 37, 221, 51, 189, 81, 158, 26, 160, 143, 134, 33, 111, 87, 78, 84,
      153, 137, 201, 202, 13, 133, 247, 152, 181, 213, 3, 250, 173, 196, 5, 122,
      54, 176, 147, 93, 24, 253, 169, 118, 203, 146, 2, 149, 178, 113, 156, 103,
      114, 238, 77, 130, 7, 127, 62, 252, 151, 6, 42, 190, 216, 255, 212, 131,
      246, 75, 108, 217, 223, 57, 46, 199, 135, 193, 166, 31, 232, 229, 21, 164,
      38, 71, 59, 195, 8, 91, 40, 99, 227, 18, 194, 1, 11, 92, 96, 180,
      138, 121, 142, 115, 73, 141, 208, 126, 198, 206, 233, 4, 47, 251, 79, 204,
      185, 205, 67, 224, 36, 237, 27, 249, 129, 136, 28, 55, 241, 60, 175, 119,
      86, 85, 236, 41, 214, 170, 139, 89, 184, 197, 44, 14, 50, 162, 244, 235,
      66, 30, 209, 231, 183, 15, 226, 159, 70, 177, 140, 128, 225, 80, 63, 12,
      10, 123, 230, 105, 19, 116, 45, 157, 200, 234, 32, 100, 56, 215, 168, 35,
      117, 207, 39, 145, 154, 125, 239, 58, 94, 167, 17, 43, 248, 61, 219, 64,
      109, 218, 187, 82, 240, 172, 65, 22, 210, 101, 186, 16, 155, 52, 49, 76,
      110, 107, 102, 98, 220, 25, 23, 104, 144, 191, 163, 53, 112, 72, 161, 243,
      150, 192, 88, 222, 83, 97, 242, 48, 174, 254, 148, 228, 74, 211, 20, 171,
    )

    // Encoded string table; entries are decoded lazily by decrypt
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(44).also { table ->
      val count = decodeChunk("", 17, 80, table, 0)
      // The second chunk starts filling the table at the index where the first chunk stopped.
      decodeChunk("", 'I'.code, 66, table, count)
    }

    /**
     * Cache for decrypt, with the same 44 slots as encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(44)

    /**
     * Splits data into segments, XORs each character with xorBase and the cycling chunk key, and
     * stores the results from start on. It returns the next free index.
     */
    private fun decodeChunk(data: String, firstLength: Int, xorBase: Int, table: Array<String?>, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (xorBase xor CHUNK_XOR_KEYS[i % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        position += length
        // The first segment's length comes from firstLength; each later length is read from the
        // single character just before that segment.
        if (position >= data.length) return count
        length = data[position].code
        position++
      }
    }

    /**
     * Maps (id, salt) to a table slot and (key, salt) to two starting keys; even and odd
     * characters are decoded with separate running keys, and each result is cached.
     */
    private fun decrypt(id: Int, key: Int, salt: Int): String {
      // Keeps the low 16 bits; the resulting slot must be below 44, or the array access throws.
      val slot = (id xor salt xor 0xffffe209.toInt()) and 0xffff
      // A cached entry is returned without decoding again.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      val offset = DECRYPT_OFFSETS[chars[0].code and 0xff]
      // The low byte of key xor salt seeds the even key and the next byte seeds the odd key.
      val mixed = key xor salt
      var evenKey = (mixed and 0xff) - offset
      // Wraps the difference back into 0..255.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the byte right by 3 and mixes in the decoded character: with 1, ushr 3 gives 0
          // and shl 5 gives 32, so bit 0 moves to bit 5.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          // Same update for the odd-position key, so each half of the string is chained
          // separately.
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interns the string and fills the cache slot, so later calls with the same slot skip
      // decoding.
      return String(chars).intern().also { decryptedStrings[slot] = it }
    }
  }
}
