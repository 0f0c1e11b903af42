package com.intellij.ide.license;

/** A licence session call failed; it is read through reflective handles. */
public class LicenseException extends Exception {
  public LicenseException() {
  }

  public LicenseException(String message) {
    super(message);
  }
}
