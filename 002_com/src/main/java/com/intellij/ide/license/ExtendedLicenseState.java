package com.intellij.ide.license;

import com.intellij.licensing.model.LicenseState;

/** A licence state that also says whether it is still valid; it is read through reflective handles. */
public class ExtendedLicenseState extends LicenseState {
}
