package com.intellij.cwm.licensing

/**
 * The product codes a licence is checked for (the `cwm.product.codes` setting, comma-separated) and the legacy codes
 * (`cwm.legacy.product.codes`), which turn the stamp check off: with them no licence counts as active or valid.
 */
object ProductConfig {
  fun getProductCodes(): List<String> = codes("cwm.product.codes").orEmpty()

  fun legacyCodes(): List<String>? = codes("cwm.legacy.product.codes")

  private fun codes(setting: String): List<String>? =
    System.getProperty(setting)?.split(',')?.map(String::trim)?.filter(String::isNotEmpty)
}
