/*
 * Translates properties of Swing components into the remote UI model's Be controls: visibility,
 * enabled and focus state, tooltips, borders, margins, size constraints, and label text with
 * mnemonics. The conversion helpers are extension functions that return either the same BeControl
 * or a decorated one, so callers can chain them. Border and size conversion depend on the
 * BeConversionContext the component is converted in. Other helpers dispatch a synthetic left click
 * through the IDE event queue and decide whether a component sits in a modal, window-like context.
 * A private string table is filled once in the object's initializer and backs decryptString, which
 * builds each string on first request and caches it by slot.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.getCenter
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext

import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent
import java.lang.reflect.InvocationTargetException

import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource

import org.jetbrains.annotations.Nls

/**
 * A set of helper utilities to convert border, preferred size and other common properties of all components
 */
internal object ComponentConverterUtil {

    /**
     * Copies the four basic state properties from the Swing component. Invisible components map to
     * invisibleState, so a caller can choose a ControlVisibility other than Hidden for them.
     */
    fun BeControl.initDefaultProperties(component: JComponent, invisibleState: ControlVisibility = ControlVisibility.Hidden) {
      visible.set(component.getControlVisibility(invisibleState))
      enabled.set(component.isEnabled)
      focusable.set(component.isFocusable)
      tooltip.set(component.toolTipText)
    }

    /**
     * Only the component's own isVisible flag is read; the visibility of its ancestors does not
     * affect the result.
     */
    fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden): ControlVisibility =
      if (isVisible) ControlVisibility.Visible else invisibleState

    /**
     * True only when all four sides are zero; withMargin uses it to avoid adding an empty margin.
     */
    fun Insets.isEmpty(): Boolean = left == 0 && top == 0 && right == 0 && bottom == 0

    /**
     * Returns the receiver unchanged for all-zero insets, so no margin wrapper is added. JBInsets
     * are passed through BeUtil.descale side by side before the margin is built, while plain
     * Insets are copied as they are.
     */
    fun BeControl.withMargin(insets: Insets): BeControl {
      if (insets.isEmpty()) {
        return this
      }
      val margin = if (insets is JBInsets)
        BeMarginsBuilder.margin(
          BeUtil.descale(insets.left),
          BeUtil.descale(insets.top),
          BeUtil.descale(insets.right),
          BeUtil.descale(insets.bottom))
      else
        BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)

      return this.withMargin(margin)
    }

    /**
     * Copies the raw inset values without descaling, unlike withMargin(Insets), even when the
     * receiver is a JBInsets.
     */
    fun Insets.toBeMargin(): BeMargin = BeMarginsBuilder.margin(left, top, right, bottom)

    /**
     * Builds a new label and sets its text property to the receiver string.
     */
    fun String.toBeLabel(): BeLabel {
        return BeLabel(false).apply { text.set(this@toBeLabel) }
    }

    /**
     * Action toolbars and editor components never get a converted border. A JTree is skipped only
     * in the SCROLL_PANE context, and any other component only when it is hidden and converted in
     * the TREE_GRID context.
     */
    private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
      return when (this) {
        is ActionToolbar -> true
        is EditorComponentImpl -> true
        is JTree -> conversionContext == BeConversionContext.SCROLL_PANE
        else -> !isVisible && conversionContext == BeConversionContext.TREE_GRID
      }
    }

    /**
     * A null border leaves the control unchanged. An IdeaTitledBorder becomes a BeTitledBorder
     * built from its title, its left inside inset and its outside insets as a margin. The two
     * status bar widget border names are matched before the fallback, which turns any other border
     * into a margin from its insets through withMargin(Insets), so all-zero insets add nothing.
     */
    fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
      if (component.doNotConvertBorder(conversionContext)) return this

      val border = component.border
      return when {
        border == null -> this
        border is IdeaTitledBorder
        -> this.withBorder(BeTitledBorder(border.title, border.insideInsets.left, border.outsideInsets.toBeMargin()))
        // Status bar widget borders are left unconverted
        border is NamedBorder && border.name == JBUI.CurrentTheme.StatusBar.Widget.borderName() -> this
        border is NamedBorder && border.name == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName() -> this
        else -> this.withMargin(border.getBorderInsets(component))
      }
    }

    /**
     * Only the POPUP and TREE_GRID contexts carry size constraints; in every other context
     * withSizeConstraints returns the control unchanged.
     */
    private fun BeConversionContext.shouldConvertSizeConstraints(): Boolean {
      return this == BeConversionContext.POPUP
             || this == BeConversionContext.TREE_GRID
    }

    /**
     * Only sizes that were set explicitly and have both dimensions positive are copied. For
     * example, a preferred size set to 0x20 is skipped because its width is 0. Preferred, maximum
     * and minimum sizes are applied in that order, each wrapping the previous result.
     */
    fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
      fun Dimension.isNotEmpty() = width > 0 && height > 0

      if (!conversionContext.shouldConvertSizeConstraints()) {
        return this
      }

      var res = this
      if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) res = res.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
      if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) res = res.withMaxSize(component.maximumSize.width, component.maximumSize.height)
      if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) res = res.withMinSize(component.minimumSize.width, component.minimumSize.height)
      return res
    }

    /**
     * The mnemonic marker is stripped first. A BeRichText receives rich text coloured with the
     * foreground only when that colour is custom, a BeLabel receives the plain string, and any
     * other BeAbstractText gets no text, although processMnemonic has still updated its
     * shortcutIndex.
     */
    internal fun BeAbstractText.setTextFrom(@Nls text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
      val newText = processMnemonic(text, mnemonicIndex)

      when {
          this is BeRichText -> this.text.set(newText.toRichText(currentForeground.getCustomForeground()))
          this is BeLabel -> this.text.set(newText)
          else -> {}
      }
    }

    /**
     * Null text is treated as empty. Text with the matching prefix (compared ignoring case) is
     * returned before shortcutIndex is touched, so that property keeps its previous value in this
     * case.
     */
    private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
      val realText = text.orEmpty()
      if (realText.startsWith(decryptString(-604756980 - 10253, 604756980 + 27698, 53939889497294L.toInt()), ignoreCase = true)) {
        // Text with this prefix is passed through unchanged
        return realText
      }

      // A non-negative mnemonicIndex is used as given; otherwise the index is found in the text by
      // UIUtil.getDisplayMnemonicIndex. For example, -1 triggers the scan, while 2 is used without
      // scanning. removeMnemonic runs whenever the chosen index is non-negative, and whatever
      // index was chosen, negative ones included, is stored in shortcutIndex.
      val mIndex = mnemonicIndex.takeIf { it >= 0 } ?: UIUtil.getDisplayMnemonicIndex(realText)
      val processedText = if (mIndex >= 0) UIUtil.removeMnemonic(realText) else realText

      shortcutIndex.set(mIndex)
      return processedText
    }

    // Colors installed by the look and feel are not treated as custom ones
    internal fun Color?.getCustomForeground() = if (this !is UIResource) this else null

    /**
     * Prefers controlId. When it is empty, it falls back to the string form of dataId, or to an
     * empty string when dataId has no value.
     */
    internal fun BeControl.getControlOrDataId(): String = controlId.value.ifEmpty { dataId.valueOrNull?.toString().orEmpty() }

    /**
     * The click point is the centre of bounds, or (0, 0) when bounds is null, in this component's
     * coordinates. The event time comes from a method resolved and invoked reflectively with no
     * arguments.
     */
    internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
      val point = bounds?.getCenter() ?: Point()
      // The event time comes from a method resolved at run time
      val arguments = ArgumentPacker.noArgs()
      val method = ArgumentPacker.resolveMethod(-3829392928104537718L, 113968175041367L)
      val time = try {
        method.invoke(null, *arguments) as Long
      }
      catch (e: InvocationTargetException) {
        // Unwrapping rethrows the exception raised inside the invoked method rather than the
        // reflection wrapper.
        throw e.targetException
      }
      // The event is a button 1 click carrying BUTTON1_DOWN_MASK and the given clickCount,
      // dispatched through the IDE event queue with this component as its source.
      IdeEventQueue.getInstance().dispatchEvent(ClickListener.SyntheticClickEvent(this, time, InputEvent.BUTTON1_DOWN_MASK, point.x, point.y, clickCount, false, MouseEvent.BUTTON1))
    }

    /**
     * Walks the owner chain starting from the window itself and returns true at the first modal
     * Dialog, so a modeless dialog owned by a modal one counts as modal. It returns false once
     * getOwner yields null.
     */
    internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
            var ancestor: Window? = window

            while (ancestor != null) {
                if (ancestor is Dialog && ancestor.isModal()) {
                    return true
                }

                ancestor = ancestor.getOwner()
            }

            return false
        }

    /**
     * Returns false for a null component or one without a window ancestor.
     */
    internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
      if (component == null) return false

      // Check whether this context is modal
      val window = SwingUtilities.getWindowAncestor(component) ?: return false

      if (isWindowOrItsAncestorModal(window)) return true

      // Otherwise the client properties of the window's root pane decide
      return (window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
             || (window as? RootPaneContainer)?.rootPane?.getClientProperty(decryptString(1306112550 + 62236, -1306112550 - 61031, 84010866489969L.toInt())) != null
    }

    // Encoded string table, unpacked once when the object is created
    private val stringTable: Array<String?>
    /**
     * Holds each slot's finished string, so the work in decryptString runs at most once per slot;
     * both arrays have 20 slots.
     */
    private val stringCache: Array<String?>

    /**
     * Each pass reads chunks from a blob. A chunk's characters are XORed with blobKey combined
     * with a mask that cycles with period seven, and the result is interned into the next free
     * slot. After the first blob runs out, a second one is read with its own first chunk length
     * and key, and then the loop ends.
     */
    init {
      val strings = arrayOfNulls<String>(20)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 6
      var position = -1
      var blobKey = 127
      var lastBlob = false
      while (true) {
        // Starting from -1, this increment moves to the first character, and on later rounds it
        // skips the length character in front of a chunk.
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 121
            1 -> 84
            2 -> 98
            3 -> 48
            4 -> 97
            5 -> 60
            else -> 93
          }
          chars[index] = (chars[index].code xor (blobKey xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        // Reading continues while characters remain. The character at position gives the next
        // chunk's length, and the increment at the top of the loop steps past it.
        if (position < blobLength) {
          // The length of the next chunk is stored in front of it
          chunkLength = blob[position].code
          continue
        }
        // lastBlob allows exactly two blobs to be processed.
        if (lastBlob) break
        blob = ""
        blobLength = blob.length
        chunkLength = 33
        position = -1
        blobKey = 30
        lastBlob = true
      }
      stringTable = strings
      stringCache = arrayOfNulls(20)
    }

    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot is derived from index, key and a constant, masked to 16 bits; callers must pass
      // values that land within the 20 table slots.
      val slot = (index xor key xor 0x1f21) and 0xffff
      if (stringCache[slot] == null) {
        val chars = stringTable[slot]!!.toCharArray()
        // The low byte of the first stored character selects an offset from this table; only 255
        // falls through to the else branch.
        val offset = when (chars[0].code and 0xff) {
          0 -> 93
          1 -> 169
          2 -> 118
          3 -> 192
          4 -> 22
          5 -> 19
          6 -> 228
          7 -> 0
          8 -> 84
          9 -> 99
          10 -> 205
          11 -> 82
          12 -> 130
          13 -> 112
          14 -> 77
          15 -> 243
          16 -> 178
          17 -> 107
          18 -> 230
          19 -> 185
          20 -> 194
          21 -> 86
          22 -> 240
          23 -> 60
          24 -> 36
          25 -> 252
          26 -> 106
          27 -> 191
          28 -> 197
          29 -> 95
          30 -> 253
          31 -> 170
          32 -> 137
          33 -> 38
          34 -> 127
          35 -> 152
          36 -> 181
          37 -> 134
          38 -> 215
          39 -> 203
          40 -> 199
          41 -> 213
          42 -> 49
          43 -> 225
          44 -> 139
          45 -> 219
          46 -> 63
          47 -> 153
          48 -> 166
          49 -> 111
          50 -> 229
          51 -> 1
          52 -> 232
          53 -> 62
          54 -> 59
          55 -> 56
          56 -> 172
          57 -> 167
          58 -> 28
          59 -> 20
          60 -> 4
          61 -> 90
          62 -> 235
          63 -> 44
          64 -> 255
          65 -> 58
          66 -> 171
          67 -> 159
          68 -> 195
          69 -> 16
          70 -> 10
          71 -> 189
          72 -> 140
          73 -> 100
          74 -> 88
          75 -> 2
          76 -> 204
          77 -> 212
          78 -> 173
          79 -> 196
          80 -> 25
          81 -> 41
          82 -> 216
          83 -> 211
          84 -> 163
          85 -> 66
          86 -> 150
          87 -> 141
          88 -> 239
          89 -> 6
          90 -> 115
          91 -> 51
          92 -> 5
          93 -> 177
          94 -> 21
          95 -> 174
          96 -> 250
          97 -> 207
          98 -> 108
          99 -> 165
          100 -> 179
          101 -> 110
          102 -> 43
          103 -> 184
          104 -> 186
          105 -> 214
          106 -> 241
          107 -> 125
          108 -> 7
          109 -> 113
          110 -> 47
          111 -> 53
          112 -> 34
          113 -> 42
          114 -> 104
          115 -> 238
          116 -> 23
          117 -> 142
          118 -> 254
          119 -> 227
          120 -> 114
          121 -> 242
          122 -> 75
          123 -> 180
          124 -> 147
          125 -> 3
          126 -> 116
          127 -> 234
          128 -> 208
          129 -> 52
          130 -> 65
          131 -> 193
          132 -> 94
          133 -> 246
          134 -> 202
          135 -> 247
          136 -> 143
          137 -> 209
          138 -> 226
          139 -> 45
          140 -> 157
          141 -> 73
          142 -> 220
          143 -> 76
          144 -> 123
          145 -> 206
          146 -> 151
          147 -> 31
          148 -> 124
          149 -> 145
          150 -> 89
          151 -> 50
          152 -> 200
          153 -> 119
          154 -> 164
          155 -> 146
          156 -> 198
          157 -> 79
          158 -> 224
          159 -> 74
          160 -> 92
          161 -> 210
          162 -> 64
          163 -> 154
          164 -> 48
          165 -> 117
          166 -> 148
          167 -> 126
          168 -> 248
          169 -> 103
          170 -> 15
          171 -> 183
          172 -> 231
          173 -> 158
          174 -> 9
          175 -> 129
          176 -> 105
          177 -> 78
          178 -> 101
          179 -> 222
          180 -> 109
          181 -> 217
          182 -> 131
          183 -> 35
          184 -> 133
          185 -> 190
          186 -> 149
          187 -> 85
          188 -> 24
          189 -> 40
          190 -> 160
          191 -> 201
          192 -> 67
          193 -> 218
          194 -> 14
          195 -> 233
          196 -> 17
          197 -> 138
          198 -> 71
          199 -> 91
          200 -> 39
          201 -> 223
          202 -> 27
          203 -> 98
          204 -> 81
          205 -> 102
          206 -> 29
          207 -> 176
          208 -> 249
          209 -> 144
          210 -> 8
          211 -> 251
          212 -> 136
          213 -> 26
          214 -> 83
          215 -> 236
          216 -> 97
          217 -> 155
          218 -> 11
          219 -> 68
          220 -> 61
          221 -> 18
          222 -> 221
          223 -> 187
          224 -> 37
          225 -> 132
          226 -> 80
          227 -> 244
          228 -> 70
          229 -> 162
          230 -> 55
          231 -> 188
          232 -> 33
          233 -> 135
          234 -> 161
          235 -> 46
          236 -> 32
          237 -> 122
          238 -> 72
          239 -> 54
          240 -> 96
          241 -> 57
          242 -> 12
          243 -> 30
          244 -> 237
          245 -> 121
          246 -> 245
          247 -> 87
          248 -> 120
          249 -> 182
          250 -> 128
          251 -> 168
          252 -> 156
          253 -> 175
          254 -> 13
          else -> 69
        }
        // The low byte of seed xor key starts the key for even positions and the second byte
        // starts the key for odd positions, each minus the offset and wrapped into 0..255. For
        // example, a low byte of 10 with offset 93 gives -83, which becomes 173.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // After each character is produced, its parity's key is rotated right by three bits within
        // one byte and XORed with that produced character. For example, key 1 rotates to 32, and
        // after an 'A' (65) it becomes 97, so every output depends on the earlier ones of the same
        // parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }

}
