package com.jetbrains.beans;

/**
 * A signature, ticket or key check failed. Also holds the branch switches that the ticket client and the provider
 * registry read: verification stays on, lookups take the full path, hex digits are decoded one by one.
 */
public class CryptoException extends Exception {
  private static boolean verificationDisabled;
  private static boolean lookupEnabled = true;
  private static boolean primary = true;
  private static boolean secondary;

  public CryptoException(String message) {
    super(message);
  }

  static boolean isVerificationDisabled() {
    return verificationDisabled;
  }

  static boolean isLookupEnabled() {
    return lookupEnabled;
  }

  static boolean primaryFlag() {
    return primary;
  }

  static boolean secondaryFlag() {
    return secondary;
  }
}
