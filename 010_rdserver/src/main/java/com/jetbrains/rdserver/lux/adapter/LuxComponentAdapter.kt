/*
 * Adapts an AWT Window to a remote LxPanel model. Model changes to position, size, input events,
 * visibility, graphics configuration and repaint requests are applied to the window, and window
 * geometry and visibility are written back to the model. Every path that writes either side goes
 * through one shared reentrance flag, so the echo of its own update is dropped. Binding to a
 * LuxHostConnection creates a graphics adapter under a binding lifetime; painting, fonts and
 * colors go through it, and while unbound, repaints are skipped and images come from a 1x1 buffer.
 * Layout notifications hold back repaints and queue actions until layout ends.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.fromLxInt
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.UnattendedHostEventHelper
import com.jetbrains.rdserver.lux.util.fromModel

import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Point
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.geom.Point2D
import java.awt.image.BufferedImage
import java.awt.image.ColorModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import java.util.function.Consumer

import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities

import sun.awt.AWTAccessor

@Suppress("LeakingThis")
abstract class LuxComponentAdapter protected constructor(
  outerLifetime: Lifetime,
  protected val model: LxPanel,
  val window: Window
) {
  companion object {
    /**
     * Shared by every adapter in the process and never reset, so each call to addLocalComponent on
     * any instance gets the next number.
     */
    private var localComponentCounter = 0

    /**
     * Filled once by the companion init block; decryptString reads entries by index and caches its
     * results in decodedStrings, which has the same 51 slots.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(51)
      var count = 0
      // Two packed segments of length-prefixed chunks, each unmasked with its own key
      var data = ""
      // The loop increments position before each read, so starting at -1 makes the first chunk
      // begin at offset 0; later increments step over the length character that follows each
      // chunk.
      var chunkLength = 13
      var key = 1
      var position = -1
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask repeats every 7 characters and is combined with the segment key, so the same
          // character decodes differently by position and segment.
          val mask = when (j % 7) {
            0 -> 111
            1 -> 94
            2 -> 12
            3 -> 125
            4 -> 116
            5 -> 111
            else -> 120
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        // Both segments together fill at most the 51 slots allocated above; a further chunk would
        // index past the array.
        strings[count++] = String(chars).intern()
        position += chunkLength
        // The character after a chunk gives the next chunk's length; when the data runs out, the
        // first segment hands over to the second, and the second ends the loop.
        if (position < data.length) {
          chunkLength = data[position].code
        }
        else if (key == 1) {
          data = ""
          chunkLength = 15
          key = 107
          position = -1
        }
        else {
          break
        }
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(51)
    }

    /**
     * The index is selector xor seed xor a fixed constant, cut to 16 bits, so each call site
     * passes a pair of values that lands on one slot. The first decode of a slot is cached, and
     * later calls return the stored string.
     */
    private fun decryptString(selector: Int, key: Int, seed: Int): String {
      val index = (selector xor seed xor 0x2294) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The shift comes from a lookup on the low byte of the entry's first character and is
        // subtracted from both starting keys.
        val shift = when (chars[0].code and 0xff) {
          0 -> 16; 1 -> 53; 2 -> 169; 3 -> 103; 4 -> 133; 5 -> 137; 6 -> 160; 7 -> 183
          8 -> 94; 9 -> 189; 10 -> 52; 11 -> 29; 12 -> 44; 13 -> 185; 14 -> 102; 15 -> 2
          16 -> 13; 17 -> 225; 18 -> 145; 19 -> 241; 20 -> 211; 21 -> 222; 22 -> 121; 23 -> 219
          24 -> 12; 25 -> 66; 26 -> 65; 27 -> 146; 28 -> 98; 29 -> 11; 30 -> 17; 31 -> 201
          32 -> 64; 33 -> 41; 34 -> 162; 35 -> 69; 36 -> 155; 37 -> 231; 38 -> 105; 39 -> 163
          40 -> 214; 41 -> 144; 42 -> 237; 43 -> 99; 44 -> 39; 45 -> 3; 46 -> 250; 47 -> 249
          48 -> 176; 49 -> 88; 50 -> 170; 51 -> 10; 52 -> 182; 53 -> 190; 54 -> 208; 55 -> 90
          56 -> 68; 57 -> 179; 58 -> 213; 59 -> 113; 60 -> 150; 61 -> 253; 62 -> 30; 63 -> 239
          64 -> 157; 65 -> 173; 66 -> 207; 67 -> 202; 68 -> 242; 69 -> 61; 70 -> 131; 71 -> 252
          72 -> 171; 73 -> 186; 74 -> 79; 75 -> 203; 76 -> 233; 77 -> 37; 78 -> 174; 79 -> 92
          80 -> 226; 81 -> 254; 82 -> 215; 83 -> 136; 84 -> 101; 85 -> 31; 86 -> 148; 87 -> 86
          88 -> 4; 89 -> 84; 90 -> 112; 91 -> 55; 92 -> 220; 93 -> 1; 94 -> 139; 95 -> 20
          96 -> 75; 97 -> 109; 98 -> 36; 99 -> 248; 100 -> 15; 101 -> 89; 102 -> 197; 103 -> 240
          104 -> 191; 105 -> 76; 106 -> 46; 107 -> 178; 108 -> 111; 109 -> 164; 110 -> 115; 111 -> 71
          112 -> 218; 113 -> 199; 114 -> 168; 115 -> 129; 116 -> 243; 117 -> 159; 118 -> 27; 119 -> 251
          120 -> 80; 121 -> 172; 122 -> 180; 123 -> 224; 124 -> 85; 125 -> 81; 126 -> 229; 127 -> 110
          128 -> 35; 129 -> 158; 130 -> 26; 131 -> 77; 132 -> 100; 133 -> 45; 134 -> 192; 135 -> 56
          136 -> 47; 137 -> 106; 138 -> 187; 139 -> 124; 140 -> 194; 141 -> 25; 142 -> 125; 143 -> 143
          144 -> 204; 145 -> 154; 146 -> 181; 147 -> 54; 148 -> 147; 149 -> 104; 150 -> 175; 151 -> 209
          152 -> 196; 153 -> 247; 154 -> 217; 155 -> 28; 156 -> 166; 157 -> 236; 158 -> 227; 159 -> 188
          160 -> 238; 161 -> 118; 162 -> 96; 163 -> 216; 164 -> 62; 165 -> 140; 166 -> 91; 167 -> 255
          168 -> 6; 169 -> 119; 170 -> 193; 171 -> 234; 172 -> 235; 173 -> 195; 174 -> 223; 175 -> 245
          176 -> 120; 177 -> 151; 178 -> 244; 179 -> 40; 180 -> 14; 181 -> 34; 182 -> 212; 183 -> 122
          184 -> 108; 185 -> 206; 186 -> 70; 187 -> 43; 188 -> 232; 189 -> 126; 190 -> 134; 191 -> 72
          192 -> 135; 193 -> 156; 194 -> 87; 195 -> 184; 196 -> 177; 197 -> 19; 198 -> 38; 199 -> 73
          200 -> 42; 201 -> 50; 202 -> 18; 203 -> 74; 204 -> 246; 205 -> 83; 206 -> 78; 207 -> 230
          208 -> 22; 209 -> 51; 210 -> 117; 211 -> 141; 212 -> 116; 213 -> 48; 214 -> 221; 215 -> 58
          216 -> 228; 217 -> 63; 218 -> 82; 219 -> 152; 220 -> 60; 221 -> 205; 222 -> 95; 223 -> 138
          224 -> 127; 225 -> 107; 226 -> 161; 227 -> 128; 228 -> 32; 229 -> 123; 230 -> 57; 231 -> 114
          232 -> 49; 233 -> 210; 234 -> 59; 235 -> 5; 236 -> 93; 237 -> 153; 238 -> 198; 239 -> 130
          240 -> 165; 241 -> 8; 242 -> 9; 243 -> 200; 244 -> 21; 245 -> 97; 246 -> 23; 247 -> 142
          248 -> 167; 249 -> 67; 250 -> 132; 251 -> 24; 252 -> 0; 253 -> 149; 254 -> 33
          else -> 7
        }
        val mixed = key xor seed
        // Even positions start from the low byte of key xor seed, odd ones from the next byte; a
        // negative result wraps into 0..255, so 10 minus a shift of 30 gives 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Each key is rotated right by 3 bits within one byte and mixed with the character
            // just decoded, so every character depends on all earlier ones at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  protected val logger: Logger = Logger.getInstance(LuxComponentAdapter::class.java)
  /**
   * The logger category is a decoded prefix plus this class's name, so it can be turned on apart
   * from the main logger; its traces log a Throwable to record the caller's stack.
   */
  protected val paranoidLogger: Logger =
    Logger.getInstance(decryptString(-257552550 - -16852, 257552550 - 7838, 123510117004222L.toInt()) + LuxComponentAdapter::class.java.name)

  /**
   * True between notifyLayoutStarts and notifyLayoutFinish; while set, repaint does nothing and
   * runOrQueueAfterLayout queues instead of running.
   */
  private var isInLayout = false

  private val afterLayoutActions = ArrayList<() -> Unit>()

  // Shared re-entrance guard: model updates made here echo back through the model listeners
  private var reenterLock = false

  /**
   * Nested in the outer lifetime, so ending either one terminates this adapter, which in turn
   * calls dispose.
   */
  val lifetime = outerLifetime.createNested()

  /**
   * Non-null only while bound; the termination handler set up in bindTo clears it together with
   * graphicsAdapter.
   */
  private var bindingLifetime: LifetimeDefinition? = null

  val disposable: Disposable = lifetime.createNestedDisposable()

  /**
   * Registration is tied to this adapter's lifetime, so the id is released when the adapter is
   * terminated.
   */
  val luxId = LuxHostService.getInstance().register(lifetime, this)

  private var graphicsAdapter: LuxGraphicsAdapter? = null

  /**
   * Holds the last converted MOUSE_PRESSED event so that later drag events can be dispatched
   * together with it.
   */
  private var lastMousePressedEvent: MouseEvent? = null

  init {
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(-257552550 - -16850, -257552550 - 3194, 123510117004222L.toInt()) + this)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    lifetime.onTermination {
      dispose()
    }

    // Each model listener is scoped to the adapter lifetime, traces the new value with the model
    // location, and hands it to the matching receive method.
    model.position.advise(lifetime) {
      val seed = 86416533678261L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(1791726900 - (-13529).toChar().code, 1791726900 - (-531).toChar().code, seed) + it +
                     decryptString(1791726900 - (-13565).toChar().code, -1791595830 + -(-3629).toChar().code, seed) + model.location)
      }
      receivePosition(it.fromLxInt())
    }
    model.size.advise(lifetime) {
      val seed = 73319322844049L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(-63831090 + -(-21853).toChar().code, 63831090 + (-776).toChar().code, seed) + it +
                     decryptString(-63831090 + -(-21831).toChar().code, 63831090 + (-4191).toChar().code, seed) + model.location)
      }
      receiveSize(it.width, it.height)
    }
    model.events.advise(lifetime) {
      val seed = 86247560467469L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(322170060 + (-30230).toChar().code, 322170060 + 8911, seed) + it +
                     decryptString(322170060 + (-30275).toChar().code, -322170060 - 20197, seed) + model.location)
      }
      receiveEvent(it)
    }
    model.visible.advise(lifetime) {
      val seed = 59552688754541L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(-1327739100 - 24923, 1327739100 + (-14077).toChar().code, seed) + it +
                     decryptString(-1327739100 - 24891, 1327739100 + (-20909).toChar().code, seed) + model.location)
      }
      receiveVisibilityChange(it)
    }

    model.graphicsConfiguration.advise(lifetime) {
      setGraphicsConfiguration(it.fromModel())
    }
    // Remote repaint requests go through repaint, so they are ignored while unbound or during
    // layout.
    model.requestRepaint.set { _ ->
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(517988640 + (-17751).toChar().code, -517988640 + -(-364).toChar().code, 4862421023084L.toInt()))
      }
      repaint()
    }

    // Started last, after all model listeners exist, so the first position push can already reach
    // a listening model.
    trackInputLocation()
  }

  val graphicsConfiguration
    get() = window.graphicsConfiguration

  /**
   * Windows that are not RootPaneContainers use the window itself as the content pane for sizing.
   */
  protected val contentPane: Container
    get() = (window as? RootPaneContainer)?.contentPane ?: window

  val isBound: Boolean
    get() = graphicsAdapter != null

  val session: ClientAppSession?
    get() = graphicsAdapter?.connection?.session

  /**
   * The default returns false, and receiveEvent stops when the result is false, so
   * unprocessedKeyEvents only fire when an override returns true.
   */
  protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
    action()
    return false
  }

  protected open fun receiveSize(width: Int, height: Int) {
    val dimension = Dimension(width, height)
    // Sizes with a zero or negative side are ignored, as is a size equal to the current content
    // pane, so a model size of 0x300 changes nothing.
    if (width <= 0 || height <= 0 || contentPane.size == dimension) return
    // Delegating to the field makes every read and write of guardAtomic go to the shared
    // reenterLock.
    var guardAtomic by ::reenterLock
    if (guardAtomic) return
    guardAtomic = true
    try {
      // The content pane and the window both get the size before validate, so layout runs against
      // the new dimensions.
      contentPane.preferredSize = dimension

      window.preferredSize = dimension
      window.size = dimension

      window.validate()
      window.repaint()
    }
    finally {
      guardAtomic = false
    }
  }

  private fun receiveEvent(event: LxEvent) {
    val session = this.session
    // Without a session there is no client to dispatch under, so the event is logged as an error
    // and dropped.
    if (session == null) {
      val seed = 117934002879832L.toInt()
      logger.error(decryptString(-1504159320 - -(-14820).toChar().code, -1504159320 - -(-12924).toChar().code, seed) + event +
                   decryptString(-1504159320 - -(-14819).toChar().code, 1504159320 - (-14310).toChar().code, seed) + this)
      return
    }
    val succ = runWithKeyEventCatching {
      // Drag events are converted together with the last mouse press
      val forceMouseEnterThroughUnattendedHostEvent = event is LxMouseEvent && event.type == LxMouseEventType.Dragged

      // Conversion and dispatch run under the session's client id so that handlers see the remote
      // client as the current one.
      val converted = ClientId.withClientId(session.clientId) {
        UnattendedHostEventHelper.convertAndDispatchLxEvent(
          session,
          event,
          window,
          lastMousePressedEvent.takeIf { forceMouseEnterThroughUnattendedHostEvent }
        )
      }

      // Only presses are kept; other converted events leave the stored press unchanged.
      if (converted?.id == MouseEvent.MOUSE_PRESSED) {
        lastMousePressedEvent = converted as MouseEvent
      }
    }
    if (!succ) return
    if (event is LxKeyEvent) {
      model.unprocessedKeyEvents.fire(event)
    }
  }

  private fun receivePosition(p: Point) {
    // A hidden window always takes the new location even when it is equal, so it is in place once
    // shown.
    if (window.isShowing && window.location == p) return
    var guardAtomic by ::reenterLock
    if (guardAtomic) return
    guardAtomic = true
    try {
      window.location = p
      // For a hidden window only the location is set; the finally block still clears the guard on
      // this early return.
      if (!window.isShowing) return
      // A COMPONENT_MOVED event is dispatched through the IDE queue so that move listeners learn
      // of a position set by the remote side.
      IdeEventQueue.getInstance().dispatchEvent(ComponentEvent(window, ComponentEvent.COMPONENT_MOVED))
      window.repaint()
    }
    finally {
      guardAtomic = false
    }
  }

  private fun receiveVisibilityChange(v: Boolean) {
    var guardAtomic by ::reenterLock
    if (guardAtomic) return
    guardAtomic = true
    try {
      window.isVisible = v
      // Repainting is only useful while bound, since repaint would return at once otherwise.
      if (v && isBound) {
        window.repaint()
      }
    }
    finally {
      guardAtomic = false
    }
  }

  open fun sendSizeToClientIfNeeded(initialSize: Dimension?) {
    var guardAtomic by ::reenterLock
    if (guardAtomic) return
    guardAtomic = true
    try {
      // The last size the client reported is compared with the current one, and the change is
      // published through preferredSize rather than size.
      val lastSize = model.size.valueOrNull
      // A null initialSize falls back to the content pane's current size.
      val size = initialSize ?: contentPane.size

      if (lastSize == null || lastSize.width != size.width || lastSize.height != size.height) {
        if (window.isShowing) {
          window.revalidate()
        }
        if (logger.isTraceEnabled) {
          val seed = 98385228750774L.toInt()
          logger.trace(decryptString(412870500 + (-27192).toChar().code, -412870500 - 9909, seed) + model.preferredSize.valueOrNull +
                       decryptString(412870500 + (-27191).toChar().code, -412870500 - 31976, seed) + size.toLx() +
                       decryptString(412870500 + (-27186).toChar().code, -412870500 - 18600, seed) + model.location)
        }
        if (paranoidLogger.isTraceEnabled) {
          paranoidLogger.trace(Throwable())
        }
        // Runs under the guard, so the client's answering size change is dropped by receiveSize if
        // it arrives during this call.
        model.preferredSize.set(size.toLx())
      }
    }
    finally {
      guardAtomic = false
    }
  }

  val locationOnScreen
    get() = window.location

  fun sendPositionToClientIfNeeded() {
    var guardAtomic by ::reenterLock
    if (guardAtomic) return
    guardAtomic = true
    try {
      // Positions of hidden windows are never sent; the guard is still released by the finally
      // block.
      if (!window.isShowing) return
      val point = (window.location as Point2D).toLx()
      if (logger.isTraceEnabled) {
        val seed = 24106056849690L.toInt()
        logger.trace(decryptString(-1594597620 - -23673, 1594597620 - 22127, seed) + model.position.valueOrNull +
                     decryptString(-1594597620 - -23670, 1594597620 - 30575, seed) + point +
                     decryptString(-1594597620 - -23671, -1594597620 - -15475, seed) + model.location)
      }
      if (paranoidLogger.isTraceEnabled) {
        paranoidLogger.trace(Throwable())
      }
      model.position.set(point)
    }
    finally {
      guardAtomic = false
    }
  }

  fun bindTo(connection: LuxHostConnection) {
    val seed = 68887612419391L.toInt()
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(631888470 + (-2717).toChar().code, -631888470 + -(-11794).toChar().code, seed) + this +
                   decryptString(631888470 + (-2718).toChar().code, 631888470 + (-11169).toChar().code, seed) + connection)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    // Binding twice is refused with a warning and leaves the existing binding in place.
    if (isBound) {
      logger.warn(decryptString(631888470 + (-2711).toChar().code, 631888470 + (-14787).toChar().code, seed))
      return
    }
    // Position and size are pushed before the graphics adapter exists, so the client has the
    // current geometry before the first paint.
    if (window.isShowing) {
      sendPositionToClientIfNeeded()
      sendSizeToClientIfNeeded(window.size)
    }

    // The binding lifetime is the intersection of the adapter and connection lifetimes, so ending
    // either one unbinds. bracketIfAlive runs the first block now only if that lifetime is still
    // alive, and runs the second block when it ends, disposing the graphics adapter and clearing
    // both fields.
    bindingLifetime = LifetimeDefinition(lifetime.intersect(connection.lifetime)).apply {
      bracketIfAlive({
        graphicsAdapter = connection.bindAdapter(this, this@LuxComponentAdapter, model)
        LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(this, this@LuxComponentAdapter)
      }) {
        graphicsAdapter?.dispose()
        graphicsAdapter = null
        bindingLifetime = null
      }
    }

    // With the graphics adapter now set, a configuration matching the window bounds can be
    // applied, followed by the first full paint.
    guessInitialGraphicsConfiguration()
    repaint()
  }

  fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent): LxLocalComponentId {
    val id = LxLocalComponentId(localComponentCounter++)
    // The entry is added for the given lifetime and keyed by a fresh id, so the map does not hold
    // duplicate keys.
    model.localComponents.addUnique(lifetime, id, localComponentModel)
    if (logger.isTraceEnabled) {
      val seed = 51093145471315L.toInt()
      logger.trace(decryptString(214561590 - (-30893).toChar().code, 214561590 - (-27081).toChar().code, seed) + localComponentModel::class.java.name +
                   decryptString(214561590 - (-30892).toChar().code, -214561590 - -(-5232).toChar().code, seed) + id +
                   decryptString(214561590 - (-30884).toChar().code, 214561590 - (-22873).toChar().code, seed) + this)
    }
    return id
  }

  /**
   * Unbinding only ends the binding lifetime; the cleanup registered in bindTo disposes the
   * graphics adapter and resets the binding state.
   */
  fun unbind() {
    val seed = 52357040996961L.toInt()
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(1389604140 + (-3148).toChar().code, -1389735210 - -(-3597).toChar().code, seed) + this)
    }
    if (!isBound) {
      logger.warn(decryptString(1389604140 + (-3145).toChar().code, -1389735210 - -(-7867).toChar().code, seed))
      return
    }
    bindingLifetime?.terminate()
  }

  /**
   * While unbound a new 1x1 RGB image in the window's configuration is returned on each read.
   */
  val imageProxy: Image
    get() = graphicsAdapter?.backBuffer ?: createMockBuffer()

  val colorModel: ColorModel
    get() = window.graphicsConfiguration.colorModel

  /**
   * Unbound callers get a Graphics2D over a new 1x1 image, so drawing on it is never sent
   * anywhere.
   */
  val graphics: Graphics2D
    get() = graphicsAdapter?.createGraphics() ?: createMockBuffer().createGraphics()

  fun getFontMetrics(font: Font): FontMetrics? = graphicsAdapter?.getFontMetrics(font)

  fun setForeground(c: Color) {
    graphicsAdapter?.setColor(c)
  }

  fun setBackground(c: Color) {
    graphicsAdapter?.background = c
  }

  fun setFont(f: Font) {
    graphicsAdapter?.setFont(f)
  }

  /**
   * Terminating the lifetime ends the binding, model listeners and focus tracking before focus is
   * handed away from the window.
   */
  fun dispose() {
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(-1697880780 - -(-26368).toChar().code, 1697880780 - 22613, 2549512723642L.toInt()) + this)
    }
    lifetime.terminate()
    restoreFocus()
  }

  private fun restoreFocus() {
    val focusManager = IdeFocusManager.getGlobalInstance()
    // Focus is moved only when the window or one of its descendants owns it, so closing a window
    // without focus does not disturb focus elsewhere.
    if (window.isFocusOwner || focusManager.focusOwner?.pathToRoot()?.any { it == window } == true) {
      focusManager.requestDefaultFocus(false)
    }
  }

  private fun guessInitialGraphicsConfiguration() {
    val bounds = window.bounds
    // The bounds keep the window size but take the location from locationOnScreen, which is the
    // window's location.
    bounds.location = locationOnScreen
    setGraphicsConfiguration(IdeGraphicsEnvironment.getInstance().findGraphicsConfigurationFor(bounds))
  }

  /**
   * Applies only when bound and given a LuxGraphicsConfiguration that differs from the window's
   * current one. The result is false on every path, so callers learn nothing from it about whether
   * the change happened.
   */
  fun setGraphicsConfiguration(gc: java.awt.GraphicsConfiguration?): Boolean {
    val adapter = graphicsAdapter ?: return false
    if (gc == null || gc !is LuxGraphicsConfiguration) return false
    if (gc == window.graphicsConfiguration) return false

    if (logger.isTraceEnabled) {
      val seed = 39525925510263L.toInt()
      logger.trace(decryptString(-658495680 - 10305, 658495680 + 21665, seed) + this +
                   decryptString(-658495680 - 10306, -658495680 - 19861, seed) + gc)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    // The configuration is set on the window through the AWT accessor and then passed to the
    // graphics adapter, so both use the same configuration.
    AWTAccessor.getComponentAccessor().setGraphicsConfiguration(window, gc)

    adapter.setGraphicsConfiguration(gc)

    if (window.isVisible) {
      window.repaint()
    }

    repaint()
    return false
  }

  fun setVisible(v: Boolean) {
    // Showing an unbound window first asks the host service to bind it, so the repaint below can
    // reach a connection.
    if (v && !isBound) {
      LuxHostService.getInstance().bindIfPossible(this)
    }
    // Returns early only when both the window and the model, read as false if unset, already hold
    // the requested value.
    if (window.isVisible == v && model.visible.valueOrDefault(false) == v) return

    if (logger.isTraceEnabled) {
      val seed = 109518441745989L.toInt()
      logger.trace(decryptString(1070710830 - (-27809).toChar().code, -1070710830 - -29261, seed) + model.visible.valueOrNull +
                   decryptString(1070710830 - (-27824).toChar().code, -1070710830 - -(-30091).toChar().code, seed) + v +
                   decryptString(1070710830 - (-27795).toChar().code, -1070710830 - -24117, seed) + model.location)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    window.isVisible = v

    // The model is written under the guard so that receiveVisibilityChange drops the echo; if the
    // guard is already held, the model is left unchanged.
    var guardAtomic by ::reenterLock
    if (!guardAtomic) {
      guardAtomic = true
      try {
        model.visible.set(v)
      }
      finally {
        guardAtomic = false
      }
    }
    if (v) {
      repaint()
    }
  }

  fun requestFocus(
    lightweightChild: Component,
    temporary: Boolean,
    focusedWindowChangeAllowed: Boolean,
    time: Long,
    cause: FocusEvent.Cause
  ): Boolean {
    val focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner
    // Asking to focus the component that already has focus succeeds without going through the
    // focus peer.
    if (focusOwner == lightweightChild) {
      return true
    }
    return IdeKeyboardFocusManagerPeer.deliverFocus(focusOwner, lightweightChild, window, temporary, focusedWindowChangeAllowed, time, cause)
  }

  fun flush() {
    graphicsAdapter?.flush()
  }

  /**
   * The window is painted into a new graphics object from the adapter and the collected output is
   * flushed at once.
   */
  fun repaint() {
    // Avoid repainting during layout notifications:
    if (isInLayout || !isBound) return
    val g = graphicsAdapter?.createGraphics()
    paint(g)
    graphicsAdapter?.flush()
  }

  fun updateCursor() {
    // Falls back to the default cursor when no component is under the mouse pointer or it has no
    // cursor.
    val cursor = IdeMouseInfoPeer.componentUnderCursor?.cursor ?: Cursor.getDefaultCursor()
    model.cursor.set(cursor.toLx())
  }

  fun paint(g: Graphics?) {
    window.paint(g)
  }

  fun print(g: Graphics?) {
    window.print(g)
  }

  /**
   * The minimum size is the window's current size, so the window cannot be reported as smaller
   * than it is.
   */
  fun getMinimumSize() = window.size

  fun notifyLayoutStarts() {
    isInLayout = true
  }

  fun notifyLayoutFinish() {
    // The flag is cleared before the queued actions run, so an action that calls
    // runOrQueueAfterLayout runs at once instead of growing the list being iterated; actions run
    // in the order they were queued.
    isInLayout = false
    afterLayoutActions.forEach { it() }.let {
      afterLayoutActions.clear()
    }

    // A layout pass may have changed the content, so a visible window is repainted once layout
    // ends.
    window.takeIf { it.isVisible }?.run {
      repaint()
    }
  }

  fun runOrQueueAfterLayout(runnable: () -> Unit) {
    if (isInLayout) {
      afterLayoutActions.add(runnable)
    }
    else {
      runnable()
    }
  }

  /**
   * Whenever focus moves to a component inside the window, the window position is pushed to the
   * model.
   */
  private fun trackInputLocation() {
    window.trackFocusedComponentInWindow(lifetime, object : Consumer<Component?> {
      override fun accept(component: Component?) {
        if (component != null) {
          sendPositionToClientIfNeeded()
        }
      }
    })
  }

  private fun Window.trackFocusedComponentInWindow(lifetime: Lifetime, listener: Consumer<Component?>) {
    // The listener is added without a property name, so it fires on every focus manager property
    // change and always rechecks the current focus owner.
    val kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager()

    // Reports the focus owner while it lies inside this window, null otherwise
    val kfmListener = object : PropertyChangeListener {
      override fun propertyChange(evt: PropertyChangeEvent) {
        val focusOwner = kfm.focusOwner
        listener.accept(
          if (focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, this@trackFocusedComponentInWindow)) focusOwner else null
        )
      }
    }
    // The listener is added only if the lifetime is still alive; on termination it is removed and
    // a final null is reported.
    lifetime.bracketIfAlive({
      kfm.addPropertyChangeListener(kfmListener)
    }) {
      kfm.removePropertyChangeListener(kfmListener)
      listener.accept(null)
    }
  }

  /**
   * Returns 0 when unbound, since no graphics adapter collects operations.
   */
  fun drawOperationsCollected(): Int = graphicsAdapter?.drawOperationsCollected() ?: 0

  fun clearDrawOperations() = graphicsAdapter?.clear()

  private fun createMockBuffer() = ImageUtil.createImage(graphicsConfiguration, 1, 1, BufferedImage.TYPE_INT_RGB)

  /**
   * The text holds the class simple name, a bound or unbound marker, the lux id and the window's
   * class simple name, joined by decoded separators.
   */
  override fun toString(): String {
    val seed = 106718708714476L.toInt()
    val state = if (isBound) {
      decryptString(1656331590 - 13287, -1656331590 - -15187, seed)
    }
    else {
      decryptString(1656331590 - 13302, -1656331590 - -28663, seed)
    }
    return javaClass.simpleName + "" + state + decryptString(1656331590 - 13301, 1656331590 - 18517, seed) + luxId +
           decryptString(1656331590 - 13300, -1656331590 - -21327, seed) + window.javaClass.simpleName + ""
  }
}
