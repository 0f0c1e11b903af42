package com.jetbrains.codeWithMe.ticket;

/** A certificate could not be verified. */
public class CertPathException extends Exception {
  public CertPathException(String message) {
    super(message);
  }

  public CertPathException(String message, Throwable cause) {
    super(message, cause);
  }
}
