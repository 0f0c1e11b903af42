/*
 * Converts a Swing JComboBox into a BeControl model by rendering every item through the combo's
 * own cell renderer, and pushes selection changes made on the model back into the Swing component.
 * convert picks an editable or non-editable model, then applies the shared tracking, a validation
 * state read from a named component property, and an optional empty border chosen by a client
 * property. In the non-editable model, a list-data listener can rebuild the items for as long as
 * the lifetime lasts. The companion fills an 11-slot string table once and decodes a slot on first
 * request, caching the result for the property names and values used here.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
    /**
     * The validation handler maps two decoded property values to error and warning, and null to
     * passed. Because the when has no else branch, any other value leaves the previous validation
     * result in place.
     */
    override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
        val stringKey = 72266173982893L
        val res = when {
            // The cast gives both branches one common type, so enabled and validationResult can be
            // set below without knowing which model was built.
            component.isEditable -> getEditable(component, lifetime, trackOptions) as BeControlWithValidationOnProperty
            else -> getNonEditable(component, lifetime, trackOptions)
        }
        // Only the enabled state at conversion time is copied here.
        res.enabled.set(component.isEnabled)
        ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, res, lifetime)
        ComponentPropertiesTrackerUtil.trackComponentNamedProperty(
            component,
            decryptString(-945729321, -945743813, stringKey.toInt()),
            trackOptions,
            lifetime
        ) {
            val lambdaKey = 604461293189L
            when (it) {
                decryptString(-1129109765, 1129092217, lambdaKey.toInt()) ->
                    res.validationResult.set(ValidationResult(ValidationStates.validationError))

                decryptString(-1129109772, -1129116858, lambdaKey.toInt()) ->
                    res.validationResult.set(ValidationResult(ValidationStates.validationWarning))

                null -> res.validationResult.set(ValidationResult(ValidationStates.validationPassed))
            }
        }
        // The border is added only when the client property equals Boolean true; a missing
        // property or any other value returns the model without a border.
        if (component.getClientProperty(decryptString(-945729328, 945728045, stringKey.toInt())) == true) {
            return withBorder(res, BeEmptyBorder())
        }
        return res
    }

    /**
     * Builds the item list once, and no list-data listener refreshes it on this path. Selection
     * changes arriving from the model are written straight to the component.
     */
    private fun getEditable(
        component: JComboBox<T>,
        lifetime: Lifetime,
        trackOptions: TrackOptions
    ): BeEditorComboBox {
        val listData =
            convertItems(component) { it, index ->
                component.renderer
                    .getListCellRendererComponent(JList(), it, index, false, false)!!
                    .toBeModel(TrackOptions(trackOptions.session, false), lifetime)
            }
        val editor = component.editor.editorComponent.toBeModel(trackOptions, lifetime)
        return BeEditorComboBox(
            editor,
        ).apply {
            this.values.addAll(listData)
            this.validationStyle.set(ValidationStyle.Border)
            // The subscription ends with the lifetime. Each index assignment is wrapped in the
            // optional before and after hooks, and null hooks are skipped.
            this.selectedIndex.change.advise(lifetime) {
                trackOptions.beforeModelChange?.invoke()
                component.selectedIndex = it
                trackOptions.afterModelChange?.invoke()
            }
        }
    }

    private fun getNonEditable(
        component: JComboBox<T>,
        lifetime: Lifetime,
        trackOptions: TrackOptions
    ): BeComboBox {
        // This is a local function, so the initial build and every listener refresh render items
        // in the same way.
        fun convertNonEditableItems() =
            convertItems(component) { it, index ->
                component.renderer
                    .getListCellRendererComponent(
                        JList(),
                        it,
                        index,
                        false,
                        false
                    )!!
                    .toBeModel(TrackOptions(trackOptions.session, false), lifetime)
            }

        // This is a var because the listener replaces it, and the selection callback reads the
        // current list when it runs.
        var listData = convertNonEditableItems()
        val selectedIndex = component.selectedIndex
        // If nothing is selected (index -1) or the index is past the end, the first item is used;
        // for example, with 3 items and index -1 the model is item 0. With an empty model, the
        // renderer is asked for a null value at index 0.
        val model = listData.getOrNull(selectedIndex)
            ?: listData.firstOrNull()
            ?: component.renderer
                .getListCellRendererComponent(JList(), null, 0, false, false)
                .toBeModel(trackOptions, lifetime)
        // Model selections reach Swing only when modelChangeTrack is set. The target is the
        // provider's result if that is a JComboBox, otherwise this component. An item missing from
        // listData yields index -1, which clears the Swing selection.
        val res = combobox(lifetime, listData, model, "", {
            if (trackOptions.modelChangeTrack) {
                trackOptions.beforeModelChange?.invoke()
                (trackOptions.modelChangeComponentProvider?.invoke().let { it as? JComboBox<*> } ?: component)
                    .selectedIndex =
                    listData.indexOf(it)
                trackOptions.afterModelChange?.invoke()
            }
        }) {
            it
        }
        // Any add, remove or content change rebuilds the whole list, swaps listData and replaces
        // the model items with clear then addAll, so no incremental diff is kept.
        if (trackOptions.componentChangeTrack) {
            val dataListener = object : ListDataListener {
                override fun intervalAdded(e: ListDataEvent?) = updateItems()

                override fun intervalRemoved(e: ListDataEvent?) = updateItems()

                override fun contentsChanged(e: ListDataEvent?) = updateItems()

                private fun updateItems() {
                    val items = convertNonEditableItems()
                    listData = items
                    res.items.clear()
                    res.items.addAll(items)
                }
            }
            // The listener is added only if the lifetime is still alive, and it is removed when
            // that lifetime ends.
            lifetime.bracketIfAlive({
                component.model.addListDataListener(dataListener)
            }) {
                component.model.removeListDataListener(dataListener)
            }
        }
        return res
    }

    /**
     * Reads the model size once and passes each element with its index to the converter; an empty
     * model gives an empty list.
     */
    private fun <R> convertItems(component: JComboBox<T>, itemConverter: (T, Int) -> R): List<R> {
        val res = mutableListOf<R>()
        val size = component.model.size
        for (i in 0 until size) {
            val element = component.model.getElementAt(i)
            res += itemConverter(element, i)
        }
        return res
    }

    companion object {
        // Encrypted string table; entries are decoded lazily by decryptString.
        private val encryptedStrings: Array<String?>
        /**
         * This is a per-slot cache, filled by decryptString on first request.
         */
        private val decryptedStrings: Array<String?>

        /**
         * Runs two passes over packed character data, each with its own starting key and first
         * chunk length, and stores each decoded chunk in the next of the 11 slots. The loop ends
         * after the second pass runs out of data.
         */
        init {
            val strings = arrayOfNulls<String>(11)
            var index = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 9
            var offset = -1
            var key = 31
            var inSecondPart = false
            while (true) {
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                var j = 0
                do {
                    val mask = when (j % 7) {
                        0 -> 127
                        1 -> 64
                        2 -> 54
                        3 -> 26
                        4 -> 25
                        5 -> 39
                        else -> 15
                    }
                    // Each character is XORed with the pass key combined with a mask that cycles
                    // every 7 positions.
                    chars[j] = (chars[j].code xor (key xor mask)).toChar()
                    j++
                } while (j < chars.size)
                strings[index++] = String(chars).intern()
                offset += chunkLength
                if (offset < dataLength) {
                    // The character right after a chunk gives the length of the next chunk.
                    chunkLength = data[offset].code
                    continue
                }
                if (inSecondPart) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = 2
                offset = -1
                key = 29
                inSecondPart = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(11)
        }

        /**
         * The slot is the low 16 bits of indexKey xor siteKey xor 0x7879, and it must fall in
         * 0..10 to index the tables. On a cache miss, the first character's low byte selects a
         * shift from the table below.
         */
        private fun decryptString(indexKey: Int, charKey: Int, siteKey: Int): String {
            val slot = (indexKey xor siteKey xor 0x7879) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                val shift = when (chars[0].code and 0xff) {
                    0 -> 206; 1 -> 209; 2 -> 117; 3 -> 123; 4 -> 63; 5 -> 75; 6 -> 232; 7 -> 192; 8 -> 251; 9 -> 208
                    10 -> 87; 11 -> 103; 12 -> 112; 13 -> 237; 14 -> 172; 15 -> 181; 16 -> 154; 17 -> 100; 18 -> 213; 19 -> 220
                    20 -> 179; 21 -> 143; 22 -> 46; 23 -> 110; 24 -> 80; 25 -> 218; 26 -> 52; 27 -> 94; 28 -> 54; 29 -> 141
                    30 -> 171; 31 -> 24; 32 -> 243; 33 -> 8; 34 -> 144; 35 -> 73; 36 -> 198; 37 -> 148; 38 -> 211; 39 -> 93
                    40 -> 194; 41 -> 182; 42 -> 28; 43 -> 30; 44 -> 241; 45 -> 47; 46 -> 37; 47 -> 147; 48 -> 109; 49 -> 129
                    50 -> 76; 51 -> 254; 52 -> 230; 53 -> 89; 54 -> 92; 55 -> 15; 56 -> 18; 57 -> 191; 58 -> 222; 59 -> 108
                    60 -> 235; 61 -> 253; 62 -> 13; 63 -> 180; 64 -> 210; 65 -> 185; 66 -> 12; 67 -> 223; 68 -> 250; 69 -> 19
                    70 -> 33; 71 -> 202; 72 -> 5; 73 -> 39; 74 -> 0; 75 -> 44; 76 -> 176; 77 -> 248; 78 -> 119; 79 -> 101
                    80 -> 64; 81 -> 22; 82 -> 26; 83 -> 138; 84 -> 102; 85 -> 122; 86 -> 86; 87 -> 149; 88 -> 38; 89 -> 127
                    90 -> 228; 91 -> 162; 92 -> 48; 93 -> 238; 94 -> 246; 95 -> 215; 96 -> 240; 97 -> 121; 98 -> 216; 99 -> 193
                    100 -> 168; 101 -> 247; 102 -> 77; 103 -> 118; 104 -> 174; 105 -> 207; 106 -> 45; 107 -> 79; 108 -> 50; 109 -> 203
                    110 -> 131; 111 -> 78; 112 -> 183; 113 -> 61; 114 -> 178; 115 -> 157; 116 -> 173; 117 -> 151; 118 -> 96; 119 -> 159
                    120 -> 107; 121 -> 187; 122 -> 90; 123 -> 146; 124 -> 142; 125 -> 41; 126 -> 188; 127 -> 105; 128 -> 132; 129 -> 217
                    130 -> 212; 131 -> 6; 132 -> 49; 133 -> 1; 134 -> 83; 135 -> 204; 136 -> 199; 137 -> 67; 138 -> 214; 139 -> 111
                    140 -> 186; 141 -> 31; 142 -> 2; 143 -> 32; 144 -> 53; 145 -> 155; 146 -> 234; 147 -> 189; 148 -> 190; 149 -> 221
                    150 -> 21; 151 -> 98; 152 -> 233; 153 -> 170; 154 -> 55; 155 -> 4; 156 -> 58; 157 -> 158; 158 -> 161; 159 -> 9
                    160 -> 255; 161 -> 137; 162 -> 130; 163 -> 201; 164 -> 59; 165 -> 231; 166 -> 229; 167 -> 70; 168 -> 152; 169 -> 169
                    170 -> 227; 171 -> 124; 172 -> 99; 173 -> 116; 174 -> 74; 175 -> 177; 176 -> 126; 177 -> 36; 178 -> 42; 179 -> 160
                    180 -> 104; 181 -> 219; 182 -> 34; 183 -> 153; 184 -> 114; 185 -> 35; 186 -> 167; 187 -> 56; 188 -> 65; 189 -> 113
                    190 -> 156; 191 -> 163; 192 -> 16; 193 -> 23; 194 -> 68; 195 -> 249; 196 -> 200; 197 -> 60; 198 -> 10; 199 -> 165
                    200 -> 29; 201 -> 95; 202 -> 57; 203 -> 14; 204 -> 3; 205 -> 133; 206 -> 27; 207 -> 88; 208 -> 175; 209 -> 11
                    210 -> 166; 211 -> 134; 212 -> 81; 213 -> 242; 214 -> 205; 215 -> 66; 216 -> 145; 217 -> 91; 218 -> 40; 219 -> 7
                    220 -> 20; 221 -> 25; 222 -> 71; 223 -> 115; 224 -> 196; 225 -> 120; 226 -> 244; 227 -> 139; 228 -> 62; 229 -> 72
                    230 -> 84; 231 -> 51; 232 -> 82; 233 -> 43; 234 -> 164; 235 -> 226; 236 -> 97; 237 -> 140; 238 -> 17; 239 -> 150
                    240 -> 69; 241 -> 128; 242 -> 197; 243 -> 85; 244 -> 195; 245 -> 225; 246 -> 245; 247 -> 136; 248 -> 125; 249 -> 224
                    250 -> 239; 251 -> 106; 252 -> 236; 253 -> 252; 254 -> 135
                    else -> 184
                }
                val mixed = charKey xor siteKey
                // Subtracting the shift wraps modulo 256; for example, a low byte of 10 with a
                // shift of 20 gives -10, corrected to 246.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // The key is rotated right by 3 bits within 8 bits, then XORed with the
                        // just-decoded character; for example, 1 rotates to 32. Even and odd
                        // positions each carry their own running key.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // The cache is keyed by slot alone, so the first decoding of a slot is what every
                // later call returns, whatever charKey those calls pass.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
