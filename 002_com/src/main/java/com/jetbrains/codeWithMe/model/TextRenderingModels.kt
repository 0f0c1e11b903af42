package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.LxTextAntiAliasing

/** The fonts whose metrics a client reports to the host it controls. */
enum class FontType { UI, Editor, Monospaced }

/** One font as measured: type, style, size, monitor scale and text rendering hints. */
data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: LxTextAntiAliasing,
  val fractionalMetrics: Boolean,
)

/** Advances of the ASCII characters and of a Chinese and a Korean character. */
class CharacterAdvances(val asciiCharacterWidths: FloatArray, val chineseCharacterWidth: Float, val koreanCharacterWidth: Float)

class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

/** The client's text rendering hints for the UI and the editor, and the metrics of its fonts. */
class RemoteTextRenderingProperties(
  val uiAntiAliasing: LxTextAntiAliasing,
  val uiFractionalMetrics: Boolean,
  val editorAntiAliasing: LxTextAntiAliasing,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)
