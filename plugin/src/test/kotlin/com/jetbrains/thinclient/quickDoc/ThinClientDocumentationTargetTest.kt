package com.jetbrains.thinclient.quickDoc

import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.documentation.impl.computeDocumentationHtml
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdserver.RemoteSessionFixture
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientDocumentationTargetTest {
  @Test
  fun `a frontend target's documentation and its links come from the backend's quick-doc session`() = runBlocking {
    val project = RemoteSessionFixture().project
    val backend = Protocol("backend")
    project.frontendProjectSession.protocol = backend
    val session = QuickDocSession(listOf(QuickDocElementInfo("Map", "pkg", null, "<p>Map</p>")))
    session.fetchInfoByLink.set { url: String -> QuickDocElementInfo("List", null, null, "<p>List</p>").takeIf { url == "psi_element://List" } }
    backend.quickDocHostModel.startQuickDocSession.set { request: SessionRequest -> session.takeIf { request.offset == 7 } }

    val provider = project.getService(ThinClientEditorDocumentationTargetProvider::class.java)!!
    val target = provider.documentationTargets(TextControlId(RdDocumentId(1), 1), 7).single()
    assertEquals("<p>Map</p>", computeDocumentationHtml(target))
    val linked = (target.resolveLink("psi_element://List") as LinkResolveResult.Target).target
    assertEquals("<p>List</p>", computeDocumentationHtml(linked))
  }
}
