/*
 * Decides which Swing components of a Lux-hosted window are taken over as backend controls, and
 * binds them. `accept` filters each component: well-controlizable components, consoles, editors
 * that pass the editor rules, and JCEF browser panels are accepted. `bind` then converts an
 * accepted component into a model, suppresses its local painting for the binding lifetime, and
 * returns the model with the component that should host it. A companion string table is decoded on
 * demand and cached to build the two log messages.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Dialog
import java.awt.Window
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  companion object {
    // per-character key used when unpacking the string table
    private val CHUNK_KEY = intArrayOf(30, 5, 80, 101, 100, 91, 64)

    // byte substitution used when decoding a table entry
    private val SUBSTITUTION = intArrayOf(
      216, 164, 53, 106, 222, 45, 217, 133, 62, 25,
      161, 91, 16, 168, 41, 243, 52, 169, 139, 31,
      68, 4, 215, 182, 48, 84, 30, 28, 202, 14,
      2, 144, 66, 74, 94, 40, 184, 246, 226, 64,
      163, 143, 33, 211, 145, 170, 238, 122, 46, 224,
      244, 180, 105, 131, 160, 93, 141, 126, 221, 12,
      38, 83, 58, 79, 39, 229, 232, 116, 189, 59,
      177, 186, 19, 148, 109, 15, 234, 27, 127, 103,
      255, 142, 220, 73, 75, 129, 117, 118, 80, 252,
      100, 90, 188, 241, 63, 55, 77, 212, 162, 56,
      242, 167, 147, 206, 51, 10, 76, 181, 172, 18,
      128, 193, 154, 89, 178, 183, 134, 155, 190, 185,
      210, 1, 230, 13, 173, 115, 70, 245, 233, 248,
      249, 208, 209, 219, 22, 114, 113, 104, 166, 61,
      198, 187, 87, 43, 111, 213, 228, 218, 37, 192,
      3, 36, 96, 72, 227, 203, 110, 101, 42, 205,
      65, 11, 124, 26, 207, 71, 32, 108, 250, 235,
      20, 86, 85, 156, 125, 81, 146, 17, 9, 0,
      247, 179, 120, 34, 174, 88, 107, 98, 132, 225,
      82, 239, 140, 97, 29, 138, 171, 92, 67, 150,
      149, 130, 54, 7, 237, 123, 21, 175, 95, 151,
      201, 121, 135, 240, 136, 102, 253, 5, 195, 23,
      214, 231, 119, 69, 6, 50, 157, 236, 60, 176,
      159, 196, 153, 137, 24, 254, 199, 251, 112, 223,
      35, 47, 8, 152, 204, 49, 191, 197, 165, 44,
      158, 78, 194, 200, 99, 57)

    // encrypted string table and cache of its decoded entries
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache indexed by the same slot as encodedStrings; a slot is filled the first time
     * decodeString reaches it and reused afterwards.
     */
    private val decodedStrings = arrayOfNulls<String>(15)

    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(15)
      // unpackSegment returns the next free index, so the second segment continues filling the
      // array where the first stopped.
      val count = unpackSegment("", 14, 78, strings, 0)
      unpackSegment("", 2, 62, strings, count)
      return strings
    }

    // each chunk is prefixed by its length, except the first one of a segment
    private fun unpackSegment(data: String, firstLength: Int, base: Int, out: Array<String?>, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      // Each char is XORed with base xor CHUNK_KEY[i % 7], so the key repeats every 7 chars; with
      // base 78, the char at i = 8 uses 78 xor 5 = 75.
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (base xor CHUNK_KEY[i % 7])).toChar()
        }
        out[count++] = String(chars).intern()
        position += length
        // After each chunk, one char holds the length of the next chunk; the loop ends once
        // position reaches the end of data.
        if (position >= data.length) return count
        length = data[position].code
        position++
      }
    }

    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // The slot is index xor key xor a constant, masked to 16 bits, and must land inside the
      // 15-entry tables.
      val slot = (index xor key xor 0xffffdc23.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The entry's first char selects a shift from SUBSTITUTION, and both starting keys are
      // reduced by it modulo 256; a low byte of 10 with shift 30 gives evenKey 236.
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions each keep their own running key. After every char, that key is
      // rotated right by 3 within 8 bits and XORed with the decoded char, so each char affects the
      // next one of the same parity; a key of 1 becomes 32 before the XOR.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }

  /**
   * An editor is rejected if controlization is forbidden for it, if it is a diff editor, if it
   * sits in a settings-host window or a modal dialog chain, or if any ancestor of its component is
   * a JScrollPane.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = component.editor
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) return false
    if (editor.editorKind == EditorKind.DIFF) return false
    val window = adapter.window
    // The comparison with true also covers a missing (null) or non-Boolean client property, which
    // counts as not a settings host.
    if ((window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) {
      // editors inside a settings host window are not accepted
      return false
    }
    if (isWindowOrItsAncestorModal(adapter.window)) {
      // editors inside modal dialogs are not accepted
      return false
    }
    if (isInsideScrollPane(component.editor.component)) return false
    return true
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)) return false
    return true
  }

  /**
   * Walks up the parent chain and reports whether any component on it is a JScrollPane.
   */
  private fun isInsideScrollPane(component: java.awt.Component): Boolean {
    return TreeTraverse.pathToRoot(component) { it.parent }.any { it is JScrollPane }
  }

  /**
   * The first matching check wins. Consoles only need the forbidden-flag check, editors go through
   * the full editor rules, and JCEF panels are always accepted.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior {
    if (RemoteTransferUIManager.isWellBeControlizable(component)) return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    if (component is ConsoleViewImpl && shouldAcceptComponent(component)) return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    if (component is EditorComponentImpl && shouldAcceptEditor(component, adapter)) return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    if (component is JBCefBrowser.MyPanel) return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    return AcceptBehavior.DO_NOT_ACCEPT
  }

  /**
   * Without a session no model can be built, so the error is logged and null means no binding is
   * made.
   */
  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.BindingInfo? {
    val session = adapter.session
    if (session == null) {
      logger.error(decodeString(-646699380 - -13427, -646699380 - -11849, 22029533939419L.toInt()) + adapter)
      return null
    }
    val model = toBeModel(component, TrackOptions(session,
                                                  conversionContext = BeConversionContext.LUX), lifetime)
    // Local painting stays suppressed only while lifetime is alive, matching the model created
    // above.
    suppressPainting(component, lifetime)
    val hostComponent = getHostComponent(component)
    return LuxBackendLocalBinder.BindingInfo(LxLocalBeControl(model), hostComponent)
  }

  /**
   * LanguageConsoleImpl is tested before ConsoleViewImpl, so a language console has both its
   * editor and its consoleEditor suppressed.
   */
  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    if (component is EditorComponentImpl) {
      suppressEditorPainting(component.editor, lifetime)
    }
    else if (component is LanguageConsoleImpl) {
      suppressEditorPainting(component.editor as EditorImpl, lifetime)
      suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
    }
    else if (component is ConsoleViewImpl) {
      suppressEditorPainting(component.editor as EditorImpl, lifetime)
    }
    else if (component is JBCefBrowser.MyPanel) {
      /* do nothing */
    }
    else if (!RemoteTransferUIManager.isPaintedQuickly(component)) {
      logger.warn(decodeString(1784518050 - 16670, -1784518050 - -26371, 76070676236460L.toInt()) + component)
    }
  }

  /**
   * bracketIfAlive turns painting off now if the lifetime is alive and turns it back on when the
   * lifetime ends.
   */
  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) =
    lifetime.bracketIfAlive({ editor.suppressPainting(true) }, { editor.suppressPainting(false) })

  /**
   * For an editor, the binding is hosted by the editor's scroll pane rather than the inner editor
   * component.
   */
  private fun getHostComponent(component: JComponent): JComponent {
    return when (component) {
      is EditorComponentImpl -> component.editor.scrollPane
      else -> component
    }
  }

  /**
   * Check if the given [window] or any of its ancestors is a modal Dialog.
   */
  private fun isWindowOrItsAncestorModal(window: Window): Boolean {
    // Recurses through the owner chain and stops with false at a window that has no owner.
    if (window is Dialog && window.isModal) return true
    return window.owner?.let { isWindowOrItsAncestorModal(it) } ?: false
  }
}
