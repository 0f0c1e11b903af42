/*
 * Decides whether recomputed declarative inlay hints differ from the previous ones in a way the
 * frontend must see, pairing the two lists by position and comparing each pair's tooltip, tree,
 * hint format and disabled flag, with trees compared tag by tag and payload by payload.
 */
package com.jetbrains.rdserver.daemon.inlays

import com.intellij.codeInsight.hints.declarative.InlayActionData
import com.intellij.codeInsight.hints.declarative.impl.ActionWithContent
import com.intellij.codeInsight.hints.declarative.impl.InlayData
import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree

fun needsFrontendUpdate(
    old: List<InlayData>,
    new: List<InlayData>
): Boolean {
    // A changed count always needs an update; otherwise items pair by index, so a mere reorder
    // also counts as a change.
    if (old.size != new.size) return true
    return old.indices.any { needsFrontendUpdate(old[it], new[it]) }
}

private fun needsFrontendUpdate(
    old: InlayData,
    new: InlayData
): Boolean {
    if (old.tooltip != new.tooltip) return true
    if (needsFrontendUpdate(old.tree, new.tree)) return true
    if (old.hintFormat != new.hintFormat) return true
    if (old.disabled != new.disabled) return true
    return false
}

private fun needsFrontendUpdate(
    old: TinyTree<Any?>,
    new: TinyTree<Any?>
): Boolean {
    // Action data matches by type alone, ignoring its fields, while a payload of any other type
    // never matches, not even itself.
    return !old.isSameAs(new, { tag1: Byte, tag2: Byte ->
        if (tag1.isCollapseStateInlayTag()) tag2.isCollapseStateInlayTag() else tag1 == tag2
    }) { payload1: Any?, payload2: Any? ->
        when (payload1) {
            is String -> payload1 == payload2
            is ActionWithContent -> payload2 is ActionWithContent && payload1.content == payload2.content
            is InlayActionData -> payload2 is InlayActionData
            null -> payload2 == null
            else -> false
        }
    }
}

// Tags 6 through 9 carry the collapse state; any two of them count as the same tag.
private fun Byte.isCollapseStateInlayTag(): Boolean =
    this.toInt() in 6..9
