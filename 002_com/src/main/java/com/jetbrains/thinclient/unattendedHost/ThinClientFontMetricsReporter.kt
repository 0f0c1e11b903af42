/*
 * Collects font metrics for the UI, editor and monospaced fonts and publishes them to a
 * RemoteControlSession. initialize attaches listeners for display, look-and-feel, color scheme and
 * registry changes. Every change, including one to the monitorScales property, leads to
 * updateFontMetrics. That rebuilds the full list through getTextRenderingProperties, sets it on
 * session.textRenderingProperties and records its keys in sentMetricsKeys. Separately,
 * onMisSizedTextRendering batches keys for fonts seen while drawing into scheduledMetricsKeys. One
 * later EDT run passes them to sendMetricsIfNotYet, which fires only keys missing from
 * sentMetricsKeys through additionalFontMetrics.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.colors.FontPreferences
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener

import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform

import javax.swing.SwingUtilities
import javax.swing.UIManager

import kotlin.math.roundToInt

import sun.java2d.SunGraphicsEnvironment

/**
 * RenderingHints values are typed as plain Object, so this alias and the next only label which
 * hint a parameter carries.
 */
private typealias AwtAntialiasingHint = Any

private typealias AwtFractionalMetricsHint = Any

/**
 * First code point of the CJK Unified Ideographs block. Its advance stands in for Han character
 * widths in CharacterAdvances.
 */
private const val CHINESE_HAN_UNICODE_BLOCK_BEGINNING = 0x4E00

/**
 * First code point of the Hangul Syllables block. Its advance is reported alongside the Han width.
 */
private const val KOREAN_HANGUL_SYLLABLES_UNICODE_BLOCK_BEGINNING = 0xAC00

private val logger = Logger.getInstance(ThinClientFontMetricsReporter::class.java)

class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
  // Gives both the FontMetrics for a font and render context and the per-code-point advances read
  // from them.
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()
  // The cast throws ClassCastException if the local environment is not a SunGraphicsEnvironment.
  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment
  // Distinct, ascending scaleX values of all screens. It starts empty, and once initialize advises
  // it, every new value triggers a full metrics update.
  private val monitorScales = Property<List<Double>>(emptyList())

  // Keys of every metrics entry published so far. Full updates reset it, and sendMetricsIfNotYet
  // both checks and extends it.
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()
  // Keys waiting for the pending EDT run of sendMetricsIfNotYet. An empty set means no run is
  // scheduled.
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

  companion object {
    private val CHUNK_MASKS = intArrayOf(114, 27, 38, 39, 73, 31, 38)

    private val STRING_KEY_TABLE = intArrayOf(
      103, 134, 176, 87, 31, 57, 194, 141, 199, 104,
      80, 251, 242, 61, 78, 88, 130, 47, 0, 77,
      4, 241, 216, 157, 150, 74, 95, 145, 53, 226,
      213, 82, 182, 64, 180, 43, 14, 156, 152, 168,
      29, 222, 135, 111, 165, 233, 203, 140, 70, 229,
      170, 92, 18, 132, 204, 190, 121, 6, 23, 127,
      20, 212, 101, 110, 236, 68, 86, 42, 209, 214,
      149, 195, 21, 243, 179, 128, 2, 234, 100, 76,
      193, 129, 158, 115, 89, 160, 172, 162, 215, 205,
      178, 154, 171, 225, 192, 106, 239, 240, 9, 62,
      120, 46, 186, 167, 144, 65, 169, 191, 3, 96,
      69, 183, 223, 33, 139, 173, 109, 17, 197, 50,
      232, 16, 83, 63, 55, 200, 27, 163, 35, 181,
      67, 40, 174, 137, 166, 125, 124, 8, 66, 59,
      102, 210, 208, 196, 24, 71, 237, 164, 155, 202,
      22, 97, 228, 220, 238, 187, 122, 219, 25, 230,
      5, 184, 112, 217, 177, 84, 159, 227, 211, 48,
      75, 133, 175, 207, 118, 136, 117, 30, 93, 11,
      91, 221, 36, 246, 206, 81, 244, 51, 72, 98,
      60, 58, 198, 142, 54, 113, 250, 45, 231, 153,
      161, 224, 12, 248, 52, 34, 44, 114, 108, 26,
      105, 148, 131, 201, 94, 56, 116, 247, 119, 138,
      252, 79, 126, 10, 7, 143, 253, 15, 85, 235,
      99, 255, 189, 185, 28, 39, 37, 254, 123, 107,
      146, 90, 147, 38, 245, 49, 1, 73, 41, 19,
      151, 249, 218, 188, 13, 32,
    )

    // Holds the 45 table entries built by init, indexed by the slot computed in decryptString.
    private val encryptedStrings: Array<String?>
    // Cache of decoded entries, same size and slots as encryptedStrings. A null slot has not been
    // decoded yet.
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(45)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 'F'.code
      var offset = -1
      var chunkKey = 53
      var lastPart = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var position = 0
        do {
          chars[position] = (chars[position].code xor (chunkKey xor CHUNK_MASKS[position % 7])).toChar()
          position++
        } while (position < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        if (lastPart) break
        data = ""
        dataLength = data.length
        chunkLength = 2
        offset = -1
        chunkKey = 89
        lastPart = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(45)
    }

    // Looks up an entry of the string table and decodes it on first use.
    private fun decryptString(index: Int, mask: Int, seed: Int): String {
      // The slot is the low 16 bits of index xor seed xor 0xffffaaaf. It must fall in 0..44, or
      // the array access throws.
      val slot = (index xor seed xor 0xffffaaaf.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The shift comes from STRING_KEY_TABLE, indexed by the low byte of the entry's first
        // character, and is subtracted from both starting keys.
        val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
        val mixed = mask xor seed
        // The even key starts from the low byte of mask xor seed, the odd key from its second
        // byte, each wrapped into 0..255. Example: mixed 0x1234 with shift 0x40 gives evenKey
        // 0x34-0x40 = -12 → 244 and oddKey 0x12-0x40 = -46 → 210.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key rotates right by 3 within 8 bits and is then xored with the just-decoded
            // character. Each character's key therefore depends on the previous decoded character
            // of the same parity. Example: key 0x01 rotates to 0x20.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The interned result is stored, so later calls with the same slot skip decoding.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  // Example: screens scaled 2.0, 2.0 and 1.0 give [1.0, 2.0]. Each distinct scale is captured once
  // per font variant.
  private fun updateMonitorScales() {
    val scales = graphicsEnvironment.screenDevices.map { screenDevice ->
      screenDevice.defaultConfiguration.defaultTransform.scaleX
    }.distinct().sorted()
    monitorScales.value = scales
  }

  // Rounds 1.1 times the base size to the nearest whole size. Example: 13 → 14.3 → 14, and 12 →
  // 13.2 → 13.
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float =
    (baseUiFontSize * 1.1f).roundToInt().toFloat()

  // Example for base 13: (14, PLAIN), (13, BOLD), (13, PLAIN), (12, PLAIN), (11, PLAIN), (9,
  // PLAIN). Sizes are not clamped, so a base below 5 yields a non-positive last size.
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> = listOf(
      aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
      baseUiFontSize to Font.BOLD,
      baseUiFontSize to Font.PLAIN,
      baseUiFontSize - 1 to Font.PLAIN,
      baseUiFontSize - 2 to Font.PLAIN,
      baseUiFontSize - 4 to Font.PLAIN,
    )

  // ASCII advances come from the font itself under the given transform and hints. The Han and
  // Hangul advances come from a fallback-capable font for Editor, and from the same font for UI
  // and Monospaced.
  private fun captureMetrics(fontType: FontType, font: Font, fontStyle: Int, fontSize: Float, transform: AffineTransform,
                             antialiasingHint: AwtAntialiasingHint, fractionalMetricsHint: AwtFractionalMetricsHint): FontMetrics {
    val fontRenderContext = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)
    val metrics = fontMetricsAccessor.getMetrics(font, fontRenderContext)
    // Index i is the code point, so the array covers advances for code points 0 through 127.
    val asciiCharacterWidths = FloatArray(128) { i -> fontMetricsAccessor.codePointWidth(metrics, i) }

    val fallbackFont = when (fontType) {
      FontType.UI, FontType.Monospaced -> font
      FontType.Editor -> UIUtil.getFontWithFallback(font)
    }
    val metricsWithFallback = fontMetricsAccessor.getMetrics(fallbackFont, fontRenderContext)

    // The key stores only scaleX, which is enough because every caller passes a uniform scale
    // transform. Hints are stored in their converted forms.
    return FontMetrics(FontMetricsKey(fontType, fontStyle, fontSize, transform.scaleX.toFloat(), antialiasingHint.textAntiAliasingHintToLx(), fractionalMetricsHint.fractionalMetricsEnabled()),
                       CharacterAdvances(asciiCharacterWidths,
                                         fontMetricsAccessor.codePointWidth(metricsWithFallback, CHINESE_HAN_UNICODE_BLOCK_BEGINNING),
                                         fontMetricsAccessor.codePointWidth(metricsWithFallback, KOREAN_HANGUL_SYLLABLES_UNICODE_BLOCK_BEGINNING),
                       ))
  }

  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    // toInt keeps only the low 32 bits of the long literal.
    val stringKey = 23466087597155L.toInt()

    // false selects the UI scope and true the editor scope. A null key makes the !! below throw.
    val uiAAHint: AwtAntialiasingHint? = AntialiasingType.getKeyForCurrentScope(false)
    val uiFMHint: AwtFractionalMetricsHint = AppUIUtil.adjustedFractionalMetricsValue
    val editorAAHint: AwtAntialiasingHint? = AntialiasingType.getKeyForCurrentScope(true)
    val editorFMHint: AwtFractionalMetricsHint = UISettings.editorFractionalMetricsHint

    // With an empty scale list, captureMetricsForScales returns nothing, so only the modes would
    // be sent.
    val fm = monitorScales.value

    val uiAAMode = uiAAHint!!.textAntiAliasingHintToLx()
    val uiFractionalMetrics = uiFMHint.fractionalMetricsEnabled()
    val editorAAMode = editorAAHint!!.textAntiAliasingHintToLx()
    val editorFractionalMetrics = editorFMHint.fractionalMetricsEnabled()

    // Logs the four resulting modes and the scale list before any capture.
    logger.info(decryptString(1613733840 - 12545, 1613733840 - 10507, stringKey) + uiAAMode +
                decryptString(1613733840 - 12552, 1613733840 - 8587, stringKey) + uiFractionalMetrics +
                decryptString(1613733840 - 12551, 1613733840 - 14949, stringKey) + editorAAMode +
                decryptString(1613733840 - 12550, -1613733840 - -26156, stringKey) + editorFractionalMetrics +
                decryptString(1613733840 - 12549, -1613733840 - -17240, stringKey) + fm)

    val uiMetrics = mutableListOf<FontMetrics>()

    // UI font in its typically used sizes and styles
    val uiFont = UIManager.getFont(decryptString(1613733840 - 12556, 1613733840 - 19439, stringKey))
    // UI metrics are captured only when the UI font's name equals this table entry. Otherwise just
    // a log line is written.
    if (uiFont.name == decryptString(1613733840 - 12555, -1613733840 - -14541, stringKey)) {
      for ((fontSize, fontStyle) in typicallyUsedFontVariants(uiFont.size2D)) {
        uiMetrics += captureMetricsForScales(fm, editorAAHint, uiAAHint, editorFMHint, uiFMHint,
                                             FontType.UI, uiFont.deriveFont(fontStyle, fontSize), fontStyle, fontSize)
      }
      // Distinct sizes, used only for the log, since each size appears once per scale and hint
      // combination.
      val uiFontSizes = uiMetrics.map { it.key.fontSize }.distinct()
      logger.info(decryptString(1613733840 - 12554, 1613733840 - 10609, stringKey) + uiFont.name +
                  decryptString(1613733840 - 12553, 1613733840 - 10622, stringKey) + uiFontSizes)
    } else {
      logger.info(decryptString(1613733840 - 12560, -1613733840 - -21842, stringKey))
    }

    val editorFontPreferences: FontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences

    // editor font in all four styles for the editor size and the UI-derived sizes
    val editorFamily = editorFontPreferences.fontFamily
    // The editor family must equal this table entry, or no editor metrics are captured.
    if (editorFamily == decryptString(1613733840 - 12557, -1613733840 - -17911, stringKey)) {
      val editorFontSize_UISize = editorFontPreferences.getSize2D(editorFamily)
      // The editor family is also measured at the UI font size and at the derived panel size.
      val editorFontSize_AIPanel = uiFont.size2D
      val editorFontSize_AIPanel2 = aiPanelDefaultFontSize(uiFont.size2D)

      // The set drops duplicate sizes. Example: editor 13, UI 13 and panel 14 give {13, 14}.
      val s = setOf(
        editorFontSize_UISize,
        editorFontSize_AIPanel,
        editorFontSize_AIPanel2,
      )

      val regularSubFamily = editorFontPreferences.regularSubFamily
      val boldSubFamily = editorFontPreferences.boldSubFamily

      // Styles 0..3 are the java.awt.Font values PLAIN, BOLD, ITALIC and BOLD|ITALIC. Each is
      // captured for every size and scale.
      val editorMetrics: List<FontMetrics> = s.flatMap { fontSize ->
        (0..3).flatMap fontStyles@ { fontStyle ->
          val font = FontFamilyService.getFont(editorFamily, regularSubFamily, boldSubFamily, fontStyle, fontSize)
          captureMetricsForScales(fm, editorAAHint, uiAAHint, editorFMHint, uiFMHint, FontType.Editor, font, fontStyle, fontSize)
        }
      }

      uiMetrics += editorMetrics

      logger.info(decryptString(1613733840 - 12531, 1613733840 - 39438, stringKey) + editorFamily +
                  decryptString(1613733840 - 12530, 1613733840 - 20749, stringKey) + s)
    } else {
      logger.info(decryptString(1613733840 - 12529, 1613733840 - 26168, stringKey))
    }

    // The monospaced UI font is captured only in plain style at its own size.
    val monospacedUiFont = UIManager.getFont(decryptString(1613733840 - 12536, -1613733840 - -29600, stringKey))
    val monospacedUiFontSize = monospacedUiFont.size2D
    if (monospacedUiFont.name == decryptString(1613733840 - 12535, 1613733840 - 34622, stringKey)) {
      val monospacedUiMetrics: List<FontMetrics> = captureMetricsForScales(fm, editorAAHint, uiAAHint, editorFMHint, uiFMHint,
                                                                           FontType.Monospaced, monospacedUiFont, Font.PLAIN, monospacedUiFontSize)
      uiMetrics += monospacedUiMetrics

      logger.info(decryptString(1613733840 - 12534, 1613733840 - 33275, stringKey) + monospacedUiFontSize)
    } else {
      logger.info(decryptString(1613733840 - 12533, 1613733840 - 11179, stringKey))
    }

    // The returned list holds UI, editor and monospaced entries in that order, each only when its
    // font check passed.
    return RemoteTextRenderingProperties(uiAAMode, uiFractionalMetrics,
                                         editorAAMode, editorFractionalMetrics,
                                         uiMetrics)
  }

  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    val stringKey = 106994787430755L.toInt()

    // recaptures all metrics and replaces the ones known to be sent
    fun updateFontMetrics() {
      // The registry flag defaults to false. While it is off, nothing is sent and sentMetricsKeys
      // keeps its old contents.
      if (Registry.`is`(decryptString(-16645890 - -45303, -16645890 - -64401, 78958695357296L.toInt()), false)) {
        val textRenderingProperties = getTextRenderingProperties()
        session.textRenderingProperties.set(textRenderingProperties)
        // Clearing before refilling makes the set mirror exactly the last full list. Keys sent
        // earlier as additional metrics are forgotten and may be sent again.
        sentMetricsKeys.clear()
        for (metrics in textRenderingProperties.fontMetrics) {
          sentMetricsKeys.add(metrics.key)
        }
      }
    }

    // Ends with the lifetime, which removes the message bus connection and both registry
    // listeners.
    val lifetimedDisposable = lifetime.createNestedDisposable()
    // A display change only refreshes the scale list on the EDT. Metrics follow through the
    // monitorScales handler.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded {
        updateMonitorScales()
      }
    }
    // Filling the scales before advising means the handler sees real scales rather than the
    // initial empty list.
    updateMonitorScales()
    monitorScales.advise(lifetime) {
      updateFontMetrics()
    }

    // One connection carries both the look-and-feel and the color scheme subscriptions.
    val lafManagerDisposable = ApplicationManager.getApplication().messageBus.connect(lifetimedDisposable)
    lafManagerDisposable.subscribe(LafManagerListener.TOPIC, LafManagerListener {
      updateFontMetrics()
    })

    lafManagerDisposable.subscribe(EditorColorsManager.TOPIC, EditorColorsListener {
      updateFontMetrics()
    })

    Registry.get(decryptString(1437837900 - 3708, -1437837900 - 20904, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        // Registry listeners may be called off the EDT, so the recomputation is moved there.
        AppUIUtil.invokeOnEdt { updateFontMetrics() }
      }
    }, lifetimedDisposable)

    Registry.get(decryptString(1437837900 - 3707, -1437837900 - -1909, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt { updateFontMetrics() }
      }
    }, lifetimedDisposable)
  }

  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val stringKey = 83877131949374L.toInt()
    // Reporting is off unless this registry flag is set. It defaults to false.
    if (!Registry.`is`(decryptString(-715642200 - -5350, 715642200 - 15978, stringKey), false)) {
      return
    }
    val font = g.font
    val family = font.getFamily()
    if (family == null) {
      return
    }
    // Only three family names, taken from table entries, are mapped to a FontType. Any other
    // family returns without scheduling.
    val fontType = when (family) {
                     decryptString(-715642200 - -5387, -715642200 - -15465, stringKey) -> FontType.Editor
                     decryptString(-715642200 - -5385, 715642200 - 21122, stringKey) -> FontType.UI
                     decryptString(-715642200 - -5384, 715642200 - 17320, stringKey) -> FontType.Monospaced
                     else -> return // not relevant font
                   }

    val fontSize = font.size2D
    // The key's scale is the horizontal scale of the device the text was drawn on.
    val monitorScale = g.deviceConfiguration.defaultTransform.scaleX.toFloat()
    val fractionalMetrics = g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS).fractionalMetricsEnabled()
    // The hints are read from the Graphics2D, so the key matches how this text was actually
    // rendered.
    val renderingHintFree = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING).textAntiAliasingHintToLx()

    val fontKey = FontMetricsKey(fontType, font.style, fontSize, monitorScale, renderingHintFree, fractionalMetrics)
    // Emptiness is checked before adding, so only the first key after a flush schedules a run.
    // Example: keys A, B, A arrive in turn: A schedules the run, B joins it, and the second A
    // returns early.
    val actuallyNewScheduledRequest = scheduledMetricsKeys.isEmpty()
    if (!scheduledMetricsKeys.add(fontKey)) return // already scheduled
    // all keys collected until the scheduled run are sent together
    if (actuallyNewScheduledRequest) {
      // The run passes the live set and then clears it, so every key collected until then goes in
      // one batch.
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        scheduledMetricsKeys.clear()
      }
    }
  }

  private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
    val stringKey = 108513322802911L.toInt()
    val result = mutableListOf<FontMetrics>()
    for (key in keys) {
      // add returns false for a key already published, so duplicates are only debug-logged and
      // skipped. New keys are marked sent before capture.
      if (!sentMetricsKeys.add(key)) {
        logger.debug {
          decryptString(-974112240 - -31304, 974112240 - 44532, stringKey) + key +
          decryptString(-974112240 - -31305, 974112240 - 44823, stringKey)
        }
        continue
      }

      val font = when (key.fontType) {
        // The UI font is rebuilt from the UIManager font with the key's style and size.
        FontType.UI -> UIManager.getFont(decryptString(-974112240 - -31301, -974112240 - -46509, stringKey)).deriveFont(key.style, key.fontSize)
        FontType.Editor -> {
          val editorFontPreferences: FontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
          // The editor font uses a fixed family from the table together with the current scheme's
          // subfamilies.
          FontFamilyService.getFont(decryptString(-974112240 - -31298, -974112240 - -45792, stringKey), editorFontPreferences.regularSubFamily,
                                    editorFontPreferences.boldSubFamily, key.style, key.fontSize)
        }
        FontType.Monospaced -> {
          UIManager.getFont(decryptString(-974112240 - -31302, 974112240 - 18245, stringKey)).deriveFont(key.style, key.fontSize)
        }
      }

      // The transform is rebuilt from the stored float scale as a uniform scale.
      val scale = key.monitorScale.toDouble()
      val monitorTransform: AffineTransform = AffineTransform.getScaleInstance(scale, scale)

      // The key's hints are converted back to AWT values so the capture uses the same rendering
      // settings.
      val metrics = captureMetrics(key.fontType, font, key.style, key.fontSize, monitorTransform,
                                   key.antiAliasing.toAwtHint(), key.fractionalMetrics.fractionalMetricsAwtHint())
      logger.info(decryptString(-974112240 - -31303, -974112240 - -36016, stringKey) + key)
      result += metrics
    }
    // When every key was already sent, nothing is fired.
    if (result.isEmpty()) return
    session.additionalFontMetrics.fire(result)
  }

  // Captures the metrics of a font for every monitor scale.
  private fun captureMetricsForScales(fm: List<Double>, editorAAHint: AwtAntialiasingHint, uiAAHint: AwtAntialiasingHint,
                                      editorFMHint: AwtFractionalMetricsHint, uiFMHint: AwtFractionalMetricsHint,
                                      fontType: FontType, font: Font, fontStyle: Int, fontSize: Float
  ): List<FontMetrics> =
    fm.flatMap { scale ->
      val monitorTransform: AffineTransform = AffineTransform.getScaleInstance(scale, scale)

      // Example for Editor when both AA and FM hints differ: (editorAA, editorFM), then (uiAA,
      // uiFM), then (uiAA, editorFM).
      mutableListOf<FontMetrics>().apply {
        // The primary capture uses editor hints for Editor, and UI hints for UI and Monospaced.
        val antiAliasingHint = if (fontType == FontType.Editor) editorAAHint else uiAAHint
        val fractionalMetricsHint = if (fontType == FontType.Editor) editorFMHint else uiFMHint
        this += captureMetrics(fontType, font, fontStyle, fontSize, monitorTransform, antiAliasingHint, fractionalMetricsHint)

        // Where editor and UI hints differ, also capture the combinations with the UI anti-aliasing hint.
        if ((fontType != FontType.Monospaced && editorFMHint != uiFMHint) || (fontType == FontType.Editor && editorAAHint != uiAAHint)) {
          // For Editor, the second capture pairs the UI FM hint with the UI AA hint. For UI, it
          // pairs the editor FM hint with the UI AA hint. Monospaced never gets extra captures.
          this += captureMetrics(fontType, font, fontStyle, fontSize, monitorTransform, uiAAHint,
                                 if (fontType == FontType.Editor) uiFMHint else editorFMHint)
        }
        // Only Editor, and only when both hints differ, gets this third mixed combination.
        if (fontType == FontType.Editor && editorAAHint != uiAAHint && editorFMHint != uiFMHint) {
          this += captureMetrics(fontType, font, fontStyle, fontSize, monitorTransform, uiAAHint, editorFMHint)
        }
      }
    }

}
