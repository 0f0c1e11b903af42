package com.jetbrains.rdserver

/** How the host's own user appears to clients: the name set in `rdserver.host.user.name`, else the system user's name. */
object BackendUserSettings {
  val hostUserName: String
    get() = System.getProperty("rdserver.host.user.name") ?: System.getProperty("user.name").orEmpty()
}
