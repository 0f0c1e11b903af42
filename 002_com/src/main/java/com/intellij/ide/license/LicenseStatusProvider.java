package com.intellij.ide.license;

/** What reports a licence's status itself; the activation asks it before the licence flags. */
interface LicenseStatusProvider {
}
