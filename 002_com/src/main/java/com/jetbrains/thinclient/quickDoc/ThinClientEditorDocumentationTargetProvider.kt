package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes

/** Documentation targets of the frontend's editors (a project service): each asks the backend for a quick-doc session. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) : LifetimedService() {
  private val lifetimes = SequentialLifetimes(serviceLifetime)

  /** The lifetime of the next documentation session; starting one ends the one before. */
  val nextLifetime: Lifetime get() = lifetimes.next()

  fun documentationTargets(editorId: TextControlId, offset: Int): List<ThinClientDocumentationTarget> =
    listOf(ThinClientDocumentationTarget(this, editorId, offset))
}
