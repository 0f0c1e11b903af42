/*
 * Reports a guest's join and leave, with connection statistics, for one guest project session.
 * start() reads the guest's connection, transport, session id and listener from the project's
 * connection and join-link managers and keeps them in fields. It then sends the join notice and
 * logs the connect statistic on an IO coroutine. reportConnectionStats() reuses those fields to
 * work out the disconnect reason and duration, then sends the leave notice and logs the disconnect
 * statistic in the background. Every message text comes from decryptString, which unmasks a packed
 * string table once and caches each decoded entry.
 */
package com.intellij.cwm.guest.session

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.backend.events.GuestEventListener
import com.intellij.cwm.backend.events.getClientAnonymousIdentifier
import com.intellij.cwm.backend.guest.access.CwmSessionsAccess
import com.intellij.cwm.licensing.BackendJoinLinkData
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.idea.AppMode
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.session.ClientConnection
import com.intellij.platform.split.connection.session.ConnectedState
import com.intellij.platform.split.connection.session.server.ServerConnection
import com.intellij.platform.split.connection.session.transport.model.Transport
import com.jetbrains.codeWithMe.identity.UserIdentity
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.connection.ConnectionManager
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reports connection statistics and join/leave events for a guest project session.
 */
class GuestSessionService(
  private val projectSession: ClientProjectSession,
  private val scope: CoroutineScope,
) : LifetimedService() {
  /**
   * Set by start() and read with !! in reportConnectionStats, so start() must run first.
   */
  private var clientConnection: ClientConnection? = null
  /**
   * Cached at start(); handleDisconnect and logGuestConnected use this copy rather than asking the
   * connection manager again.
   */
  var transport: Transport? = null
  /**
   * Copied from the join-link manager at start(); reportConnectionStats logs an error and sends
   * nothing if it is still null.
   */
  private var sessionId: String? = null
  /**
   * Listener that receives onJoined and onLeft; when null, the notify methods return without
   * sending.
   */
  private var joinHandler: GuestEventListener? = null
  /**
   * Taken once, when the service is built; reportConnectionStats subtracts it from a second
   * reading to get the connection duration.
   */
  private var connectedAtMillis: Long

  init {
    // Timestamp from a reflectively resolved static call
    val arguments = ArgumentPacker.noArgs()
    // Resolves the static method from two numeric identifiers; it is invoked with no receiver and
    // no arguments.
    val method = ArgumentPacker.resolveMethod(1028831854906926358L, 2001642196939L)
    connectedAtMillis = try {
      // The result is cast to Long, so any other return type fails construction with a
      // ClassCastException.
      method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Rethrows the exception the invoked method threw, not the reflection wrapper, so callers
      // see the real cause.
      throw e.targetException
    }
  }

  fun start() {
    // Only the low 32 bits (key.toInt()) are passed to decryptString.
    val key = 68832264449911L

    val connectionManager = CwmSessionsAccess.get(projectSession.project).connectionManagerHolder
    // The slot is looked up by this session's clientId, so the connection and transport below
    // belong to this guest only.
    val clientSlot = (connectionManager as ConnectionManager).serverConnection.clientSlot(projectSession.clientId)

    val joinLinkManager = BackendJoinLinkManager.getInstance(projectSession.project)
    sessionId = joinLinkManager.currentSessionId
    clientConnection = clientSlot.connection.clientConnection
    transport = clientConnection?.transport

    this.joinHandler = (joinLinkManager.joinLinkData as? BackendJoinLinkData)?.joinLinkConfig()?.eventListener
    // A missing listener counts as an error only outside source runs and integration tests; in
    // those runs it is skipped without a message.
    if (joinHandler == null && !PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
      LOG.error(decryptString(1118551380 + 3866, 1118551380 - 1612, key.toInt()))
    }

    // Runs on the IO dispatcher. The join notice is sent before the connect statistic is logged,
    // and a failure in handleConnect is caught there, so logging still runs.
    scope.launch(Dispatchers.IO) {
      handleConnect(connectionManager)
      logGuestConnected()
    }
  }

  fun reportConnectionStats() {
    val key = 893933475196L

    val connectionManager = CwmSessionsAccess.get(projectSession.project).connectionManagerHolder
    // The reason depends only on whether the connection is still in ConnectedState at the moment
    // of the call. The !! throws if start() has not run.
    val reason = if (clientConnection!!.state.value is ConnectedState) {
      decryptString(580246890 + 39162, 580246890 + 27157, key.toInt())
    } else {
      decryptString(580246890 + 39161, 580246890 + 14206, key.toInt())
    }
    // Timestamp from a reflectively resolved static call
    val arguments = ArgumentPacker.noArgs()
    val method = ArgumentPacker.resolveMethod(6120431599846637473L, key)
    val now = try {
      method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // Example: connectedAtMillis 1_000 and now 181_000 give a duration of 180_000 ms, which
    // logGuestDisconnected reports as 3 minutes.
    val connectionDurationMillis = now - connectedAtMillis

    // The guest count and user model are read before the coroutine starts, so the log shows their
    // values at call time.
    val guestCount = projectSession.project.service<GuestStatsService>().guestCount
    val guestUserModel = FollowMeManager.getInstance(projectSession.project).getUser(projectSession.clientId)

    val sessionId = sessionId
    if (sessionId == null) {
      LOG.error(decryptString(580246890 + 39160, -580246890 - 37506, key.toInt()))
      return
    }

    scope.launchChildBackground {
      // The leave notice is sent before the disconnect statistic is logged; handleDisconnect
      // catches its own failures, so logging still runs.
      handleDisconnect(connectionManager as ConnectionManager, connectionDurationMillis, reason)
      logGuestDisconnected(connectionDurationMillis, guestCount, guestUserModel, sessionId)
    }
  }

  private suspend fun handleDisconnect(
    connectionManager: ConnectionManager,
    clientConnectionDurationInMillis: Long,
    disconnectReason: String,
  ) {
    val key = 22917888546684L

    try {
      val transport = transport
      if (transport == null) {
        // Logs an error and skips the leave notice when start() found no transport.
        LOG.error(decryptString(-56884380 - 52995, -56884380 - 65473, key.toInt()))
        return
      }

      val serverConnection = clientConnection as? ServerConnection
      // Identity fields exist only when the connection is a ServerConnection with a UserIdentity
      // descriptor; otherwise both values below are null and are sent as null.
      val userIdentity = serverConnection?.descriptor?.userIdentity as? UserIdentity
      val clientAnonymizedIdentifier = userIdentity?.let { getClientAnonymousIdentifier(it) }
      val clientMoniker = userIdentity?.subject
      val connectionInfo = connectionManager.connectionInfo(transport)

      notifyLeft(
        transportType = transport.transportType,
        clientAnonymizedInstallId = connectionInfo.moniker,
        clientConnectionDurationInMillis = clientConnectionDurationInMillis,
        disconnectedClientMoniker = clientAnonymizedIdentifier,
        disconnectReason = disconnectReason,
        disconnectedUserSubject = clientMoniker,
      )
    }
    catch (e: Throwable) {
      // Any failure, including one from the listener, is logged as a warning with its message and
      // not rethrown.
      LOG.warn(decryptString(-56884380 - 52996, 56884380 + 65388, key.toInt()) + e.message, e)
    }
  }

  private suspend fun handleConnect(connectionManager: ConnectionManager) {
    val key = 103790447393665L

    try {
      // Unlike handleDisconnect, this looks up the connection and transport again instead of using
      // the cached fields.
      val server = connectionManager.serverConnection
      val client = server.clientSlot(projectSession.clientId)
      val clientConnection = client.connection.clientConnection
      val transport = clientConnection.transport
      if (transport == null) {
        // Logs an error and sends no join notice when the connection has no transport.
        LOG.error(decryptString(-1732352190 + 61777, -1732221120 - 60318, key.toInt()))
        return
      }

      val serverConnection = clientConnection as? ServerConnection
      val userIdentity = serverConnection?.descriptor?.userIdentity as? UserIdentity
      val clientAnonymizedIdentifier = userIdentity?.let { getClientAnonymousIdentifier(it) }
      val connectedUserSubject = userIdentity?.subject
      val connectionInfo = connectionManager.connectionInfo(transport)

      notifyJoined(
        transportType = transport.transportType,
        clientAnonymizedInstallId = connectionInfo.moniker,
        connectedClientMoniker = clientAnonymizedIdentifier,
        connectedUserSubject = connectedUserSubject,
      )
    }
    catch (e: Throwable) {
      // Any failure is logged as a warning and swallowed so that the coroutine in start() goes on
      // to logGuestConnected.
      LOG.warn(decryptString(-1732352190 + 61774, -1732352190 + 57739, key.toInt()) + e.message, e)
    }
  }

  private suspend fun notifyJoined(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?,
  ) {
    val key = 51360464368508L

    // Without a listener nothing is sent; outside of development runs this is reported as an error
    if (joinHandler == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        LOG.error(decryptString(1245427140 + 6821, 1245427140 + 12098, key.toInt()))
      }
      return
    }

    // The send runs inside withExponentialRetry with 2.0 and 3; anything that escapes that helper
    // reaches handleConnect's catch.
    withExponentialRetry(2.0, 3) {
      sendJoined(
        transportType = transportType,
        clientAnonymizedInstallId = clientAnonymizedInstallId,
        connectedClientMoniker = connectedClientMoniker,
        connectedUserSubject = connectedUserSubject,
      )
    }
  }

  private suspend fun notifyLeft(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    clientConnectionDurationInMillis: Long,
    disconnectedClientMoniker: String?,
    disconnectReason: String,
    disconnectedUserSubject: String?,
  ) {
    val key = 18018471663916L

    // Without a listener nothing is sent; outside of development runs this is reported as an error
    if (joinHandler == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        LOG.error(decryptString(1083817830 + 47826, -1083817830 - 26756, key.toInt()))
      }
      return
    }

    // Same wrapping as notifyJoined; anything that escapes reaches handleDisconnect's catch.
    withExponentialRetry(2.0, 3) {
      sendLeft(
        transportType = transportType,
        clientConnectionDurationInMillis = clientConnectionDurationInMillis,
        disconnectReason = disconnectReason,
        clientAnonymizedInstallId = clientAnonymizedInstallId,
        disconnectedClientMoniker = disconnectedClientMoniker,
        disconnectedUserSubject = disconnectedUserSubject,
      )
    }
  }

  private fun sendJoined(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?,
  ) {
    // The !! holds because notifyJoined returns early when joinHandler is null.
    joinHandler!!.onJoined(
      encodeTransportType(transportType),
      clientAnonymizedInstallId,
      connectedClientMoniker,
      connectedUserSubject,
    )
  }

  private fun sendLeft(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    clientConnectionDurationInMillis: Long,
    disconnectedClientMoniker: String?,
    disconnectReason: String,
    disconnectedUserSubject: String?,
  ) {
    // The argument order differs from the parameter order here: duration and reason come before
    // the install id.
    joinHandler!!.onLeft(
      encodeTransportType(transportType),
      clientConnectionDurationInMillis,
      disconnectReason,
      clientAnonymizedInstallId,
      disconnectedClientMoniker,
      disconnectedUserSubject,
    )
  }

  private fun logGuestConnected() {
    val key = 107113664330098L

    try {
      // Counts every guest project session open at this moment, this one included if it is already
      // registered.
      val projectSessions = ClientSessionsManager.getProjectSessions(projectSession.project, ClientKind.GUEST)
      val guestCount = projectSessions.size
      val permissionModel = CwmSharedPermissionManager.getInstance(projectSession.project).getClientPermissionModel(projectSession)
      // The !! and transport!! below throw when either value is missing; the catch turns that into
      // a warning.
      val link = BackendJoinLinkManager.getInstance(projectSession.project).currentSessionId!!
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(
        link,
        projectSession.clientId,
        guestCount,
        permissionModel.toStatisticsData(),
        transport!!.transportType,
        AppMode.isRemoteDevHost(),
      )
    }
    catch (e: Throwable) {
      LOG.warn(decryptString(1474930710 - 3505, -1474930710 + 9411, key.toInt()) + e.message, e)
    }
  }

  private fun logGuestDisconnected(
    clientConnectionDurationInMillis: Long,
    currentGuests: Int,
    user: RdUserModel,
    sessionId: String,
  ) {
    val key = 96827014183184L

    try {
      // Integer division truncates: 179_999 ms gives 2 minutes, and any value under 60_000 ms
      // gives 0.
      val minutes = (clientConnectionDurationInMillis / 1000 / 60).toInt()
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(
        sessionId,
        ClientId(user.userId.clientIdValue),
        currentGuests,
        minutes,
      )
    }
    catch (e: Throwable) {
      LOG.warn(decryptString(1271510070 - 55856, -1271510070 + 55567, key.toInt()) + e.message, e)
    }
  }

  companion object {
    /**
     * Has 256 entries, so the low byte of a string's first char (0..255) always indexes inside it.
     */
    private val SEED_TABLE = intArrayOf(
      7, 37, 169, 104, 134, 148, 155, 19, 70, 131,
      164, 92, 245, 78, 107, 253, 163, 125, 105, 103,
      238, 247, 132, 172, 115, 97, 140, 237, 26, 218,
      71, 246, 252, 146, 160, 182, 135, 13, 216, 234,
      36, 137, 206, 6, 204, 101, 236, 28, 150, 17,
      202, 174, 10, 86, 221, 88, 53, 108, 29, 138,
      209, 66, 62, 41, 176, 166, 185, 15, 67, 24,
      21, 27, 68, 157, 171, 43, 149, 232, 228, 203,
      119, 154, 44, 167, 94, 230, 126, 143, 114, 240,
      65, 38, 57, 76, 193, 187, 31, 95, 207, 219,
      34, 55, 99, 20, 79, 210, 58, 52, 16, 227,
      223, 23, 251, 180, 100, 177, 241, 197, 231, 32,
      33, 192, 39, 211, 89, 128, 3, 25, 73, 129,
      188, 184, 14, 81, 213, 152, 35, 77, 191, 244,
      254, 48, 153, 255, 142, 200, 220, 165, 51, 63,
      120, 170, 116, 224, 42, 168, 106, 141, 91, 56,
      136, 139, 69, 127, 82, 113, 147, 87, 158, 85,
      4, 83, 0, 248, 201, 208, 199, 111, 124, 50,
      90, 194, 74, 196, 72, 133, 47, 117, 98, 130,
      189, 215, 18, 22, 186, 102, 64, 205, 214, 161,
      190, 162, 12, 226, 249, 1, 84, 9, 233, 49,
      75, 225, 250, 109, 195, 2, 54, 179, 159, 198,
      222, 243, 122, 60, 40, 11, 212, 151, 121, 8,
      46, 61, 156, 229, 181, 110, 173, 145, 93, 175,
      239, 235, 45, 183, 242, 144, 5, 59, 217, 118,
      96, 80, 123, 178, 30, 112,
    )

    /**
     * Cycled by position i % 7 while chunks are unmasked; it is declared before ENCRYPTED_STRINGS
     * so that it is set when unpackStrings runs during companion initialization.
     */
    private val CHUNK_MASK = intArrayOf(39, 56, 1, 114, 108, 110, 29)

    private val ENCRYPTED_STRINGS: Array<String?> = unpackStrings()

    /**
     * Same size as the unpacked table; decryptString fills each slot the first time that entry is
     * requested.
     */
    private val STRING_CACHE = arrayOfNulls<String>(17)

    private val LOG = Logger.getInstance(GuestSessionService::class.java)

    /**
     * The listener receives the enum's toString() form of the transport type.
     */
    private fun encodeTransportType(type: TransportType): String = type.toString()

    private fun unpackStrings(): Array<String?> {
      // The two unpackChunks calls fill one array; the second starts at the count the first
      // returns.
      val strings = arrayOfNulls<String>(17)
      val count = unpackChunks("", 14, 59, strings, 0)
      unpackChunks("", 71, 53, strings, count)
      return strings
    }

    // Splits a packed string into length-prefixed chunks and unmasks each of them
    private fun unpackChunks(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var chunkLength = firstLength
      var index = -1
      while (true) {
        index++
        val chars = packed.substring(index, index + chunkLength).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor CHUNK_MASK[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        index += chunkLength
        if (index >= packed.length) {
          return count
        }
        chunkLength = packed[index].code
      }
    }

    private fun decryptString(id: Int, salt: Int, key: Int): String {
      // The slot comes from XOR-ing id and key with 0x231b and keeping 16 bits; each caller's pair
      // must land on one of the 17 slots.
      val index = (id xor key xor 0x231b) and 0xffff
      if (STRING_CACHE[index] == null) {
        val chars = ENCRYPTED_STRINGS[index]!!.toCharArray()
        // The seed is picked by the stored first char before any unmasking.
        val seed = SEED_TABLE[chars[0].code and 0xff]
        val mixed = salt xor key
        // The even key is the low byte of salt XOR key minus the seed, wrapped into 0..255. For
        // example, a low byte of 10 and a seed of 37 give -27, which becomes 229.
        var evenKey = (mixed and 0xff) - seed
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd key does the same with bits 8..15.
        var oddKey = ((mixed and 0xffff) ushr 8) - seed
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each char, its key is rotated right by 3 within 8 bits and XORed with the
            // decoded char. For example, key 0x01 rotates to 0x20 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same slot return this string without
        // decoding again.
        STRING_CACHE[index] = String(chars).intern()
      }
      return STRING_CACHE[index]!!
    }
  }
}
