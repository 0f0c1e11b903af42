// Stand-in for the host platform's start-up stages: the launcher moves the current stage forward; a stage has occurred once it is reached.
package com.intellij.diagnostic

enum class LoadingState {
  BOOTSTRAP, COMPONENTS_REGISTERED, COMPONENTS_LOADED, APP_STARTED, APP_READY;

  fun isOccurred(): Boolean = current >= this

  companion object {
    @Volatile
    private var current: LoadingState = BOOTSTRAP

    @JvmStatic
    fun setCurrentState(state: LoadingState) {
      current = state
    }
  }
}
