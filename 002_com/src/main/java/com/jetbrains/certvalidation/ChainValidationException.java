package com.jetbrains.certvalidation;

import java.security.cert.CertificateException;

/** A certificate chain could not be validated. */
public class ChainValidationException extends CertificateException {
  public ChainValidationException(CertificateValidator validator, String message) {
    super(message);
  }
}
