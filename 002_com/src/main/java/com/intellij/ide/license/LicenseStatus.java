package com.intellij.ide.license;

/** A licence's status, as the licence flags report it; read through reflective handles. */
class LicenseStatus {
}
