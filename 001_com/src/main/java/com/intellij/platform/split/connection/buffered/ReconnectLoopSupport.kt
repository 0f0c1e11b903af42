package com.intellij.platform.split.connection.buffered

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.transport.buffered.frames.Frame
import java.nio.channels.ByteChannel
import kotlinx.coroutines.channels.Channel

internal fun getLogger(): Logger = Logger.getInstance(ReconnectLoop::class.java)

internal fun FrameChannelConnection.getChannel(): ByteChannel = channel

internal fun FrameChannelConnection.getFrameChannel(): Channel<Frame> = frameChannel.channel

internal fun FrameChannelConnection.getErrorChannel(): Channel<Throwable> = errorChannel.channel

internal fun readFrameOf(connection: FrameChannelConnection): Frame? = connection.readFrame()

internal suspend fun sendFrameOf(connection: FrameChannelConnection, frame: Frame) = connection.sendFrame(frame)

internal suspend fun sendErrorOf(connection: FrameChannelConnection, error: Throwable) = connection.sendError(error)
