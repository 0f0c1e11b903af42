/*
 * Checks a proposed forwarded port against the ports already registered and returns null when it
 * may be added, or a PortForwardingResult naming the first problem found. validatePort picks a
 * check by the port's configuration kind: direct and global ports are checked against backend-side
 * ports, reversed ports against frontend-side ports, and exposed ports only against the valid
 * range. Direct and reversed checks run in a fixed order: range, then duplicate, then a cycle test
 * that pairs direct and reversed ports sharing the number. Message text for exceptions and debug
 * logging comes from decodeString, which decodes entries filled into encodedStrings by the init
 * block and caches them.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

internal object ForwardedPortValidator {
  /**
   * Per-position XOR keys for the init block, cycled every seven chars of a chunk.
   */
  private val chunkKeys = intArrayOf(12, 45, 36, 8, 14, 127, 55)

  /**
   * Lookup table read by decodeString at the low byte of an entry's first char; the value found is
   * subtracted from both starting keys.
   */
  private val keyShifts = intArrayOf(
    210, 244, 79, 111, 11, 6, 173, 26, 190, 216,
    122, 56, 80, 248, 234, 162, 246, 148, 213, 167,
    77, 177, 245, 194, 85, 251, 233, 143, 57, 132,
    9, 16, 211, 62, 174, 144, 14, 222, 152, 181,
    130, 23, 158, 74, 51, 49, 129, 38, 204, 71,
    0, 157, 191, 250, 235, 103, 22, 37, 155, 239,
    205, 175, 27, 41, 17, 133, 15, 67, 192, 94,
    134, 218, 254, 8, 93, 209, 141, 159, 98, 137,
    116, 154, 203, 139, 115, 101, 169, 253, 215, 123,
    221, 128, 36, 33, 19, 35, 108, 142, 238, 18,
    224, 120, 114, 121, 48, 168, 196, 136, 78, 220,
    156, 166, 232, 100, 32, 240, 24, 65, 102, 172,
    64, 50, 193, 55, 105, 164, 126, 2, 34, 10,
    145, 217, 42, 183, 47, 63, 117, 127, 86, 52,
    81, 247, 243, 208, 187, 25, 31, 223, 179, 189,
    92, 226, 61, 70, 13, 90, 200, 185, 241, 5,
    109, 60, 198, 227, 231, 199, 188, 255, 212, 84,
    73, 83, 242, 89, 160, 88, 119, 113, 28, 171,
    186, 107, 96, 237, 229, 176, 131, 140, 99, 72,
    58, 45, 125, 151, 138, 219, 149, 20, 43, 197,
    230, 207, 82, 150, 165, 87, 97, 195, 118, 180,
    4, 53, 146, 202, 236, 66, 29, 3, 44, 12,
    184, 104, 249, 182, 252, 214, 106, 161, 40, 46,
    153, 95, 1, 225, 135, 110, 91, 147, 112, 68,
    76, 124, 206, 163, 178, 21, 170, 201, 39, 59,
    54, 75, 7, 69, 228, 30
  )

  /**
   * Filled in order by the init block; decodeString reads a slot by index but never writes it.
   */
  private val encodedStrings = arrayOfNulls<String>(8)
  /**
   * Lazily filled cache, so each entry is decoded at most once and later calls return the interned
   * string.
   */
  private val decodedStrings = arrayOfNulls<String>(8)

  init {
    // Each packed source is a run of chunks; every chunk after the first is preceded by a char holding its length
    var count = 0
    // Each source yields one or more chunks; every char of a chunk is XORed with the source's seed
    // combined with chunkKeys at that position, and the result goes into the next free slot.
    for ((packed, firstLength, seed) in listOf(Triple("", 5, 38), Triple("", 67, 45))) {
      var position = -1
      var length = firstLength
      while (true) {
        position++
        val chars = packed.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (seed xor chunkKeys[index % 7])).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) break
        length = packed[position].code
      }
    }
  }

  /**
   * Object property initializers and init blocks run in textual order, so this logger is assigned
   * only after the init block has finished.
   */
  private val logger = Logger.getInstance(this::class.java)

  /**
   * Branches are tried top to bottom and the first match wins; a configuration matching none of
   * the four kinds throws instead of returning a result.
   */
  fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    val configuration = port.configuration
    val result: PortForwardingResult? = when {
      configuration.isGlobalForwardedPort() -> validateDirectPort(ports, port)
      configuration.isPerClientDirectForwardedPort() -> validateDirectPort(ports, port)
      configuration.isPerClientReversedForwardedPort() -> validateReversePort(ports, port)
      configuration.isExposedPort() -> validateExposedPort(port)
      else -> throw IllegalStateException(
        decodeString(1419619170 - 43520, -1419619170 + 17161, 25467736457803L.toInt()) + configuration::class.simpleName)
    }
    // The result is logged at debug level even when it is null, meaning the port passed.
    logger.debug { decodeString(1419619170 - 43519, 1419619170 - 40593, 25467736457803L.toInt()) + result }
    return result
  }

  /**
   * Returns null for a number inside validPortsRange, otherwise a result carrying both the
   * rejected number and the range.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? {
    val validRange = PortForwardingConfiguration.validPortsRange
    if (portNumber !in validRange) {
      return PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
    }
    return null
  }

  /**
   * The require guard throws IllegalArgumentException if a caller passes a reversed or exposed
   * port here.
   */
  private fun validateDirectPort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    require(forwardedPort.configuration.isGlobalForwardedPort() || forwardedPort.configuration.isPerClientDirectForwardedPort()) {
      decodeString(1748867010 - 35703, 1748867010 - 24912, 74730682093412L.toInt()) + forwardedPort.configuration.javaClass.simpleName
    }
    val portNumber = forwardedPort.targetPortNumber
    val portValidInRange = validatePortInRange(portNumber)
    if (portValidInRange != null) {
      return portValidInRange
    }

    // Any backend-forwarded port with the same number rejects this one, before the cycle check is
    // reached.
    val directPort = with(ForwardedPortsFilter) { ports.filterBackendForwardedPorts(portNumber) }
    if (directPort.isNotEmpty()) return PortForwardingResult.PortAlreadyForwarded(portNumber)

    if (isBackendCyclicForwarding(ports, portNumber)) return PortForwardingResult.CyclicForwardingError(portNumber)
    return null
  }

  /**
   * Mirrors validateDirectPort, but duplicates and cycles are looked up on the frontend side.
   */
  private fun validateReversePort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    require(forwardedPort.configuration.isPerClientReversedForwardedPort()) {
      decodeString(1574281770 - 15886, 1574281770 - 17042, 20713053022002L.toInt()) + forwardedPort.configuration.javaClass.simpleName
    }
    val portNumber = forwardedPort.targetPortNumber
    val portValidInRange = validatePortInRange(portNumber)
    if (portValidInRange != null) {
      return portValidInRange
    }
    val directPort = with(ForwardedPortsFilter) { ports.filterFrontendForwardedPorts(portNumber) }
    if (directPort.isNotEmpty()) return PortForwardingResult.PortAlreadyForwarded(portNumber)

    if (isFrontendCyclicForwarding(ports, portNumber)) return PortForwardingResult.CyclicForwardingError(portNumber)
    return null
  }

  /**
   * Exposed ports are not checked for duplicates or cycles; only the range applies.
   */
  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    require(forwardedPort.configuration.isExposedPort()) {
      decodeString(-755749620 - 28297, -755749620 - 43980, 23635960806830L.toInt()) + forwardedPort.configuration::class.simpleName
    }
    return validatePortInRange(forwardedPort.targetPortNumber)
  }

  /**
   * Reports a cycle if either the backend-side or the frontend-side check finds one.
   */
  private fun isCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    if (isBackendCyclicForwarding(ports, portNumber)) return true
    if (isFrontendCyclicForwarding(ports, portNumber)) return true
    return false
  }

  /**
   * Collects direct ports whose target is portNumber and reversed ports whose counterpart is
   * portNumber; if either list is empty, ifEmpty returns false at once. Because a pair must also
   * match on both numbers, a cycle needs, for portNumber 8080, a direct port 8080 to 8080 and a
   * reversed port 8080 to 8080.
   */
  private fun isBackendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    val backendDirectPorts =
      with(ForwardedPortsFilter) { ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, portNumber) }
        .ifEmpty { return false }

    val frontendReversePorts =
      with(ForwardedPortsFilter) { ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.REVERSED, portNumber) }
        .ifEmpty { return false }
    return backendDirectPorts.any { direct ->
      frontendReversePorts.any { isPortsCauseCyclicForwarding(direct, it) }
    }
  }

  /**
   * Same as the backend check with target and counterpart swapped: direct ports are filtered by
   * counterpart and reversed ports by target.
   */
  private fun isFrontendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    val frontendDirectPorts =
      with(ForwardedPortsFilter) { ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.DIRECT, portNumber) }
        .ifEmpty { return false }

    val backendReversePorts =
      with(ForwardedPortsFilter) { ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, portNumber) }
        .ifEmpty { return false }
    return frontendDirectPorts.any { direct ->
      backendReversePorts.any { isPortsCauseCyclicForwarding(direct, it) }
    }
  }

  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean {
    // A direct and a reverse port form a cycle when both their target and counterpart ports coincide
    return directPort.targetPortNumber == reversePort.targetPortNumber &&
           directPort.counterpartPortNumber == reversePort.counterpartPortNumber
  }

  private fun decodeString(selector: Int, keyMix: Int, seed: Int): String {
    // The slot index comes from selector, seed and a fixed constant XORed together, keeping only
    // the low 16 bits.
    val index = (selector xor seed xor 0xffff832b.toInt()) and 0xffff
    if (decodedStrings[index] == null) {
      val chars = encodedStrings[index]!!.toCharArray()
      val shift = keyShifts[chars[0].code and 0xff]
      val mixed = keyMix xor seed
      // Both keys are wrapped into 0..255; for example a low byte of 16 and a shift of 210 give 16
      // - 210 = -194, and adding 256 gives 62.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate rolling keys. After each char is decoded, its key is
      // rotated right by three bits within a byte and XORed with the decoded char, so every later
      // char depends on all earlier ones in the same lane.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }
}
