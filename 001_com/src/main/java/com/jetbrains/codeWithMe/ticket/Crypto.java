package com.jetbrains.codeWithMe.ticket;

import java.security.cert.CertPath;
import java.security.cert.X509Certificate;

/** A verified certificate together with the path that leads from it to a trusted root. */
public final class Crypto {
  private final X509Certificate certificate;
  private final CertPath certPath;

  public Crypto(X509Certificate certificate, CertPath certPath) {
    this.certificate = certificate;
    this.certPath = certPath;
  }

  /** The verified leaf certificate. */
  public X509Certificate getCertificate() {
    return certificate;
  }

  public CertPath getCertPath() {
    return certPath;
  }

  /** The verification's steps are written for this being null; nothing sets it. */
  static String getItems() {
    return null;
  }
}
