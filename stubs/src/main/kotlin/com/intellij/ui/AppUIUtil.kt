// Stand-in for the host platform's application UI helpers: no application icon here, so an empty icon of the asked size; the UI's fractional-metrics hint; running on the event thread.
package com.intellij.ui

import com.intellij.ide.ui.UISettings
import com.intellij.ui.scale.ScaleContext
import com.intellij.util.ui.EdtInvocationManager
import java.awt.image.BufferedImage
import javax.swing.Icon
import javax.swing.ImageIcon

object AppUIUtil {
  @JvmStatic
  fun loadApplicationIcon(context: ScaleContext?, size: Int): Icon = ImageIcon(BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB))

  /** The fractional-metrics hint of the UI font: the editor's one. */
  @JvmStatic
  val adjustedFractionalMetricsValue: Any get() = UISettings.editorFractionalMetricsHint

  @JvmStatic
  fun invokeOnEdt(runnable: Runnable) = EdtInvocationManager.invokeLaterIfNeeded(runnable)
}
