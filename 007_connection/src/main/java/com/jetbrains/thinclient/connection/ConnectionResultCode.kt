package com.jetbrains.thinclient.connection

/** Why a client's connection ended, and the exit code the client ends with. */
enum class ConnectionResultCode(val exitCode: Int) {
  OTHER_CONTROLLER_LAUNCHED(1),
  OTHER_VIEWER_LAUNCHED(2),
  GUEST_LIMIT_REACHED(3),
  CONNECTION_DECLINED(4),
  NO_RETRIES_LEFT(5),
  REGISTERED_SESSION_NOT_FOUND(6),
  KICKED_BY_HOST(7),
  FREE_SESSION_ENDED(8),
  KICKED_BY_OWNER(9),
  SESSION_ENDED_BY_HOST(10),
  HOST_EXIT(11),
  HOST_ERROR(12),
  UNIDENTIFIED_JOIN_PROBLEM(13),
}
