package com.intellij.cwm.plugin.common

import com.intellij.cwm.licensing.LicenseChecker

/** Whether collaborative sessions may be offered: only with an active licence whose confirmation stamp checks out. */
object CodeWithMeAvailabilityService {
  fun isAvailable(): Boolean {
    val checker = LicenseChecker.getInstance()
    return checker.hasActiveLicense() && checker.isLicenseValid()
  }
}
