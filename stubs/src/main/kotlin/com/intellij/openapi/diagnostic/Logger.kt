// Stand-in for the host platform's logger: writes one line per message to standard error, with the level and the category.
package com.intellij.openapi.diagnostic

import java.time.LocalTime

open class Logger protected constructor(private val category: String) {
  open val isDebugEnabled: Boolean get() = debugEnabled
  open val isTraceEnabled: Boolean get() = false

  open fun trace(message: String) { if (isTraceEnabled) write("TRACE", message, null) }
  open fun trace(t: Throwable) { if (isTraceEnabled) write("TRACE", t.toString(), t) }
  open fun debug(message: String) { if (isDebugEnabled) write("DEBUG", message, null) }
  open fun debug(message: String, t: Throwable?) { if (isDebugEnabled) write("DEBUG", message, t) }
  open fun debug(t: Throwable) { if (isDebugEnabled) write("DEBUG", t.toString(), t) }
  open fun info(message: String) = write("INFO", message, null)
  open fun info(message: String, t: Throwable?) = write("INFO", message, t)
  open fun info(t: Throwable) = write("INFO", t.toString(), t)
  open fun warn(message: String) = write("WARN", message, null)
  open fun warn(message: String?, t: Throwable?) = write("WARN", message ?: t.toString(), t)
  open fun warn(t: Throwable) = write("WARN", t.toString(), t)
  open fun error(message: String) = write("ERROR", message, null)
  open fun error(message: String, t: Throwable?) = write("ERROR", message, t)
  open fun error(t: Throwable) = write("ERROR", t.toString(), t)
  open fun error(message: String, vararg details: String) = write("ERROR", (listOf(message) + details).joinToString("\n"), null)
  open fun error(message: String, t: Throwable?, vararg details: String) = write("ERROR", (listOf(message) + details).joinToString("\n"), t)

  private fun write(level: String, message: String, t: Throwable?) {
    System.err.println("${LocalTime.now()} $level [$category] $message")
    t?.printStackTrace()
  }

  companion object {
    /** Debug lines are written when the system property `idea.log.debug` is true. */
    private val debugEnabled = java.lang.Boolean.getBoolean("idea.log.debug")

    @JvmStatic
    fun getInstance(category: String): Logger = Logger(category)

    @JvmStatic
    fun getInstance(cl: Class<*>): Logger = Logger("#" + cl.name)
  }
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

fun logger(category: String): Logger = Logger.getInstance(category)

inline fun <reified T : Any> T.thisLogger(): Logger = Logger.getInstance(T::class.java)

inline fun Logger.debug(lazyMessage: () -> String) {
  if (isDebugEnabled) debug(lazyMessage())
}

inline fun Logger.debug(e: Throwable?, lazyMessage: () -> String) {
  if (isDebugEnabled) debug(lazyMessage(), e)
}

inline fun Logger.trace(lazyMessage: () -> String) {
  if (isTraceEnabled) trace(lazyMessage())
}

/** Runs [action]; logs what it throws (except cancellation) and gives null then. */
inline fun <T> Logger.runAndLogException(action: () -> T): T? =
  try { action() } catch (e: kotlinx.coroutines.CancellationException) { throw e } catch (e: Throwable) { error(e); null }

inline fun <T> runAndLogException(action: () -> T): T? = Logger.getInstance("#runAndLogException").runAndLogException(action)

fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { if (it is kotlinx.coroutines.CancellationException) throw it else logger.error(it) }.getOrNull()
