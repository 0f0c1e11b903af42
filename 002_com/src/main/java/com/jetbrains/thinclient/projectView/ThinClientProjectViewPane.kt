/*
 * Shows a thin client's project tree as an IDE project view pane, with its id, weight, title,
 * icon, popup actions and drag-and-drop switch all read from binding.model. A ThinClientTreeModel
 * holds the data, and the Swing tree reads it only through an AsyncTreeModel wrapper; the tree and
 * its scroll pane are built lazily by createComponent. Refreshes invalidate or refresh the raw
 * model, while selection builds a TreeVisitor and resolves it to a TreePath through promises,
 * falling back to the select-in target when a file is given. treeProperty publishes the live tree
 * from createComponent until dispose clears it. updateFromRoot and updatePresentationsFromRoot do
 * nothing useful until createComponent has run.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.EditSourceOnDoubleClickHandler
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import java.awt.event.MouseAdapter
import java.util.ArrayList
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

/**
 * Used only for the debug trace in select(id, requestFocus).
 */
private val LOG = logger<ThinClientProjectViewPane>()

class ThinClientProjectViewPane(
  val binding: ThinClientProjectViewPaneBinding,
) : AbstractProjectViewPane(binding.project), AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {

  // The raw model: invalidate and refresh calls go here, while the tree itself never reads it
  // directly.
  private val myTreeModel = ThinClientTreeModel(binding)
  // Registered with this pane as its Disposable parent, so it is disposed together with the pane.
  private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)

  // Created on the first createComponent call; later calls reuse it.
  private var myPanel: JComponent? = null

  // Hands out the raw model, not the async wrapper the tree uses.
  val model: ThinClientTreeModel
    get() = myTreeModel

  override fun getId(): String = binding.model.id

  override fun getWeight(): Int = binding.model.weight

  override fun getTitle(): String = binding.model.name

  // Falls back to the stock project tool-window icon when the model supplies none.
  override fun getIcon(): Icon {
    return binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject
  }

  // Every supports* override in this block returns false, so none of these view options apply to
  // this pane.
  override fun supportsManualOrder(): Boolean = false

  override fun supportsAbbreviatePackageNames(): Boolean = false

  override fun supportsCompactDirectories(): Boolean = false

  override fun supportsFlattenModules(): Boolean = false

  override fun supportsHideEmptyMiddlePackages(): Boolean = false

  override fun supportsShowExcludedFiles(): Boolean = false

  override fun supportsShowLibraryContents(): Boolean = false

  override fun supportsShowModules(): Boolean = false

  override fun supportsFoldersAlwaysOnTop(): Boolean = false

  override fun supportsSortByType(): Boolean = false

  override fun supportsSortByTime(): Boolean = false

  // Builds the tree only when myTree is still null, so repeated calls keep the same tree,
  // listeners and actions.
  override fun createComponent(): JComponent {
    if (myTree == null) {
      // The tree is given the async wrapper, so child loading goes through AsyncTreeModel.
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      // The tree name is the pane id followed by a suffix taken from the companion string table.
      myTree.name = id + decryptString(792318150 - 12291, -792318150 - -16418, 49946966998127L.toInt())
      // The root stays hidden but root handles are shown, so top-level children still get expand
      // toggles.
      myTree.isRootVisible = false
      myTree.setShowsRootHandles(true)
      TreeUtil.installActions(myTree)
      ToolTipManager.sharedInstance().registerComponent(myTree)

      // The anonymous subclass overrides nothing; it only installs the double-click-to-open-source
      // behaviour.
      object : EditSourceOnDoubleClickHandler.TreeMouseListener(myTree) {
      }.installOn(myTree)

      // Must run after myTree is assigned, because the shortcuts are registered on the tree.
      initTreeHandlers()
      // Also depends on myTree, which it makes draggable and registers with DnDManager.
      enableDnD()


      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)

      // Subscribers to treeProperty see the tree from here on; dispose resets it to null.
      treeProperty.set(myTree)
      myTree.addMouseListener(object : MouseAdapter() {

      })

      // Keeps a selection in place when selected nodes disappear during model updates.
      myTree.addTreeSelectionListener(RestoreSelectionListener())
      // The popup group comes from the model; the place string comes from the string table.
      PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup,
                                    decryptString(792318150 - 12290, -792318150 - -298, 49946966998127L.toInt()))
    }

    if (myPanel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    } else {
      // Reapplies the current look and feel to the existing panel instead of building a new one.
      SwingUtilities.updateComponentTreeUI(myPanel)
    }

    return myPanel!!
  }

  // Clears treeProperty before base disposal so subscribers drop the tree first.
  override fun dispose() {
    treeProperty.set(null)
    super.dispose()
  }

  private fun initTreeHandlers() {
    object : DumbAwareAction() {
      override fun getActionUpdateThread() = ActionUpdateThread.EDT

      override fun actionPerformed(e: AnActionEvent) {
        // Escape drops every cut mark and reloads the tree so nodes lose their cut appearance; the
        // action is enabled only while some mark exists.
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

    object : DumbAwareAction() {
      override fun getActionUpdateThread() = ActionUpdateThread.EDT

      override fun actionPerformed(e: AnActionEvent) {
        // Enter navigates to every navigatable id of the event; the action is disabled when there
        // are none.
        binding.navigate(e.navigatableIDs, true)
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = e.navigatableIDs.isNotEmpty()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)

    // One shared provider object handles delete, copy, cut and paste for this pane.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    // Both getters rebuild their arrays on each access, so each is read once here.
    val selectedNodes = selectedNodes
    val selectedVirtualFiles = selectedVirtualFiles
    // Set only when exactly one node is selected; with zero or several nodes the key gets null.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = selectedNodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = selectedNodes
    sink[CommonDataKeys.VIRTUAL_FILE] = selectedVirtualFiles.singleOrNull()
    // An empty array becomes null, so actions see the key as absent rather than empty.
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = selectedVirtualFiles.ifEmpty { null }
    // Always reports that a right split is possible; opening uses navigate with an extra third
    // true flag.
    sink[OpenInRightSplitActionProvider.DATA_KEY] = object : OpenInRightSplitActionProvider {
      override fun canOpenInRightSplit(e: AnActionEvent): Boolean = true

      override fun openInRightSplit(e: AnActionEvent): Boolean {
        binding.navigate(e.navigatableIDs, true, true)
        return true
      }
    }
  }

  override fun enableDnD() {
    // Drag and drop is skipped in a headless application, when the model disables it, or when the
    // registry flag read from the string table is off.
    if (application.isHeadlessEnvironment || !binding.model.dndEnabled ||
        !Registry.`is`(decryptString(-1304932920 + -(-23652).toChar().code, 1304932920 + (-20460).toChar().code,
                                     98941856626317L.toInt()))) return

    myTree.setDragEnabled(true)

    val dndTarget = ThinClientDnDTarget(this)

    val dndSource = ThinClientDnDSource(this)

    // The same tree serves as both source and target, so drags start and end inside this pane.
    DnDManager.getInstance().apply {
      registerSource(dndSource, myTree)
      registerTarget(dndTarget, myTree)
    }
  }

  // Created once when the pane is constructed; createSelectInTarget returns this same instance on
  // every call.
  val selectInTarget: ThinClientProjectViewSelectInTarget =
    ThinClientProjectViewSelectInTarget(this)

  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    return selectInTarget
  }

  // restoreExpandedPaths is ignored; both overloads behave the same.
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    return updateFromRoot()
  }

  // Returns REJECTED before the tree exists; otherwise it invalidates the whole model and returns
  // DONE at once, without waiting for the reload.
  fun updateFromRoot(): ActionCallback {
    if (myTree == null) {
      return ActionCallback.REJECTED
    }

    myTreeModel.invalidate()
    return ActionCallback.DONE
  }

  // Refreshes presentations only: it collects every path the async model already has loaded and
  // passes them to refresh with structure false.
  fun updatePresentationsFromRoot() {
    if (myTree == null) {
      return
    }

    myTreeModel.runOrInvokeLater {
      val list = ArrayList<TreePath>()
      // allowLoading is false, so only loaded nodes are visited, and CONTINUE at each one gathers
      // them all into list.
      myAsyncTreeModel.accept({ path ->
        list.add(path)
        TreeVisitor.Action.CONTINUE
      }, false).onSuccess {
        myTreeModel.refresh(list, false)
      }
    }
  }

  // Refreshes just the path at which the visitor's traversal ends; when that path is null, nothing
  // is refreshed.
  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      myAsyncTreeModel.accept(visitor, allowLoading).onSuccess { treePath ->
        treePath?.apply {
          myTreeModel.refresh(listOf(this), structure)
        }
      }
    }
  }

  // Same lookup as selectCB, with the callback discarded.
  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    selectCB(element, file, requestFocus)
  }

  // An element that is a ThinClientProjectViewNode with an id is selected by that id converted to
  // Int, so an id of 7 becomes select(7, requestFocus); other elements skip the id lookup. On
  // error, a non-null file is tried through selectInTarget, and a null file rejects the callback.
  override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    val result = ActionCallback()
    (if (element !is ThinClientProjectViewNode || element.id == null) Promises.cancelledPromise()
    else select(element.id!!.toInt(), requestFocus)).onSuccess {
      result.setDone()
    }.onError {
      if (file != null) {
        val selectInTarget: ThinClientProjectViewSelectInTarget = this@ThinClientProjectViewPane.selectInTarget
        selectInTarget.selectIn(myProject, file, requestFocus).onSuccess {
          result.setDone()
        }.onError {
          result.setRejected()
        }
      } else {
        result.setRejected()
      }
    }

    return result
  }

  companion object {
    /**
     * Holds one entry per table slot, filled once in init.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Lazy cache of decoded entries, indexed by the same slot as encryptedStrings.
     */
    private val decryptedStrings: Array<String?>

    // Builds the encoded string table from its length-prefixed chunks.
    init {
      // The table holds 25 slots, and count advances by one for each chunk decoded.
      val decoded = arrayOfNulls<String>(25)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var position = -1
      var salt = 70
      var lastPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 6
            1 -> 9
            2 -> 104
            3 -> 89
            4 -> 2
            5 -> 13
            else -> 22
          }
          // Each char is XORed with salt combined with a mask that cycles through seven values by
          // position.
          chars[index] = (chars[index].code xor (salt xor mask)).toChar()
          index++
        } while (index < chars.size)
        decoded[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          // The char just after a chunk gives the length of the next chunk.
          chunkLength = data[position].code
          continue
        }
        // A second pass runs with its own chunk length and salt; after it the loop ends.
        if (lastPart) {
          break
        }
        data = ""
        dataLength = data.length
        chunkLength = 4
        position = -1
        salt = 113
        lastPart = true
      }
      encryptedStrings = decoded
      decryptedStrings = arrayOfNulls(25)
    }

    // Decodes the table entry selected by the arguments and caches the result.
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot is index, key and 0x1caf XORed together and cut to 16 bits, and it has to fall in
      // 0..24 to index the arrays; for example index xor key equal to 0x1cad gives slot 2.
      val slot = (index xor key xor 0x1caf) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first char selects an offset from this fixed 256-way table.
        val offset = when (chars[0].code and 0xff) {
          0 -> 109
          1 -> 90
          2 -> 21
          3 -> 228
          4 -> 240
          5 -> 215
          6 -> 142
          7 -> 224
          8 -> 132
          9 -> 150
          10 -> 123
          11 -> 246
          12 -> 138
          13 -> 180
          14 -> 52
          15 -> 28
          16 -> 57
          17 -> 91
          18 -> 188
          19 -> 59
          20 -> 133
          21 -> 22
          22 -> 26
          23 -> 174
          24 -> 196
          25 -> 134
          26 -> 54
          27 -> 14
          28 -> 47
          29 -> 218
          30 -> 41
          31 -> 165
          32 -> 161
          33 -> 221
          34 -> 65
          35 -> 206
          36 -> 135
          37 -> 251
          38 -> 248
          39 -> 74
          40 -> 237
          41 -> 53
          42 -> 130
          43 -> 119
          44 -> 167
          45 -> 66
          46 -> 51
          47 -> 75
          48 -> 2
          49 -> 191
          50 -> 101
          51 -> 4
          52 -> 36
          53 -> 201
          54 -> 11
          55 -> 200
          56 -> 193
          57 -> 100
          58 -> 254
          59 -> 70
          60 -> 72
          61 -> 68
          62 -> 69
          63 -> 156
          64 -> 50
          65 -> 186
          66 -> 216
          67 -> 114
          68 -> 249
          69 -> 104
          70 -> 145
          71 -> 178
          72 -> 148
          73 -> 187
          74 -> 143
          75 -> 107
          76 -> 149
          77 -> 153
          78 -> 67
          79 -> 19
          80 -> 87
          81 -> 219
          82 -> 202
          83 -> 34
          84 -> 93
          85 -> 243
          86 -> 168
          87 -> 96
          88 -> 99
          89 -> 255
          90 -> 108
          91 -> 33
          92 -> 88
          93 -> 214
          94 -> 179
          95 -> 229
          96 -> 183
          97 -> 120
          98 -> 223
          99 -> 199
          100 -> 151
          101 -> 116
          102 -> 239
          103 -> 225
          104 -> 147
          105 -> 230
          106 -> 158
          107 -> 27
          108 -> 18
          109 -> 242
          110 -> 40
          111 -> 6
          112 -> 46
          113 -> 205
          114 -> 1
          115 -> 164
          116 -> 139
          117 -> 137
          118 -> 85
          119 -> 192
          120 -> 13
          121 -> 226
          122 -> 84
          123 -> 79
          124 -> 89
          125 -> 125
          126 -> 146
          127 -> 31
          128 -> 97
          129 -> 20
          130 -> 124
          131 -> 122
          132 -> 58
          133 -> 127
          134 -> 95
          135 -> 62
          136 -> 129
          137 -> 76
          138 -> 32
          139 -> 17
          140 -> 25
          141 -> 245
          142 -> 8
          143 -> 81
          144 -> 78
          145 -> 48
          146 -> 98
          147 -> 209
          148 -> 195
          149 -> 103
          150 -> 112
          151 -> 144
          152 -> 220
          153 -> 154
          154 -> 10
          155 -> 211
          156 -> 110
          157 -> 131
          158 -> 102
          159 -> 38
          160 -> 49
          161 -> 152
          162 -> 128
          163 -> 232
          164 -> 184
          165 -> 185
          166 -> 252
          167 -> 222
          168 -> 160
          169 -> 121
          170 -> 233
          171 -> 37
          172 -> 115
          173 -> 181
          174 -> 235
          175 -> 63
          176 -> 159
          177 -> 77
          178 -> 234
          179 -> 217
          180 -> 155
          181 -> 60
          182 -> 157
          183 -> 94
          184 -> 29
          185 -> 118
          186 -> 113
          187 -> 247
          188 -> 55
          189 -> 106
          190 -> 208
          191 -> 203
          192 -> 73
          193 -> 5
          194 -> 170
          195 -> 207
          196 -> 236
          197 -> 126
          198 -> 175
          199 -> 92
          200 -> 189
          201 -> 194
          202 -> 169
          203 -> 238
          204 -> 166
          205 -> 83
          206 -> 163
          207 -> 12
          208 -> 172
          209 -> 45
          210 -> 56
          211 -> 136
          212 -> 182
          213 -> 190
          214 -> 61
          215 -> 198
          216 -> 162
          217 -> 197
          218 -> 80
          219 -> 253
          220 -> 140
          221 -> 24
          222 -> 39
          223 -> 241
          224 -> 176
          225 -> 213
          226 -> 227
          227 -> 43
          228 -> 7
          229 -> 111
          230 -> 171
          231 -> 42
          232 -> 0
          233 -> 177
          234 -> 86
          235 -> 82
          236 -> 212
          237 -> 204
          238 -> 15
          239 -> 117
          240 -> 3
          241 -> 44
          242 -> 30
          243 -> 35
          244 -> 250
          245 -> 64
          246 -> 244
          247 -> 141
          248 -> 105
          249 -> 71
          250 -> 9
          251 -> 23
          252 -> 16
          253 -> 231
          254 -> 173
          else -> 210
        }
        // The low byte of seed xor key starts the key for even positions and the second byte
        // starts the key for odd positions; each has offset subtracted and wraps into 0..255, so a
        // byte of 10 with offset 20 gives 246.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions keep separate running keys: each char is XORed with its key, then
        // the key is rotated right by 3 within 8 bits and XORed with the decoded char, so a key of
        // 1 rotates to 32.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached, so each slot is decoded only once.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  // Builds a visitor that finds the node with this id in binding.model and hands it to the
  // visitor-based select.
  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
    val nodes = ThinClientTreeVisitor(binding.model, id)

    // The guard avoids building the message string when debug logging is off.
    if (LOG.isDebugEnabled) {
      LOG.debug(decryptString(1563927240 - (-13609).toChar().code, 1563927240 - (-1001).toChar().code,
                              66268614282060L.toInt()) + id +
                decryptString(1563927240 - (-13608).toChar().code, -1563927240 - -(-8578).toChar().code,
                              66268614282060L.toInt()) + requestFocus)
    }

    return select(nodes, requestFocus)
  }

  // promiseMakeVisible expands down to the visited node; on a null path the promise still succeeds
  // but nothing is selected or focused.
  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
    return TreeUtil.promiseMakeVisible(tree, visitor).onSuccess {
      val path = it ?: return@onSuccess
      TreeUtil.selectPath(tree, path)
      if (requestFocus) {
        tree.requestFocus()
      }
    }
  }

  // Holds null until createComponent sets it, and returns to null in dispose.
  val treeProperty: Property<JTree?> = Property<JTree?>(null)

  private val selectedNodes: Array<AbstractTreeNode<*>>
    get() {
      // Nodes of any AbstractTreeNode subtype are collected from the base pane.
      val nodes = super.getSelectedNodes(AbstractTreeNode::class.java)
      return nodes.toTypedArray()
    }

  private val selectedVirtualFiles: Array<VirtualFile>
    get() {
      val nodes = selectedNodes
      // Nodes that are not ThinClientProjectViewNode, or that have no virtualFile, are dropped, so
      // this array can be shorter than selectedNodes.
      val virtualFiles = nodes.mapNotNull { (it as? ThinClientProjectViewNode)?.virtualFile }
      return virtualFiles.toTypedArray()
    }
}
