package com.intellij.ide.remote;

import com.intellij.ide.license.LicenseException;

/** The licence session or its link provider could not be reached. */
final class ConnectionException extends LicenseException {
  ConnectionException(long key, String message) {
    super(message);
  }
}
