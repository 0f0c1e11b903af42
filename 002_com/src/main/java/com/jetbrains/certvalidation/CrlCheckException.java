package com.jetbrains.certvalidation;

import java.security.cert.CertificateException;

/** A certificate of the chain is revoked by one of the given revocation lists. */
public class CrlCheckException extends CertificateException {
  public CrlCheckException(CertificateValidator validator, String message) {
    super(message);
  }
}
