// Stand-in for the host platform's licensing facade: no licence is known here, so there is no facade and no confirmation stamp.
package com.intellij.ui

open class LicensingFacade {
  open fun getConfirmationStamp(productCode: String): String? = null

  companion object {
    @JvmStatic
    fun getInstance(): LicensingFacade? = null
  }
}
