package com.intellij.cwm.plugin

import com.intellij.codeInsight.documentation.DocumentationManager
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.following.BackendFollowMeManager
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.following.quickDoc.BackendDocumentationManager
import com.intellij.cwm.plugin.toolWindow.BackendToolwindowUnsupportedNotificationTracker
import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.jetbrains.rdserver.RemoteSessionFixture
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * The follow-me registry and the tool-window banner stop at their hidden string tables when they load (and so does the
 * documentation manager as soon as it asks who follows): they are checked for their registration, loaded without initialising.
 */
class FollowingRegistrationTest {
  private fun declared(implementation: Class<*>) =
    PluginDescriptors.projectServices.single { it["serviceImplementation"] == implementation.name }

  private fun load(name: String) = Class.forName(name, false, javaClass.classLoader)

  @Test
  fun `the host's follow-me registry, documentation manager and banner are project services`() {
    val registry = declared(load(BackendFollowMeManager::class.java.name))
    assertEquals(FollowMeManager::class.java.name, registry["serviceInterface"])
    assertEquals(load(FollowMeManager::class.java.name), load(BackendFollowMeManager::class.java.name).superclass)

    val documentation = declared(BackendDocumentationManager::class.java)
    assertEquals(DocumentationManager::class.java.name, documentation["serviceInterface"])
    assertEquals("true", documentation["overrides"])

    assertEquals("true", declared(load(BackendToolwindowUnsupportedNotificationTracker::class.java.name))["preload"])
  }

  @Test
  fun `documentation asked for where no editor is open is shown to the local user`() {
    val project = RemoteSessionFixture().project
    val element = object : PsiElement {
      override val project = project
      override val containingFile: PsiFile? = null
    }
    val manager = BackendDocumentationManager(project)
    manager.showJavaDocInfo(element, null, true, null)
    assertSame(element, manager.shownElement)
  }

  @Test
  fun `a user gets the colour the name points to unless another user has it`() {
    val preferred = CodeWithMeColors.calculateColorBucketForUser("alice", emptyList())
    assertEquals((preferred + 1) % CodeWithMeColors.COLOR_BUCKET_COUNT, CodeWithMeColors.calculateColorBucketForUser("alice", listOf(preferred)))
    val allButLast = (0 until CodeWithMeColors.COLOR_BUCKET_COUNT).filter { it != (preferred + CodeWithMeColors.COLOR_BUCKET_COUNT - 1) % CodeWithMeColors.COLOR_BUCKET_COUNT }
    assertEquals((preferred + CodeWithMeColors.COLOR_BUCKET_COUNT - 1) % CodeWithMeColors.COLOR_BUCKET_COUNT, CodeWithMeColors.calculateColorBucketForUser("alice", allButLast))
    assertEquals(preferred, CodeWithMeColors.calculateColorBucketForUser("alice", (0 until CodeWithMeColors.COLOR_BUCKET_COUNT).toList()))
    assertTrue(preferred in 0 until CodeWithMeColors.COLOR_BUCKET_COUNT)
  }
}
