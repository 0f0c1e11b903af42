/*
 * Answers a remote client's console-filter requests for one project session. It runs the project's
 * stack-trace and/or console filters over a given text, turns the hits into highlighter or
 * hyperlink models, and on request navigates to a chosen hyperlink. The model handlers are bound
 * on the UI thread once the service starts. Both kinds of request then run as non-blocking read
 * actions on the application executor and expire with the service lifetime. Navigation does not
 * keep earlier results; it recomputes the items and matches them by model equality.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.FilterMixin
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.ApplyFilterContext
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.FilterNavigationContext
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.getProtocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

/**
 * One instance serves one client project session; its service lifetime bounds the protocol
 * subscriptions and any pending read actions.
 */
class BackendConsoleFilterHost(
  private val session: ClientProjectSession
) : LifetimedService() {

  companion object {
    private val LOG = logger<BackendConsoleFilterHost>()

    // Per-position masks applied while unpacking the string table
    private val UNPACK_MASKS = intArrayOf(102, 111, 75, 87, 74, 46, 123)

    // Initial key offsets, indexed by the first character of a packed string
    private val KEY_OFFSETS = intArrayOf(
      130, 176, 74, 251, 144, 194, 127, 59, 87, 65,
      30, 241, 197, 175, 51, 166, 68, 133, 37, 67,
      28, 172, 7, 104, 152, 156, 204, 198, 48, 82,
      202, 110, 96, 169, 18, 245, 118, 105, 212, 97,
      214, 228, 165, 219, 210, 174, 9, 34, 218, 3,
      77, 26, 92, 181, 223, 154, 63, 233, 36, 6,
      106, 189, 240, 168, 83, 111, 117, 116, 44, 234,
      39, 222, 254, 163, 71, 123, 244, 157, 99, 31,
      179, 102, 72, 1, 142, 135, 128, 75, 155, 13,
      141, 183, 171, 79, 89, 217, 55, 58, 24, 186,
      16, 227, 145, 19, 61, 86, 200, 43, 221, 247,
      5, 201, 195, 100, 192, 236, 230, 148, 52, 2,
      120, 76, 41, 232, 45, 211, 147, 69, 29, 73,
      199, 119, 206, 21, 88, 17, 213, 140, 64, 248,
      66, 243, 208, 153, 252, 149, 242, 134, 47, 109,
      249, 235, 209, 162, 101, 207, 237, 42, 93, 112,
      27, 50, 107, 0, 216, 158, 129, 151, 126, 138,
      250, 125, 255, 84, 32, 177, 185, 98, 160, 246,
      193, 10, 178, 80, 23, 114, 190, 90, 124, 38,
      253, 137, 131, 49, 238, 54, 25, 184, 231, 15,
      12, 220, 4, 113, 103, 225, 150, 159, 121, 196,
      167, 11, 203, 143, 136, 95, 62, 35, 60, 187,
      164, 205, 146, 94, 46, 170, 57, 115, 81, 132,
      139, 239, 188, 70, 229, 161, 173, 215, 182, 191,
      108, 180, 56, 40, 33, 91, 53, 122, 14, 85,
      226, 22, 78, 8, 224, 20
    )

    /**
     * Filled once, when the companion is initialised; decode reads its entries by index.
     */
    private val packedStrings: Array<String?> = unpackStrings()
    /**
     * Per-index cache for decode, the same size as the packed table; a slot is filled on the first
     * decode of its index.
     */
    private val decodedStrings = arrayOfNulls<String>(11)

    /**
     * The second segment starts writing at the index the first one returned, so both segments
     * share one 11-slot array.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(11)
      val count = unpackSegment("", 7, 91, strings, 0)
      unpackSegment("", 19, 36, strings, count)
      return strings
    }

    // Each chunk is followed by a character holding the length of the next chunk
    private fun unpackSegment(data: String, firstChunkLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // This is the next slot to fill; it is returned so that a following segment can append after
      // it.
      var next = start
      var chunkLength = firstChunkLength
      // Starts at -1 because each pass increments before reading, which also steps over the length
      // character after each chunk.
      var position = -1
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (k in chars.indices) {
          // Each character is xor'd with the key and a mask that cycles every 7 positions within
          // the chunk; position 8, for example, uses the mask at index 1.
          chars[k] = (chars[k].code xor (key xor UNPACK_MASKS[k % 7])).toChar()
        }
        target[next++] = String(chars).intern()
        position += chunkLength
        // The segment ends when the position reaches the end of the data, so a length character is
        // read only when one is present.
        if (position >= data.length) {
          return next
        }
        chunkLength = data[position].code
      }
    }

    // Decodes an entry of the packed string table; results are cached
    private fun decode(selector: Int, key: Int, seed: Int): String {
      // Only the low 16 bits are kept, and only results 0 to 10 address the 11-slot tables.
      val index = (selector xor seed xor 0xffffe215.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = packedStrings[index]!!.toCharArray()
        // The offset is chosen by the low byte of the first packed character, before any decoding.
        val offset = KEY_OFFSETS[chars[0].code and 0xff]
        val mixed = key xor seed
        // Subtracting can go below zero; one add of 256 brings it back into 0..255. For example, a
        // low byte of 10 with an offset of 130 gives -120, which becomes 136.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. After each character, its key is
        // rotated right by 3 within 8 bits and mixed with the character just produced, so each
        // output depends on the earlier ones of the same parity.
        for (p in chars.indices) {
          if (p % 2 == 0) {
            chars[p] = (chars[p].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[p].code) and 0xff
          } else {
            chars[p] = (chars[p].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[p].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  /**
   * Supplies model ids in applyFilterAsync and is never reset, so ids keep rising across requests.
   */
  private var idCounter: Long = 0

  init {
    // Binding is deferred to the UI thread and is dropped if the service lifetime ends first.
    serviceLifetime.launchOnUi {
      bindWithModel()
    }
  }

  internal fun bindWithModel() {
    val protocolModel = session.getProtocolModel()

    val filterProviderModel = protocolModel.filterProviderModel
    // Navigation requests arrive as a signal advised for the service lifetime; applyFilter is a
    // call whose handler returns an RdTask per client call.
    filterProviderModel.navigate.advise(serviceLifetime, ::onNavigate)
    filterProviderModel.applyFilter.set { lifetime, context -> onApplyFilter(lifetime, context) }
  }

  private fun calculateItems(text: String, filterKind: FilterKind): MutableList<Filter.ResultItem> {
    // Wrapping the text in a read-only document provides line offsets for the filters.
    val document = DocumentImpl(text, true).apply {
      setReadOnly(true)
    }
    val filter = createFilter(filterKind)
    var resultItems = mutableListOf<Filter.ResultItem>()

    val lineCount = document.lineCount
    for (i in 0 until lineCount) {
      val lineStartOffset = document.getLineStartOffset(i)
      val lineText = EditorHyperlinkSupport.getLineText(document, i, true)
      // The second argument is the line's end offset in the whole document, so result offsets are
      // absolute rather than line-relative.
      val filterResult = filter.applyFilter(lineText, lineStartOffset + lineText.length)
      if (filterResult != null) {
        val filterResultItems = filterResult.getResultItems()
        resultItems.addAll(filterResultItems)
      }
    }

    // The heavy pass runs only when the composite asks for it. It covers the whole document from
    // offset 0 and appends its additional highlights to the same list.
    if (filter.shouldRunHeavy()) {
      filter.applyHeavyFilter(document, 0,  0, { t: FilterMixin.AdditionalHighlight ->
        fun addHighlights(resultItems: MutableList<Filter.ResultItem>, t: FilterMixin.AdditionalHighlight) {
          resultItems.addAll(t.resultItems)
        }

        addHighlights(resultItems, t)
      })
    }

    return resultItems
  }

  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project
    // All enables both sets; any other kind enables at most one.
    val includeStackTrace = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
    val includeConsole = filterKind == FilterKind.Console || filterKind == FilterKind.All

    val stackFilters =
      if (includeStackTrace) {
        AnalyzeStacktraceUtil.EP_NAME.getExtensions(project)
      } else {
        emptyList()
      }
    val consoleFilters =
      if (includeConsole) {
        ConsoleFilterProvider.FILTER_PROVIDERS.extensionList
          .flatMap { provider -> provider.getDefaultFilters(project).toList() }
      } else {
        emptyList<Filter>()
      }

    // Stack-trace filters come before console filters inside the composite.
    val filters = stackFilters + consoleFilters

    return CompositeFilter(project, filters)
  }

  /**
   * Returns null only for an item with no hyperlink whose highlight attributes match no known key;
   * mapNotNull drops such items.
   */
  private fun createModel(item: Filter.ResultItem, id: Long): FilterHighlighterModelBase? {
    val globalScheme = EditorColorsManager.getInstance().globalScheme

    val key = when {
      // Followed-hyperlink attributes take precedence over recovering a key from the highlight
      // attributes in the global scheme.
      item.followedHyperlinkAttributes != null -> CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
      else -> tryRecoverKey(globalScheme, item.highlightAttributes)
    }

    val hyperlinkInfo = item.hyperlinkInfo
    if (hyperlinkInfo == null) {
      if (key == null) {
        // The logged message ends with the unmatched attributes.
        LOG.warn(decode(-1190742505, 1190747175, 92961462899719L.toInt()) + item.highlightAttributes)
        return null
      }

      return FilterHighlighterModel(key.toModel(),
                                    id,
                                    BackendHighlighterRegistrationsHost.createDefaultProperties(key),
                                    item.highlightStartOffset,
                                    item.highlightEndOffset)
    } else {
      // A hyperlink never lacks a key, because it falls back to HYPERLINK_ATTRIBUTES.
      return FilterHyperlinkModel(hyperlinkInfo.includeInOccurenceNavigation(),
                                  (key ?: CodeInsightColors.HYPERLINK_ATTRIBUTES).toModel(),
                                  id,
                                  BackendHighlighterRegistrationsHost.createDefaultProperties(key ?: CodeInsightColors.HYPERLINK_ATTRIBUTES),
                                  item.highlightStartOffset,
                                  item.highlightEndOffset)
    }
  }

  // Recomputes the items and navigates to the one whose model equals the requested hyperlink
  private fun onNavigate(context: FilterNavigationContext) {

    // Each model is built with the requested hyperlink's id, so a match needs the same text and
    // filter kind and equal offsets and attributes.
    ReadAction
      .nonBlocking<Filter.ResultItem?> {

        calculateItems(context.text, context.filterKind).find { item ->
          createModel(item, context.hyperlink.id) == context.hyperlink
        }

      }
      .expireWhen { serviceLifetime.isNotAlive }
      .withDocumentsCommitted(session.project)
      .finishOnUiThread(ModalityState.any(), ::navigateTo)
      .submit(AppExecutorUtil.getAppExecutorService())
  }

  private fun navigateTo(item: Filter.ResultItem?) {
    // Nothing happens when no item matched or the item has no hyperlink.
    item?.hyperlinkInfo?.navigate(session.project)
  }

  /**
   * The task is returned at once and completed later by applyFilterAsync on the executor.
   */
  private fun onApplyFilter(lifetime: Lifetime, context: ApplyFilterContext): RdTask<List<FilterHighlighterModelBase>> {
    val task = RdTask<List<FilterHighlighterModelBase>>()

    ReadAction.nonBlocking(Runnable { applyFilterAsync(task, context) })
      .expireWhen { serviceLifetime.isNotAlive }
      .withDocumentsCommitted(session.project)
      .submit(AppExecutorUtil.getAppExecutorService())

    return task
  }

  private fun applyFilterAsync(task: RdTask<List<FilterHighlighterModelBase>>, context: ApplyFilterContext) {
    // Any exception is logged, and the task is then set to an empty list instead.
    runCatching {
      calculateItems(context.text, context.filterKind).mapNotNull {
        item ->
          createModel(item, idCounter++)
      }
    }
      .getOrLogException(LOG)
      .let { task.set(it ?: emptyList()) }
  }
}
