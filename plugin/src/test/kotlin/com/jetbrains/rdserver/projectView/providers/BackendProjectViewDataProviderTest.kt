package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.MapDataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.jetbrains.rdserver.RemoteSessionFixture
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class BackendProjectViewDataProviderTest {
  private class Directory(override val project: Project, path: String) : PsiDirectory {
    override val virtualFile = VirtualFile(path)
    override val containingFile: PsiFile? = null
  }

  private class Node(project: Project, value: Directory) : ProjectViewNode<Directory>(project, value)

  private class GroupNode(project: Project, value: ModuleGroup) : ProjectViewNode<ModuleGroup>(project, value)

  private fun provide(type: ClientType, group: ModuleGroup? = null): Pair<MapDataSink, Directory> {
    val fixture = RemoteSessionFixture(type)
    val directory = Directory(fixture.project, fixture.project.basePath!!)
    val nodes = listOfNotNull(Node(fixture.project, directory), group?.let { GroupNode(fixture.project, it) })
    val snapshot = MapDataSink().apply {
      set(BackendDataKeys.PROJECT_SESSION, fixture.projectSession)
      set(BackendDataKeys.PROJECT_VIEW_SELECTION, BackendProjectViewSelection(nodes))
    }
    val provider = BackendActionDataProvider.EP_NAME.extensionList.single()
    return MapDataSink().also { provider.dataSnapshot(it, snapshot) } to directory
  }

  @Test
  fun `the registered provider gives the selection, its files and the IDE view to any client`() {
    val (sink, directory) = provide(ClientType.GUEST)
    assertEquals(directory, (sink[PlatformCoreDataKeys.SELECTED_ITEM] as Node).value)
    assertEquals(listOf(directory.virtualFile), sink[PlatformDataKeys.VIRTUAL_FILE_ARRAY]!!.toList())
    assertEquals(directory.virtualFile, sink[CommonDataKeys.VIRTUAL_FILE])
    assertSame(directory, sink[LangDataKeys.PSI_ELEMENT])
    assertSame(directory, sink[LangDataKeys.PASTE_TARGET_PSI_ELEMENT])
    assertEquals(listOf(directory), sink[LangDataKeys.IDE_VIEW]!!.directories.toList())
  }

  @Test
  fun `copy, cut, paste and delete are given only to a client with write access to files`() {
    val (guest, _) = provide(ClientType.GUEST)
    for (key in listOf(PlatformDataKeys.COPY_PROVIDER, PlatformDataKeys.CUT_PROVIDER, PlatformDataKeys.PASTE_PROVIDER, PlatformDataKeys.DELETE_ELEMENT_PROVIDER)) {
      assertNull(guest[key], key.name)
    }
    val (controller, _) = provide(ClientType.CONTROLLER)
    assertNotNull(controller[PlatformDataKeys.COPY_PROVIDER])
    assertNotNull(controller[PlatformDataKeys.PASTE_PROVIDER])
    assertSame(BackendProjectViewDeleteElementProvider, controller[PlatformDataKeys.DELETE_ELEMENT_PROVIDER])
  }

  @Test
  fun `the selected module groups are the groups among the selected nodes`() {
    val group = ModuleGroup(listOf("libraries"))
    val (sink, _) = provide(ClientType.GUEST, group)
    assertEquals(listOf(group), sink[ModuleGroup.ARRAY_DATA_KEY]!!.toList())
  }
}
