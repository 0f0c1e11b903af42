// Stand-in for the host platform's start-up state: whether this is the application's first start, settled by the host when it starts.
package com.intellij.platform.ide.bootstrap

import kotlinx.coroutines.CompletableDeferred

object StartupUtil {
  @JvmField
  var isInitialStart: CompletableDeferred<Boolean>? = null
}
