package com.intellij.platform.split.connection

/** Why a host turned a client's connection away. */
enum class ConnectionDeclineReason { UserDeclined, GuestLimitReached, OtherControllerLaunched, HostExit }
