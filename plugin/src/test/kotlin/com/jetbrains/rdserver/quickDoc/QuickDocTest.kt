package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationLinkHandler
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rdserver.RemoteSessionFixture
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class QuickDocTest {
  private class Target(private val name: String, val links: Map<String, Target> = emptyMap()) : DocumentationTarget {
    override fun createPointer(): Pointer<out DocumentationTarget> = Pointer.hardPointer(this)
    override fun computePresentation() = object : TargetPresentation {
      override fun getPresentableText() = name
      override fun getContainerText() = "pkg"
    }
    override fun computeDocumentation() = DocumentationResult.asyncDocumentation { DocumentationResult.documentation("<p>$name</p>") }
  }

  /** Registered in the tests' plugin.xml. */
  class Links : DocumentationLinkHandler {
    override fun resolveLink(target: DocumentationTarget, url: String) =
      (target as? Target)?.links?.get(url)?.let { LinkResolveResult.resolvedTarget(it) }
  }

  private val fixture = RemoteSessionFixture()
  private val host = fixture.projectSession.getService(BackendEditorMouseHoverPopupHost::class.java)!!

  @Test
  fun `quick documentation of a target and of the target a link leads to`() = runBlocking {
    val linked = Target("List")
    val target = Target("Map", mapOf("psi_element://List" to linked))
    val info = host.computeQuickDocInfo(this, target.createPointer(), target)!!
    assertEquals("Map", info.presentableText)
    assertEquals("pkg", info.containerText)
    assertEquals("<p>Map</p>", info.descriptionHtml)

    assertEquals("<p>List</p>", host.resolveQuickDocLink(target.createPointer(), "psi_element://List")!!.descriptionHtml)
    assertNull(host.resolveQuickDocLink(target.createPointer(), "psi_element://Set"))
  }

  @Test
  fun `the host's start registers its endpoints through a function that stops at its file's hidden string table`() {
    // The host's start has already tried (and failed) once: a second call finds the file's class unusable
    assertThrows<LinkageError> { runBlocking { host.registerQuickDocEndpoints() } }
  }
}
