/*
 * Hosts the IDE settings dialog on the backend for one remote client session. bind publishes a
 * RemoteSettingsSession into the protocol model under a key built from the project id. It then
 * rebuilds that session whenever a plugin is loaded or unloaded, waiting for the client to release
 * the old one first. For each configurable the client opens, the session's signals are wired to
 * the local Configurable's apply, reset and isModified. Its Swing components are streamed to the
 * client as transferred controls. The Swing components created so far are cached per configurable,
 * and the cache is disposed when the client applies or cancels the dialog. Log and bundle keys are
 * stored as masked tables in the companion and decoded on first use.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.codeWithMe.model.RemoteSettingsModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent

import java.awt.Component
import java.lang.reflect.InvocationTargetException
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean

import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.resolvedPromise

class BackendRemoteSettingsHost(
  private val lifetime: Lifetime,
  private val project: Project?,
  private val session: ClientAppSession,
) {
  /**
   * Holds two masked string tables with their masks, offset tables and decode caches, plus the
   * window key and the logger.
   */
  companion object {
    // Masks applied to the packed string tables, cycled by character position
    private val STRING_TABLE_MASK = intArrayOf(27, 124, 116, 33, 120, 70, 127)
    /**
     * The seven-entry mask for the session table, used the same way as STRING_TABLE_MASK.
     */
    private val SESSION_STRING_TABLE_MASK = intArrayOf(90, 50, 99, 39, 13, 109, 108)

    // Per-string offsets, selected by the first encrypted character
    private val STRING_OFFSETS = intArrayOf(
      216, 211, 39, 122, 253, 186, 5, 167, 154, 14, 111, 78, 68, 3, 170, 175,
      37, 190, 150, 245, 204, 210, 65, 69, 174, 146, 123, 227, 237, 94, 181, 129,
      42, 172, 183, 110, 21, 117, 130, 106, 71, 95, 219, 180, 144, 132, 163, 209,
      139, 133, 74, 51, 197, 230, 128, 126, 151, 120, 182, 232, 46, 161, 53, 91,
      61, 97, 140, 54, 67, 102, 223, 119, 178, 81, 60, 31, 12, 134, 34, 235,
      13, 246, 217, 1, 157, 107, 252, 131, 159, 238, 36, 112, 2, 49, 64, 185,
      241, 18, 70, 213, 22, 136, 87, 166, 121, 220, 222, 55, 43, 225, 83, 200,
      141, 52, 38, 8, 86, 226, 10, 80, 0, 11, 9, 236, 125, 115, 88, 218,
      116, 198, 45, 195, 177, 33, 243, 90, 228, 148, 32, 206, 16, 155, 77, 103,
      224, 66, 104, 149, 201, 234, 171, 15, 247, 189, 248, 6, 79, 118, 193, 199,
      100, 56, 93, 28, 44, 169, 240, 194, 196, 20, 92, 98, 76, 179, 239, 101,
      254, 229, 207, 40, 85, 233, 75, 137, 160, 242, 168, 7, 27, 212, 184, 205,
      62, 153, 73, 23, 19, 99, 173, 24, 244, 84, 113, 192, 109, 208, 50, 142,
      25, 191, 138, 165, 59, 89, 29, 152, 255, 57, 250, 41, 124, 26, 127, 156,
      188, 145, 158, 17, 162, 215, 114, 35, 48, 58, 108, 203, 96, 176, 82, 30,
      187, 47, 72, 147, 105, 164, 4, 249, 231, 202, 143, 221, 63, 251, 135, 214,
    )

    /**
     * Offset table for the session string table, 256 entries like STRING_OFFSETS, so any low byte
     * of a first character is a valid index.
     */
    private val SESSION_STRING_OFFSETS = intArrayOf(
      238, 199, 90, 206, 114, 60, 254, 17, 39, 63, 249, 182, 15, 107, 216, 31,
      169, 71, 200, 191, 194, 189, 109, 2, 12, 219, 166, 119, 159, 49, 77, 93,
      175, 156, 242, 116, 42, 106, 137, 164, 154, 224, 3, 0, 22, 140, 174, 218,
      255, 215, 198, 1, 229, 129, 51, 241, 250, 47, 13, 168, 149, 167, 21, 81,
      72, 79, 160, 134, 14, 124, 214, 161, 96, 54, 98, 91, 142, 210, 84, 73,
      85, 148, 222, 67, 66, 111, 29, 151, 16, 220, 233, 78, 59, 115, 4, 197,
      48, 38, 118, 246, 128, 231, 10, 58, 86, 227, 11, 253, 40, 234, 196, 173,
      6, 139, 35, 61, 225, 243, 245, 8, 25, 112, 230, 33, 144, 82, 188, 136,
      23, 163, 170, 133, 50, 70, 34, 53, 152, 108, 212, 26, 36, 45, 135, 24,
      226, 102, 44, 252, 185, 80, 235, 183, 248, 41, 74, 75, 121, 247, 30, 62,
      195, 236, 146, 64, 204, 201, 100, 56, 27, 237, 211, 32, 178, 5, 171, 95,
      103, 150, 89, 240, 94, 165, 9, 113, 177, 43, 76, 92, 176, 208, 244, 83,
      19, 203, 221, 20, 141, 69, 65, 232, 153, 18, 131, 180, 228, 213, 251, 181,
      147, 28, 187, 37, 104, 143, 155, 162, 223, 88, 205, 130, 239, 120, 123, 157,
      172, 179, 207, 127, 97, 68, 190, 117, 110, 132, 158, 138, 122, 217, 7, 101,
      209, 125, 184, 202, 52, 192, 126, 193, 145, 87, 46, 99, 105, 57, 186, 55,
    )

    /**
     * Thirty masked entries, each decoded later by decryptString and cached in DECRYPTED_STRINGS
     * at the same index.
     */
    private val ENCRYPTED_STRINGS: Array<String?> =
      unpackStrings(30, arrayOf("", ""), intArrayOf(8, 11), intArrayOf(31, 67), STRING_TABLE_MASK)
    private val DECRYPTED_STRINGS = arrayOfNulls<String>(30)
    /**
     * Two masked entries for decryptSessionString, cached in DECRYPTED_SESSION_STRINGS.
     */
    private val ENCRYPTED_SESSION_STRINGS: Array<String?> =
      unpackStrings(2, arrayOf(""), intArrayOf(29), intArrayOf(108), SESSION_STRING_TABLE_MASK)
    private val DECRYPTED_SESSION_STRINGS = arrayOfNulls<String>(2)

    /**
     * Companion properties initialize in textual order, so this decoded name depends on the tables
     * declared above it; createComponent sets this key to true on the root pane of a hosting
     * JDialog.
     */
    val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> = Key.create(
      decryptString(1500227220 - (-21825).toChar().code, 1500096150 + (-4507).toChar().code, 58778127603892L.toInt())
    )
    private val LOG = Logger.getInstance(BackendRemoteSettingsHost::class.java)

    /**
     * Splits each blob into length-prefixed pieces and unmasks every piece with the blob's key.
     */
    private fun unpackStrings(size: Int, blobs: Array<String>, firstLengths: IntArray, keys: IntArray, mask: IntArray): Array<String?> {
      // Pieces from every blob land in one array; count runs on across blobs, so size must equal
      // the total number of pieces.
      val result = arrayOfNulls<String>(size)
      var count = 0
      for (blobIndex in blobs.indices) {
        val blob = blobs[blobIndex]
        var position = 0
        // Only the first piece's length comes from firstLengths; each later length is the
        // character stored just before that piece.
        var length = firstLengths[blobIndex]
        while (true) {
          val chars = blob.substring(position, position + length).toCharArray()
          for (j in chars.indices) {
            // Each character is XORed with the blob key and the mask entry for its position within
            // the piece, so the mask restarts at index 0 for each piece.
            chars[j] = (chars[j].code xor (keys[blobIndex] xor mask[j % 7])).toChar()
          }
          result[count++] = String(chars).intern()
          position += length
          // The loop stops once the next length prefix would start at or past the end of the blob.
          if (position >= blob.length) break
          length = blob[position].code
          position++
        }
      }
      return result
    }

    private fun decryptString(slotCode: Int, shiftCode: Int, key: Int): String =
      decrypt(ENCRYPTED_STRINGS, DECRYPTED_STRINGS, STRING_OFFSETS, 0x637a, slotCode, shiftCode, key)

    private fun decryptSessionString(slotCode: Int, shiftCode: Int, key: Int): String =
      decrypt(ENCRYPTED_SESSION_STRINGS, DECRYPTED_SESSION_STRINGS, SESSION_STRING_OFFSETS, 0x65b3, slotCode, shiftCode, key)

    /**
     * Decrypts a table entry once and caches it; even and odd characters use separate rolling keys.
     */
    private fun decrypt(encrypted: Array<String?>, cache: Array<String?>, offsets: IntArray, slotXor: Int,
                        slotCode: Int, shiftCode: Int, key: Int): String {
      // The slot index comes from three XORed values reduced to 16 bits, and it selects both the
      // encrypted entry and its cache cell.
      val slot = (slotCode xor key xor slotXor) and 0xffff
      // Entries are decoded at most once per slot; later calls return the interned cached string.
      cache[slot]?.let { return it }
      val chars = encrypted[slot]!!.toCharArray()
      // The low byte of the first encrypted character picks the offset that both starting keys are
      // reduced by.
      val offset = offsets[chars[0].code and 0xff]
      val mixed = shiftCode xor key
      // The starting keys are the low and high bytes of shiftCode xor key minus the offset,
      // wrapped into 0..255; for example, a low byte of 10 and an offset of 200 give -190 + 256 =
      // 66.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key rotates right by 3 within 8 bits and is then XORed with the just-decoded
          // character, so each later character depends on the ones before it; 66 rotates to 72
          // before that XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decrypted = String(chars).intern()
      cache[slot] = decrypted
      return decrypted
    }
  }

  /**
   * Identifies this host's entry in remoteSettingsSessions; the id part is null when there is no
   * project.
   */
  private val key = RemoteSettingsSessionKey(project?.getRdProjectId())

  /**
   * Resolved through the session's protocol on every access rather than held.
   */
  private val model: RemoteSettingsModel
    get() = session.protocol.remoteSettingsModel

  /**
   * Coalesces plugin-triggered refreshes so at most one refresh coroutine is queued at a time.
   */
  private val isRefreshRequested = AtomicBoolean(false)

  /**
   * Keyed by instance identity, so two configurables that compare equal still get separate
   * components.
   */
  private val initializedConfigurables = IdentityHashMap<Configurable, JComponent?>()

  /**
   * The component is created lazily, only when createIfNeeded is set, and it is remembered so
   * repeated content requests reuse one Swing tree.
   */
  private fun getComponent(configurable: Configurable, createIfNeeded: Boolean): JComponent? {
    var result = initializedConfigurables.get(configurable)
    if (result == null && createIfNeeded) {
      result = ConfigurableCardPanel.createConfigurableComponent(configurable)
      initializedConfigurables[configurable] = result
    }
    return result
  }

  /**
   * Every configurable that has an entry is told to release its UI, and the cache is emptied so
   * the next dialog creates fresh components.
   */
  private fun disposeComponents() {
    initializedConfigurables.keys.forEach {
      it.disposeUIResources()
    }
    initializedConfigurables.clear()
  }

  /**
   * The first session is published on the EDT before plugin events are subscribed; the nested
   * disposable ends the subscription together with this host's lifetime.
   */
  fun bind(): Job = lifetime.coroutineScope.launch {
    withContext(Dispatchers.EDT) {
      refreshRemoteSettingsModel()
    }
    ApplicationManager.getApplication().messageBus.connect(lifetime.createNestedDisposable())
      .subscribe(DynamicPluginListener.TOPIC, object : DynamicPluginListener {
        override fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {
          requestRefresh()
        }

        override fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {
          requestRefresh()
        }
      })
  }

  /**
   * Chooses among four cases. With no session, or one the client has released, a new session is
   * published. If a dispose is already planned, nothing is done. Otherwise the session is marked
   * planned, and a refresh is requested once canBeDisposed turns true.
   */
  private suspend fun refreshRemoteSettingsModel() {
    val stringKey = 53345574935328L.toInt()
    val currentSession = model.remoteSettingsSessions[key]
    if (currentSession == null) {
      LOG.trace(decryptString(2081129460 - 19355, 2081129460 - 13842, stringKey))
      model.remoteSettingsSessions[key] = createNewSession()
    } else {
      if (currentSession.canBeDisposed.value) {
        LOG.trace(decryptString(2081129460 - 19350, 2081129460 - (-32581).toChar().code, stringKey))
        model.remoteSettingsSessions[key] = createNewSession()
      } else {
        val isPlannedToDispose = currentSession.plannedToDispose.value
        if (isPlannedToDispose) {
          LOG.trace(decryptString(2081129460 - 19352, 2081129460 - 22081, stringKey))
          return
        }
        LOG.trace(decryptString(2081129460 - 19349, 2081129460 - 31897, stringKey))
        currentSession.plannedToDispose.set(true)
        // The handler also sees the current value, which is false at this point, so only a later
        // change to true triggers the refresh.
        currentSession.canBeDisposed.advise(lifetime) {
          val lambdaKey = 15062258996895L.toInt()
          LOG.trace(decryptString(-191362200 - -(-21879).toChar().code, 191362200 - (-3720).toChar().code, lambdaKey) + it)
          if (it) {
            LOG.trace(decryptString(-191362200 - -(-21880).toChar().code, -191362200 - -(-17784).toChar().code, lambdaKey))
            requestRefresh()
          }
        }
      }
    }
  }

  private fun requestRefresh() {
    // If a refresh is already pending this call does nothing, so a burst of plugin events yields a
    // single rebuild.
    if (!isRefreshRequested.compareAndSet(false, true)) return
    lifetime.coroutineScope.launch(Dispatchers.EDT) {
      // The flag is cleared before refreshing so a request arriving during the refresh queues
      // another one instead of being lost.
      isRefreshRequested.set(false)
      refreshRemoteSettingsModel()
    }
  }

  /**
   * Built off the EDT; a client that is not the controller gets a session with no configurables or
   * groups.
   */
  private suspend fun createNewSession(): RemoteSettingsSession = withContext(Dispatchers.Default) {
    if (!session.isController) return@withContext RemoteSettingsSession(emptyList(), emptyList())
    val configurablesStorage = BackendConfigurablesStorage(project)
    val result = RemoteSettingsSession(configurablesStorage.configurablesInfos, configurablesStorage.groupInfos)
    val probablyChangedConfigurables = LinkedHashSet<UnnamedConfigurable>()

    // A nameless group exposing all stored configurables, used as the only group for the Settings
    // stub and the spotlights manager.
    val group = object : ConfigurableGroup {
      override fun getDisplayName(): String = ""

      override fun getConfigurables(): Array<Configurable> = configurablesStorage.configurables.toTypedArray()
    }
    // Answers Settings.KEY lookups from the configurables; selection requests resolve immediately
    // without navigating anywhere.
    val mySettings = object : Settings(listOf(group)) {
      override fun selectImpl(configurable: Configurable?): Promise<in Any?> = resolvedPromise()
    }
    val dataContextPanel = JPanel()
    // The data provider is registered only while the lifetime is alive and is removed when it
    // terminates, so transferred components see the Settings stub in their data context.
    lifetime.bracketIfAlive({
                              DataManager.registerDataProvider(dataContextPanel) { if (Settings.KEY.`is`(it)) mySettings else null }
                            }, {
                              DataManager.removeDataProvider(dataContextPanel)
                            })

    fun cleanupOnDialogClose() {
      probablyChangedConfigurables.clear()
      disposeComponents()
    }

    // Apply first pushes changes from every configurable the client opened, then clears that set
    // and disposes the cached components; cancel only does the clearing.
    result.apply.advise(lifetime) {
      applyChangesIfNeed(probablyChangedConfigurables)
      cleanupOnDialogClose()
    }

    result.cancel.advise(lifetime) {
      cleanupOnDialogClose()
    }

    // Lazy, so the spotlights manager is built only when the first content component is requested.
    val spotlightsManager = lazy {
      BackendSpotlightsManager(project, listOf(group), result, lifetime, lifetime.coroutineScope)
    }

    // Runs for each configurable model the client adds, with a lifetime that ends when the client
    // removes it.
    result.configurablesModels.view(lifetime) { configurableModelLifetime, configurableId, configurableModel ->
      val configurable = configurablesStorage.getConfigurable(configurableId)
      // Unknown ids get an error label instead of being wired, and they are not added to the apply
      // set.
      if (configurable == null) {
        showConfigurableNotFoundError(configurableId, configurableModel, configurableModelLifetime)
        return@view
      }
      probablyChangedConfigurables.add(configurable)

      initConfigurableModel(configurableModel, configurable, configurableModelLifetime, spotlightsManager, dataContextPanel)
    }

    LOG.trace(decryptSessionString(-1696307940 - 20617, 1696307940 - 3849, 96166916419872L.toInt()))
    result
  }

  private fun initConfigurableModel(configurableModel: ConfigurableModel,
                                    configurable: Configurable,
                                    configurableModelLifetime: Lifetime,
                                    spotlightsManager: Lazy<BackendSpotlightsManager>,
                                    dataContextPanel: JComponent) {
    // Created eagerly under the local client id so the Swing tree exists before the client asks
    // for content.
    val component = ClientId.withExplicitClientId(ClientId.localId) {
      getComponent(configurable, true)
    }
    // A ConfigurationException from apply is logged and shown to the user; any other exception
    // propagates out of the handler.
    configurableModel.apply.advise(configurableModelLifetime) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
    }
    configurableModel.reset.advise(configurableModelLifetime) {
      ClientId.withExplicitClientId(ClientId.localId) {
        configurable.reset()
      }
    }
    // The client asks for the modified state through a signal, and the answer is written back to
    // the isModified property.
    configurableModel.checkIsModified.advise(configurableModelLifetime) {
      val isModified = ClientId.withExplicitClientId(ClientId.localId) {
        configurable.isModified
      }
      configurableModel.isModified.set(isModified)
    }

    // Content is built each time the client sets a non-null content model, and that view's
    // lifetime bounds the transferred control.
    configurableModel.contentComponent.viewNotNull(configurableModelLifetime) { lifetime, contentComponentModel ->
      createComponent(contentComponentModel, configurable, component, lifetime, spotlightsManager.value, dataContextPanel)
    }
    // Only configurables that provide a top component get the top-component view wired.
    configurable.asTopComponentProvider()?.let { topComponentProvider ->
      configurableModel.topComponentModel.viewNotNull(configurableModelLifetime) { lifetime, topComponentModel ->
        createComponent(topComponentModel, topComponentProvider, lifetime)
      }
    }
  }

  private fun showConfigurableNotFoundError(configurableId: String, configurableModel: ConfigurableModel, lifetime: Lifetime) {
    val msg = SplitBackendBundle.message(decryptString(1771804260 - 12591, 1771804260 - 11732, 75747814999623L.toInt()), configurableId)
    LOG.error(msg)
    // Every non-null content request for the missing configurable is answered with a label
    // carrying the same logged message.
    configurableModel.contentComponent.advise(lifetime) { contentComponentModel ->
      if (contentComponentModel != null) {
        val component = BeControlConfigurableComponentContent(label(msg))
        contentComponentModel.content.set(component)
      }
    }
  }

  private fun createComponent(thisComponent: ConfigurableComponent, configurable: Configurable, configurableComponent: JComponent?,
                              lifetime: Lifetime, spotlightsManager: BackendSpotlightsManager, dataContextPanel: JComponent) {
    // A configurable whose component is null is shown to the client as empty content.
    if (configurableComponent == null) {
      val content = EmptyConfigurableComponentContent()
      thisComponent.content.set(content)
      return
    }
    spotlightsManager.installSpotlightPainter(configurableComponent, configurable, lifetime)
    val beControl = createDirectTransferComponent(lifetime, session, configurableComponent, dataContextComponent = dataContextPanel)
    val result = BeControlConfigurableComponentContent(beControl)
    (SwingUtilities.getWindowAncestor(configurableComponent) as? JDialog)?.rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)
    thisComponent.content.set(result)
  }

  private fun createComponent(thisComponent: TopComponentModel, topComponentProvider: Configurable.TopComponentProvider, lifetime: Lifetime) {
    val topComponentControllerModel = TopComponentControllerModel()
    // The controller model is published before getCenterComponent, so calls the provider makes
    // while building the component reach the client; a null left component is ignored.
    thisComponent.topComponentControllerModel.set(topComponentControllerModel)
    val componentController = object : Configurable.TopComponentController {
      override fun setLeftComponent(component: Component?) {
        if (component != null) {
          topComponentControllerModel.leftComponent.set(createDirectTransferComponent(lifetime, session, component))
        }
      }

      override fun showProgress(start: Boolean) {
        topComponentControllerModel.showProgress.set(start)
      }
    }
    val topComponent = topComponentProvider.getCenterComponent(componentController)
    val topComponentBeControl = createDirectTransferComponent(lifetime, session, topComponent)
    thisComponent.topComponent.set(topComponentBeControl)
  }

  /**
   * Reads the current time through the reflectively resolved clock method.
   */
  private fun currentTime(seed: Long): Long {
    // The method is resolved from a constant and the caller's seed and is invoked statically with
    // no arguments.
    val arguments = ArgumentPacker.noArgs()
    val method = ArgumentPacker.resolveMethod(-5226885546504758233L, seed)
    try {
      return method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      // The reflective wrapper is unwrapped so callers see the exception thrown by the target
      // itself.
      throw e.targetException
    }
  }

  private fun applyChangesIfNeed(probablyChangedConfigurables: Set<UnnamedConfigurable>) {
    val seed = 135811438524154L
    val stringKey = seed.toInt()
    val t0 = currentTime(seed)

    var isModifiedErrors = 0
    // A configurable whose isModified throws is logged and treated as unchanged, so it is not
    // applied.
    val changedConfigurables = probablyChangedConfigurables.filter {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          it.isModified
        }
      }
      catch (e: Throwable) {
        isModifiedErrors++
        LOG.error(e)
        false
      }
    }

    val t1 = currentTime(seed)

    // Counts the applies that failed with a non-ConfigurationException error. A
    // ConfigurationException is shown to the user and not counted. For example, with five opened
    // configurables, two modified and one of those throwing IllegalStateException, the log gets 5,
    // 2 and 1.
    val exceptions = changedConfigurables
      .mapNotNull { configurable ->
        try {
          ClientId.withExplicitClientId(ClientId.localId) {
            configurable.apply()
          }
          return@mapNotNull null
        }
        catch (e: ConfigurationException) {
          LOG.warn(e)
          showOnApplyExceptionMessage(e, configurable)
          return@mapNotNull null
        }
        catch (e: Throwable) {
          LOG.error(e)
          return@mapNotNull e
        }
      }
      .size

    val t2 = currentTime(seed)

    val totalToApply = probablyChangedConfigurables.size
    val realToApply = changedConfigurables.size
    val message = decryptString(277606260 + (-6634).toChar().code, -277606260 + -(-23657).toChar().code, stringKey) +
                  (t1 - t0) +
                  decryptString(277606260 + (-6633).toChar().code, -277606260 + -(-10358).toChar().code, stringKey) +
                  (t2 - t1) +
                  decryptString(277606260 + (-6632).toChar().code, -277606260 + -(-8669).toChar().code, stringKey) +
                  totalToApply +
                  decryptString(277606260 + (-6631).toChar().code, -277606260 + -(-9964).toChar().code, stringKey) +
                  realToApply +
                  decryptString(277606260 + (-6630).toChar().code, 277606260 + (-15073).toChar().code, stringKey) +
                  exceptions +
                  decryptString(277606260 + (-6629).toChar().code, 277606260 + (-4914).toChar().code, stringKey) +
                  exceptions
    // The scan is expected to stay within 100 units of currentTime and the apply pass within 1000;
    // exceeding either logs the report as a warning, otherwise it is only traced.
    if (t1 - t0 > 100 || t2 - t1 > 1000) {
      LOG.warn(decryptString(277606260 + (-6628).toChar().code, 277606260 + (-6169).toChar().code, stringKey) + message)
    }
    else {
      LOG.trace(message)
    }
  }

  private fun showOnApplyExceptionMessage(e: ConfigurationException, configurable: UnnamedConfigurable) {
    val stringKey = 81854465950567L.toInt()
    val htmlBuilder = HtmlBuilder()

    // For a named Configurable the header includes its display name, and the project comes from
    // SettingsTreeView; otherwise a generic header is used with no project.
    val project = if (configurable is Configurable) {
      htmlBuilder.append(SplitBackendBundle.message(decryptString(979223970 - 9622, 979223970 - 2381, stringKey), configurable.displayName)).br()
      SettingsTreeView.prepareProject(null, configurable)
    } else {
      htmlBuilder.append(SplitBackendBundle.message(decryptString(979223970 - 9620, -979223970 - -8161, stringKey))).br()
      null
    }
    htmlBuilder.append(e.messageHtml)

    // Falls back to the first project session's project; if none exists the dialog is shown with a
    // null project.
    val currentProject = project ?: session.projectSessions.firstOrNull()?.project
    Messages.showMessageDialog(currentProject, htmlBuilder.wrapWith(HtmlChunk.html()).toString(), e.title, Messages.getErrorIcon())
  }
}
