// Stand-in for the host platform's run mode: whether this process runs as a remote-development host (the `remote.dev.host` setting).
package com.intellij.idea

object AppMode {
  @JvmStatic
  fun isRemoteDevHost(): Boolean = System.getProperty("remote.dev.host").toBoolean()
}
