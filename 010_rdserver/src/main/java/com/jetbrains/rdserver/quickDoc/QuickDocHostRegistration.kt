/*
 * Connects the quick-doc protocol model's session and hover-tooltip calls to backend handlers.
 * Each handler looks up the requesting editor and its PSI file and answers null at once if either
 * is missing. Otherwise it returns a pending RdTask, and a non-blocking read action fills that
 * task on the UI thread once the result is computed. Inside the read action, the work sits between
 * two calls to a reflectively resolved method, and the difference is logged at debug level after a
 * prefix taken from a packed string table. That table is unpacked once, when the file's top-level
 * properties are initialised, and each entry is decoded lazily and cached on first use.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.psi.PsiDocumentManager
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.HoverTooltip
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.editors.BackendEditorHost
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Masked table entries, filled once by unpackEncodedStrings; decodeString reads from this array by
 * slot index.
 */
private val encodedStrings: Array<String?> = unpackEncodedStrings()
/**
 * Cache of decoded entries, using the same slot numbering as encodedStrings; a null slot means
 * that entry has not been decoded yet.
 */
private val decodedStrings: Array<String?> = arrayOfNulls(3)

/**
 * Registers both handlers on the protocol model, so each later client request runs the matching
 * handler with that call's lifetime and request.
 */
internal suspend fun BackendEditorMouseHoverPopupHost.registerQuickDocEndpoints() {
  val model = session.protocolModel.quickDocHostModel
  model.startQuickDocSession.set { lifetime, request -> startSessionTask(lifetime, request) }
  model.calcHoverTooltip.set(null) { lifetime, request -> calcTooltipTask(lifetime, request) }
}

/**
 * Starts a quick-doc session for an editor and offset, returning a task that is either already
 * resolved to null or completed later from the UI thread.
 */
private fun BackendEditorMouseHoverPopupHost.startSessionTask(
  lifetime: Lifetime,
  sessionRequest: SessionRequest,
): RdTask<QuickDocSession?> {
  // Destructuring takes the request's first two components, the editor id and the offset.
  val (editorId, offset) = sessionRequest
  val sessionTask: RdTask<QuickDocSession?> = RdTask()
  val editorHost = BackendEditorHost.getInstance(session.appSession)
  // When no editor matches the id, the caller gets a task already resolved to null and no read
  // action is scheduled.
  val editor = editorHost.tryGetOwnRemoteEditor(editorId) ?: return RdTask.fromResult(null)
  // The PSI file has to be resolved before scheduling because the read action expires as soon as
  // this file becomes invalid.
  val psiFile = PsiDocumentManager.getInstance(project).getPsiFile(editor.document) ?: return RdTask.fromResult(null)

  // The chained builder commits documents first, expires when the request's lifetime ends (through
  // a nested disposable) or when the PSI file turns invalid, and waits for smart mode. The
  // computation runs on the application executor pool, and the task is completed on the UI thread
  // under the default modality.
  ReadAction.nonBlocking<QuickDocSession> {
    val timerKey = 926956935347L
    // The same resolved method is called before and after the computation, so endTime minus
    // startTime is the time spent in getQuickDocSession, in that method's units.
    val startTime = invokeForLong(ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(6430898491904045678L, timerKey))
    val result = getQuickDocSession(editor, editorId, offset)
    val endTime = invokeForLong(ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(6430898491904045678L, timerKey))
    // The debug message is a decoded table entry followed by the elapsed value; the low 32 bits of
    // timerKey serve as the decoding key.
    logger.debug(decodeString(-756011760 - -20507, 756011760 + 356, timerKey.toInt()) + (endTime - startTime))
    result
  }

    .withDocumentsCommitted(project)
    .expireWith(lifetime.createNestedDisposable())
    .expireWhen { !psiFile.isValid }
    .inSmartMode(project)
    .finishOnUiThread(ModalityState.defaultModalityState()) { sessionTask.completeSessionTask(it) }
    .submit(AppExecutorUtil.getAppExecutorService())

  // This is returned before the read action finishes, and the client sees a result only when
  // completeSessionTask runs.
  return sessionTask
}

/**
 * Completes the pending task with the computed session, which may be null.
 */
private fun RdTask<QuickDocSession?>.completeSessionTask(quickDocSession: QuickDocSession?) {
  this.set(quickDocSession)
}

/**
 * Follows the same flow as startSessionTask, but computes a hover tooltip and also passes the PSI
 * file to getHoverTooltip.
 */
private fun BackendEditorMouseHoverPopupHost.calcTooltipTask(
  lifetime: Lifetime,
  sessionRequest: SessionRequest,
): RdTask<HoverTooltip?> {
  val tooltipTask: RdTask<HoverTooltip?> = RdTask()

  val editorHost = BackendEditorHost.getInstance(session.appSession)
  val editor = editorHost.tryGetOwnRemoteEditor(sessionRequest.editorId) ?: return RdTask.fromResult(null)
  val psiFile = PsiDocumentManager.getInstance(project).getPsiFile(editor.document) ?: return RdTask.fromResult(null)

  ReadAction.nonBlocking<HoverTooltip?> {
    val timerKey = 140628078754024L
    // Timing works as in startSessionTask, with its own method id and key.
    val startTime = invokeForLong(ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(-476155422754696651L, timerKey))
    val result = getHoverTooltip(editor, psiFile, sessionRequest.offset)
    val endTime = invokeForLong(ArgumentPacker.noArgs(), ArgumentPacker.resolveMethod(-476155422754696651L, timerKey))
    logger.debug(decodeString(-2035425933, 2035441670, timerKey.toInt()) + (endTime - startTime))
    result
  }

    .withDocumentsCommitted(project)
    .expireWith(lifetime.createNestedDisposable())
    .expireWhen { !psiFile.isValid }
    .inSmartMode(project)
    .finishOnUiThread(ModalityState.defaultModalityState()) { tooltipTask.completeTooltipTask(it) }
    .submit(AppExecutorUtil.getAppExecutorService())

  return tooltipTask
}

/**
 * Completes the pending tooltip task, passing a null tooltip through as it is.
 */
private fun RdTask<HoverTooltip?>.completeTooltipTask(hoverTooltip: HoverTooltip?) {
  this.set(hoverTooltip)
}

// Calls a reflectively resolved static method that yields a timestamp.
private fun invokeForLong(args: Array<out Any?>, method: Method): Long {
  try {
    // Invokes the method statically with the packed arguments; a result that is not a Long fails
    // the cast.
    return method.invoke(null, *args) as Long
  }
  catch (e: InvocationTargetException) {
    // Rethrows the exception raised inside the invoked method, so callers see it instead of the
    // reflection wrapper.
    throw e.targetException
  }
}

// Splits the packed table into length-prefixed chunks and unmasks each one.
private fun unpackEncodedStrings(): Array<String?> {
  // Holds up to three entries, matching the size of decodedStrings.
  val strings = arrayOfNulls<String>(3)
  var count = 0
  val packed = ""
  val packedLength = "".length
  // Sets the length of the first chunk; each later chunk's length is read from the character just
  // before that chunk.
  var chunkLength = '/'.code
  var start = -1
  while (true) {
    // Steps past the length character; on the first pass this moves start from -1 to 0.
    start++
    val chars = packed.substring(start, start + chunkLength).toCharArray()
    var index = 0
    do {
      // Each character is XORed with 115 combined with a mask that repeats every seven positions,
      // so index 9 uses chunkMask(2).
      chars[index] = (chars[index].code xor (115 xor chunkMask(index % 7))).toChar()
      index++
    } while (index < chars.size)
    strings[count++] = String(chars).intern()
    start += chunkLength
    // start now points at the next chunk's length character, and reaching the end of the packed
    // text ends unpacking.
    if (start < packedLength) {
      chunkLength = packed[start].code
    }
    else {
      return strings
    }
  }
}

/**
 * Positions 0 to 5 have explicit masks and position 6 takes the else branch, which covers every
 * possible value of index % 7.
 */
private fun chunkMask(position: Int): Int = when (position) {
  0 -> 109
  1 -> 16
  2 -> 46
  3 -> 114
  4 -> 42
  5 -> 17
  else -> 88
}

// Decodes and caches an entry of the packed string table.
private fun decodeString(first: Int, second: Int, key: Int): String {
  // The slot index comes from XORing the first argument with the key and a fixed constant, keeping
  // the low 16 bits.
  val index = (first xor key xor 0x2599) and 0xffff
  // Only the first call for a slot decodes it; later calls return the cached string.
  if (decodedStrings[index] == null) {
    val chars = encodedStrings[index]!!.toCharArray()
    // The low byte of the first character, passed through substitution, gives a shift that is
    // subtracted from both starting keys.
    val shift = substitution(chars[0].code and 0xff)
    val mixed = second xor key
    // The even-position key is the low byte of second XOR key minus the shift, wrapped into
    // 0..255; for example, 10 minus 30 gives -20, which becomes 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    // The odd-position key takes the next byte up and is derived the same way.
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Characters alternate between the two keys, and each key changes after use, so every output
    // character depends on all earlier characters of the same parity.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // The key is rotated right by three bits within a byte and then XORed with the decoded
        // character; for example, a key of 1 rotates to 32 before the XOR.
        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    decodedStrings[index] = String(chars).intern()
  }
  return decodedStrings[index]!!
}

/**
 * Maps a byte value through a fixed table; 255 and any value outside 0..254 take the else branch.
 */
private fun substitution(value: Int): Int = when (value) {
  0 -> 92; 1 -> 79; 2 -> 99; 3 -> 101; 4 -> 110; 5 -> 233; 6 -> 255; 7 -> 45
  8 -> 230; 9 -> 186; 10 -> 227; 11 -> 211; 12 -> 140; 13 -> 16; 14 -> 93; 15 -> 247
  16 -> 72; 17 -> 176; 18 -> 14; 19 -> 213; 20 -> 128; 21 -> 200; 22 -> 238; 23 -> 180
  24 -> 112; 25 -> 151; 26 -> 192; 27 -> 136; 28 -> 197; 29 -> 131; 30 -> 36; 31 -> 83
  32 -> 172; 33 -> 188; 34 -> 137; 35 -> 223; 36 -> 78; 37 -> 225; 38 -> 20; 39 -> 31
  40 -> 239; 41 -> 185; 42 -> 37; 43 -> 56; 44 -> 18; 45 -> 171; 46 -> 146; 47 -> 178
  48 -> 53; 49 -> 228; 50 -> 44; 51 -> 189; 52 -> 7; 53 -> 116; 54 -> 95; 55 -> 75
  56 -> 113; 57 -> 69; 58 -> 33; 59 -> 149; 60 -> 196; 61 -> 209; 62 -> 104; 63 -> 17
  64 -> 46; 65 -> 144; 66 -> 108; 67 -> 253; 68 -> 246; 69 -> 124; 70 -> 232; 71 -> 35
  72 -> 159; 73 -> 121; 74 -> 158; 75 -> 198; 76 -> 157; 77 -> 58; 78 -> 22; 79 -> 59
  80 -> 76; 81 -> 165; 82 -> 229; 83 -> 252; 84 -> 19; 85 -> 29; 86 -> 169; 87 -> 105
  88 -> 15; 89 -> 224; 90 -> 106; 91 -> 109; 92 -> 177; 93 -> 81; 94 -> 254; 95 -> 153
  96 -> 143; 97 -> 63; 98 -> 120; 99 -> 163; 100 -> 243; 101 -> 115; 102 -> 26; 103 -> 12
  104 -> 154; 105 -> 248; 106 -> 28; 107 -> 142; 108 -> 54; 109 -> 156; 110 -> 145; 111 -> 6
  112 -> 32; 113 -> 89; 114 -> 214; 115 -> 244; 116 -> 65; 117 -> 1; 118 -> 117; 119 -> 222
  120 -> 204; 121 -> 24; 122 -> 250; 123 -> 94; 124 -> 235; 125 -> 173; 126 -> 91; 127 -> 25
  128 -> 42; 129 -> 202; 130 -> 133; 131 -> 111; 132 -> 51; 133 -> 55; 134 -> 182; 135 -> 150
  136 -> 193; 137 -> 199; 138 -> 30; 139 -> 205; 140 -> 85; 141 -> 77; 142 -> 195; 143 -> 122
  144 -> 87; 145 -> 135; 146 -> 97; 147 -> 73; 148 -> 170; 149 -> 207; 150 -> 47; 151 -> 166
  152 -> 2; 153 -> 61; 154 -> 167; 155 -> 245; 156 -> 217; 157 -> 241; 158 -> 242; 159 -> 11
  160 -> 123; 161 -> 181; 162 -> 71; 163 -> 190; 164 -> 218; 165 -> 134; 166 -> 0; 167 -> 174
  168 -> 219; 169 -> 221; 170 -> 208; 171 -> 107; 172 -> 226; 173 -> 129; 174 -> 96; 175 -> 130
  176 -> 43; 177 -> 52; 178 -> 160; 179 -> 57; 180 -> 38; 181 -> 68; 182 -> 10; 183 -> 74
  184 -> 9; 185 -> 127; 186 -> 70; 187 -> 210; 188 -> 126; 189 -> 90; 190 -> 66; 191 -> 80
  192 -> 64; 193 -> 175; 194 -> 132; 195 -> 215; 196 -> 102; 197 -> 240; 198 -> 161; 199 -> 234
  200 -> 179; 201 -> 8; 202 -> 220; 203 -> 5; 204 -> 40; 205 -> 168; 206 -> 155; 207 -> 187
  208 -> 194; 209 -> 191; 210 -> 251; 211 -> 50; 212 -> 98; 213 -> 49; 214 -> 164; 215 -> 3
  216 -> 82; 217 -> 34; 218 -> 60; 219 -> 114; 220 -> 139; 221 -> 152; 222 -> 183; 223 -> 100
  224 -> 67; 225 -> 162; 226 -> 21; 227 -> 86; 228 -> 237; 229 -> 62; 230 -> 23; 231 -> 201
  232 -> 138; 233 -> 203; 234 -> 212; 235 -> 39; 236 -> 236; 237 -> 216; 238 -> 4; 239 -> 48
  240 -> 84; 241 -> 148; 242 -> 41; 243 -> 206; 244 -> 147; 245 -> 88; 246 -> 231; 247 -> 184
  248 -> 27; 249 -> 119; 250 -> 249; 251 -> 118; 252 -> 141; 253 -> 125; 254 -> 103
  else -> 13
}
