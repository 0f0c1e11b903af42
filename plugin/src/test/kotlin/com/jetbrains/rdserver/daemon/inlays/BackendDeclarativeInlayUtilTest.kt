package com.jetbrains.rdserver.daemon.inlays

import com.intellij.codeInsight.hints.declarative.HintFormat
import com.intellij.codeInsight.hints.declarative.InlayActionData
import com.intellij.codeInsight.hints.declarative.impl.ActionWithContent
import com.intellij.codeInsight.hints.declarative.impl.InlayData
import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendDeclarativeInlayUtilTest {
  private fun inlay(tag: Byte, payload: Any?, tooltip: String? = "t", disabled: Boolean = false) =
    InlayData(TinyTree<Any?>(0, null).apply { add(0, tag, payload) }, tooltip, HintFormat(), disabled)

  @Test
  fun `inlays that differ only in their collapse-state tags need no update`() {
    assertFalse(needsFrontendUpdate(listOf(inlay(6, "a")), listOf(inlay(9, "a"))))
    assertTrue(needsFrontendUpdate(listOf(inlay(5, "a")), listOf(inlay(6, "a"))))
    assertTrue(needsFrontendUpdate(listOf(inlay(1, "a")), listOf(inlay(1, "a"), inlay(1, "b"))))
  }

  @Test
  fun `payloads compare by text, by the content of an action, and any two actions alike`() {
    assertTrue(needsFrontendUpdate(listOf(inlay(1, "a")), listOf(inlay(1, "b"))))
    assertFalse(needsFrontendUpdate(listOf(inlay(1, ActionWithContent("x", "c"))), listOf(inlay(1, ActionWithContent("y", "c")))))
    assertTrue(needsFrontendUpdate(listOf(inlay(1, ActionWithContent("x", "c"))), listOf(inlay(1, ActionWithContent("x", "d")))))
    assertFalse(needsFrontendUpdate(listOf(inlay(1, InlayActionData(1, "h1"))), listOf(inlay(1, InlayActionData(2, "h2")))))
    assertTrue(needsFrontendUpdate(listOf(inlay(1, 42)), listOf(inlay(1, 42))))
  }

  @Test
  fun `tooltip and state changes need an update`() {
    assertTrue(needsFrontendUpdate(listOf(inlay(1, "a", tooltip = "t")), listOf(inlay(1, "a", tooltip = "u"))))
    assertTrue(needsFrontendUpdate(listOf(inlay(1, "a")), listOf(inlay(1, "a", disabled = true))))
  }
}
