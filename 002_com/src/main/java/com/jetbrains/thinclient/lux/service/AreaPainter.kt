/*
 * Highlights, on one Graphics2D, which screen regions belong to backend controls and which to
 * LuxFrontendPanel panels. paintControlAreas walks every component under a root in pre-order and
 * passes each one, with its parent chain, to AreaPainter.handleComponent, which grows or cuts two
 * Area shapes and one outline path. Trees, tables and lists are sampled through their cell
 * renderers instead. Only after the whole walk does paint fill both shapes and stroke the outline,
 * so one AreaPainter serves one walk and one paint call, with every rectangle in the root's
 * coordinates.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * Collects shapes in drawComponent coordinates; g is only used in paint.
 */
private class AreaPainter(val drawComponent: Component, val g: Graphics2D) {
  /**
   * Region of backend controls, with Lux panels nested inside one cut back out.
   */
  private val beControlShape = Area()
  /**
   * Region of Lux panels, with backend controls and plain components directly inside one cut back
   * out.
   */
  private val luxControlShape = Area()
  /**
   * Outlines of Lux panels nested in a backend control, stroked opaque over both fills.
   */
  private val beControlLine = GeneralPath()

  /**
   * parents starts with component itself and continues up the parent chain. The result depends
   * only on the component's own kind and its nearest control ancestor. Example: a plain JButton
   * inside a Lux panel is removed from both shapes, leaving a hole in the panel's fill.
   */
  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    val thisIsLux = isLuxControl(component)
    val thisIsBe = isBeControl(component)
    // skip(1) drops the component itself; null when no ancestor is a control, which makes both
    // checks below false.
    val firstAncestorControlPanel: Component? = parents
      .skip(1) // skip 'this' component
      .find { isLuxControl(it) || isBeControl(it) }

    val firstAncestorIsLux = isLuxControl(firstAncestorControlPanel)
    val firstAncestorIsBe = isBeControl(firstAncestorControlPanel)

    // A control inside a control of the same kind adds nothing, as the outer one's area was
    // already added.
    if (thisIsBe && firstAncestorIsBe) return // skip nested controls
    if (thisIsLux && firstAncestorIsLux) return // skip nested controls

    if (thisIsBe) {
      val bounds = visibleBounds(component)
      beControlShape.add(Area(bounds))
      // Pre-order traversal has already added the enclosing Lux panel, so this subtraction carves
      // a hole in it.
      if (firstAncestorIsLux) luxControlShape.subtract(Area(bounds)) // be inside lux
      return
    }
    if (thisIsLux) {
      val bounds = visibleBounds(component)
      luxControlShape.add(Area(bounds))
      // A Lux panel inside a backend control is cut out of the backend region and outlined, so it
      // shows in Lux colour with a backend-coloured border.
      if (firstAncestorIsBe) {
        beControlLine.append(bounds, false)
        beControlShape.subtract(Area(bounds))
      }
      return
    }
    // A plain component under a Lux panel is removed from both regions, so it stays unfilled.
    if (firstAncestorIsLux) {
      val bounds = visibleBounds(component)
      luxControlShape.subtract(Area(bounds))
      beControlShape.subtract(Area(bounds))
      return
    }

    // special handling for renderer-based components (JTree, JTable, JList)
    if (!firstAncestorIsBe)
      // Only components with no control ancestor get here; plain components under a backend
      // control stay inside its area.
      handleRenderersIfNeeded(component)
  }

  /**
   * Asks each cell renderer for its component and passes it to handleRenderer. With the registry
   * flag off, every loop returns after one pass, so only the first row is examined (for tables,
   * every column of that row); with it on, all rows are visited.
   */
  fun handleRenderersIfNeeded(component: JComponent) {
    // Read once per call and passed on as preciseHighlighting.
    val forceUpdateTreeItemRenderers = Registry.get(decrypt(-86899410 - 7179, -86899410 - 12151, 76085432571105L.toInt())).asBoolean()

    when (component) {
      is JTree -> {
        val rowCount = component.rowCount
        for (row in 0 until rowCount) {
          val path = component.getPathForRow(row)
          val node = path.lastPathComponent
          val renderer = component.cellRenderer
          // selected, expanded and hasFocus are false and leaf is true, so the renderer is queried
          // in a neutral state.
          val rendererComponent = renderer.getTreeCellRendererComponent(component,
                                                                        node,
                                                                        false,
                                                                        false,
                                                                        true,
                                                                        row,
                                                                        false)
          // Places the renderer at the row's bounds in tree coordinates; handleRenderer shifts
          // item rectangles by this origin.
          rendererComponent.setBounds(component.getRowBounds(row))
          handleRenderer(component, rendererComponent, node, forceUpdateTreeItemRenderers)
          if (!forceUpdateTreeItemRenderers) return
        }
      }
      is JTable -> {
        val rowCount = component.rowCount
        for (row in 0 until rowCount) {
          val columnCount = component.columnCount
          for (column in 0 until columnCount) {
            val node = component.getValueAt(row, column)
            val renderer = component.getCellRenderer(row, column)
            val rendererComponent = renderer.getTableCellRendererComponent(component,
                                                                           node,
                                                                           false,
                                                                           false,
                                                                           row,
                                                                           column)
            rendererComponent.setBounds(component.getCellRect(row, column, false))
            handleRenderer(component, rendererComponent, node, forceUpdateTreeItemRenderers)
          }
          if (!forceUpdateTreeItemRenderers) return
        }
      }
      is JList<*> -> {
        val rowCount = component.model.size
        for (row in 0 until rowCount) {
          val node = component.model.getElementAt(row)
          @Suppress("UNCHECKED_CAST")
          val renderer = component.cellRenderer as ListCellRenderer<Any?>
          @Suppress("UNCHECKED_CAST")
          val rendererComponent = renderer.getListCellRendererComponent(component as JList<Any?>, node, row, false, false)
          rendererComponent.setBounds(component.getCellBounds(row, row))
          handleRenderer(component, rendererComponent, node, forceUpdateTreeItemRenderers)
          if (!forceUpdateTreeItemRenderers) return
        }
      }
    }
  }

  /**
   * Precise mode lays out the renderer and adds each visible control inside it, clipped, shifted
   * and converted to drawComponent coordinates, to the matching shape. Coarse mode (flag off, or
   * the value is a BeControl) adds the owner's whole visible area to one shape, chosen by the
   * value's type or the first visible control in the renderer.
   */
  fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
    val iterable = UIUtil.uiTraverser(rendererComponent)
      .preOrderDfsTraversal()
      .filter { it.isVisible }
    val firstVisibleControl = iterable.find { isLuxControl(it) || isBeControl(it) }

    // A BeControl value always takes the coarse path, even with precise highlighting on.
    if (preciseHighlighting && !isBeControlData(nodeValue)) {
      // Children must be laid out before their sizes and positions are read below.
      UIUtil.layoutRecursively(rendererComponent)
      // Rows scrolled out of view are skipped; both rectangles are in component coordinates.
      val componentVisibleRect = rendererComponent.bounds.intersection(component.visibleRect)
      if (componentVisibleRect.isEmpty) {
        return
      }
      for (item in iterable) {
        val area = when {
          isBeControl(item) -> beControlShape
          isLuxControl(item) -> luxControlShape
          else -> continue
        }

        // Maps item bounds into renderer coordinates and clips them to the renderer's size.
        // Example: a 200-wide child in a 150-wide renderer keeps only 150.
        val rect = SwingUtilities.convertRectangle(item, Rectangle(item.size), rendererComponent).intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
        if (rect.isEmpty) continue
        // Adding the renderer's origin yields component coordinates. Example: a rectangle at (5,0)
        // in a row placed at y=40 becomes (5,40).
        rect.x += rendererComponent.x
        rect.y += rendererComponent.y
        val converted = SwingUtilities.convertRectangle(component, rect, drawComponent)
        area.add(Area(converted))
      }
    }
    else {
      val bounds = visibleBounds(component)
      if (isBeControl(firstVisibleControl) || isBeControlData(nodeValue)) {
        beControlShape.add(Area(bounds))
      }
      else if (isLuxControl(firstVisibleControl)) {
        luxControlShape.add(Area(bounds))
      }
    }
  }

  /**
   * Every shape is kept in drawComponent coordinates, so all bounds pass through here.
   */
  private fun visibleBounds(component: JComponent): Rectangle {
    return SwingUtilities.convertRectangle(component, component.visibleRect, drawComponent)
  }

  /**
   * The Lux fill goes first, the backend fill over it, then the outline.
   */
  fun paint() {
    // Colours and alphas are read from the registry on every paint.
    val luxColor = Registry.get(decrypt(629398140 + 8160, -629398140 - 7098, 14722518501267L.toInt()))
    val luxAlpha = Registry.get(decrypt(629398140 + 8163, -629398140 - -5317, 14722518501267L.toInt()))
    val luxColorFill = getColor(luxColor, luxAlpha)

    val beColor = Registry.get(decrypt(629398140 + 8162, 629398140 + 1945, 14722518501267L.toInt()))
    val beAlpha = Registry.get(decrypt(629398140 + 8157, 629398140 - 15666, 14722518501267L.toInt()))
    val beColorFill = getColor(beColor, beAlpha)

    if (!luxControlShape.isEmpty) {
      g.color = luxColorFill
      g.fill(luxControlShape)
    }
    if (!beControlShape.isEmpty) {
      g.color = beColorFill
      g.fill(beControlShape)
    }
    // Alpha 255 makes the outline opaque even though the fill is translucent; the path is drawn
    // even when empty.
    val beLineBrush = UIUtil.toAlpha(beColorFill, 255)
    g.color = beLineBrush
    g.draw(beControlLine)
  }

  /**
   * A client property on a JComponent marks a backend control; otherwise only the type decides,
   * and null gives false.
   */
  private fun isBeControl(component: Component?): Boolean {
    if (component is JComponent && component.getClientProperty(decrypt(236188140 - 14882, -236188140 - -13667, 23480350018049L.toInt())) != null) {
      return true
    }
    return component is BeControlsAccessibleJPanel
  }

  private fun isLuxControl(component: Component?): Boolean = component is LuxFrontendPanel
  private fun isBeControlData(data: Any?): Boolean = data is BeControl

  /**
   * A colour that can't be read falls back to magenta, then the registry alpha is applied.
   */
  private fun getColor(color: RegistryValue, alpha: RegistryValue): Color {
    val beColor = color.asColor(JBColor.MAGENTA)!!
    return UIUtil.toAlpha(beColor, alpha.asInteger())
  }

  private companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // per-position masks used while unpacking the encrypted string table
    private val SEGMENT_MASKS = intArrayOf(97, 13, 101, 1, 2, 46, 79)

    // key substitution table, indexed by the first character of an encrypted string
    private val KEY_TABLE = intArrayOf(
      167, 112, 151, 255, 196, 245, 73, 152, 115, 197,
      163, 46, 166, 134, 159, 250, 94, 223, 198, 138,
      116, 122, 192, 224, 147, 39, 95, 168, 113, 218,
      149, 31, 85, 230, 56, 92, 90, 16, 37, 51,
      50, 173, 88, 62, 84, 171, 162, 40, 102, 89,
      231, 190, 132, 240, 114, 205, 45, 5, 206, 136,
      170, 211, 246, 38, 34, 237, 142, 160, 97, 129,
      24, 157, 172, 180, 119, 118, 182, 111, 127, 83,
      219, 2, 158, 0, 93, 98, 126, 117, 204, 201,
      3, 60, 71, 78, 77, 169, 65, 96, 249, 236,
      44, 164, 207, 42, 243, 145, 210, 216, 186, 108,
      225, 12, 253, 124, 212, 193, 148, 63, 15, 156,
      178, 1, 242, 100, 155, 247, 176, 234, 141, 74,
      82, 19, 66, 18, 81, 26, 174, 128, 14, 248,
      153, 184, 140, 188, 29, 110, 165, 120, 213, 144,
      137, 103, 13, 99, 175, 86, 228, 27, 238, 59,
      9, 107, 133, 76, 220, 75, 53, 105, 251, 221,
      6, 252, 58, 146, 235, 36, 181, 227, 123, 226,
      183, 22, 208, 91, 21, 232, 209, 101, 57, 106,
      35, 30, 11, 177, 7, 203, 49, 154, 222, 17,
      109, 23, 10, 233, 70, 43, 202, 217, 239, 161,
      195, 241, 48, 68, 214, 79, 41, 135, 104, 55,
      254, 200, 187, 121, 194, 189, 244, 130, 87, 28,
      32, 64, 215, 80, 125, 8, 150, 33, 20, 47,
      52, 131, 54, 67, 179, 25, 139, 199, 72, 69,
      61, 4, 191, 143, 229, 185
    )

    init {
      val strings = arrayOfNulls<String>(15)
      var count = 0
      var blob = ""
      var blobLength = "".length
      var segmentLength = 13
      var offset = -1
      var key = 24
      var lastBlob = false
      // each blob is a sequence of length-prefixed segments
      while (true) {
        offset++
        val chars = blob.substring(offset, offset + segmentLength).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (key xor SEGMENT_MASKS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += segmentLength
        if (offset < blobLength) {
          segmentLength = blob[offset].code
          continue
        }
        if (lastBlob) break
        blob = ""
        blobLength = "".length
        segmentLength = 17
        offset = -1
        key = 54
        lastBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(15)
    }

    // Decrypts the table entry selected by slotKey and seed once and caches the result
    private fun decrypt(slotKey: Int, streamKey: Int, seed: Int): String {
      // The low 16 bits of slotKey xor seed xor a fixed mask select the slot, which must fall
      // within the 15-entry tables.
      val index = (slotKey xor seed xor 0xffffbdc6.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first stored character picks a base value from KEY_TABLE.
        val tableKey = KEY_TABLE[chars[0].code and 0xff]
        val mixed = streamKey xor seed
        // Even and odd positions get separate keys from the low and second bytes of streamKey xor
        // seed, each minus the base and wrapped into 0..255.
        var evenKey = (mixed and 0xff) - tableKey
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - tableKey
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by three bits within a byte and mixed with the decoded
            // character, so each output depends on all earlier ones of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}

/** Fills the areas of backend controls and mirrored panels under [root] on [g]. */
internal fun paintControlAreas(root: JComponent, g: Graphics2D) {
  // The root is the drawing target, so every shape ends up in root coordinates.
  val painter = AreaPainter(root, g)
  for (component in UIUtil.uiTraverser(root).preOrderDfsTraversal()) {
    // The chain begins with the component itself, matching the skip(1) in handleComponent.
    if (component is JComponent) painter.handleComponent(component, JBIterable.from(generateSequence<Component>(component) { it.parent }.toList()))
  }
  // Painting waits until every component has adjusted the shapes.
  painter.paint()
}
