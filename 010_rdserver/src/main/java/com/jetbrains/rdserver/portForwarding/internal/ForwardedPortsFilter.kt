/*
 * Narrows lists of forwarded ports by direction and by port number. A port counts as direct when
 * its configuration is global or per-client direct, and as reversed when it is per-client
 * reversed. Public extensions dispatch on PortDirectionType to private filters that pair this
 * direction test with a match on the target or counterpart port number. The backend and frontend
 * variants join two such filters. Every filter leaves the input untouched and returns a new list
 * in input order.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

internal object ForwardedPortsFilter {

  private val logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  /**
   * The when has no else branch, so adding a PortDirectionType value stops this from compiling
   * until it is handled.
   */
  fun List<ForwardedPort>.filterPortsByDirection(
    direction: PortDirectionType
  ): List<ForwardedPort> {
    return when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  /**
   * Global ports are grouped with per-client direct ones, so they never appear in the reversed
   * result.
   */
  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    return filterTo(ArrayList<ForwardedPort>()) { port ->
      isGlobalForwardedPort(port.configuration) || isPerClientDirectForwardedPort(port.configuration)
    }
  }

  /**
   * Only per-client reversed configurations match, so an empty input or one with only global ports
   * gives an empty list.
   */
  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    return filterTo(ArrayList<ForwardedPort>()) { port ->
      isPerClientReversedForwardedPort(port.configuration)
    }
  }

  /**
   * With DIRECT, a port whose targetPortNumber equals targetPortNumber is kept only if it also
   * passes the direct test; a reversed port with the same number is dropped.
   */
  fun List<ForwardedPort>.filterForwardedPortsByTargetPortNumber(
    portDirectionType: PortDirectionType,
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByTargetPortNumber(
        targetPortNumber
      )

      PortDirectionType.REVERSED -> filterReversePortsByTargetPortNumber(
        targetPortNumber
      )
    }
  }

  /**
   * Same dispatch as the target-number variant, but compares counterpartPortNumber instead.
   */
  fun List<ForwardedPort>.filterForwardedPortsByCounterpartPortNumber(
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    return when (portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByCounterpartPortNumber(
        counterpartPortNumber
      )

      PortDirectionType.REVERSED -> filterReversePortsByCounterpartPortNumber(
        counterpartPortNumber
      )
    }
  }

  /**
   * Direct ports matched by target port number plus reversed ports matched by counterpart port number.
   */
  fun List<ForwardedPort>.filterBackendForwardedPorts(portNumber: Int): List<ForwardedPort> {
    // Direct matches come first, then reversed ones; list plus keeps duplicates, so a port
    // matching both filters would appear twice.
    return filterDirectPortsByTargetPortNumber(portNumber) +
           filterReversePortsByCounterpartPortNumber(portNumber)
  }

  /**
   * Direct ports matched by counterpart port number plus reversed ports matched by target port number.
   */
  fun List<ForwardedPort>.filterFrontendForwardedPorts(portNumber: Int): List<ForwardedPort> {
    // Mirrors the backend variant with the two number fields swapped.
    return filterDirectPortsByCounterpartPortNumber(portNumber) +
           filterReversePortsByTargetPortNumber(portNumber)
  }

  /**
   * Both the direction test and the number match must hold for a port to be kept.
   */
  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(
    targetPortNumber: Int
  ): List<ForwardedPort> {
    return filterTo(ArrayList<ForwardedPort>()) { port ->
      (
        isGlobalForwardedPort(port.configuration)
        || isPerClientDirectForwardedPort(port.configuration)
        ) && port.targetPortNumber == targetPortNumber
    }
  }

  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(
    counterpartPortNumber: Int
  ): List<ForwardedPort> {
    return filterTo(ArrayList<ForwardedPort>()) { port ->
      (
        isGlobalForwardedPort(port.configuration)
        || isPerClientDirectForwardedPort(port.configuration)
        ) && port.counterpartPortNumber == counterpartPortNumber
    }
  }

  /**
   * The reversed test is checked before the number comparison.
   */
  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(
    targetPortNumber: Int
  ): List<ForwardedPort> {
    return filterTo(ArrayList<ForwardedPort>()) { port ->
      isPerClientReversedForwardedPort(port.configuration)
      && port.targetPortNumber == targetPortNumber
    }
  }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(
    counterpartPortNumber: Int
  ): List<ForwardedPort> {
    return filterTo(ArrayList<ForwardedPort>()) { port ->
      isPerClientReversedForwardedPort(port.configuration)
      && port.counterpartPortNumber == counterpartPortNumber
    }
  }
}
