/*
 * Implements a toolbar widget that shows an icon, a status indicator and a host label in a row and
 * acts like a clickable action button. The constructor copies text, icon and status from a
 * Presentation, then keeps the labels and tooltip in sync through a property change listener.
 * Mouse events reach processMouseEvent, which tracks rollover and press flags; getPopState turns
 * those flags into a button state that drives the painted background. A left-button release while
 * hovered runs the wrapped action through the action manager, records the click and asks the
 * enclosing toolbar to refresh.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel
import org.jetbrains.annotations.Nls

/**
 * Wraps one AnAction for one toolbar place; the presentation is both the source of the initial
 * label content and the object whose later property changes are observed.
 */
class HostLabelDropdown(
    private val action: AnAction,
    private val place: String,
    private val presentation: Presentation,
) : JPanel(), ActionButtonComponent {

    /**
     * Records whether hostLabel is currently attached, so updateShowState acts only on a real
     * change and getBackgroundColor can drop the hover fill while the label is hidden.
     */
    private var _shouldShow = true

    private val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

    /**
     * Each child label passes its own mouse events on through fixHoveringOnMainToolbar, so
     * hovering over a label can still update the panel's rollover and press state.
     */
    private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)

            fixHoveringOnMainToolbar(e)
        }
    }

    private val hostLabel = object : JLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)

            fixHoveringOnMainToolbar(e)
        }
    }

    private val statusLabel = object : StatusLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)

            fixHoveringOnMainToolbar(e)
        }
    }

    /**
     * Used for painting and UI refresh only in the old UI; the new UI paints its own rounded
     * background.
     */
    private val look: ActionButtonLook = ActionButtonLook.SYSTEM_LOOK

    init {
        layout = BoxLayout(this, BoxLayout.X_AXIS)

        isOpaque = false

        border = BorderFactory.createEmptyBorder()
        // In the new UI the empty border set just above is replaced by an empty top inset of 3.
        if (ExperimentalUI.isNewUI()) {
            border = JBUI.Borders.emptyTop(3)
        }

        background = JBColor.PanelBackground

        // The panel takes focus only while a screen reader is active, so the SELECTED state in
        // getPopState can occur only then.
        isFocusable = ScreenReader.isActive()
        // Enabling mouse events makes processMouseEvent receive them even though no MouseListener
        // is registered on the panel.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK)

        /** Text */
        presentation.getText()?.let {
            // Goes through the text property, so the value lands on hostLabel.
            text = it
        }

        /** Icon */
        iconLabel.icon = presentation.icon

        /** Status */
        val statusClientProperty = presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?

        statusClientProperty?.let { (kind, message) ->
            statusLabel.updateStatus(kind, message)
        }

        // Keeps the labels in sync with later presentation changes; each branch compares the
        // changed property name with a fixed name and drops new values of the wrong type.
        presentation.addPropertyChangeListener {
            when {
                it.propertyName == decodeString(1692900120 - 2267, 1692900120 - 697, 4078526025852L.toInt()) -> {
                    (it.newValue as? String)?.let { text = it }
                }
                // Plain let instead of ?.let passes a null or non-String value on, which clears
                // the tooltip through updateToolTipText.
                it.propertyName == decodeString(1692900120 - 2268, 1692900120 + 2251, 4078526025852L.toInt()) -> {
                    (it.newValue as? String).let { tooltipText = it }
                }
                it.propertyName == decodeString(1692900120 - 2265, -1692900120 - 3870, 4078526025852L.toInt()) -> {
                    (it.newValue as? Icon)?.let { iconLabel.icon = it }
                }
                // The status branch matches on the string form of the same key read above, so
                // status updates use the same path as the initial status.
                it.propertyName == UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> {
                    (it.newValue as? StatusLabelUpdate)?.let { (kind, message) -> statusLabel.updateStatus(kind, message) }
                }
            }
        }

        // At construction the component is neither hovered nor pressed, so this takes the
        // non-hover branch of getBackgroundColor.
        background = getBackgroundColor()

        // Order sets the left-to-right layout; updateShowState re-adds hostLabel at the end, which
        // keeps it after the other two labels.
        add(iconLabel)
        add(statusLabel)
        add(hostLabel)
    }

    /**
     * Backed entirely by hostLabel; the panel stores no text of its own.
     */
    private var text: String
        get() {
            return hostLabel.text
        }
        set(text) {
            hostLabel.text = text
        }

    private var tooltipText: String?
        get() {
            return hostLabel.toolTipText
        }
        set(description) {
            updateToolTipText(description)
        }

    // Re-dispatches a child label's mouse event to this component when placed in the matching toolbar
    private fun fixHoveringOnMainToolbar(e: MouseEvent) {
        // The same MouseEvent object is handed on, so its source stays the child label; in any
        // other place child events stay with the child.
        if (place == decodeString(1609670670 + 37168, -1609670670 - 34230, 48780628849525L.toInt())) {
            processMouseEvent(e)
        }
    }

    /**
     * Acting only when the flag flips avoids adding hostLabel twice; for example false then true
     * removes and re-adds it, while true twice does nothing.
     */
    fun updateShowState(shouldShow: Boolean) {
        if (shouldShow) {
            if (!_shouldShow) {
                add(hostLabel)
            }
        }
        else {
            if (_shouldShow) {
                remove(hostLabel)
            }
        }

        _shouldShow = shouldShow
    }

    /**
     * super.paintComponent is not called, so with isOpaque false only the hover or press
     * background is drawn here.
     */
    override fun paintComponent(g: Graphics) {
        if (ExperimentalUI.isNewUI()) {
            paintBackgroundNewUi(g)
        }
        else {
            look.paintBackground(g, this)
        }
    }

    /**
     * Nothing is drawn in the NORMAL state, and a null color also skips painting; otherwise the
     * whole bounds, starting at 0,0, are filled with a rounded rectangle using the theme's hover
     * arc.
     */
    private fun paintBackgroundNewUi(g: Graphics) {
        if (getPopState() == ActionButtonComponent.NORMAL) {
            return
        }

        val rect = Rectangle(size)
        val bgColor = getBackgroundColor() ?: return

        // Drawing on a copy keeps the hints and color changes off the caller's Graphics, and the
        // finally block disposes the copy even if filling throws.
        val screen: Graphics2D = g.create() as Graphics2D

        try {
            screen.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON)
            screen.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                RenderingHints.VALUE_STROKE_NORMALIZE)

            val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float

            screen.color = bgColor
            screen.fill(RoundRectangle2D.Float(rect.x.toFloat(), rect.y.toFloat(), rect.width.toFloat(), rect.height.toFloat(),
                arc, arc))
        } finally {
            screen.dispose()
        }
    }

    override fun updateUI() {
        // In the new UI the Swing UI delegate is refreshed; in the old UI only the look is
        // refreshed.
        if (ExperimentalUI.isNewUI()) {
            super.updateUI()
        }
        else {
            // look is still null while the JPanel constructor runs
            look?.updateUI()
        }
    }

    /**
     * With IDE help tooltips enabled, any installed HelpTooltip is removed first and a new one
     * installed only for non-empty text, so null or empty clears it; otherwise the plain Swing
     * tooltip is set and the method returns.
     */
    private fun updateToolTipText(@Nls description: String?) {
        if (UISettings.isIdeHelpTooltipEnabled()) {
            HelpTooltip.dispose(this)
        } else {
            toolTipText = description
            return
        }

        if (!description.isNullOrEmpty()) {
            HelpTooltip().setDescription(description).installOn(this)
        }
    }

    /**
     * True means ignore: any meta-down event, and any button other than the left one; for example
     * a right click gives BUTTON3 and is skipped, a plain left click returns false.
     */
    private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
        return if (e.isMetaDown) {
            true
        } else e.button != MouseEvent.BUTTON1
    }

    /**
     * Runs actionPerformed inside the action manager's callbacks; only a performed result leads to
     * recording the click in toolbar statistics and an async refresh of the enclosing toolbar, if
     * one is found.
     */
    private fun performAction(e: MouseEvent) {
        val context = DataManager.getInstance().getDataContext(this@HostLabelDropdown)
        val event = AnActionEvent.createEvent(context, presentation, place, ActionUiKind.TOOLBAR, e)
        if (!isEnabled) {
            return
        }

        val result = (event.actionManager as ActionManagerEx).performWithActionCallbacks(action, event) {
            actionPerformed(event)
        }
        if (!result.isPerformed) {
            return
        }

        if (event.inputEvent is MouseEvent) {
            ToolbarClicksCollector.record(action, place, e, event.dataContext)
        }

        ActionToolbar.findToolbarBy(this@HostLabelDropdown)?.updateActionsAsync()
    }

    private fun actionPerformed(event: AnActionEvent) {
        // Hides any help tooltip before the action runs so it does not stay visible.
        HelpTooltip.hide(this)

        action.actionPerformed(event)
    }

    /**
     * Press sets myMouseDown and release clears it, performing the action only while myRollover is
     * still set, so pressing, dragging out and releasing does nothing; enter and exit update
     * myRollover whatever the button or enabled state, and every change repaints because
     * getPopState drives the background.
     */
    override fun processMouseEvent(e: MouseEvent) {
        super.processMouseEvent(e)
        if (e.isConsumed) {
            return
        }

        val skipPress = checkSkipPressForEvent(e)
        when (e.id) {
            MouseEvent.MOUSE_PRESSED -> {
                if (skipPress) return
                if (!isEnabled) return
                myMouseDown = true
                repaint()
            }
            MouseEvent.MOUSE_RELEASED -> {
                if (skipPress) return
                if (!isEnabled) return
                myMouseDown = false
                if (myRollover) {
                    performAction(e)
                }
                repaint()
            }
            MouseEvent.MOUSE_ENTERED -> {
                myRollover = true
                repaint()
            }
            MouseEvent.MOUSE_EXITED -> {
                myRollover = false
                repaint()
            }
        }
    }

    override fun getPreferredSize(): Dimension {
        // Width follows the laid-out labels; height is fixed to the toolbar's minimum button
        // height.
        return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
    }

    /**
     * Written only by processMouseEvent and read by getPopState.
     */
    private var myRollover = false
    private var myMouseDown = false

    override fun getPopState(): Int {
        // show the 'mouse down' state while the mouse is pressed over the enabled component
        if (myRollover && myMouseDown && isEnabled) {
            return ActionButtonComponent.PUSHED
        }
        // Hover without a press gives POPPED; with no hover a focused panel gives SELECTED, and
        // otherwise NORMAL.
        if (myRollover && isEnabled) {
            return ActionButtonComponent.POPPED
        }
        return if (isFocusOwner) ActionButtonComponent.SELECTED else ActionButtonComponent.NORMAL
    }

    /**
     * Hover and press use the header's color for that state, or null while hostLabel is hidden;
     * every other state uses a named theme color, with the foreground color as fallback.
     */
    private fun getBackgroundColor(): Color? {
        val popState = getPopState()

        return when (popState) {
            ActionButtonComponent.PUSHED, ActionButtonComponent.POPPED -> {
                if (!_shouldShow) {
                    return null
                }

                return getHeaderBackgroundColor(this, getPopState())
            }
            else -> JBColor.namedColor(decodeString(-537780210 - 46227, -537780210 - 42207, 107692547811645L.toInt()), JBColor.foreground())
        }
    }

    companion object {
        /** Per-position salts applied while unpacking the encoded string table. */
        private val POSITION_SALTS = intArrayOf(88, 36, 1, 30, 95, 3, 45)

        /** Substitution table selected by the first char of an encoded string. */
        private val SHIFT_TABLE = intArrayOf(
            87, 219, 177, 235, 210, 250, 178, 116, 135, 147,
            30, 154, 171, 142, 31, 27, 4, 16, 74, 153,
            225, 218, 81, 246, 207, 10, 15, 68, 62, 123,
            34, 122, 38, 197, 163, 144, 5, 32, 204, 209,
            233, 201, 25, 112, 254, 37, 229, 42, 105, 133,
            89, 139, 188, 129, 175, 237, 2, 185, 14, 107,
            198, 221, 115, 64, 7, 156, 121, 63, 162, 200,
            19, 51, 35, 193, 95, 102, 238, 41, 111, 195,
            184, 108, 222, 249, 75, 96, 91, 245, 98, 85,
            52, 59, 146, 196, 106, 228, 167, 36, 12, 124,
            251, 77, 44, 48, 220, 73, 155, 216, 157, 158,
            127, 164, 90, 21, 54, 92, 190, 11, 170, 126,
            60, 240, 242, 80, 227, 82, 61, 168, 148, 28,
            149, 117, 212, 143, 173, 56, 88, 86, 17, 58,
            3, 206, 67, 93, 66, 39, 203, 165, 110, 49,
            113, 128, 57, 1, 134, 94, 130, 224, 45, 248,
            0, 150, 231, 23, 176, 205, 109, 166, 50, 131,
            239, 183, 247, 160, 230, 187, 179, 104, 174, 43,
            9, 253, 161, 202, 181, 180, 46, 84, 192, 244,
            29, 189, 101, 99, 152, 255, 70, 223, 172, 199,
            241, 119, 136, 24, 118, 137, 217, 125, 182, 132,
            55, 236, 191, 8, 22, 234, 151, 18, 40, 194,
            159, 211, 186, 69, 252, 214, 213, 145, 141, 65,
            72, 78, 53, 103, 169, 71, 47, 120, 83, 100,
            140, 243, 76, 232, 6, 26, 226, 79, 20, 13,
            114, 208, 33, 215, 138, 97,
        )

        /**
         * encodedStrings is filled once in the init block; decodedStrings caches each decoded
         * entry by slot on first use.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        /**
         * Each block is read as a sequence of entries: the first has the block's given length, and
         * each later length is read from the char before it; every char is XORed with the block
         * salt combined with a position salt that repeats every 7 chars.
         */
        init {
            val strings = arrayOfNulls<String>(15)
            var count = 0
            // Two packed blocks; every entry after the first one is prefixed by a char holding its length
            for ((data, firstLength, salt) in listOf(Triple("", 6, 21), Triple("", 11, 39))) {
                var length = firstLength
                var pos = 0
                while (true) {
                    val chars = data.substring(pos, pos + length).toCharArray()
                    for (i in chars.indices) {
                        chars[i] = (chars[i].code xor (salt xor POSITION_SALTS[i % 7])).toChar()
                    }
                    strings[count++] = String(chars).intern()
                    pos += length
                    if (pos >= data.length) {
                        break
                    }
                    length = data[pos].code
                    pos++
                }
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(15)
        }

        /**
         * The slot is index xor key xor a constant, cut to 16 bits; a cached result is returned at
         * once. Otherwise two running keys, one for even and one for odd positions, start from the
         * low byte and the second byte of seed xor key, each minus a shift looked up by the first
         * char's low byte and wrapped into 0..255; for example a byte of 50 and a shift of 200
         * give -150 + 256 = 106. After each char is decoded, its key is rotated right by 3 within
         * 8 bits and XORed with that decoded char.
         */
        private fun decodeString(index: Int, seed: Int, key: Int): String {
            val slot = (index xor key xor 0xffffc24d.toInt()) and 0xffff
            decodedStrings[slot]?.let { return it }

            val chars = encodedStrings[slot]!!.toCharArray()
            val shift = SHIFT_TABLE[chars[0].code and 0xff]
            val mixed = seed xor key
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
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            decodedStrings[slot] = decoded
            return decoded
        }
    }
}
