package com.intellij.platform.split.connection.network.turn.data

/** A TURN channel: asked for, or bound by the server. */
enum class ChannelState { BINDING, ACTIVE }
