/*
 * Shows a settings page whose real UI lives on a remote backend, inside the local settings dialog
 * of a thin client. createComponent returns a loading panel and registers a ConfigurableModel in
 * the remote settings session. When that panel is first shown, requestContent and
 * requestTopComponent put fresh component models into the model, and the backend's answers become
 * Swing views that replace the loading state. isModified, apply and reset are forwarded as signals
 * on the same model. Everything created is bound to one lifetime that disposeUIResources ends, and
 * a shared direct-transfer cache decides when hidden loaded views may be dropped.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import org.jetbrains.annotations.Contract

import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener

import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent

/**
 * Wraps one backend-described ConfigurableInfo, so that identity, weight, parent, project level
 * and the top-component ability all come from that info unless overridden locally.
 */
class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable,
    Weighted,
    Configurable.TopComponentProvider,
    Configurable.VariableProjectAppLevel,
    ConfigurableProjectProvider,
    ConfigurableMarkerProvider,
    Configurable.NoScroll,
    Configurable.NoMargin,
    Configurable.ClassCastChecker,
    SearchableConfigurable,
    RemoteConfigurableMarker {
  /**
   * Nested under the settings manager of this session. Terminating it ends every advise, view
   * binding and nested disposable created below, and runs the cleanup in init.
   */
  private val mySwingComponentLifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
  private val mySwingComponentLifetime: Lifetime get() = mySwingComponentLifetimeDefinition.lifetime

  /**
   * Set only by createComponent. requestContent and requestTopComponent throw
   * IllegalStateException while it is still null, so createComponent must run first.
   */
  private var myConfigurableModel: ConfigurableModel? = null
  private var myLoadingPanel: JBLoadingPanel? = null
  /**
   * The view currently placed in the loading panel; null while loading or after
   * disposeContentComponentIfPossible has removed it.
   */
  internal var myLoadingPanelContent: JComponent? = null
  /**
   * True while the loading panel is attached to a shown hierarchy;
   * disposeContentComponentIfPossible refuses to drop content while it is set.
   */
  internal var isLoadingPanelVisible = false
  private var myTopComponent: JComponent? = null
  /**
   * Lazy and nullable, so a panel exists only when isAvailable is true; for other pages
   * getCenterComponent and the top-component handler throw instead.
   */
  private val myTopComponentPanel = lazy { if (isAvailable) JPanel(BorderLayout()) else null }
  private var isTopComponentPanelVisible = false
  /**
   * Linking the controllers needs both this local controller, from getCenterComponent, and the
   * remote model, from the backend. Either may arrive first, so each arrival calls
   * tryToLinkRemoteTopComponentController.
   */
  private var localTopComponentController: Configurable.TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  private var isRemoteTopComponentControllerLinked = false

  /**
   * When set, takes precedence over configurableInfo.id in getId, while the session model key
   * stays configurableInfo.id.
   */
  private var overriddenId: String? = null

  private var overriddenParentId: String? = null

  /**
   * A per-project cache from the settings manager. Components put into it carry a callback that
   * the cache may call later to let this configurable drop them.
   */
  private val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(project)

  init {
    // Removes this page's views from the shared cache so it stops holding them after teardown, and
    // clears the link flag.
    mySwingComponentLifetime.onTermination {
      LOG.trace(decryptString(363326040 - 17361, 363326040 - 7129, 92624901386127L.toInt()) + this.id)
      myLoadingPanelContent?.let { directTransferComponentsCache.remove(it) }
      myTopComponent?.let { directTransferComponentsCache.remove(it) }
      isRemoteTopComponentControllerLinked = false
    }
  }

  fun overrideId(newId: String) {
    overriddenId = newId
  }

  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  override fun getId(): String {
    return overriddenId ?: configurableInfo.id
  }

  override fun createComponent(): JComponent? {
    // Lets protocol messages keep being processed under the modality that is current while the
    // dialog builds the page.
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()
    // The panel's disposable is nested in the component lifetime, so terminating the lifetime
    // disposes it. The spinner starts at once and stays until setLoadedContent runs.
    val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable()).apply {
      name = decryptString(-687068940 + 36142, -687068940 + 45459, 94167844994848L.toInt())
    }.also {
      myLoadingPanel = it
      it.startLoading()
    }
    val panel = loadingPanel.apply {
      // Content and top component are requested once the loading panel is shown
      addAncestorListener(object : AncestorListenerAdapter() {
        // Runs on every showing. Both requests return early while their model slot is filled, so a
        // real new request goes out only after a dispose method has cleared that slot.
        override fun ancestorAdded(event: AncestorEvent?) {
          isLoadingPanelVisible = true
          requestContent()
          if (isAvailable) requestTopComponent()
        }

        override fun ancestorRemoved(event: AncestorEvent?) {
          isLoadingPanelVisible = false
        }
      })
    }
    // The top panel's visibility is tracked separately, because disposeTopComponentIfPossible
    // checks it rather than the loading panel's.
    if (isAvailable) {
      myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent?) {
          isTopComponentPanelVisible = true
        }

        override fun ancestorRemoved(event: AncestorEvent?) {
          isTopComponentPanelVisible = false
        }
      })
    }

    // Keyed by configurableInfo.id and registered for the span of the component lifetime, so the
    // backend finds the page under its own id even when getId is overridden.
    ConfigurableModel(configurableInfo.id)
      .also { configurableModel ->
        configurableModel.isModified.advise(mySwingComponentLifetime) {
          // Each change of isModified pushed by the backend asks the settings editor to refresh
          // this configurable, because the editor otherwise learns of changes only by polling
          // isModified.
          ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this)
        }
        myConfigurableModel = configurableModel
        settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)
      }

    return panel
  }

  internal fun requestContent() {
    val configurableModel: ConfigurableModel = myConfigurableModel ?: throw IllegalStateException()
    // A non-null value means a request is pending or already answered. Only after
    // disposeContentComponentIfPossible sets it back to null is a new request sent.
    if (configurableModel.contentComponent.value != null) {
      return
    }

    configurableModel.contentComponent.set(ConfigurableComponent().apply {
      // Only the first content delivered is handled. A BeControl becomes a view bound to the
      // lifetime, an empty content becomes the local default page, and any other type throws with
      // its class name.
      content.adviseOnce(mySwingComponentLifetime) { configurableComponentContent: ConfigurableComponentContent ->
        val component = when (configurableComponentContent) {
          is BeControlConfigurableComponentContent -> configurableComponentContent.beControl.getView(mySwingComponentLifetime)
          is EmptyConfigurableComponentContent -> createDefaultContent()
          else -> throw IllegalStateException(
            decryptString(-1448847780 + 6468, 1448847780 + 15923, 40159393081013L.toInt()) + configurableComponentContent.javaClass)
        }
        // Logs a trace message followed by this configurable's id.
        LOG.trace(decryptString(-1448847780 + 6469, 1448847780 + 9415, 40159393081013L.toInt()) + this@ThinClientRemoteConfigurable.id)
        // Registers the view as most recent in the cache. If the cache later calls back, the
        // content is dropped only when it is neither cached nor visible.
        directTransferComponentsCache.putAsFirst(component) {
          disposeContentComponentIfPossible()
        }
        // The loading panel must exist here because createComponent stores it before any request
        // can be made.
        setLoadedContent(myLoadingPanel ?: throw IllegalStateException(), component)
      }
    })
  }

  internal fun requestTopComponent() {
    val configurableModel: ConfigurableModel = myConfigurableModel ?: throw IllegalStateException()
    if (configurableModel.topComponentModel.value != null) {
      return
    }

    configurableModel.topComponentModel.set(TopComponentModel().apply {
      // The first top component sent is turned into a view, remembered for later removal, cached
      // with its own dispose callback and added to the top panel.
      topComponent.adviseOnce(mySwingComponentLifetime) {
        val component = it.getView(mySwingComponentLifetime)
        myTopComponent = component
        LOG.trace(decryptString(-323480760 - 54039, -323480760 - 59446, 124348216690979L.toInt()) + this@ThinClientRemoteConfigurable.id)
        directTransferComponentsCache.putAsFirst(component) {
          disposeTopComponentIfPossible()
        }
        val topComponentPanel: JPanel = myTopComponentPanel.value
                                        ?: throw IllegalStateException(
                                          decryptString(-323480760 - 54038, 323480760 + 60163, 124348216690979L.toInt()))
        // Adds the view under a layout constraint string from decryptString, then revalidates so
        // the panel lays out the late addition.
        topComponentPanel.add(component, decryptString(-323480760 - 54043, -323480760 - 54873, 124348216690979L.toInt()))
        topComponentPanel.revalidate()
      }

      // The controller model arrives on its own signal; linking still waits until the settings
      // editor has supplied the local controller.
      topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
        remoteTopComponentControllerModel = it
        tryToLinkRemoteTopComponentController()
      }
    })
  }

  private fun setLoadedContent(loadingPanel: JBLoadingPanel, component: JComponent) {
    // Stopping the spinner before adding swaps the loading indicator for the real view. Recording
    // the view lets removeLoadedContent find it later.
    loadingPanel.stopLoading()
    myLoadingPanelContent = component
    loadingPanel.add(component, decryptString(1525654800 + 23482, -1525654800 - 50920, 133705101183435L.toInt()))
    component.revalidate()
  }

  private fun removeLoadedContent(loadingPanel: JBLoadingPanel) {
    // Removes from the loading panel's content panel and restarts the spinner, so the next showing
    // displays loading until new content arrives.
    myLoadingPanelContent?.let { myLoadingPanel?.contentPanel?.remove(it) }
    myLoadingPanelContent = null
    loadingPanel.startLoading()
  }

  private fun createDefaultContent(): JComponent {
    return BorderLayoutPanel().run {
      border = JBUI.Borders.empty(11, 16, 16, 16)
      // With no children, it builds a centered label from an IdeBundle message with a preferred
      // size of 800 by 600 scaled by JBUI. Otherwise it builds a header label, a vertical list of
      // links to the children, and a scroll pane that never scrolls horizontally.
      if (configurableInfo.children.isNullOrEmpty()) {
        val text = IdeBundle.message(decryptString(929417370 - 22988, 929417370 - 40938, 86869079156686L.toInt()))
        add(decryptString(929417370 - 23002, 929417370 - 46744, 86869079156686L.toInt()), JLabel(text, SwingConstants.CENTER))
        preferredSize = JBUI.size(800, 600)
        this
      }
      else {
        // Falls back to the display name when the backend sends no description.
        addToTop(JLabel(configurableInfo.description ?: configurableInfo.displayName))
        JPanel().apply {
          layout = BoxLayout(this, BoxLayout.Y_AXIS)
          add(Box.createVerticalStrut(10))
        }
          .also { add(it, decryptString(929417370 - 23002, 929417370 - 46744, 86869079156686L.toInt())) }
          .let { linksPanel ->
            configurableInfo.children.forEach { info ->
              if (info !is ConfigurableChild) return@forEach

              ActionLink(info.displayName, ActionListener {
                // On click, the child id is resolved through the groups helper. If nothing is
                // found, a warning built around the id is logged and the click does nothing.
                val configurableIncapsulator = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session).getConfigurableFromId(project, info.id) ?: run {
                  LOG.warn(decryptString(1467197580 + 30578, -1467197580 - 47249, 110031299909345L.toInt()) + info.id +
                           decryptString(1467197580 + 30579, -1467197580 - 47431, 110031299909345L.toInt()))
                  return@ActionListener
                }
                // Searches upward from the default content panel for the enclosing SettingsEditor;
                // outside such an editor the click has no effect.
                val settingsEditor: SettingsEditor? = ComponentUtil.getParentOfType(SettingsEditor::class.java, this)
                if (settingsEditor != null) {
                  settingsEditor.select(configurableIncapsulator)
                }
              }).apply {
                border = JBUI.Borders.empty(1, 17, 3, 1)
              }.also { linksPanel.add(it) }
            }
          }
        ScrollPaneFactory.createScrollPane(this, true)
          .also { it.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER }
      }
    }
  }

  //<editor-fold desc="Configurable implementation">
  override fun isModified(): Boolean {
    // Asks the backend to recheck, then returns what the model holds at that moment. A later
    // change reaches the editor through the requestUpdate advise in createComponent. Before
    // createComponent it returns false.
    myConfigurableModel?.checkIsModified?.fire()
    return myConfigurableModel?.isModified?.value ?: return false
  }

  override fun apply() {
    // Does nothing until createComponent has created the model.
    myConfigurableModel?.apply?.fire(Unit)
  }

  override fun reset() {
    val model = myConfigurableModel
    val contentComponent = model?.contentComponent?.value
    if (contentComponent == null) {
      // Nothing to reset while the content component has not been requested
      return
    }
    else {
      // Also skips the reset while the backend has not yet delivered content, so reset is sent
      // only for a page whose content has arrived.
      contentComponent.content.valueOrNull ?: return
      myConfigurableModel?.reset?.fire(Unit)
    }
  }
  //</editor-fold>

  override fun disposeUIResources() {
    // Ends the component lifetime. This disposes the loading panel, detaches every advise and runs
    // the cache cleanup in init.
    mySwingComponentLifetimeDefinition.terminate()
  }

  @Contract(pure = true)
  override fun getDisplayName(): @NlsContexts.ConfigurableName String {
    return configurableInfo.displayName
  }

  override fun getParentId(): String? {
    return overriddenParentId ?: configurableInfo.parentId
  }

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    // A null child leaves this configurable unchanged; any other child gets a composite wrapper
    // around both.
    return configurable?.let { ThinClientCompositeConfigurableWrapper(this, it) } ?: this
  }

  override fun getWeight(): Int = configurableInfo.weight

  /**
   * Project level exactly when the backend sent a project id; getProject resolves that id through
   * toProject.
   */
  override fun isProjectLevel(): Boolean = configurableInfo.projectId != null

  override fun getProject(): Project? {
    return configurableInfo.projectId?.toProject()
  }

  /**
   * The backend flag decides both TopComponentProvider availability and whether a top panel and
   * top component are requested at all.
   */
  override fun isAvailable(): Boolean = configurableInfo.isTopComponentProvider

  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    // Returns the lazily created top panel; when isAvailable is false the lazy value is null and
    // this throws.
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  private fun tryToLinkRemoteTopComponentController() {
    val localTopComponentController = this.localTopComponentController ?: return
    val remoteTopComponentControllerModel = this.remoteTopComponentControllerModel ?: return
    // The flag is set before advising, so the three advises are attached once per link. It is
    // cleared by disposeTopComponentIfPossible and on lifetime termination, so a later remote
    // model can link again.
    if (isRemoteTopComponentControllerLinked) return
    isRemoteTopComponentControllerLinked = true
    // Forwards remote updates to the local controller. The left component is rebuilt as a view
    // bound to the lifetime, and a null value clears it.
    remoteTopComponentControllerModel.leftComponent.advise(mySwingComponentLifetime) {
      localTopComponentController.setLeftComponent(it?.getView(mySwingComponentLifetime))
    }
    remoteTopComponentControllerModel.showProgress.advise(mySwingComponentLifetime) {
      localTopComponentController.showProgress(it)
    }
    remoteTopComponentControllerModel.showProject.advise(mySwingComponentLifetime) {
      localTopComponentController.showProject(it)
    }
  }

  internal fun disposeContentComponentIfPossible() {
    // Keeps the content when nothing is loaded, when the cache still holds it, or when the page is
    // showing. For example, a cache callback that arrives while the page is visible finds
    // isLoadingPanelVisible true and changes nothing.
    myLoadingPanelContent ?: return

    if (directTransferComponentsCache.contains(myLoadingPanelContent!!)) return
    if (isLoadingPanelVisible) return

    // Logs a trace message followed by the id.
    LOG.trace(decryptString(753259290 + 21641, -753259290 - 41030, 110341251509928L.toInt()) + id)
    myLoadingPanel?.let { removeLoadedContent(it) }
    myLoadingPanelContent = null
    // Clearing the slot makes the next showing call requestContent with a fresh request instead of
    // returning early.
    myConfigurableModel?.contentComponent?.set(null)
  }

  internal fun disposeTopComponentIfPossible() {
    // Mirrors disposeContentComponentIfPossible for the top component, checking the top panel's
    // visibility instead.
    myTopComponent ?: return

    if (directTransferComponentsCache.contains(myTopComponent!!)) return
    if (isTopComponentPanelVisible) return

    LOG.trace(decryptString(-1734449310 - 52145, -1734449310 - 52805, 120690315498171L.toInt()) + id)
    myTopComponent?.let { myTopComponentPanel.value?.remove(it) }
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)
    // Clearing the flag lets the controller model from a later top-component request link again.
    isRemoteTopComponentControllerLinked = false
  }

  /**
   * Matches only when the backend class name equals the requested class's name exactly; no subtype
   * relation is checked.
   */
  override fun <T> tryToCast(type: Class<T>): Boolean = configurableInfo.className == type.name

  /**
   * The marker text is held only locally and is never sent to the backend.
   */
  override fun getMarkerText() = markerText
  override fun setMarkerText(text: String?) { markerText = text }

  private var markerText: String? = null

  companion object {
    /**
     * encryptedStrings is filled once by the init block below; decryptedStrings is a cache of the
     * same 27 slots, filled on first use by decryptString.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>
    private val LOG: Logger

    /**
     * Reads length-prefixed segments out of a data string, unmasks each character and interns the
     * result into the next slot. It then makes a second pass with its own data, a segment length
     * of 8 and key 3, and stops after that pass.
     */
    init {
      val strings = arrayOfNulls<String>(27)
      var count = 0
      var data = ""
      var dataLength = "".length
      var segmentLength = 15
      var position = -1
      var charKey = 122
      var lastBlob = false
      while (true) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        var charIndex = 0
        do {
          val mask = when (charIndex % 7) {
            0 -> 120
            1 -> 105
            2 -> 39
            3 -> 62
            4 -> 121
            5 -> 106
            else -> 81
          }
          // Each character is XORed with charKey XOR a mask chosen by the character index modulo
          // 7, so the mask repeats every seven characters.
          chars[charIndex] = (chars[charIndex].code xor (charKey xor mask)).toChar()
          charIndex++
        } while (charIndex < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < dataLength) {
          // After a segment, the character at the current position gives the length of the next
          // segment.
          segmentLength = data[position].code
          continue
        }
        if (lastBlob) break
        data = ""
        dataLength = "".length
        segmentLength = 8
        position = -1
        charKey = 3
        lastBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(27)
      LOG = Logger.getInstance(ThinClientRemoteConfigurable::class.java)
    }

    private fun decryptString(index: Int, seed: Int, salt: Int): String {
      // The slot is the low 16 bits of index XOR salt XOR a constant. It must fall within the 27
      // array slots, or the array access throws.
      val slot = (index xor salt xor 0xffff8907.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first stored character picks a key value from this table; values
        // above 254 fall to the default of 109.
        val tableKey = when (chars[0].code and 0xff) {
          0 -> 113
          1 -> 219
          2 -> 150
          3 -> 182
          4 -> 49
          5 -> 196
          6 -> 210
          7 -> 61
          8 -> 212
          9 -> 143
          10 -> 52
          11 -> 42
          12 -> 167
          13 -> 230
          14 -> 169
          15 -> 18
          16 -> 201
          17 -> 153
          18 -> 186
          19 -> 98
          20 -> 82
          21 -> 165
          22 -> 100
          23 -> 36
          24 -> 246
          25 -> 227
          26 -> 50
          27 -> 95
          28 -> 184
          29 -> 250
          30 -> 149
          31 -> 173
          32 -> 252
          33 -> 159
          34 -> 53
          35 -> 233
          36 -> 41
          37 -> 175
          38 -> 106
          39 -> 226
          40 -> 75
          41 -> 81
          42 -> 255
          43 -> 12
          44 -> 103
          45 -> 203
          46 -> 78
          47 -> 157
          48 -> 37
          49 -> 108
          50 -> 67
          51 -> 140
          52 -> 85
          53 -> 16
          54 -> 160
          55 -> 234
          56 -> 217
          57 -> 1
          58 -> 48
          59 -> 65
          60 -> 152
          61 -> 202
          62 -> 164
          63 -> 131
          64 -> 200
          65 -> 10
          66 -> 180
          67 -> 204
          68 -> 195
          69 -> 133
          70 -> 4
          71 -> 63
          72 -> 34
          73 -> 91
          74 -> 69
          75 -> 77
          76 -> 28
          77 -> 229
          78 -> 11
          79 -> 214
          80 -> 158
          81 -> 84
          82 -> 148
          83 -> 166
          84 -> 13
          85 -> 76
          86 -> 228
          87 -> 79
          88 -> 99
          89 -> 220
          90 -> 72
          91 -> 51
          92 -> 24
          93 -> 46
          94 -> 31
          95 -> 170
          96 -> 33
          97 -> 155
          98 -> 107
          99 -> 222
          100 -> 58
          101 -> 7
          102 -> 35
          103 -> 199
          104 -> 93
          105 -> 154
          106 -> 115
          107 -> 94
          108 -> 249
          109 -> 3
          110 -> 110
          111 -> 139
          112 -> 197
          113 -> 43
          114 -> 225
          115 -> 90
          116 -> 73
          117 -> 116
          118 -> 124
          119 -> 168
          120 -> 183
          121 -> 193
          122 -> 86
          123 -> 101
          124 -> 163
          125 -> 111
          126 -> 161
          127 -> 54
          128 -> 187
          129 -> 17
          130 -> 29
          131 -> 156
          132 -> 216
          133 -> 14
          134 -> 188
          135 -> 88
          136 -> 177
          137 -> 27
          138 -> 125
          139 -> 147
          140 -> 5
          141 -> 174
          142 -> 240
          143 -> 74
          144 -> 47
          145 -> 176
          146 -> 141
          147 -> 135
          148 -> 253
          149 -> 19
          150 -> 129
          151 -> 126
          152 -> 83
          153 -> 32
          154 -> 191
          155 -> 127
          156 -> 66
          157 -> 59
          158 -> 56
          159 -> 254
          160 -> 119
          161 -> 55
          162 -> 132
          163 -> 20
          164 -> 104
          165 -> 221
          166 -> 89
          167 -> 171
          168 -> 134
          169 -> 39
          170 -> 71
          171 -> 142
          172 -> 23
          173 -> 136
          174 -> 151
          175 -> 30
          176 -> 247
          177 -> 209
          178 -> 237
          179 -> 25
          180 -> 9
          181 -> 121
          182 -> 6
          183 -> 117
          184 -> 26
          185 -> 231
          186 -> 114
          187 -> 102
          188 -> 198
          189 -> 172
          190 -> 238
          191 -> 208
          192 -> 0
          193 -> 15
          194 -> 123
          195 -> 215
          196 -> 68
          197 -> 242
          198 -> 206
          199 -> 251
          200 -> 118
          201 -> 96
          202 -> 137
          203 -> 8
          204 -> 185
          205 -> 62
          206 -> 248
          207 -> 128
          208 -> 213
          209 -> 105
          210 -> 244
          211 -> 145
          212 -> 22
          213 -> 57
          214 -> 60
          215 -> 236
          216 -> 138
          217 -> 235
          218 -> 92
          219 -> 2
          220 -> 207
          221 -> 211
          222 -> 64
          223 -> 189
          224 -> 87
          225 -> 239
          226 -> 21
          227 -> 162
          228 -> 146
          229 -> 224
          230 -> 178
          231 -> 45
          232 -> 112
          233 -> 179
          234 -> 144
          235 -> 192
          236 -> 97
          237 -> 38
          238 -> 232
          239 -> 44
          240 -> 181
          241 -> 120
          242 -> 80
          243 -> 130
          244 -> 205
          245 -> 190
          246 -> 241
          247 -> 70
          248 -> 245
          249 -> 40
          250 -> 223
          251 -> 218
          252 -> 122
          253 -> 194
          254 -> 243
          else -> 109
        }
        // Two starting keys come from the low and the second byte of seed XOR salt, each minus the
        // table value and wrapped into 0 to 255. For example, a byte of 10 with a table value of
        // 50 gives minus 40, which becomes 216.
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - tableKey
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - tableKey
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each character, its key is rotated right
        // by 3 within 8 bits and XORed with the just-decoded character, so each output depends on
        // earlier characters of the same parity.
        for (charIndex in chars.indices) {
          if (charIndex % 2 == 0) {
            chars[charIndex] = (chars[charIndex].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[charIndex].code) and 0xff
          }
          else {
            chars[charIndex] = (chars[charIndex].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[charIndex].code) and 0xff
          }
        }
        // Interned and cached, so later calls that reach the same slot return the stored string
        // without redoing the work.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
