// Stand-in for the host platform's application lifecycle listener: the topic its events go out on.
package com.intellij.ide

import com.intellij.util.messages.Topic

interface AppLifecycleListener {
  fun appStarted() {}
  fun appClosing() {}

  companion object {
    @JvmField
    val TOPIC: Topic<AppLifecycleListener> = Topic("Application lifecycle notifications", AppLifecycleListener::class.java)
  }
}
