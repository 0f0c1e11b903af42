/*
 * Keeps one WireEntry per ClientId in a concurrent map. Entries are added through register, which
 * ties each entry to its connection lifetime, and removed through disposeEntry, which then hands
 * the entry to its task on the EDT. Up to two background loops started by the constructor sweep
 * the map: one disposes entries whose timestamp plus timeout has passed, and the other disposes
 * entries whose session size exceeds a byte limit. refresh and updateTimestamp set an entry's
 * timestamp, and validate and expireEntry clear it; a cleared timestamp exempts the entry from
 * both sweeps. Log text comes from decode, which reads a companion table filled once when the
 * class loads.
 */
package com.intellij.platform.split.connection.registry

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.config.settings.Settings
import com.intellij.platform.split.connection.creator.ConnectionSession
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import org.jetbrains.annotations.TestOnly
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext

/**
 * A null timeout turns off staleness checks, while a null retryDelay or timestamp (the size limit)
 * falls back to Settings.
 */
class EntryRegistry(
  private val lifetime: Lifetime,
  private val debugMode: Boolean = true,
  private val autoConnect: Boolean = false,
  private val timeout: Duration? = null,
  private val retryDelay: Duration? = null,
  private val timestamp: Long? = null,
) {
  /**
   * Keys are the ClientId given to register, but disposeEntry removes by info.session.clientId, so
   * a dispose only takes an entry out of the map when the two match.
   */
  private val entries = ConcurrentHashMap<ClientId, WireEntry>()

  init {
    val key = 85098107479802L
    // The parameter summary is formatted only when debug logging is on, so the Formats calls cost
    // nothing otherwise.
    if (Log.logger.isDebugEnabled) {
      val timeoutStr = timeout?.let { Formats.formatDuration(it) }
      val retryDelayStr = retryDelay?.let { Formats.formatDuration(it) }
      val msg = buildString {
        append(decode(1920437640 + 24761, -1920437640 - 21479, key)).append(debugMode)
        append(decode(1920437640 + 24762, 1920437640 + 26524, key)).append(autoConnect)
        append(decode(1920437640 + 24763, 1920437640 + 14682, key)).append(timeoutStr)
        append(decode(1920437640 + 24764, -1920437640 - 9924, key)).append(retryDelayStr)
        append(decode(1920437640 + 24765, -1920437640 - 18790, key)).append(timestamp)
      }
      Log.logger.debug(msg)
    }
    // The same lifetime bounds both loops below, because runWithRetry stops once lifetime.isAlive
    // is false.
    lifetime.onTermination(::logShutdown)
    if (autoConnect) {
      // Fails early when no timeout is configured.
      getTimeout()
      // autoConnect starts the staleness sweep (validateAll) on IO; getRetryDelay is read once at
      // launch, so later settings changes do not reach a running loop.
      lifetime.launch(Dispatchers.IO) {
        scheduleExpiry(lifetime, getRetryDelay())
      }
    }
    // debugMode, which defaults to true, starts the size sweep (expireAll) on its own, so both
    // loops can run at once with the same delay.
    if (debugMode) {
      lifetime.launch(Dispatchers.IO) {
        scheduleCheck(lifetime, getRetryDelay())
      }
    }
  }

  /**
   * Expiry window after which a session is considered stale.
   */
  private fun getTimeout(): Duration =
    timeout ?: error(decode(-1677040650 + -(-5654).toChar().code, -1677171720 - -(-5782).toChar().code, 99534189966000L))

  /**
   * Interval between background checks. Falls back to the settings when not injected.
   */
  private fun getRetryDelay(): Duration =
    if (retryDelay != null) retryDelay
    else Settings.Limits.checkInterval().value.toComponents { seconds, nanoseconds -> Duration.ofSeconds(seconds, nanoseconds.toLong()) }

  /**
   * Size limit in bytes above which an entry is disposed. Falls back to the settings when not injected.
   */
  private fun getTimestamp(): Long =
    timestamp ?: Settings.Limits.maxSize().value

  fun size(): Int =
    entries.size

  fun containsClient(clientId: ClientId): Boolean {
    val key = 104249389393557L
    // This is a point-in-time answer; another thread may register or remove the client right
    // after.
    val result = entries.containsKey(clientId)
    Log.logger.info(decode(1943243820 - (-25082).toChar().code, 1943243820 - (-29519).toChar().code, key) + clientId.value +
                    decode(1943243820 - (-25081).toChar().code, -1943243820 - -(-20202).toChar().code, key) + result)
    return result
  }

  /**
   * Throws IllegalStateException via error for an unknown client; findEntry is the null-returning
   * variant.
   */
  fun getEntry(clientId: ClientId): WireEntry =
    findEntry(clientId) ?: error(decode(-1359720180 + -(-16570).toChar().code, 1359720180 + 20911, 38039165589872L) + clientId.value +
                                 decode(-1359720180 + -(-16571).toChar().code, -1359720180 + -(-13928).toChar().code, 38039165589872L))

  fun findEntry(clientId: ClientId): WireEntry? {
    val key = 105133647944504L
    val result = entries[clientId]
    Log.logger.info(decode(1438493250 - (-26954).toChar().code, -1438493250 - -31801, key) + clientId.value +
                    decode(1438493250 - (-26955).toChar().code, -1438493250 - -20044, key) + result)
    return result
  }

  fun filterEntries(filter: (ClientId, WireEntry) -> Boolean): List<WireEntry> {
    val filtered = entries.filter { (id, entry) ->
      filter(id, entry)
    }
    // Iteration order of a ConcurrentHashMap is unspecified, so the resulting list has no defined
    // order.
    return filtered.mapNotNull { it.value }
  }

  fun getSession(clientId: ClientId): ConnectionSession? {
    val key = 25497627486470L
    Log.logger.info(decode(-1593417990 - -(-15693).toChar().code, 1593286920 + (-379).toChar().code, key) + clientId.value)
    val entry = findEntry(clientId)
    if (entry == null) {
      Log.logger.info(decode(-1593417990 - -(-15692).toChar().code, 1593417990 - (-20507).toChar().code, key) + clientId.value +
                      decode(-1593417990 - -(-15691).toChar().code, -1593417990 - -(-6138).toChar().code, key))
      return null
    }

    // An entry can exist while lifetimeSession() returns null, and callers get null in both that
    // case and the missing-entry case.
    val session = entry.info.session.lifetimeSession()
    if (session == null) {
      Log.logger.info(decode(-1593417990 - -(-15698).toChar().code, 1593417990 - (-15505).toChar().code, key) + entry.info.session.name)
      return null
    }

    Log.logger.info(decode(-1593417990 - -(-15697).toChar().code, -1593417990 - -(-12667).toChar().code, key) + clientId.value)
    return session
  }

  /**
   * The lookup and register are two separate steps; if another thread registers the same id
   * between them, register throws IllegalStateException and the factory result is not stored.
   */
  fun getOrCreateEntry(clientId: ClientId, factory: () -> WireEntry): WireEntry {
    val existing = findEntry(clientId)
    if (existing != null) return existing
    val e = factory()
    register(clientId, e)
    return e
  }

  /**
   * Returns a copy, so later map changes do not show up in the list.
   */
  fun getEntries(): List<WireEntry> =
    entries.values.toList()

  fun register(clientId: ClientId, wireEntry: WireEntry) {
    val key = 95588794255120L
    val wire = wireEntry.info.session.presentableName
    Log.logger.info(decode(2097120 + 4051, 2097120 + 7855, key) + wire +
                    decode(2097120 + 4048, 2097120 + 2476, key) + clientId.value +
                    decode(2097120 + 4049, -2097120 - 18861, key))
    // bracketIfAlive runs the first block only while the connection lifetime is alive and runs the
    // second when that lifetime terminates, so a map entry cannot outlive its connection. If the
    // lifetime has already ended, nothing is stored, yet the completion log below still runs.
    wireEntry.info.connection.lifetime.bracketIfAlive(
      {
        // putIfAbsent makes the duplicate check and the insert one atomic step; a second register
        // for the same ClientId throws and leaves the first entry mapped.
        val previous = entries.putIfAbsent(clientId, wireEntry)
        if (previous != null) {
          throw IllegalStateException(
            decode(-1580179920 - 26066, 1580179920 + (-21254).toChar().code, 46912347549865L) + clientId.value +
            decode(-1580179920 - 26067, -1580179920 + -(-12856).toChar().code, 46912347549865L) + previous.info.session.presentableName +
            decode(-1580179920 - 26068, 1580179920 + (-18285).toChar().code, 46912347549865L))
        }
      },
      {
        // Removes whatever is mapped to clientId at termination; if disposeEntry already took the
        // entry out, this does nothing.
        entries.remove(clientId)
        Log.logger.info(decode(364505670 + 16142, -364505670 - 23945, 38049479811554L) + clientId.value +
                        decode(364505670 + 16066, -364505670 - 9623, 38049479811554L))
      }
    )

    Log.logger.info(decode(2097120 + 4054, 2097120 + 22072, key) + wire +
                    decode(2097120 + 4055, -2097120 - 19228, key) + clientId.value +
                    decode(2097120 + 4052, -2097120 - 18182, key))
  }

  fun disconnect(id: ClientId) {
    Log.logger.info(decode(-1004913690 - -18857, -1004913690 - -27937, 61623185886506L) + id.value)
    // Unlike unregister, an unknown id makes this throw instead of doing nothing.
    val entry = getEntry(id)
    disposeEntry(entry)
  }

  private fun disposeEntry(wireEntry: WireEntry) {
    val key = 87648056705539L
    val info = wireEntry.info
    val sessionId = info.session.clientId
    // removed is null when the key was already gone, for example after connection termination; the
    // task still receives the info together with that null.
    val removed = entries.remove(sessionId)
    val wire = info.session.presentableName
    Log.logger.info(decode(659151030 - (-29155).toChar().code, 659151030 - (-19231).toChar().code, key) + wire +
                    decode(659151030 - (-29154).toChar().code, -659151030 - -(-17626).toChar().code, key) + wireEntry.info.session.clientId.value)
    // Map removal above is synchronous, but expire runs later on the EDT under ModalityState.any,
    // so modal dialogs do not hold it back; callers can see the entry gone before expire has run.
    lifetime.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      info.task.expire(info, removed)
    }
  }

  fun unregister(clientId: ClientId) {
    val key = 3860373471565L
    Log.logger.info(decode(-802148400 - -(-26108).toChar().code, 802148400 - 26295, key) + clientId.value)
    val wireEntry = findEntry(clientId)
    Log.logger.info(decode(-802148400 - -(-26069).toChar().code, 802148400 - 30610, key) + clientId.value +
                    decode(-802148400 - -(-26109).toChar().code, -802148400 - -24989, key) + (wireEntry != null))
    // A missing entry makes unregister a no-op, so repeated calls are harmless.
    if (wireEntry != null) disposeEntry(wireEntry)
  }

  fun refresh(id: ClientId) {
    val key = 50671948836617L
    Log.logger.info(decode(-75365250 - -(-7400).toChar().code, -75365250 - -32209, key) + id.value +
                    decode(-75365250 - -(-7401).toChar().code, -75365250 - -(-10172).toChar().code, key))
    val wireEntry = findEntry(id)
    // Refreshing an unknown client only logs; no entry is created.
    if (wireEntry == null) {
      Log.logger.info(decode(-75365250 - -(-7359).toChar().code, 75365250 - (-31576).toChar().code, key) + id.value +
                      decode(-75365250 - -(-7402).toChar().code, 75365250 - (-1693).toChar().code, key))
      return
    }

    updateTimestamp(wireEntry)
  }

  // Updates the timestamp.
  fun updateTimestamp(wireEntry: WireEntry) {
    val key = 52764736809351L
    // The time source is resolved reflectively.
    val arguments = ArgumentPacker.noArgs()
    // Resolves a static method through ArgumentPacker and invokes it with a null receiver and no
    // arguments; the Long result is epoch milliseconds, as Instant.ofEpochMilli below treats it.
    val method = ArgumentPacker.resolveMethod(-1726273723710995622L, key)
    val ts = try {
      method.invoke(null, *arguments) as Long
    } catch (e: InvocationTargetException) {
      // Unwraps the reflection wrapper so callers see the time source's own exception.
      throw e.targetException
    }
    val wire = wireEntry.info.session.presentableName
    // The system zone only affects the log text; the stored value stays in epoch milliseconds.
    val date = DATE_FORMAT.withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(ts))
    Log.logger.info(decode(1063501980 + (-8072).toChar().code, 1063633050 - (-12331).toChar().code, key) + wire +
                    decode(1063501980 + (-8069).toChar().code, -1063501980 + -(-3615).toChar().code, key) + date +
                    decode(1063501980 + (-8070).toChar().code, 1063633050 - (-7939).toChar().code, key) + ts)
    // isStale adds the timeout to this value, so refreshing pushes expiry forward by one full
    // timeout from now.
    wireEntry.timestamp = ts
  }

  // Validates the session. Stale sessions will be disposed.
  private fun validateEntry(wireEntry: WireEntry) {
    val key = 77807775221964L
    val wire = wireEntry.info.session.presentableName
    Log.logger.debug {
      decode(147715890 - 14040, -147715890 - -20439, key) + wire + decode(147715890 - 14039, -147715890 - -22069, key)
    }
    // Fresh entries are kept with only a debug log; stale ones get an info log with the timeout
    // and are disposed.
    if (!isStale(wireEntry)) {
      Log.logger.debug {
        decode(147715890 - 14042, -147715890 - -23979, key) + wire + decode(147715890 - 14041, -147715890 - -27839, key)
      }
      return
    }
    Log.logger.info(decode(147715890 - 14042, -147715890 - -23979, key) + wire +
                    decode(147715890 - 14060, 147715890 - 17720, key) + Formats.formatDuration(getTimeout()) +
                    decode(147715890 - 14059, 147715890 - 2115, key))
    disposeEntry(wireEntry)
  }

  // Disposes the entry when its size exceeds the limit.
  private fun validateEntryFor(wireEntry: WireEntry) {
    val key = 87731326678923L
    val wire = wireEntry.info.session.presentableName
    Log.logger.debug {
      decode(-1970244240 + -(-18863).toChar().code, 1970244240 + (-29010).toChar().code, key) + wire +
      decode(-1970244240 + -(-18835).toChar().code, -1970244240 + -(-5666).toChar().code, key)
    }
    // A null timestamp, from expireEntry or never refreshing, skips the size check entirely.
    if (wireEntry.timestamp == null) {
      Log.logger.debug {
        decode(-1970244240 + -(-18863).toChar().code, 1970244240 + (-29010).toChar().code, key) + wire +
        decode(-1970244240 + -(-18834).toChar().code, -1970244240 + -(-18682).toChar().code, key)
      }
      return
    }
    val size = wireEntry.info.session.sizeInBytes
    // The limit is inclusive: with a limit of 104857600, a size of 104857600 is kept and 104857601
    // is disposed.
    if (size <= getTimestamp()) {
      Log.logger.debug {
        decode(-1970244240 + -(-18863).toChar().code, 1970244240 + (-29010).toChar().code, key) + wire +
        decode(-1970244240 + -(-18837).toChar().code, 1970244240 + (-5806).toChar().code, key) + size.formatSize() +
        decode(-1970244240 + -(-18836).toChar().code, -1970244240 + -(-28631).toChar().code, key) + getTimestamp().formatSize()
      }
      return
    }
    Log.logger.info(decode(-1970244240 + -(-18863).toChar().code, 1970244240 + (-29010).toChar().code, key) + wire +
                    decode(-1970244240 + -(-18839).toChar().code, -1970244240 + -(-30045).toChar().code, key) + size.formatSize() +
                    decode(-1970244240 + -(-18838).toChar().code, -1970244240 + -(-14157).toChar().code, key) + getTimestamp().formatSize())
    disposeEntry(wireEntry)
  }

  /**
   * Runs the expiry check on every session currently in the store.
   */
  fun validateAll() {
    Log.logger.debug { decode(-1010156490 + -(-20109).toChar().code, 1010156490 + 26826, 76153054937665L) + entries.size }
    // ConcurrentHashMap views are weakly consistent, so disposeEntry removing entries during this
    // forEach does not throw.
    entries.values.forEach(::validateEntry)
  }

  // Runs the size check on every session in the store.
  private fun expireAll() {
    Log.logger.debug { decode(555605730 + (-25882).toChar().code, -555605730 - 26295, 22188356677960L) + entries.size }
    // The same weakly consistent iteration lets validateEntryFor dispose entries mid-loop.
    entries.values.forEach(::validateEntryFor)
  }

  fun validate(id: ClientId) {
    val wireEntry = findEntry(id) ?: return
    // Despite its name, validate only clears the timestamp; it never disposes.
    expireEntry(wireEntry)
  }

  // Sets the timestamp to null.
  fun expireEntry(wireEntry: WireEntry) {
    val key = 11467714348926L
    Log.logger.info(decode(151647990 + 6388, -151647990 - 24383, key) + wireEntry.info.session.presentableName +
                    decode(151647990 + 6409, 151647990 + 9147, key))
    // With the timestamp null, isStale returns false and validateEntryFor returns early, so the
    // entry survives both sweeps until updateTimestamp sets it again.
    wireEntry.timestamp = null
  }

  // Is session stale for the injected tests.
  @TestOnly
  fun isStaleForTest(clientId: ClientId): Boolean =
    isStaleClient(clientId)

  /**
   * getEntry throws for unknown ids, so test callers must pass a registered client.
   */
  private fun isStaleClient(id: ClientId): Boolean =
    isStale(getEntry(id))

  // Is session stale by timeout (injected).
  private fun isStale(wireEntry: WireEntry): Boolean {
    val key = 35438884055389L
    val wire = wireEntry.info.session.presentableName
    Log.logger.debug {
      decode(1108852200 + 25569, -1108852200 + -(-17872).toChar().code, key) + wire +
      decode(1108852200 + 25587, -1108852200 - 26188, key)
    }
    // Without a timeout nothing is ever stale, even when a timestamp is set.
    if (timeout == null) {
      Log.logger.debug {
        decode(1108852200 + 25569, -1108852200 + -(-17872).toChar().code, key) + wire +
        decode(1108852200 + 25586, -1108852200 + -(-29209).toChar().code, key)
      }
      return false
    }
    val ts = wireEntry.timestamp
    if (ts == null) {
      Log.logger.info(decode(1108852200 + 25569, -1108852200 + -(-17872).toChar().code, key) + wire +
                      decode(1108852200 + 25585, -1108852200 + -(-27401).toChar().code, key))
      return false
    }
    // Example: ts 1000000 with a 5-minute timeout (300000 ms) gives exp 1300000.
    val exp = ts + getTimeout().toMillis()
    // The time source is resolved reflectively.
    val arguments = ArgumentPacker.noArgs()
    // This uses a different method id than updateTimestamp; both results are cast to Long
    // milliseconds.
    val method = ArgumentPacker.resolveMethod(7552823512006722432L, key)
    val now = try {
      method.invoke(null, *arguments) as Long
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // Continuing the example, now 1150000 leaves 150000 ms, giving seconds 150 and minutes 2
    // through integer division.
    if (now < exp) {
      val seconds = (exp - now) / 1000
      val minutes = seconds / 60
      Log.logger.debug {
        decode(1108852200 + 25569, -1108852200 + -(-17872).toChar().code, key) + wire +
        decode(1108852200 + 25584, 1108852200 + (-25410).toChar().code, key) + seconds +
        decode(1108852200 + 25535, 1108852200 + 21336, key) + minutes +
        decode(1108852200 + 25534, 1108852200 + 21548, key)
      }
      return false
    }
    Log.logger.info(decode(1108852200 + 25569, -1108852200 + -(-17872).toChar().code, key) + wire +
                    decode(1108852200 + 25533, 1108852200 + (-17015).toChar().code, key) + wireEntry)
    // Reaching exp exactly counts as stale, because the check above is strict.
    return true
  }

  // Periodically runs the expiry check on all entries.
  private suspend fun scheduleExpiry(lifetime: Lifetime, delay: Duration = getRetryDelay()) {
    // The decoded string is only a label for runWithRetry's log lines.
    runWithRetry(lifetime, delay, decode(644864400 - 21455, -644864400 - -15339, 134957107236152L)) { validateAll() }
  }

  // Periodically runs the size check on all entries.
  private suspend fun scheduleCheck(lifetime: Lifetime, delay: Duration = getRetryDelay()) =
    runWithRetry(lifetime, delay, decode(-1183299960 - -(-22971).toChar().code, -1183299960 - -(-28916).toChar().code, 43846137848883L)) { expireAll() }

  // Runs [block] every [delay] while the lifetime and the coroutine are alive; failures are logged, cancellation is rethrown.
  private suspend fun runWithRetry(lifetime: Lifetime, delay: Duration, moniker: String, block: () -> Unit) {
    val key = 15870525450921L
    Log.logger.info(decode(621271800 + (-30882).toChar().code, 621271800 + 13022, key) + moniker +
                    decode(621271800 + (-30883).toChar().code, 621271800 + (-31043).toChar().code, key) + delay)
    // The condition is tested before each pass, so the block runs at once on start and then after
    // each delay.
    while (lifetime.isAlive && coroutineContext.isActive) {
      try {
        block()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        Log.logger.error(decode(621271800 + (-30884).toChar().code, 621271800 + 16520, key) + moniker +
                         decode(621271800 + (-30877).toChar().code, 621271800 + 29885, key) + e.message, e)
      }
      // delay is a cancellable suspension, so cancelling the launching scope wakes and ends the
      // loop.
      kotlinx.coroutines.time.delay(delay)
    }
  }

  /**
   * Integer division drops the remainder: 5242880 gives 5, and 1572864 gives 1.
   */
  private fun Long.toMb(): Long =
    this / 1024 / 1024

  /**
   * Shows the raw byte count followed by the truncated megabyte count.
   */
  private fun Long.formatSize(): String =
    toString() + decode(1203746880 - (-5743).toChar().code, -1203746880 - -(-11558).toChar().code, 2397795419743L) + toMb() +
    decode(1203746880 - (-5742).toChar().code, -1203746880 - -(-5170).toChar().code, 2397795419743L)

  private fun logShutdown() {
    Log.logger.info(decode(-1772459610 + -(-16333).toChar().code, 1772459610 + (-27200).toChar().code, 29057976230277L))
  }

  companion object {
    /**
     * Seven values, cycled by j % 7 in unpack.
     */
    private val UNPACK_MASK = intArrayOf(97, 50, 107, 30, 47, 100, 126)

    /**
     * 256 entries, indexed by chars[0].code and 0xff, so any first character maps to a valid
     * index.
     */
    private val DECODE_OFFSETS = intArrayOf(
      210, 33, 62, 154, 246, 164, 28, 17, 253, 0, 153, 68, 241, 140, 237, 169,
      233, 76, 83, 173, 254, 1, 13, 214, 176, 130, 99, 222, 63, 250, 50, 192,
      138, 92, 2, 38, 77, 225, 244, 108, 230, 25, 85, 156, 129, 95, 81, 9,
      19, 136, 12, 4, 121, 255, 59, 249, 216, 144, 247, 47, 186, 24, 240, 64,
      219, 46, 189, 21, 20, 152, 32, 212, 35, 67, 123, 112, 199, 166, 184, 213,
      119, 102, 42, 238, 215, 155, 161, 170, 198, 51, 84, 29, 193, 239, 167, 188,
      168, 101, 97, 23, 143, 185, 40, 200, 57, 145, 190, 149, 15, 8, 147, 60,
      100, 111, 158, 150, 113, 37, 56, 131, 127, 96, 229, 137, 204, 191, 7, 116,
      106, 48, 148, 16, 89, 105, 10, 172, 232, 224, 146, 93, 98, 252, 234, 75,
      195, 151, 197, 71, 31, 124, 157, 3, 104, 72, 53, 103, 141, 248, 236, 79,
      206, 181, 122, 11, 66, 65, 223, 177, 207, 251, 245, 41, 117, 202, 182, 134,
      159, 55, 209, 125, 128, 52, 201, 243, 205, 220, 133, 196, 44, 174, 61, 180,
      110, 43, 88, 26, 109, 69, 163, 187, 90, 94, 226, 87, 178, 135, 5, 91,
      6, 211, 227, 242, 142, 80, 86, 179, 58, 162, 221, 34, 118, 78, 14, 160,
      228, 39, 18, 36, 22, 231, 235, 165, 49, 45, 217, 171, 126, 208, 30, 54,
      73, 107, 203, 115, 218, 139, 194, 183, 82, 70, 120, 132, 74, 114, 27, 175,
    )

    /**
     * Both arrays share slot numbers: unpack fills encodedStrings from slot 0 upward, and decode
     * caches each result at the same slot.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(82)
    private val decodedStrings: Array<String?> = arrayOfNulls(82)

    init {
      var count = 0
      // Each part is a run of length-prefixed strings; the first length is given.
      fun unpack(data: String, firstLength: Int, key: Int) {
        // The first string's length is a parameter; every later string is preceded by one char
        // whose code gives its length.
        var length = firstLength
        var index = 0
        while (true) {
          val chars = data.substring(index, index + length).toCharArray()
          for (j in chars.indices) {
            // Each char is XORed with key XOR a mask value; for example, key 26 with mask 97 gives
            // 123.
            chars[j] = (chars[j].code xor (key xor UNPACK_MASK[j % 7])).toChar()
          }
          encodedStrings[count++] = String(chars).intern()
          index += length
          // Parsing stops once the index reaches the end of data, so the final string has no
          // trailing length char.
          if (index >= data.length) break
          length = data[index].code
          index++
        }
      }
      // Call order sets slot numbering: the second run's strings follow right after the first
      // run's.
      unpack("", 8, 26)
      unpack("", 26, 120)
    }

    /**
     * Declared after the init block, so the strings are loaded before this decode call; moving it
     * above init would reach a null slot and fail the !! in decode.
     */
    private val DATE_FORMAT: DateTimeFormatter =
      DateTimeFormatter.ofPattern(decode(1190115600 + (-1433).toChar().code, -1190246670 - -(-17500).toChar().code, 42555726166940L))

    private fun decode(index: Int, salt: Int, key: Long): String {
      val keyBits = key.toInt()
      // The slot must fall within the 82 array entries, otherwise the array access throws.
      val slot = (index xor keyBits xor 0x48ba) and 0xffff
      // Each slot is decoded once; later calls return the cached, interned string.
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val offset = DECODE_OFFSETS[chars[0].code and 0xff]
      val mixed = salt xor keyBits
      // Both seeds wrap into 0..255; for example, a low byte of 16 minus an offset of 32 gives
      // -16, which becomes 240.
      var even = (mixed and 0xff) - offset
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - offset
      if (odd < 0) odd += 256
      for (j in chars.indices) {
        // Even and odd positions use separate keys, and each key is updated from the char just
        // decoded, so every position depends on the ones before it.
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor even).toChar()
          // (even ushr 3 or even shl 5) and 0xff rotates 8 bits right by 3; 9 becomes 33 before
          // the XOR.
          even = ((even ushr 3 or (even shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor odd).toChar()
          odd = ((odd ushr 3 or (odd shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interning makes equal decoded texts share one instance.
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }
}
