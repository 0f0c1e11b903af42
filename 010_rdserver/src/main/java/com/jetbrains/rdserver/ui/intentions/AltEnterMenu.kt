/*
 * Builds the remote Alt+Enter popup model for one editor in a client project session and answers
 * the client's execute, preview and submenu-expand requests for it. Converting the cached
 * intentions gives each item a numeric id and records it in two maps, and later requests carry
 * only that id, so lookups depend on the conversion having registered it. Execute and preview
 * re-check the lifetime, project, editor and dumb mode before touching PSI. A private helper
 * object turns encoded log texts back into strings on first use and caches them.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.Icon

/**
 * One menu per editor and session; the two id maps grow while items are converted and are read
 * back by the request handlers for as long as the instance lives.
 */
class AltEnterMenu(
  private val session: ClientProjectSession,
  private val editor: Editor
) {
  private companion object {
    val LOG = logger<AltEnterMenu>()
    /**
     * Shared by every instance through the companion, so ids stay unique across concurrent menus;
     * incrementAndGet makes the first id 1.
     */
    val idCounter = AtomicInteger()
  }

  /**
   * Only top-level items from CachedIntentions land here, so submenu expansion and fix offsets
   * work only for those ids.
   */
  private val itemsById: MutableMap<Int, IntentionActionWithTextCaching> = mutableMapOf()
  /**
   * Every converted action at any depth is stored here, including options and children, and
   * nothing is removed.
   */
  private val actionsById: MutableMap<Int, IntentionAction> = mutableMapOf()

  /**
   * Items are converted before any handler is wired, and isPrepared is set last, so the client
   * never sees a prepared model without its handlers.
   */
  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    val model = RdPopupMenuModel(
      emptyList(),
      RdDefaultPopupWindowContext(),
      null,
      true,
      true,
    )
    model.items.set(
      RdPopupMenuModelItems(
        convertItems(cachedIntentions, session),
        0,
        0,
      ),
    )
    model.executeItem.setSuspendPreserveClientId { subLifetime, id ->
      executeItem(subLifetime, id)
    }
    model.previewItem.setSuspendPreserveClientId { subLifetime, id ->
      previewItem(subLifetime, id)
    }
    // Submenus are built on demand: converting the option actions registers their new ids in
    // actionsById, which lets the submenu's own execute handler find them; no preview handler is
    // wired for submenus.
    model.expandSubmenu.viewNotNull(lifetime) { subLifetime, expandRequest ->
      val key = 20744360234489L.toInt()
      val expandedItemId = itemsById[expandRequest.expandedItem]
      if (expandedItemId != null) {
        LOG.debug(EncodedStrings.decode(331807911, -331790694, key) + expandRequest.expandedItem)
        val submenu = RdPopupSubmenuModel(null, true, true)
        submenu.items.set(
          RdPopupMenuModelItems(
            convertItems(expandedItemId.optionActions, session),
            0,
            0
          )
        )
        submenu.executeItem.setSuspendPreserveClientId { itemLifetime, itemId ->
          executeItem(itemLifetime, itemId)
        }
        // Marked prepared before being published on the request, so the client gets a complete
        // submenu.
        submenu.isPrepared.set(true)
        expandRequest.submenu.set(submenu)
      } else {
        // Ids missing from itemsById, such as option or child items, only produce a debug line and
        // leave the request's submenu unset.
        LOG.debug(EncodedStrings.decode(331807929, 331792101, key) + expandRequest.expandedItem)
      }
    }
    model.isPrepared.set(true)
    return model
  }

  /**
   * Returns true for an unknown id, a dead lifetime or a disposed project or editor, and false
   * when dumb mode forbids the action or no PSI file is found; otherwise the helper's result
   * decides.
   */
  private suspend fun executeItem(lifetime: Lifetime, id: Int): Boolean {
    val intentionAction = actionsById[id] ?: return true
    // Hints are hidden before any early return, so they disappear even when nothing runs.
    HintManager.getInstance().hideAllHints()
    if (lifetime.isNotAlive) return true
    if (session.project.isDisposed) return true
    if (editor.isDisposed) return true
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(intentionAction)) {
      return false
    }
    // Reading under the committed-documents constraint keeps the PSI file in step with the editor
    // text.
    val psiFile = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      PsiUtilBase.getPsiFileInEditor(editor, session.project)
    }
    if (psiFile == null) {
      return false
    }
    return BackendFeelLuckyUiHelper.getInstance(session.appSession)
      .executeWithUiInteractionMarker(IntentionActionFeelLuckyUiMarker.createToken(intentionAction)) {
        // Once invocation starts it runs inside a non-cancelable section, so cancellation does not
        // stop it halfway.
        Cancellation.withNonCancelableSection().use {
          ShowIntentionActionsHandler.chooseActionAndInvoke(psiFile, editor, intentionAction, intentionAction.text)
        }
      }
  }

  /**
   * Every failure path yields null, including a missing PSI file or a result with no client form.
   */
  private suspend fun previewItem(lifetime: Lifetime, id: Int): RdIntentionPreviewInfo? {
    val intentionAction = actionsById[id] ?: return null
    HintManager.getInstance().hideAllHints()
    if (lifetime.isNotAlive) return null
    if (session.project.isDisposed) return null
    if (editor.isDisposed) return null
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(intentionAction)) {
      return null
    }
    return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      val key = 38741625428743L.toInt()
      val psiFile = PsiUtilBase.getPsiFileInEditor(editor, session.project) ?: return@constrainedReadAction null

      // Items found only in actionsById, such as submenu children, fall back to an offset of -1.
      val fixOffset = itemsById[id]?.let { item ->
        item.fixOffset
      } ?: -1
      val res = IntentionPreviewComputable(session.project, intentionAction, psiFile, editor, fixOffset).call()
      val converted = res.toRd()
      // A preview result that has no client form is logged at trace level with its class name and
      // content, and null is returned.
      if (converted == null) {
        LOG.trace {
          EncodedStrings.decode(-1020417467, -1020404601, key) + res.javaClass.simpleName +
            EncodedStrings.decode(-1020417468, -1020397313, key) + res
        }
      }
      converted
    }
  }

  /**
   * Keeps the order of allActions; filtered-out actions get no id and are never registered.
   */
  private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    return cachedIntentions.allActions
      .filter { isSupported(it.action, session) }
      .map { action -> convertItem(action, cachedIntentions.getIcon(action), getKind(cachedIntentions, action), session) }
  }

  /**
   * The first matching category wins, so an action listed in both errorFixes and intentions
   * becomes ErrorFix.
   */
  private fun getKind(
    cachedIntentions: CachedIntentions,
    action: IntentionActionWithTextCaching,
  ): RdPopupMenuItemKind = when {
    action in cachedIntentions.errorFixes -> RdPopupMenuItemKind.ErrorFix
    action in cachedIntentions.inspectionFixes -> RdPopupMenuItemKind.InspectionFix
    action in cachedIntentions.intentions -> RdPopupMenuItemKind.Intention
    action in cachedIntentions.gutters -> RdPopupMenuItemKind.Gutter
    action in cachedIntentions.notifications -> RdPopupMenuItemKind.Notification
    else -> RdPopupMenuItemKind.Other
  }

  /**
   * The action is unwrapped from any delegate first; only PriorityAction yields a priority,
   * anything else gives null.
   */
  private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
    val priority = when (val action = IntentionActionDelegate.unwrap(intention)) {
      is PriorityAction -> action.priority
      else -> return null
    }

    // The when covers all five enum values one to one, so no else branch is needed.
    val rdPriority = when (priority) {
      PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
      PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
      PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
      PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
      PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
    }

    return rdPriority
  }

  /**
   * Registers the item in both maps under the same fresh id, which is what makes it expandable and
   * previewable with a fix offset.
   */
  private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    val id = idCounter.incrementAndGet()
    itemsById[id] = item
    val action = item.action
    actionsById[id] = action
    return doConvertItem(action, id, icon, item.optionActions, kind, session)
  }

  /**
   * Only intentions that are also AnActions are looked up in ActionManager; others get null.
   */
  private fun tryGetActionId(intention: IntentionAction) : String? = when (intention) {
    is AnAction -> ActionManager.getInstance().getId(intention)
    else -> null
  }

  /**
   * Controller sessions see every action; other sessions lose only RunInspectionIntention.
   */
  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
    if (projectSession.isController) return true
    // Inspection runs are not offered to guest sessions
    return action !is RunInspectionIntention
  }

  /**
   * Each child is converted with an empty child list, so nesting stops one level below the item
   * that owns it.
   */
  private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    return intentions
      .filter { isSupported(it, session) }
      .map { convertItem(it, emptyList(), session) }
  }

  /**
   * Icon comes from Iconable with flags 0; the kind is always Other and the item is kept out of
   * itemsById, so it cannot be expanded.
   */
  private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
    val icon = when (intention) {
      is Iconable -> intention.getIcon(0)
      else -> null
    }
    val id = idCounter.incrementAndGet()
    actionsById[id] = intention
    return doConvertItem(intention, id, icon, children, RdPopupMenuItemKind.Other, session)
  }

  private fun doConvertItem(
    intention: IntentionAction,
    itemId: Int,
    icon: Icon?,
    children: List<IntentionAction>,
    kind: RdPopupMenuItemKind,
    session: ClientProjectSession,
  ): RdPopupMenuModelItem {
    // The has-children flag and the nested items both come from the same children list, so they
    // agree.
    return RdPopupMenuModelItem(
      itemId,
      icon?.toModel(),
      null,
      intention.text.toRichAttributedText(),
      IntentionActionWithTextCaching.getShortcutSet(intention)?.let {
        // Only the first string of the shortcut's presentation is shown.
        getStringPresentation(it)?.firstOrNull()?.toRichAttributedText()
      },
      tryGetActionId(intention),
      null,
      null,
      false,
      true,
      children.isNotEmpty(),
      false,
      convertItems(children, session),
      kind,
      getPriority(intention),
      (intention as? CustomizableIntentionAction)?.let {
        RdCustomizableIntentionActionProperties(
          it.isShowIcon,
          it.isSelectable,
          it.isShowSubmenu,
          it.tooltipText,
        )
      },
    )
  }

}

// Log message texts are kept encoded and decoded on first use.
private object EncodedStrings {
  /**
   * Cycled by character index modulo 7 in unpack, each entry combined with the base before use.
   */
  private val PACK_KEYS = intArrayOf(72, 56, 4, 23, 11, 5, 7)

  /**
   * Has 256 entries, indexed in decode by the low byte of an encoded string's first character.
   */
  private val OFFSET_TABLE = intArrayOf(
    36, 7, 78, 223, 184, 12, 14, 234, 247, 80,
    121, 179, 156, 62, 229, 63, 244, 72, 35, 89,
    213, 26, 235, 2, 242, 208, 4, 103, 120, 106,
    175, 131, 207, 165, 115, 154, 46, 202, 150, 241,
    176, 152, 195, 251, 30, 197, 59, 239, 47, 136,
    191, 122, 99, 230, 65, 224, 190, 107, 41, 98,
    25, 10, 178, 86, 173, 61, 183, 182, 102, 236,
    71, 87, 3, 105, 88, 97, 141, 128, 70, 79,
    16, 157, 116, 67, 124, 94, 254, 212, 158, 204,
    13, 110, 140, 142, 249, 160, 214, 18, 44, 151,
    169, 133, 192, 85, 82, 138, 189, 174, 177, 51,
    221, 219, 210, 15, 198, 167, 220, 203, 75, 245,
    112, 226, 64, 194, 228, 166, 45, 188, 5, 209,
    58, 170, 52, 216, 180, 76, 100, 215, 161, 101,
    222, 95, 93, 130, 32, 9, 6, 126, 238, 217,
    37, 49, 34, 84, 40, 60, 240, 153, 54, 1,
    201, 159, 66, 123, 200, 233, 181, 227, 144, 111,
    232, 0, 50, 74, 19, 187, 186, 11, 92, 24,
    69, 53, 83, 129, 39, 118, 237, 127, 8, 96,
    137, 250, 252, 225, 108, 149, 38, 113, 199, 246,
    31, 17, 23, 22, 20, 43, 164, 42, 73, 248,
    29, 119, 77, 253, 146, 21, 243, 172, 56, 117,
    145, 134, 90, 205, 143, 114, 196, 68, 91, 135,
    168, 155, 255, 109, 139, 48, 104, 28, 132, 125,
    218, 206, 147, 55, 231, 33, 171, 193, 163, 57,
    185, 27, 162, 211, 148, 81,
  )

  /**
   * Both arrays share slots: encoded holds unpacked texts, decoded caches each text after its
   * first decode.
   */
  private val encoded = arrayOfNulls<String>(20)
  private val decoded = arrayOfNulls<String>(20)

  init {
    // The second pass starts at the slot count returned by the first, so all unpacked texts occupy
    // consecutive slots.
    val count = unpack("", 7, 65, 0)
    unpack("", 31, 61, count)
  }

  // Each chunk is followed by the length of the next one.
  private fun unpack(blob: String, firstLength: Int, base: Int, start: Int): Int {
    // Reads a chunk of the given length, xors each character with base xor PACK_KEYS[j % 7],
    // stores it interned in the next slot, then takes the following character as the next chunk
    // length; returns the next free slot once the data is exhausted.
    var count = start
    var length = firstLength
    var offset = 0
    while (true) {
      val chars = blob.substring(offset, offset + length).toCharArray()
      for (j in chars.indices) {
        chars[j] = (chars[j].code xor (base xor PACK_KEYS[j % 7])).toChar()
      }
      encoded[count++] = String(chars).intern()
      offset += length
      if (offset >= blob.length) return count
      length = blob[offset].code
      offset++
    }
  }

  fun decode(index: Int, seed: Int, key: Int): String {
    // The slot is index xor key xor a fixed mask, kept to its low 16 bits; it must land on a slot
    // filled by unpack or the non-null assertion below throws.
    val slot = (index xor key xor 0xfffff150.toInt()) and 0xffff
    // A cached result is returned without touching the encoded text again.
    decoded[slot]?.let { return it }
    val chars = encoded[slot]!!.toCharArray()
    val shift = OFFSET_TABLE[chars[0].code and 0xff]
    val mixed = seed xor key
    // Even and odd positions start from the low and second bytes of seed xor key, minus the table
    // shift and wrapped into 0..255; a low byte of 10 with shift 30 gives 10 - 30 + 256 = 236.
    var even = (mixed and 0xff) - shift
    if (even < 0) even += 256
    var odd = ((mixed and 0xffff) ushr 8) - shift
    if (odd < 0) odd += 256
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor even).toChar()
        // After each character the running value is rotated right by 3 within 8 bits and xored
        // with the just-decoded character, so each output depends on earlier characters of the
        // same parity.
        even = ((even ushr 3 or (even shl 5)) xor chars[j].code) and 0xff
      } else {
        chars[j] = (chars[j].code xor odd).toChar()
        odd = ((odd ushr 3 or (odd shl 5)) xor chars[j].code) and 0xff
      }
    }
    // The interned result is cached in its slot, so later calls return the same instance.
    val text = String(chars).intern()
    decoded[slot] = text
    return text
  }
}
