// Stand-in for the host platform's new-UI switch and icon manager.
package com.intellij.ui

object NewUiValue {
  @Volatile
  private var override: Boolean? = null

  @Volatile
  internal var stored: Boolean = true

  @JvmStatic
  fun isEnabled(): Boolean = override ?: stored

  /** Switches the new UI on or off for this run only, without storing the choice. */
  @JvmStatic
  fun overrideNewUiForOneRemDevSession(newUi: Boolean) {
    override = newUi
  }
}

abstract class ExperimentalUI {
  companion object {
    @JvmStatic
    fun isNewUI(): Boolean = NewUiValue.isEnabled()

    /** Stores the choice for later runs. */
    @JvmStatic
    fun setNewUI(newUi: Boolean) {
      NewUiValue.stored = newUi
    }
  }
}

object IconManager {
  @Volatile
  var isActivated: Boolean = false
    private set

  @JvmStatic
  fun activate(activation: Any?) {
    isActivated = true
  }
}
