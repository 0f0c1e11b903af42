/*
 * Publishes the backend project view's selection as action data: it reads the client session and
 * the project view selection from the snapshot and writes selection-derived values into the sink.
 * Selected nodes are narrowed to ProjectViewNode instances, and psiItems resolves the files and
 * directories behind them again on every call. The IDE view, the copy/paste delegator and the lazy
 * keys all share psiItems. Copy, cut, paste and delete providers depend on the client's file write
 * access, and delete picks module deletion when the selection touches loaded or unloaded modules.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.ProjectRootsUtil
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.module.UnloadedModuleDescription
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ui.configuration.actions.ModuleDeleteProvider
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {
  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // If either the session or the selection is missing, nothing is written to the sink.
    val clientProjectSession = snapshot[BackendDataKeys.PROJECT_SESSION] ?: return
    val projectViewSelection = snapshot[BackendDataKeys.PROJECT_VIEW_SELECTION] ?: return
    // An empty list becomes null, so every consumer below treats "nothing selected" with one null
    // check; a selection holding no ProjectViewNode also ends up null.
    val nodes = projectViewSelection.getNodes(clientProjectSession).filterIsInstance<ProjectViewNode<*>>().takeIf { it.isNotEmpty() }

    // PSI files and directories behind the selected nodes, or null when none resolve
    fun psiItems(): List<PsiFileSystemItem>? {
      if (nodes == null) return null
      return nodes.mapNotNull { findPsiFileSystemItem(it) }.takeIf { it.isNotEmpty() }
    }

    // The selection is overridden to come from psiItems, so copy, cut and paste act on the
    // resolved files and directories.
    val delegator = object : CopyPasteDelegator(clientProjectSession.project, JPanel()) {
      override fun getSelectedElements(dataContext: DataContext): Array<out PsiFileSystemItem> {
        return psiItems()?.toTypedArray() ?: emptyArray()
      }
    }

    sink[LangDataKeys.IDE_VIEW] = BackendIdeView { psiItems() }
    sink[PlatformDataKeys.COPY_PROVIDER] = withCheckingPermissions(clientProjectSession) { delegator.copyProvider }
    sink[PlatformDataKeys.CUT_PROVIDER] = withCheckingPermissions(clientProjectSession) { delegator.cutProvider }
    sink[PlatformDataKeys.PASTE_PROVIDER] = withCheckingPermissions(clientProjectSession) { delegator.pasteProvider }

    // This lambda runs only with write access; module contexts and unloaded modules both come from
    // the same psiItems, which is empty when nothing resolves.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = withCheckingPermissions(clientProjectSession) {
      val psiItems = psiItems().orEmpty()
      val moduleContexts = moduleContexts(clientProjectSession.project, psiItems.toTypedArray())

      val unloadedModules = getUnloadedModules(clientProjectSession.project, psiItems)

      // a selection that touches modules is deleted as modules
      if (moduleContexts.isNotEmpty() || unloadedModules.isNotEmpty())
        ModuleDeleteProvider.getInstance()
      else
        BackendProjectViewDeleteElementProvider
    }

    // singleOrNull yields null for a multi-selection, so SELECTED_ITEM is non-null only when
    // exactly one node is selected.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes?.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes?.toTypedArray()
    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) { nodes?.toTypedArray() }

    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) { psiItems()?.map { it.virtualFile }?.toTypedArray() }
    sink.lazy(CommonDataKeys.VIRTUAL_FILE) { psiItems()?.firstOrNull()?.virtualFile }
    // Nodes whose value is not a PsiElement are dropped, so the array can be empty even though
    // nodes is non-null.
    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) { if (nodes == null) null else nodes.mapNotNull { it.value as? PsiElement }.toTypedArray() }
    sink.lazy(LangDataKeys.PSI_ELEMENT) { if (nodes == null) null else nodes.firstNotNullOfOrNull { it.value as? PsiElement } }
    // Prefers the first selected directory and otherwise falls back to the directory containing
    // the first selected file, so selecting only Foo.kt targets Foo.kt's folder; psiItems is
    // resolved twice here.
    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      psiItems()?.filterIsInstance<PsiDirectory>()?.firstOrNull()
      ?: psiItems()?.firstNotNullOfOrNull { (it as? PsiFile)?.containingDirectory }
    }

    // Non-null only when all resolved items map to one module; items from two modules give two
    // distinct entries, and singleOrNull returns null.
    sink.lazy(PlatformCoreDataKeys.MODULE) {
      psiItems()
        ?.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }
        ?.distinct()
        ?.singleOrNull()
    }
    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      if (nodes != null) {
        nodes.singleOrNull()?.let { moduleContext(clientProjectSession.project, it.value) }
      } else {
        null
      }
    }
    // Unlike the delete provider, this passes raw node values rather than psiItems, and an empty
    // selection gives an empty array, not null.
    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      val selectedElements = nodes?.mapNotNull { it.value }?.toTypedArray() ?: emptyArray<Any>()
      moduleContexts(clientProjectSession.project, selectedElements).toTypedArray()
    }

    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      nodes?.mapNotNull { it.value as? ModuleGroup }?.toTypedArray()
    }
  }

  // providers that modify files are only exposed to clients with write access
  private fun <T> withCheckingPermissions(session: ClientProjectSession, getter: () -> T): T? {
    // Returns null without calling getter, so no provider is built for clients without write
    // access.
    if (!ClientPermissionManager.getInstance(session).hasFileWriteAccess()) {
      return null
    }
    return getter()
  }

  private fun getUnloadedModules(project: Project, psiItems: List<PsiFileSystemItem>): List<UnloadedModuleDescription> {
    // Only directories are checked as content roots of unloaded modules; directories that are not
    // such roots are skipped.
    return psiItems.filterIsInstance<PsiDirectory>().mapNotNull { directory ->
      val unloadedModule = ProjectRootsUtil.findUnloadedModuleByContentRoot(directory.virtualFile, project) ?: return@mapNotNull null
      ModuleManager.getInstance(project).getUnloadedModuleDescription(unloadedModule)
    }
  }

  /**
   * Tries three sources in order: the node value as a file system item, then the containing file
   * of a PSI element value, then the node's virtual file looked up in the node's project. The
   * inner return exits the function, so a PSI element value never reaches the virtual-file lookup,
   * even when its containing file is null.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    return node.value as? PsiFileSystemItem
           ?: (node.value as? PsiElement)?.let { return it.containingFile }
           ?: (node as? ProjectViewNode<*>)?.virtualFile?.let { PsiUtilCore.findFileSystemItem((node as ProjectViewNode<*>).project, it) }
  }
}
