// Stand-in for the host platform's console filters: filters find hyperlinks and highlights in console lines; providers give the default filters of a project.
package com.intellij.execution.filters

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.colors.TextAttributes
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

fun interface HyperlinkInfo {
  fun navigate(project: Project)
  fun includeInOccurenceNavigation(): Boolean = true
}

interface Filter {
  open class ResultItem(
    val highlightStartOffset: Int,
    val highlightEndOffset: Int,
    val hyperlinkInfo: HyperlinkInfo?,
    val highlightAttributes: TextAttributes? = null,
    val followedHyperlinkAttributes: TextAttributes? = null,
  )

  open class Result(private val items: List<ResultItem>) {
    constructor(start: Int, end: Int, hyperlinkInfo: HyperlinkInfo?) : this(listOf(ResultItem(start, end, hyperlinkInfo)))

    fun getResultItems(): List<ResultItem> = items
  }

  /** [line] ends at [entireLength] in the whole text. */
  fun applyFilter(line: String, entireLength: Int): Result?
}

interface FilterMixin {
  class AdditionalHighlight(val resultItems: List<Filter.ResultItem>)

  fun shouldRunHeavy(): Boolean
  fun applyHeavyFilter(copiedFragment: Document, startOffset: Int, startLineNumber: Int, consumer: (AdditionalHighlight) -> Unit)
}

/** Runs each filter over a line and gathers what they found; heavy filters run over the whole text. */
open class CompositeFilter(private val project: Project, private val filters: List<Filter>) : Filter, FilterMixin {
  override fun applyFilter(line: String, entireLength: Int): Filter.Result? {
    val items = filters.mapNotNull { it.applyFilter(line, entireLength) }.flatMap { it.getResultItems() }
    return if (items.isEmpty()) null else Filter.Result(items)
  }

  override fun shouldRunHeavy(): Boolean = filters.any { it is FilterMixin && it.shouldRunHeavy() }

  override fun applyHeavyFilter(copiedFragment: Document, startOffset: Int, startLineNumber: Int, consumer: (FilterMixin.AdditionalHighlight) -> Unit) {
    for (filter in filters) {
      if (filter is FilterMixin && filter.shouldRunHeavy()) filter.applyHeavyFilter(copiedFragment, startOffset, startLineNumber, consumer)
    }
  }
}

interface ConsoleFilterProvider {
  fun getDefaultFilters(project: Project): Array<Filter>

  companion object {
    @JvmField
    val FILTER_PROVIDERS = ExtensionPointName.create<ConsoleFilterProvider>("com.intellij.consoleFilterProvider")
  }
}
