/*
 * Shows a warning header on tool windows that have no backend support while the project has
 * followers, and removes it when the last follower leaves. The constructor wires three listeners:
 * a tool-window-shown listener, a followers watcher, and a session-disabled watcher. All three
 * add, remove or reset the same header through the `KEY` client property on each window's
 * decorator. The companion object holds a small string table that is unpacked once and decoded
 * lazily for the bundle keys and the `KEY` name.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider
import java.awt.Component
import javax.swing.JComponent

/**
 * Creating an instance is all that is needed: the `init` block registers every listener, and
 * nothing else must be called afterwards.
 */
class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {

  init {
    // The `!!` throws if the project has no local client session; the one session found here is
    // used for every mode lookup below.
    val projectSession = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!
    // This covers windows that are shown after followers have appeared, since the followers
    // handler only scans once, on the first follower.
    project.messageBus.connect().subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
      override fun toolWindowShown(toolWindow: ToolWindow) {
        if (hasFollowers()) {
          val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, projectSession)
          if (mode.isUnsupported) {
            addNotification(toolWindow)
          }
        }
      }
    })

    // Add notifications when the first follower appears, remove them when the last one leaves
    var isShown = false
    // The callback runs on every change to the followers collection. `isShown` lets the full scan
    // run only on the switch from no followers to some, and the cleanup only on the switch back.
    UserManager.getInstance(project).followers.advise(project.lifetime) {
      if (hasFollowers()) {
        if (!isShown) {
          isShown = true
          val manager = ToolWindowManager.getInstance(project)
          manager.toolWindowIds.forEach {
            val window = manager.getToolWindow(it) ?: return@forEach
            val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(it, projectSession)
            if (mode.isUnsupported) {
              addNotification(window)
            }
          }
        }
      }
      else {
        // No notifications were added, so there is nothing to remove.
        if (!isShown) return@advise
        isShown = false

        val manager = ToolWindowManager.getInstance(project)
        manager.toolWindowIds.forEach {
          val window = manager.getToolWindow(it) ?: return@forEach
          removeNotification(window)
        }
      }
    }

    // Forget which notifications the user closed once the session is disabled
    UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
      val manager = ToolWindowManager.getInstance(project)
      manager.toolWindowIds.forEach {
        val window = manager.getToolWindow(it) ?: return@forEach

        // Tool window was not created yet, thus no decorator, do nothing
        if (window.contentManagerIfCreated == null) return@forEach

        if (window is ToolWindowEx) {
          val decorator = (window as ToolWindowEx).decorator
          if (decorator is InternalDecoratorImpl) {
            // Clearing the flag lets the dismissed check in `addNotification` pass again, so a
            // closed notification can show in a later session.
            ClientProperty.remove(decorator as JComponent, KEY)
          }
        }
      }
    }
  }

  /**
   * This reads the live followers collection each time, so it reflects the change that triggered
   * the callback.
   */
  private fun hasFollowers() = UserManager.getInstance(project).followers.isNotEmpty()

  private fun addNotification(window: ToolWindow) {
    if (window.contentManagerIfCreated == null) return // Tool window was not created yet, thus no decorator, do nothing
    if ((window as? ToolWindowEx)?.decorator !is InternalDecoratorImpl) return // Only support internal toolwindows now
    val decorator = (window as ToolWindowEx).decorator as InternalDecoratorImpl
    if (ClientProperty.get(decorator as Component, KEY) == true) return // User closed notification, don't show it again
    if (decorator.headerComponent != null) return // There is something other than this notification, don't replace
    // The `MyNotification` type is the marker that `removeNotification` and the close action use
    // to tell this header from any other header.
    decorator.headerComponent = MyNotification().apply {
      // The text and the tooltip come from the bundle under keys decoded at call time; once
      // decoded, a key is cached in `decodedStrings`.
      text = CodeWithMeBackendBundle.message(decodeString(1416997770 - 28405, 1416997770 - 24335, 77439677316095L.toInt()))
      toolTipText = CodeWithMeBackendBundle.message(decodeString(1416997770 - 28406, 1416997770 - 27390, 77439677316095L.toInt()))
      // Closing the notification records the dismissal on the decorator, so later calls to
      // `addNotification` skip this window until the session is disabled.
      setCloseAction {
        if (decorator.headerComponent !is MyNotification) return@setCloseAction // Don't replace other header component
        ClientProperty.put(decorator, KEY, true)
        decorator.headerComponent = null
      }
    }
  }

  private fun removeNotification(window: ToolWindow) {
    if (window.contentManagerIfCreated == null) return // Tool window was not created yet, thus no decorator, do nothing
    if ((window as? ToolWindowEx)?.decorator !is InternalDecoratorImpl) return // Only support internal toolwindows now
    val decorator = (window as ToolWindowEx).decorator as InternalDecoratorImpl
    if (decorator.headerComponent !is MyNotification) return  // Do not try to replace or delete other header component
    decorator.headerComponent = null
  }

  companion object {
    // Per-position XOR values applied together with the blob key when unpacking the string table
    private val UNPACK_PATTERN = intArrayOf(33, 64, 60, 37, 127, 67, 71)

    private val encodedStrings: Array<String> = ArrayList<String>().apply {
      unpackStrings("", 7, 26, this)
      unpackStrings("", 30, 32, this)
    }.toTypedArray()

    /**
     * Cache indexed by slot; every slot computed in `decodeString` must fall in 0..7, or the
     * lookup throws.
     */
    private val decodedStrings = arrayOfNulls<String>(8)

    // Initial key for decoding, chosen by the first character of the encoded string
    private val DECODE_SHIFTS = intArrayOf(
      130, 102, 224, 192, 208, 101, 174, 131, 8, 34, 12, 168, 157, 163, 19, 0,
      159, 124, 80, 86, 15, 201, 207, 87, 152, 22, 193, 213, 71, 31, 147, 164,
      16, 122, 89, 17, 175, 184, 98, 92, 112, 127, 54, 97, 78, 125, 104, 14,
      178, 173, 24, 49, 29, 61, 9, 67, 144, 247, 195, 227, 3, 167, 94, 37,
      220, 181, 52, 118, 205, 81, 47, 136, 41, 156, 238, 59, 170, 126, 38, 113,
      107, 111, 91, 58, 55, 5, 115, 218, 151, 150, 254, 233, 169, 225, 186, 221,
      172, 99, 109, 187, 214, 188, 141, 148, 203, 75, 135, 216, 121, 21, 236, 253,
      114, 13, 64, 48, 230, 129, 140, 53, 237, 194, 105, 209, 56, 239, 42, 249,
      76, 243, 88, 57, 60, 146, 132, 142, 139, 145, 11, 32, 77, 133, 82, 200,
      165, 65, 44, 228, 137, 246, 83, 215, 222, 154, 85, 73, 68, 100, 110, 69,
      202, 123, 177, 106, 138, 219, 30, 7, 158, 180, 66, 143, 245, 84, 26, 166,
      229, 119, 232, 62, 153, 50, 244, 155, 226, 204, 223, 160, 39, 235, 4, 250,
      189, 36, 33, 23, 93, 2, 43, 28, 196, 116, 231, 128, 96, 234, 10, 252,
      108, 149, 190, 63, 185, 25, 242, 161, 120, 46, 179, 95, 162, 70, 79, 217,
      206, 176, 40, 199, 171, 210, 240, 6, 1, 198, 117, 212, 248, 211, 255, 134,
      183, 90, 191, 72, 20, 251, 197, 18, 103, 35, 182, 241, 27, 51, 45, 74
    )

    /**
     * This is declared after the tables it depends on. Companion properties initialize in
     * declaration order, so moving it above them would make `decodeString` read arrays that are
     * still null.
     */
    val KEY: Key<Boolean> = Key.create(decodeString(2011662360 - 15831, -2011662360 - -19119, 130650621824303L.toInt()))

    // The blob holds chunks, each after the first prefixed by its length
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, into: MutableList<String>) {
      // The first chunk's length is passed in; each later length is read from the character just
      // before that chunk.
      var length = firstLength
      var start = 0
      while (true) {
        val chars = blob.substring(start, start + length).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with the blob key mixed with a pattern entry that repeats
          // every 7 positions.
          chars[j] = (chars[j].code xor (key xor UNPACK_PATTERN[j % 7])).toChar()
        }
        into.add(String(chars).intern())
        start += length
        if (start >= blob.length) break
        length = blob[start].code
        start++
      }
    }

    // Strings are stored encoded and decoded on first use
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // The slot mixes the index with the key and keeps the low 16 bits; it also indexes
      // `encodedStrings`.
      val slot = (index xor key xor 0x768) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot].toCharArray()
      // The low byte of the first encoded character selects the starting shift from the 256-entry
      // table.
      val shift = DECODE_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Even positions start from the low byte of `mixed` minus the shift, wrapped into 0..255.
      // For example, a low byte of 10 with a shift of 30 gives -20, which becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      // Odd positions use the second byte of `mixed` in the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key rotates right by 3 within 8 bits (1 becomes 32) and is then XORed with the
          // decoded character, so each character depends on all earlier characters of the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }

  /**
   * A subclass used only as a type marker, with the theme's warning background.
   */
  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())
}
