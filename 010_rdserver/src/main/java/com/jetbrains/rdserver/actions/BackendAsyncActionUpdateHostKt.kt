/*
 * Turns the cached results of an action update session into models for the frontend: one list of
 * action presentations, one list of group children and one list of inline actions.
 * dumpUpdateSessionCaches walks the session caches, gives each action an id, sorts entries by
 * cache key, then computes presentations for groups that had none cached. When a target group is
 * given, checkResultForTargetGroup checks the output and logs errors for empty or incomplete
 * results. Log messages, cache keys and a key name come from decryptString, which decodes entries
 * of encryptedStrings once and keeps them in decryptedStrings.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionInternal
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Substitution table used to derive the initial keys when decoding a stored string.
private val STRING_KEY_TABLE = intArrayOf(
  14, 18, 202, 97, 13, 137, 187, 130, 173, 199,
  237, 230, 22, 239, 219, 208, 250, 12, 215, 212,
  194, 222, 48, 6, 146, 144, 54, 246, 214, 52,
  165, 39, 138, 148, 58, 61, 181, 99, 15, 37,
  228, 11, 46, 10, 206, 242, 0, 17, 109, 255,
  184, 198, 171, 7, 244, 19, 240, 141, 135, 76,
  68, 182, 233, 126, 123, 100, 121, 192, 101, 96,
  172, 16, 220, 86, 20, 23, 169, 235, 4, 163,
  94, 27, 44, 72, 227, 234, 140, 129, 60, 127,
  218, 69, 62, 66, 78, 249, 174, 175, 32, 236,
  251, 252, 93, 21, 57, 152, 154, 131, 229, 56,
  47, 106, 132, 166, 102, 213, 164, 3, 136, 36,
  204, 156, 178, 134, 149, 38, 91, 180, 112, 75,
  98, 189, 139, 253, 1, 157, 248, 31, 105, 143,
  191, 153, 190, 65, 124, 9, 73, 225, 170, 35,
  162, 200, 160, 186, 114, 28, 133, 193, 241, 179,
  43, 197, 151, 104, 177, 161, 42, 110, 108, 176,
  71, 79, 201, 2, 167, 88, 209, 243, 67, 119,
  5, 203, 168, 95, 50, 89, 8, 84, 210, 221,
  55, 125, 74, 216, 92, 49, 111, 183, 116, 247,
  33, 29, 211, 150, 70, 51, 147, 238, 77, 120,
  85, 25, 34, 122, 26, 128, 223, 158, 87, 207,
  115, 185, 30, 80, 40, 159, 224, 254, 113, 107,
  118, 81, 83, 226, 117, 24, 53, 217, 45, 188,
  205, 196, 82, 103, 142, 63, 245, 90, 232, 59,
  64, 41, 195, 155, 231, 145,
)

/**
 * Built once when the file is first loaded; decryptString indexes into this array, so its order
 * must match the indices that callers derive.
 */
private val encryptedStrings: Array<String> = unpackStrings()

/**
 * One cache slot per stored string; a slot stays null until decryptString fills it.
 */
private val decryptedStrings = arrayOfNulls<String>(17)

private val LOG: Logger = Logger.getInstance(BackendAsyncActionHost::class.java)

/**
 * Key whose name is taken from a stored string; its values are lists of actions.
 */
private val CompositeIdWrapperGroupKey: Key<List<AnAction>> =
  Key.create(decryptString(1348710300 + 24959, 1348710300 + 52724, 61167575484261L.toInt()))

internal suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?,
): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {
  // getServiceAsync suspends, which is why this function is suspending.
  val dynamicIdsHolder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)
  // Ids that already have a presentation, so the later async step does not compute them again.
  val presentationSet = HashSet<String>()
  // Maps each group id that had cached children to its action, so its presentation can be computed
  // later.
  val childrenMap = HashMap<String, AnAction>()
  val presentationResult = ArrayList<ActionIdAndPresentationModel>()
  val childrenResult = ArrayList<GroupIdAndChildrenModel>()
  val inlineActions = ArrayList<GroupIdAndChildrenModel>()

  (updateSession as SuspendingUpdateSessionInternal).visitCaches { action, key, value ->
    if (action is Separator
        || action is EmptyAction
        || action is CompositeIdWrapperGroup
        || (action as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly) {
      // Skipped actions produce neither a presentation nor a children entry.
      return@visitCaches
    }
    // Shared by both key comparisons below; each call pairs it with its own id and seed.
    val stringKey = 37962551686165L.toInt()
    // The id comes from the backend id provider first, then the merge id, and only then a dynamic
    // id created by the holder.
    val id = BackendActionIdProvider.getId(action, session) ?: (action as? ActionWithMergeId)?.mergeId
             ?: dynamicIdsHolder.getOrCreateId(action)
    when {
      // Presentation cache entry: the value is cast to Presentation.
      key == decryptString(664262760 - 13817, 664262760 - 12472, stringKey) -> {
        val presentation = (value as Presentation)
        val model = presentation.toModel(action)
        presentationResult.add(ActionIdAndPresentationModel(id, model))
        presentationSet.add(id)

        // Inline actions are only looked for on presentation entries; children whose converter
        // model is null are left out.
        presentation.getClientProperty(ActionUtil.INLINE_ACTIONS)?.let {
          val children = ArrayList<ActionRegistrationModel>()
          (it as List<*>).forEach {
            converter.createModel(it as AnAction, options)?.let { model ->
              children.add(model)
            }
          }
          inlineActions.add(GroupIdAndChildrenModel(id, children))
        }
      }

      // Children cache entry: the value is cast to a list of actions.
      key == decryptString(664262760 - 13824, -664262760 + 3833, stringKey) -> {
        val children = ArrayList<ActionRegistrationModel>()
        (value as List<*>).forEach {
          val child = it as AnAction
          // Frontend-only children are dropped here as well as at the top-level filter.
          if ((child as? ActionRemoteBehaviorSpecification)?.behavior != ActionRemoteBehavior.FrontendOnly) {
            converter.createModel(child, options)?.let { model ->
              children.add(model)
            }
          }
        }
        childrenResult.add(GroupIdAndChildrenModel(id, children))
        // Stored together with the childrenResult entry, so every id in childrenResult is in this
        // map.
        childrenMap[id] = action
      }
    }
  }

  // coroutineScope returns only after every async job has finished.
  coroutineScope {
    // Only groups with cached children but no cached presentation are computed again here.
    val jobs = childrenResult.filterNot {
      presentationSet.contains(it.id)
    }.map { registrationActionInfo ->
      async {
        // getValue cannot miss, because each childrenResult id was put into childrenMap in the
        // same step.
        val action = childrenMap.getValue(registrationActionInfo.id)
        ActionIdAndPresentationModel(registrationActionInfo.id, updateSession.presentation(action).toModel(action))
      }
    }

    // awaitAll keeps job order, so computed presentations are appended after the cached ones in
    // children order.
    jobs.awaitAll().toCollection(presentationResult)
  }

  // The check only logs; it never changes the returned lists.
  if (targetGroup != null) {
    checkResultForTargetGroup(targetGroup, session, presentationResult, childrenResult, childrenMap)
  }

  return Triple(presentationResult, childrenResult, inlineActions)
}

private fun checkResultForTargetGroup(
  targetGroup: ActionGroup,
  session: ClientAppSession,
  presentations: List<ActionIdAndPresentationModel>,
  children: List<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>,
) {
  val stringKey = 127738673500081L.toInt()
  // No presentation and no children means nothing was cached for the target; the error names its
  // class and id, and no further checks run.
  if (presentations.isEmpty() && children.isEmpty()) {
    val targetGroupId = (targetGroup as? CompositeIdWrapperGroup)?.id
                        ?: BackendActionIdProvider.getId(targetGroup, session)
    LOG.error(decryptString(-2051114430 - 41087, -2051114430 - 32700, stringKey) + targetGroup::class.java.name +
              decryptString(-2051114430 - 41086, -2051114430 - 40930, stringKey) + targetGroupId)
    return
  }
  // A composite wrapper is checked through the actions it wraps; any other group is checked by
  // itself.
  val actions = (targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)
  // Collects ids of groups whose children were not cached; a group with a null id maps to a null
  // lookup and is dropped by mapNotNull, so it is never reported.
  val childrenIds = actions.asSequence().filterIsInstance<ActionGroup>()
    .mapNotNull {
      val id = BackendActionIdProvider.getId(it, session)
      if (childrenMap[id] == null) {
        id
      }
      else {
        null
      }
    }
    .joinToString(decryptString(-2051114430 - 41084, -2051114430 - 44689, stringKey))
  // An error is logged only when at least one group is missing.
  if (childrenIds.isNotEmpty()) {
    LOG.error(decryptString(-2051114430 - 41083, 2051114430 + 49973, stringKey) + childrenIds)
  }
}

// Splits the packed string blobs into the stored strings; the first segment's length is given,
// every later segment is prefixed by its length character.
private fun unpackStrings(): Array<String> {
  // Both blobs add to the same list, so the strings from the second blob get indices after those
  // from the first.
  val strings = ArrayList<String>(17)
  unpackBlob("", 87, 48, strings)
  unpackBlob("", 26, 98, strings)
  return strings.toTypedArray()
}

/**
 * Each character is XORed with key XOR masks[i % 7]; the mask position restarts at zero for every
 * segment.
 */
private fun unpackBlob(blob: String, firstLength: Int, key: Int, into: MutableList<String>) {
  val masks = intArrayOf(46, 7, 40, 41, 36, 77, 24)
  var start = 0
  var length = firstLength
  while (true) {
    val chars = blob.substring(start, start + length).toCharArray()
    for (i in chars.indices) {
      chars[i] = (chars[i].code xor (key xor masks[i % 7])).toChar()
    }
    into.add(String(chars).intern())
    start += length
    if (start >= blob.length) {
      return
    }
    // The character after a segment gives the next segment's length as its code.
    length = blob[start].code
    start++
  }
}

// Decodes a stored string on first use and caches the result.
private fun decryptString(id: Int, seed: Int, key: Int): String {
  // Only the low 16 bits of id XOR key XOR the constant are used as the array index.
  val index = (id xor key xor 0xffffd671.toInt()) and 0xffff
  decryptedStrings[index]?.let { return it }
  val chars = encryptedStrings[index].toCharArray()
  // The shift is chosen by the low byte of the first stored character, before it is decoded.
  val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
  val mixed = seed xor key
  // Negative results wrap into 0..255, e.g. low byte 10 with shift 20 gives -10 + 256 = 246.
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) {
    evenKey += 256
  }
  // The odd key uses the second byte of mixed in the same way.
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) {
    oddKey += 256
  }
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor evenKey).toChar()
      // The key is rotated right by 3 within 8 bits (1 becomes 32) and mixed with the decoded
      // character, so each character depends on all earlier ones at the same parity.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
    }
  }
  val result = String(chars).intern()
  // Stored so that later calls with the same index return at once.
  decryptedStrings[index] = result
  return result
}
