// Stand-in for the generated protocol model through which a client asks the host to filter console text.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

enum class FilterKind { StackTrace, Console, All }

data class ApplyFilterContext(val text: String, val filterKind: FilterKind)

sealed class FilterHighlighterModelBase

data class FilterHighlighterModel(
  val key: TextAttributesKeyModel, val id: Long, val properties: HighlighterProperties, val start: Int, val end: Int,
) : FilterHighlighterModelBase()

data class FilterHyperlinkModel(
  val includeInOccurenceNavigation: Boolean, val key: TextAttributesKeyModel, val id: Long, val properties: HighlighterProperties,
  val start: Int, val end: Int,
) : FilterHighlighterModelBase()

data class FilterNavigationContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

class FilterProviderModel {
  val navigate: Signal<FilterNavigationContext> = Signal()
  val applyFilter: RdCall<ApplyFilterContext, List<FilterHighlighterModelBase>> = RdCall()
}

val IProtocol.filterProviderModel: FilterProviderModel get() = getOrCreateExtension(FilterProviderModel::class) { FilterProviderModel() }
