package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.RemoteSessionFixture
import com.jetbrains.rdserver.TestEditor
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AltEnterMenuTest {
  private class Fix(override val text: String) : IntentionAction, PriorityAction {
    var marker: Any? = null
    override val priority = PriorityAction.Priority.HIGH
    override fun invoke(project: Project, editor: Editor?, file: PsiFile?) {
      marker = BackendFeelLuckyUiHelper.getInstance(RemoteSessionFixtureHolder.fixture.appSession).currentMarker
    }
  }

  private object RemoteSessionFixtureHolder {
    lateinit var fixture: RemoteSessionFixture
  }

  private fun menu(type: ClientType): Triple<RemoteSessionFixture, CachedIntentions, Fix> {
    val fixture = RemoteSessionFixture(type).also { RemoteSessionFixtureHolder.fixture = it }
    val editor = TestEditor(fixture.project, "val x = 1")
    val fix = Fix("Add type")
    val cached = CachedIntentions(fixture.project, editor.file, editor).apply {
      errorFixes += IntentionActionWithTextCaching(fix)
      intentions += IntentionActionWithTextCaching(RunInspectionIntention("Unused"))
    }
    return Triple(fixture, cached, fix)
  }

  @Test
  fun `items keep their kind and priority, and a guest is not offered to run inspections`() {
    val (controller, cached, _) = menu(ClientType.CONTROLLER)
    val items = AltEnterMenu(controller.projectSession, TestEditor(controller.project, "")).createModel(LifetimeDefinition(), cached).items.value!!.items
    assertEquals(listOf("Add type", "Run inspection 'Unused'"), items.map { it.text.text })
    assertEquals(RdPopupMenuItemKind.ErrorFix, items[0].kind)
    assertEquals(RdPopupMenuItemPriority.HIGH, items[0].priority)
    assertEquals(RdPopupMenuItemKind.Intention, items[1].kind)

    val (guest, guestCached, _) = menu(ClientType.GUEST)
    val guestItems = AltEnterMenu(guest.projectSession, TestEditor(guest.project, "")).createModel(LifetimeDefinition(), guestCached).items.value!!.items
    assertEquals(listOf("Add type"), guestItems.map { it.text.text })
  }

  @Test
  fun `executing an item invokes its intention in the editor's file, marked as the client's choice`() {
    val (fixture, cached, fix) = menu(ClientType.CONTROLLER)
    val model = AltEnterMenu(fixture.projectSession, TestEditor(fixture.project, "val x = 1")).createModel(LifetimeDefinition(), cached)
    val id = model.items.value!!.items.first().id
    assertTrue(runBlocking { model.executeItem.startSuspending(id) })
    assertTrue(fix.marker is IntentionActionFeelLuckyUiMarker)
  }
}
