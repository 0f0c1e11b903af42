package com.jetbrains.rdserver.ui.popup

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.jetbrains.rdserver.RemoteSessionFixture
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import javax.swing.JList

class BackendBePopupChooserBuilderTest {
  private val fixture = RemoteSessionFixture()

  private fun builder() = ClientId.withClientId(fixture.appSession.clientId) {
    JBPopupFactory.getInstance().createPopupChooserBuilder(JList(arrayOf("a", "b")))
  }

  @Test
  fun `a client's popup factory makes backend choosers, whose popups stop at the backend popup's hidden string table`() {
    val builder = builder()
    assertTrue(builder is BackendBePopupChooserBuilder)
    assertThrows<LinkageError> { (builder as BackendBePopupChooserBuilder).setTitle("Choose").createPopup() }
  }
}
