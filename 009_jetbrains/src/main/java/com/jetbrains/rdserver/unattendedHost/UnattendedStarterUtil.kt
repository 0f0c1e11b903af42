/*
 * Prepares and launches an unattended remote-development host. premain settles the new-UI setting
 * from a reflectively read config value and turns on unattended mode. start then applies initial
 * settings, checks the install path and stores the new-UI choice on the EDT. It then reads the
 * port and listen address from the command line, records restart arguments and initializes the
 * host inside a telemetry span. needsToStoreNewUiInStart is the only state shared between the two
 * calls, so premain has to run before start for an override to be stored. Text comes from the
 * lazily filled table behind decodeString.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.rdserver.port.Port
import com.jetbrains.rdserver.port.PortNumber
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl

import io.opentelemetry.api.trace.StatusCode

import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.util.concurrent.CancellationException
import kotlin.io.path.exists

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

object UnattendedStarterUtil {

  private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)

  /**
   * Set to true only by premain when it overrides the new-UI value, and read by start; nothing
   * resets it.
   */
  private var needsToStoreNewUiInStart = false

  internal fun premain() {
    val key = 94052697106672L
    // The getter is resolved through ArgumentPacker from a numeric id and the same key used for
    // the decoded strings, then invoked statically with a null receiver.
    val newUiArguments = ArgumentPacker.packArgs(decodeString(-1503241830 - 21742, 1503241830 + 21992, key.toInt()))
    val newUiGetter = ArgumentPacker.resolveMethod(-1579428491797299748L, key)
    val newUiValueInConfigAsString = try {
      newUiGetter.invoke(null, *newUiArguments) as String?
    }
    catch (e: InvocationTargetException) {
      // Rethrows the exception thrown inside the reflected method, so callers see the real failure
      // instead of the reflection wrapper.
      throw e.targetException
    }
    // A null result means the config value gave no boolean, which leads to the fallback below.
    var newUIOb = UnattendedModeManagerImpl.toBooleanWithNumerics(newUiValueInConfigAsString)
    if (newUIOb != null) {
      logger.info(decodeString(-1503241830 - 21741, -1503241830 - -5682, key.toInt()) + newUIOb +
                  decodeString(-1503241830 - 21740, 1503241830 - 2170, key.toInt()))
    }
    else {
      // The existence of this path under the config directory is taken as proof of an earlier run.
      val notFirstInstance = PathManager.getConfigDir().resolve(decodeString(-1503241830 - 21739, -1503241830 - 6152, key.toInt())).exists()
      // Without an existing config directory the new UI is switched on
      if (!notFirstInstance) {
        logger.info(decodeString(-1503241830 - 21745, 1503241830 + 14839, key.toInt()))
        newUIOb = true
      }
    }
    // Example: config says true while the old UI is active, so the session is overridden and start
    // must persist it; if both already agree, nothing is overridden or stored.
    if (newUIOb != null && newUIOb != ExperimentalUI.isNewUI()) {
      NewUiValue.overrideNewUiForOneRemDevSession(newUIOb)
      needsToStoreNewUiInStart = true
    }
    // Runs whatever the new-UI outcome was, including when newUIOb stays null.
    UnattendedModeManagerImpl.getInstance().setUnattendedMode(true)
  }

  /**
   * All three setters resolve the same method id and are each invoked with a packed pair of
   * decoded strings. The first pair is applied only when shouldTrustAllProjects is set, and the
   * other two always follow in a fixed order.
   */
  private fun setupInitialConfiguration() {
    val key = 22205700827568L
    logger.info(decodeString(-719911446, -719908424, key.toInt()))
    if (UnattendedModeManagerImpl.shouldTrustAllProjects) {
      val trustArguments = ArgumentPacker.packArgs(decodeString(-719911445, -719907929, key.toInt()),
                                               decodeString(-719911452, 719897298, key.toInt()))
      val trustSetter = ArgumentPacker.resolveMethod(-1372609385505965234L, key)
      try {
        trustSetter.invoke(null, *trustArguments)
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }
    val firstArguments = ArgumentPacker.packArgs(decodeString(-719911451, -719894853, key.toInt()),
                                             decodeString(-719911450, 719887656, key.toInt()))
    val firstSetter = ArgumentPacker.resolveMethod(-1372609385505965234L, key)
    try {
      firstSetter.invoke(null, *firstArguments)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    val secondArguments = ArgumentPacker.packArgs(decodeString(-719911449, -719908573, key.toInt()),
                                              decodeString(-719911456, -719904198, key.toInt()))
    val secondSetter = ArgumentPacker.resolveMethod(-1372609385505965234L, key)
    try {
      secondSetter.invoke(null, *secondArguments)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  /**
   * Strips the options known to [buildCommonRemoteModeCliOptions],
   * leaving the remaining arguments without changes
   *
   * @param args commandline arguments
   * @return arguments left after parsing
   */
  internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
    val parser = DefaultParser()
    // With stopAtNonOption true, the first token that is not a known option ends parsing, and it
    // and everything after it are returned in args.
    return parser.parse(buildCommonRemoteModeCliOptions(), args.toTypedArray(), /*stopAtNonOption*/true).args
  }

  /**
   * Starts the Unattended Host with the listen address and port taken from [args]
   */
  internal suspend fun start(
    defaultPort: PortNumber,
    args: List<String>,
    overrideOptionSet: Options? = null,
  ) {
    val key = 51388964035385L

    // Headless hosts have no UI startup to activate the icon manager, so it is done here before
    // any configuration runs.
    if (application.isHeadlessEnvironment) {
      IconManager.activate(null)
    }

    setupInitialConfiguration()
    CustomInstallPathHelper.checkPath()

    if (needsToStoreNewUiInStart) {
      // any() modality lets the block run on the EDT even while a modal dialog is open, and start
      // suspends until the value is stored.
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
      }
    }

    val parser = DefaultParser()
    // A caller-supplied option set is parsed with stopAtNonOption false. The default set stops at
    // the first non-option, as in stripRemoteDevArguments.
    val commandLine: CommandLine = parser.parse(overrideOptionSet ?: buildCommonRemoteModeCliOptions(),
                                                args.toTypedArray(),
                                                overrideOptionSet == null)
    // Example: a value of "5990" gives Port(5990), and no value falls back to defaultPort. A
    // non-numeric value throws NumberFormatException from toInt.
    val port: PortNumber = commandLine.getOptionValue('p')?.let { Port(it.toInt()) } ?: defaultPort
    // getByName accepts a host name or a literal address. Without the option the manager receives
    // null.
    val listenAddress = commandLine.getOptionValue('l')?.let { InetAddress.getByName(it) }

    // The restart argument list holds one fixed leading entry, followed by a flag/value pair for
    // each of the listen address and port that was given, so a restart reuses them.
    val mainAppArgs = mutableListOf(decodeString(319679730 - 13693, -319679730 - -16114, key.toInt()))
    commandLine.getOptionValue('l')?.let {
      mainAppArgs.addAll(listOf(decodeString(319679730 - 13694, 319679730 - 1171, key.toInt()), it))
    }
    commandLine.getOptionValue('p')?.let {
      mainAppArgs.addAll(listOf(decodeString(319679730 - 13691, 319679730 - 23675, key.toInt()), it))
    }
    Restarter.setMainAppArgs(mainAppArgs)

    val span = TelemetryManager.getTracer(RDCT).spanBuilder(decodeString(319679730 - 13692, 319679730 - 23051, key.toInt())).startSpan()
    try {
      span.makeCurrent().use {
        UnattendedModeManagerImpl.getInstance().initUnattendedMode(listenAddress, port)

        // Throws NullPointerException if the manager has no direct link after initialization.
        val link = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!

        // The link goes to standard output as well as to the log.
        println(decodeString(319679730 - 13695, -319679730 - -10006, key.toInt()) + link)
        logger.info(decodeString(319679730 - 13696, 319679730 - 22321, key.toInt()) + link)
      }
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      // Runs on success, cancellation and failure alike, so the span is always closed.
      span.end()
    }
  }

  /**
   * Defines how the server understands the argument commands
   */
  internal fun buildCommonRemoteModeCliOptions(): Options {
    val key = 68288735729042L
    // Both options have an empty short name, a long name and exactly one argument each.
    return Options()
      .addOption(Option.builder("")
                   .longOpt(decodeString(1244281303, 1244291718, key.toInt()))
                   .desc(decodeString(1244281300, 1244293424, key.toInt()))
                   .hasArg()
                   .argName(decodeString(1244281301, -1244291960, key.toInt()))
                   .build())
      .addOption(Option.builder("")
                   .longOpt(decodeString(1244281298, -1244280280, key.toInt()))
                   .desc(decodeString(1244281299, -1244292934, key.toInt()))
                   .hasArg()
                   .argName(decodeString(1244281296, 1244290896, key.toInt()))
                   .build())
  }
}

/**
 * Cycled by character position modulo 7 when unmasking each chunk.
 */
private val chunkMasks: IntArray = intArrayOf(70, 44, 61, 5, 87, 37, 24)

// The string table is stored as length-prefixed, xor-masked chunks in two parts
@Suppress("SpellCheckingInspection")
private val encodedStrings: Array<String?> = run {
  val strings = arrayOfNulls<String>(32)
  var count = 0
  var source = ""
  var chunkLength = 25
  var offset = -1
  var chunkKey = 87
  var lastPart = false
  // Each pass unmasks one chunk with chunkKey xor the position's mask and appends it to strings.
  // The character after a chunk gives the next chunk's length. When the first part runs out, the
  // second part starts with its own key and an initial length of 4, and the loop stops after that
  // part is used up.
  while (true) {
    offset++
    val chars = source.substring(offset, offset + chunkLength).toCharArray()
    for (position in chars.indices) {
      chars[position] = (chars[position].code xor (chunkKey xor chunkMasks[position % 7])).toChar()
    }
    strings[count++] = String(chars).intern()
    offset += chunkLength
    if (offset < source.length) {
      chunkLength = source[offset].code
    }
    else if (!lastPart) {
      source = ""
      chunkLength = 4
      offset = -1
      chunkKey = 43
      lastPart = true
    }
    else {
      break
    }
  }
  strings
}
/**
 * Filled slot by slot by decodeString and never cleared.
 */
private val decodedStrings: Array<String?> = arrayOfNulls(32)
@Suppress("SpellCheckingInspection")
private val decodeTable: IntArray =
  intArrayOf(77, 48, 250, 11, 238, 169, 186, 51, 190, 114, 212, 50, 109, 105, 143, 92, 56, 183, 29, 112, 120, 78, 101, 1, 118, 170, 23, 243, 159, 200, 121, 233, 82, 196, 65, 54, 98, 160, 127, 166, 117, 207, 137, 21, 102, 229, 213, 76, 73, 24, 241, 31, 171, 155, 108, 214, 193, 222, 140, 153, 100, 47, 90, 227, 16, 9, 22, 28, 203, 91, 113, 218, 192, 61, 219, 10, 254, 125, 215, 202, 145, 53, 93, 139, 165, 191, 94, 13, 230, 97, 244, 85, 180, 235, 32, 62, 251, 34, 126, 205, 194, 172, 173, 211, 99, 74, 79, 37, 187, 17, 83, 177, 248, 123, 130, 175, 232, 141, 122, 111, 86, 7, 221, 184, 27, 0, 150, 116, 144, 237, 66, 249, 135, 223, 39, 64, 162, 14, 58, 217, 96, 43, 136, 84, 138, 41, 174, 240, 63, 179, 67, 119, 252, 220, 40, 26, 246, 253, 156, 151, 225, 198, 242, 80, 228, 60, 49, 163, 149, 25, 199, 128, 176, 216, 4, 158, 124, 239, 148, 201, 210, 206, 33, 147, 234, 185, 69, 208, 104, 188, 107, 204, 88, 95, 209, 178, 226, 161, 72, 167, 134, 35, 18, 81, 129, 182, 236, 168, 5, 189, 36, 75, 164, 2, 55, 46, 181, 146, 231, 59, 152, 131, 70, 57, 15, 20, 8, 38, 132, 3, 30, 224, 103, 115, 6, 87, 197, 247, 133, 142, 52, 110, 195, 42, 68, 44, 154, 157, 245, 19, 71, 12, 89, 45, 106, 255)

// Decodes a string of the table on first use and caches the result
private fun decodeString(indexPart: Int, keyPart: Int, salt: Int): String {
  // Within this 16-bit result, only slots 0 to 31 exist, and any other slot throws an index error.
  val slot = indexPart xor salt xor -0x13a4 and 0xffff
  val string =
    decodedStrings[slot]
  if (string == null) {
    val charArray =
      encodedStrings[slot]!!.toCharArray()
    val tableValue =
      decodeTable[charArray[0].code and 0xff]
    val mixed = keyPart xor salt
    // Takes the low byte of the mixed key minus the table value, wrapped into 0..255. Example: low
    // byte 10 and table value 20 give -10, then 246.
    var evenKey = (mixed and 0xff) - tableValue
    if (evenKey < 0) {
      evenKey += 256
    }
    // Uses the second byte of the mixed key in the same way, for odd positions.
    var oddKey = ((mixed and 0xffff) ushr 8) - tableValue
    if (oddKey < 0) {
      oddKey += 256
    }
    for (position in charArray.indices) {
      val c =
        charArray[position]
      // Even and odd positions use separate keys. After each character, its key is rotated right
      // by 3 within 8 bits and xored with the character just decoded, so every output depends on
      // the ones before it.
      if (position % 2 == 0) {
        charArray[position] = (c.code xor evenKey).toChar()
        evenKey = (evenKey ushr 3 or (evenKey shl 5) xor charArray[position].code
          and 0xff)
      } else {
        charArray[position] = (c.code xor oddKey).toChar()
        oddKey = (oddKey ushr 3 or (oddKey shl 5) xor charArray[position].code
          and 0xff)
      }
    }
    // Later calls with the same slot return this cached, interned string without decoding again.
    decodedStrings[slot] = String(charArray).intern()
  }
  return decodedStrings[slot]!!
}
