// Stand-in for the host platform's debugger: a debug process and the listener that hears when processes start and stop.
package com.intellij.xdebugger

import com.intellij.util.messages.Topic

abstract class XDebugProcess(val sessionName: String) {
  override fun toString(): String = "XDebugProcess($sessionName)"
}

interface XDebuggerManagerListener {
  fun processStarted(debugProcess: XDebugProcess) {}
  fun processStopped(debugProcess: XDebugProcess) {}
}

object XDebuggerManager {
  @JvmField
  val TOPIC: Topic<XDebuggerManagerListener> = Topic(XDebuggerManagerListener::class.java)
}
