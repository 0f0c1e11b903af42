// Stand-in for the host platform's local user settings of remote development: the name a user joins sessions under.
package com.intellij.remoteDev.util

object LocalUserSettings {
  @Volatile
  var userName: String = System.getProperty("user.name") ?: ""
}
