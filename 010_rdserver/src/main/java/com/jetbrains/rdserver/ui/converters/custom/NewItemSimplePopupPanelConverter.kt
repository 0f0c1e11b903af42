/*
 * Turns a Swing new-item popup panel into a backend UI model control by walking every nested
 * JComponent depth-first and converting each one to model nodes. The first text box and the first
 * tree grid found among those nodes shape the result. Enter on the text box fires the panel's
 * apply action. When the grid has two or more top-level entries, up and down shortcuts on the text
 * box move the grid selection in a loop, and a double-click on the grid also applies. With no
 * grid, or a grid of at most one entry, only the text box is returned, or a message label if there
 * is no text box either.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import javax.swing.JComponent

class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
    override fun convert(
        component: NewItemSimplePopupPanel,
        trackOptions: TrackOptions,
        lifetime: Lifetime,
    ): BeControl {
        // Flattens the panel's component tree depth-first and replaces each JComponent with the
        // model nodes of its conversion, so nested text boxes and grids can be found by type.
        val children = TreeTraverse
            .descendantsDfs(component) { it.components.asSequence().filterIsInstance<JComponent>() }
            .flatMap { it.toBeModel(trackOptions, lifetime).descendants() }
        val textField = children.filterIsInstance<BeTextBox>().firstOrNull()?.apply {
            // Inner-border validation is set only when the text box has a validation style
            // property; a null property is skipped.
            validationStyle?.set(ValidationStyle.InnerBorder)
        }
        val treeGrid = children.filterIsInstance<BeTreeGrid>().firstOrNull()

        // Enter calls the panel's apply action with a null argument, the same action the grid's
        // double-click uses further down.
        val textFieldWithShortcut = textField?.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) {
            component.applyAction.consume(null)
        }

        when {
            // A missing grid, or one whose root has no children, leaves nothing to navigate, so
            // the text box alone is returned, or a label when there is no text box.
            treeGrid == null || treeGrid.fakeRoot.children.isEmpty() -> {
                return textFieldWithShortcut
                    ?: label(SplitBackendBundle.message(decryptString(1506780720 + 1232, -1506780720 - 14465, 21549357724681L.toInt())))
            }
            // A single entry needs no selection movement, so the same fallback applies. Past this
            // point the grid has at least two top-level entries.
            treeGrid.fakeRoot.children.size == 1 -> return textFieldWithShortcut
                ?: label(SplitBackendBundle.message(decryptString(1506780720 + 1232, -1506780720 - 14465, 21549357724681L.toInt())))
        }

        // Without a text box there is nowhere to attach the navigation keys, so the grid is
        // returned as converted, with no auto-scroll and no double-click handler.
        if (textFieldWithShortcut == null) return treeGrid

        // Keeps the selected line visible while the shortcuts below move it.
        treeGrid.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)

        // A snapshot of the grid lines taken at conversion time; both shortcuts index into this
        // list.
        val listGridItems = treeGrid.descendantsOfType(BeTreeGridLine::class.java).toList()

        val textFieldWithMoveUp = textFieldWithShortcut.withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
            // Uses the first selected line. If no line is selected, indexOfFirst gives -1 and the
            // shortcut does nothing.
            val selectedIndex = listGridItems.indexOfFirst { it.isSelected.value }
            if (selectedIndex !in listGridItems.indices) return@withCustomShortcut

            listGridItems[selectedIndex].isSelected.value = false
            // Wraps from the top to the last line: with 3 lines and index 0 selected, index 2
            // becomes selected.
            listGridItems[if (selectedIndex != 0) {
                selectedIndex - 1
            } else {
                listGridItems.size - 1
            }].isSelected.value = true
        }

        textFieldWithMoveUp.withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
            val selectedIndex = listGridItems.indexOfFirst { it.isSelected.value }
            if (selectedIndex !in listGridItems.indices) return@withCustomShortcut

            listGridItems[selectedIndex].isSelected.value = false
            // Wraps from the last line to the first: with 3 lines and index 2 selected, index 0
            // becomes selected.
            listGridItems[if (selectedIndex != listGridItems.size - 1) {
                selectedIndex + 1
            } else {
                0
            }].isSelected.value = true
        }

        // Double-clicking a grid line applies, just as Enter does.
        val treeGridWithDoubleClick = treeGrid.withDoubleClick(lifetime) { component.applyAction.consume(null) }

        // Places the text box above the grid in one column.
        return verticalGrid {
            row { textFieldWithShortcut }
            row { treeGridWithDoubleClick }
        }
    }

    /**
     * Holds an indexed string table that is filled once when the class initializes and decoded
     * entry by entry on first request.
     */
    private companion object {
        /**
         * Two parallel arrays of 11 slots: unpack writes encoded entries, and decryptString caches
         * decoded entries at the same index.
         */
        private val encryptedStrings: Array<String?> = arrayOfNulls(11)
        private val decryptedStrings: Array<String?> = arrayOfNulls(11)

        // Per-position masks applied while unpacking the string table
        private val CHUNK_MASKS = intArrayOf(79, 27, 75, 106, 7, 79, 71)

        // Substitution table selected by the first character of an encrypted string
        private val SUBSTITUTION = intArrayOf(
            160, 178, 218, 139, 8, 82, 211, 99, 122, 233,
            5, 236, 151, 79, 140, 95, 171, 86, 150, 71,
            224, 88, 62, 180, 128, 55, 114, 232, 129, 199,
            118, 177, 209, 29, 234, 148, 144, 77, 6, 103,
            137, 67, 189, 198, 126, 14, 195, 68, 253, 125,
            176, 116, 238, 182, 187, 32, 3, 38, 154, 65,
            146, 229, 246, 255, 106, 49, 69, 165, 243, 119,
            208, 54, 190, 91, 220, 251, 87, 94, 64, 98,
            9, 44, 48, 113, 158, 58, 41, 80, 132, 219,
            241, 191, 17, 179, 83, 0, 123, 76, 109, 231,
            23, 181, 143, 221, 21, 156, 227, 101, 36, 192,
            197, 215, 200, 204, 120, 169, 4, 51, 170, 7,
            108, 53, 242, 121, 39, 15, 247, 136, 43, 107,
            210, 50, 61, 134, 254, 96, 45, 18, 46, 175,
            85, 104, 162, 164, 225, 112, 207, 217, 97, 16,
            10, 228, 168, 57, 93, 196, 205, 102, 149, 20,
            1, 111, 26, 92, 105, 100, 183, 22, 66, 157,
            206, 239, 52, 161, 115, 74, 70, 56, 141, 25,
            159, 202, 84, 174, 89, 59, 133, 2, 245, 27,
            173, 24, 153, 249, 237, 250, 131, 213, 166, 130,
            30, 216, 13, 40, 31, 124, 138, 12, 72, 194,
            188, 75, 152, 248, 127, 214, 155, 78, 117, 203,
            28, 163, 240, 235, 223, 167, 185, 34, 222, 110,
            33, 252, 63, 145, 184, 212, 201, 73, 42, 60,
            226, 244, 47, 186, 147, 172, 193, 37, 19, 35,
            11, 142, 135, 81, 90, 230,
        )

        init {
            // The second run starts at the slot count the first run returns, so the two runs never
            // write the same slots.
            val count = unpack("", '\t'.code, 91, 0)
            unpack("", 2, 109, count)
        }

        // Reads length-prefixed chunks from the packed data into the encrypted string table
        private fun unpack(data: String, firstLength: Int, key: Int, start: Int): Int {
            var count = start
            var length = firstLength
            var index = 0
            while (true) {
                val chars = data.substring(index, index + length).toCharArray()
                for (i in chars.indices) {
                    // XORs each character with the key combined with a mask that repeats every
                    // seven positions.
                    chars[i] = (chars[i].code xor (key xor CHUNK_MASKS[i % 7])).toChar()
                }
                encryptedStrings[count++] = String(chars).intern()
                index += length
                if (index >= data.length) return count
                // After each chunk, the next character gives the length of the following chunk and
                // is then skipped. The loop ends once the index reaches the end of the data.
                length = data[index].code
                index++
            }
        }

        // Decrypts the string selected by the given numbers, caching the result
        fun decryptString(id: Int, seed: Int, salt: Int): String {
            // The 16-bit result picks the table slot. It must land on one of the 11 filled
            // entries, or the lookup fails.
            val index = (id xor salt xor 0x5f0d) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the first character picks a shift from SUBSTITUTION, and that
                // shift is subtracted from both keys.
                val shift = SUBSTITUTION[chars[0].code and 0xff]
                val mixed = seed xor salt
                var evenKey = (mixed and 0xff) - shift
                // Wraps a negative key back into 0..255: a low byte of 10 with a shift of 30 gives
                // -20, which becomes 236.
                if (evenKey < 0) {
                    evenKey += 256
                }
                // Odd positions use the second byte of the mixed value instead of the first.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // After each character, the key rotates right by three within a byte and
                        // is XORed with the decoded character, so each output depends on every
                        // earlier character of the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Cached and interned, so later calls for the same slot skip decoding.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
