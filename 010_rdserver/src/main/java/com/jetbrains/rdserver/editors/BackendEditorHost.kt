/*
 * Builds the initial state patch for a client session's text controls and returns it. It opens an
 * accumulating session on the session's patch engine, has each document synchronizer send its
 * initial text and each editor synchronizer its caret state, then builds the patch. It checks the
 * engine for active patches both before and after this work, and closes any that remain, so a
 * failure does not leave sessions open. It then schedules markup recovery for the affected
 * documents and editors on the application thread. Log and session strings come from a table that
 * is decoded lazily through decodeString, unpackStrings and keyOffset.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.runAndLogException
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine
import java.util.HashSet

// Encoded string table; entries are decoded on first use by decodeString
private val encodedStrings: Array<String?> = unpackStrings()
/**
 * Cache of decoded entries with the same 17 slots as encodedStrings; a slot stays null until
 * decodeString first fills it.
 */
private val decodedStrings = arrayOfNulls<String>(17)

private val LOG = logger<BackendEditorHost>()

/**
 * Runs the collection inside the patch engine's accumulating session and returns the built patch;
 * any throwable is logged and rethrown, and in that case no markup recovery is scheduled.
 */
internal suspend fun getEditorStates(session: ClientAppSession, ids: List<TextControlId>): RdPatch {
    // Only the low 32 bits of the literal are kept; every decodeString call in this function
    // passes this seed.
    val seed = 100950262207955L.toInt()
    assert(ids.isNotEmpty()) {
        decodeString(1350807420 + (-12098).toChar().code, 1350938490 - (-19299).toChar().code, seed)
    }
    LOG.warn(decodeString(1350807420 + (-12097).toChar().code, -1350807420 + -(-8588).toChar().code, seed) + session.clientId +
             decodeString(1350807420 + (-12100).toChar().code, 1350938490 - (-13761).toChar().code, seed) + ids)
    // The outer try exists only to log a failure before rethrowing it; the result is assigned to
    // sentPatch only on success.
    val sentPatch = try {
        val editorHost = BackendEditorHost.getInstance(session)
        val engine = session.getEngine()
        val sessionId = decodeString(1350807420 + (-12099).toChar().code, 1350807420 + (-2349).toChar().code, seed)
        // Recorded before opening the session so that a patch that was already active can be told
        // apart from one left behind by this call.
        engine.softAssertThereIsNoActivePatch(decodeString(1350807420 + (-12094).toChar().code, 1350807420 + (-5430).toChar().code, seed))
        val hasInitialActivePatch = engine.hasActivePatch
        val patch = try {
            // The token is closed by use even when building the patch throws; runAndLogException
            // logs a failure inside the loop and lets the patch still be built from whatever was
            // accumulated.
            engine.openAccumulatingSession(false, sessionId).use { sessionToken ->
                runAndLogException {
                    with(sessionToken.session.changeScope) {
                        for (textControl in ids) {
                            // Controls with no document synchronizer are skipped; only
                            // PatchEngineDocumentSynchronizer instances send initial text, but the
                            // caret state is still sent for the editor if one is found.
                            val synchronizer = textControl.documentId.toSynchronizerOrNull(session) ?: continue
                            (synchronizer as? PatchEngineDocumentSynchronizer)?.sendInitialTextChange()
                            editorHost.tryGetSynchronizer(textControl)?.sendInitialCaretState()
                        }
                    }
                }
                sessionToken.session.buildPatchAndClear()
            }
        }
        catch (t: Throwable) {
            // A patch that is active either before or after the failure is an error; the loop
            // keeps closing sessions until none is active, and then the original throwable is
            // rethrown.
            if (hasInitialActivePatch || engine.hasActivePatch) {
                logger<PatchEngine>().error(decodeString(1350807420 + (-12105).toChar().code, 1350938490 - (-19774).toChar().code, seed))
                while (engine.hasActivePatch) {
                    engine.closeCurrentSession(decodeString(1350807420 + (-12108).toChar().code, 1350938490 - (-1985).toChar().code, seed) + sessionId)
                }
            }
            throw t
        }
        // The same cleanup on the success path, so that a session left active does not carry over
        // into later patches for this engine.
        if (hasInitialActivePatch || engine.hasActivePatch) {
            logger<PatchEngine>().error(decodeString(1350807420 + (-12095).toChar().code, 1350938490 - (-2651).toChar().code, seed))
            while (engine.hasActivePatch) {
                engine.closeCurrentSession(decodeString(1350807420 + (-12106).toChar().code, 1350938490 - (-3998).toChar().code, seed) + sessionId)
            }
        }

        // Runs later on the application thread and may run after the session is disposed, which
        // the first check handles.
        application.invokeLater {
            if (session.isDisposed) return@invokeLater
            // Sets remove duplicates, so a document shared by several text controls is recovered
            // only once.
            val documents = HashSet<Document>()
            val editors = HashSet<Editor>()
            for (textControl in ids) {
                // When a document cannot be found, continue also skips that control's editor; when
                // only the editor is missing, the document is still kept.
                documents.add(textControl.documentId.toSynchronizerOrNull(session)?.document ?: continue)
                editors.add(editorHost.tryGetSynchronizer(textControl)?.editor ?: continue)
            }
            val markupHost = BackendMarkupHost.getInstance(session)
            // Each document is recovered once for every project session, and a project with no
            // contributor for that document is skipped.
            for (document in documents) {
                for (projectSession in session.projectSessions) {
                    markupHost.getContributor(document, projectSession.project)
                        ?.recoverMarkupState()
                        ?: continue
                }
            }
            for (editor in editors) {
                markupHost.getContributor(editor)
                    ?.recoverMarkupState()
                    ?: continue
            }
        }

        patch
    }
    catch (t: Throwable) {
        LOG.warn(decodeString(1350807420 + (-12102).toChar().code, -1350938490 - -(-19042).toChar().code, seed))
        throw t
    }
    LOG.warn(decodeString(1350807420 + (-12107).toChar().code, -1350938490 - -(-2843).toChar().code, seed))
    return sentPatch
}

/**
 * Fills the 17-slot table from two segments; the second segment starts at the count returned by
 * the first, so its entries follow the first segment's entries.
 */
private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(17)
    val count = unpackSegment("", 27, 61, strings, 0)
    unpackSegment("", 13, 76, strings, count)
    return strings
}

// Splits a length-prefixed segment into entries and removes the segment's xor mask
private fun unpackSegment(data: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
    // Position starts at -1 so that the first increment lands on 0; the first entry's length comes
    // from firstLength rather than from a prefix character.
    var count = start
    var length = firstLength
    var position = -1
    while (true) {
        position++
        val chars = data.substring(position, position + length).toCharArray()
        var index = 0
        do {
            // The mask repeats every 7 characters of an entry and is combined with key, so each
            // position is XORed with key xor mask; for example, index 8 uses mask 81.
            val mask = when (index % 7) {
                0 -> 77
                1 -> 81
                2 -> 82
                3 -> 67
                4 -> 98
                5 -> 95
                else -> 17
            }
            chars[index] = (chars[index].code xor (key xor mask)).toChar()
            index++
        } while (index < chars.size)
        into[count++] = String(chars).intern()
        position += length
        // After each entry, the character at position gives the next entry's length, and the
        // increment at the top of the loop steps past that length character.
        if (position >= data.length) return count
        length = data[position].code
    }
}

/**
 * Maps selector and seed to a slot, decodes that slot once and caches it; later calls return the
 * cached, interned string.
 */
private fun decodeString(selector: Int, salt: Int, seed: Int): String {
    // The result has to be below 17 to index the table; the callers' selector values are built so
    // that this holds.
    val slot = (selector xor seed xor 0x55e9) and 0xffff
    if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The first encoded character picks a byte offset through keyOffset, and both running keys
        // are reduced by that offset.
        val offset = keyOffset(chars[0].code and 0xff)
        val mixed = salt xor seed
        // Subtracting the offset can go negative, and adding 256 wraps it back into 0..255; for
        // example, a low byte of 10 with offset 107 gives -97, which becomes 159.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
            oddKey += 256
        }
        // Even and odd positions use separate keys, and each key evolves from the character just
        // decoded with it.
        for (index in chars.indices) {
            if (index % 2 == 0) {
                chars[index] = (chars[index].code xor evenKey).toChar()
                // Rotates the 8-bit key right by 3 and XORs in the decoded character; for example,
                // key 1 becomes 32 before that XOR.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
            } else {
                chars[index] = (chars[index].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
            }
        }
        decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
}

/**
 * Maps a byte 0..255 to a byte offset; inputs above 254 fall through to the else branch.
 */
private fun keyOffset(index: Int): Int = when (index) {
    0 -> 107; 1 -> 153; 2 -> 90; 3 -> 173; 4 -> 57; 5 -> 105; 6 -> 106; 7 -> 161
    8 -> 177; 9 -> 167; 10 -> 67; 11 -> 63; 12 -> 245; 13 -> 184; 14 -> 141; 15 -> 159
    16 -> 236; 17 -> 36; 18 -> 30; 19 -> 229; 20 -> 112; 21 -> 21; 22 -> 53; 23 -> 133
    24 -> 124; 25 -> 201; 26 -> 162; 27 -> 145; 28 -> 156; 29 -> 137; 30 -> 7; 31 -> 241
    32 -> 0; 33 -> 14; 34 -> 76; 35 -> 23; 36 -> 248; 37 -> 102; 38 -> 172; 39 -> 157
    40 -> 243; 41 -> 86; 42 -> 146; 43 -> 235; 44 -> 122; 45 -> 139; 46 -> 34; 47 -> 118
    48 -> 22; 49 -> 228; 50 -> 25; 51 -> 61; 52 -> 252; 53 -> 43; 54 -> 209; 55 -> 91
    56 -> 31; 57 -> 199; 58 -> 143; 59 -> 98; 60 -> 16; 61 -> 187; 62 -> 147; 63 -> 217
    64 -> 83; 65 -> 222; 66 -> 212; 67 -> 27; 68 -> 247; 69 -> 100; 70 -> 150; 71 -> 250
    72 -> 65; 73 -> 190; 74 -> 51; 75 -> 19; 76 -> 24; 77 -> 62; 78 -> 213; 79 -> 41
    80 -> 13; 81 -> 151; 82 -> 126; 83 -> 129; 84 -> 223; 85 -> 29; 86 -> 95; 87 -> 181
    88 -> 15; 89 -> 37; 90 -> 140; 91 -> 195; 92 -> 180; 93 -> 56; 94 -> 73; 95 -> 89
    96 -> 207; 97 -> 52; 98 -> 226; 99 -> 179; 100 -> 128; 101 -> 28; 102 -> 84; 103 -> 131
    104 -> 214; 105 -> 4; 106 -> 35; 107 -> 92; 108 -> 32; 109 -> 123; 110 -> 166; 111 -> 8
    112 -> 18; 113 -> 93; 114 -> 77; 115 -> 198; 116 -> 3; 117 -> 221; 118 -> 174; 119 -> 101
    120 -> 233; 121 -> 69; 122 -> 108; 123 -> 117; 124 -> 75; 125 -> 178; 126 -> 11; 127 -> 218
    128 -> 104; 129 -> 74; 130 -> 88; 131 -> 208; 132 -> 202; 133 -> 120; 134 -> 60; 135 -> 192
    136 -> 6; 137 -> 94; 138 -> 203; 139 -> 64; 140 -> 132; 141 -> 50; 142 -> 1; 143 -> 103
    144 -> 26; 145 -> 186; 146 -> 70; 147 -> 42; 148 -> 231; 149 -> 211; 150 -> 46; 151 -> 234
    152 -> 10; 153 -> 193; 154 -> 171; 155 -> 78; 156 -> 72; 157 -> 169; 158 -> 154; 159 -> 5
    160 -> 200; 161 -> 251; 162 -> 130; 163 -> 210; 164 -> 183; 165 -> 215; 166 -> 242; 167 -> 194
    168 -> 33; 169 -> 246; 170 -> 144; 171 -> 121; 172 -> 47; 173 -> 219; 174 -> 254; 175 -> 49
    176 -> 114; 177 -> 38; 178 -> 185; 179 -> 225; 180 -> 59; 181 -> 232; 182 -> 158; 183 -> 188
    184 -> 17; 185 -> 249; 186 -> 119; 187 -> 189; 188 -> 175; 189 -> 85; 190 -> 163; 191 -> 66
    192 -> 191; 193 -> 176; 194 -> 227; 195 -> 110; 196 -> 255; 197 -> 44; 198 -> 71; 199 -> 197
    200 -> 138; 201 -> 253; 202 -> 99; 203 -> 204; 204 -> 113; 205 -> 97; 206 -> 220; 207 -> 82
    208 -> 127; 209 -> 20; 210 -> 237; 211 -> 48; 212 -> 168; 213 -> 116; 214 -> 115; 215 -> 240
    216 -> 68; 217 -> 111; 218 -> 81; 219 -> 2; 220 -> 155; 221 -> 165; 222 -> 58; 223 -> 182
    224 -> 149; 225 -> 160; 226 -> 238; 227 -> 79; 228 -> 134; 229 -> 135; 230 -> 55; 231 -> 39
    232 -> 12; 233 -> 109; 234 -> 244; 235 -> 230; 236 -> 205; 237 -> 142; 238 -> 224; 239 -> 54
    240 -> 87; 241 -> 206; 242 -> 45; 243 -> 136; 244 -> 125; 245 -> 164; 246 -> 96; 247 -> 170
    248 -> 9; 249 -> 239; 250 -> 40; 251 -> 196; 252 -> 152; 253 -> 216; 254 -> 80
    else -> 148
}
