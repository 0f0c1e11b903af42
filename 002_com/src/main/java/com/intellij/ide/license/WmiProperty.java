package com.intellij.ide.license;

/** The properties of the Windows query for the machine's hardware ids. */
enum WmiProperty {
  UUID,
  IdentifyingNumber
}
