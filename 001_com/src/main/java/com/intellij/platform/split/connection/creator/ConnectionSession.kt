package com.intellij.platform.split.connection.creator

import com.intellij.platform.split.connection.api.Session
import com.intellij.platform.split.connection.transport.buffered.frames.Frame
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import kotlin.time.Duration

/**
 * A transport opened by a [ConnectionSource] for the frontend [frontendId]: the frame [session] over it, which lives
 * as long as [lifetime]. The frame set as its matching result is sent to the other side, whose answer [await] gives.
 */
class ConnectionSession(
  val name: String,
  private val frontendId: String,
  val lifetime: LifetimeDefinition,
  val session: Session,
) {
  private val matchingResult = Property<Frame?>(null)

  /** An artificial delay of this transport, set from the connection tab. */
  val delay: IProperty<Duration> = Property(Duration.ZERO)

  /** The connect attempt that opened this transport. */
  @Volatile
  var attempt: Int = -1
    private set

  init {
    matchingResult.adviseNotNull(lifetime) { session.send(it) }
  }

  fun getFrontendId(): String = frontendId

  fun getMatchingResult(): IProperty<Frame?> = matchingResult

  /** The other side's answer to the matching frame. */
  suspend fun await(): Frame = session.receive()

  fun setAttempt(attempt: Int) {
    this.attempt = attempt
  }

  override fun toString(): String = name
}
