package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.image.BufferedImage
import java.util.concurrent.atomic.AtomicInteger

/** Draws a mirrored window into a back buffer for one client's connection; a flush sends what was drawn since the last one. */
class LuxGraphicsAdapter(val connection: LuxHostConnection, private val model: LxPanel, width: Int, height: Int) {
  var backBuffer: BufferedImage = BufferedImage(width.coerceAtLeast(1), height.coerceAtLeast(1), BufferedImage.TYPE_INT_ARGB)
    private set
  var background: Color = Color.WHITE
  private var color: Color = Color.BLACK
  private var font: Font? = null
  private var graphicsConfiguration: GraphicsConfiguration? = null
  private val operations = AtomicInteger()

  fun createGraphics(): Graphics2D {
    operations.incrementAndGet()
    return backBuffer.createGraphics().also { g ->
      g.color = color
      g.background = background
      font?.let { g.font = it }
    }
  }

  fun getFontMetrics(font: Font): FontMetrics = backBuffer.createGraphics().let { g -> g.getFontMetrics(font).also { g.dispose() } }

  fun setColor(c: Color) { color = c }

  fun setFont(f: Font) { font = f }

  fun setGraphicsConfiguration(gc: GraphicsConfiguration) {
    graphicsConfiguration = gc
    val bounds = gc.bounds
    if (bounds.width > 0 && bounds.height > 0) backBuffer = BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_ARGB)
  }

  fun drawOperationsCollected(): Int = operations.get()

  /** Sends the drawn frame to the client. */
  fun flush() {
    if (operations.getAndSet(0) > 0) connection.frameSent(model)
  }

  fun clear() {
    operations.set(0)
  }

  fun dispose() {
    clear()
    backBuffer.flush()
  }
}
