package com.jetbrains.codeWithMe.ticket;

import java.security.Provider;
import java.security.cert.CertPathBuilderSpi;

/** A path builder over a given implementation; the JDK builder's own constructor is protected. */
final class CertPathBuilderWrapper extends java.security.cert.CertPathBuilder {
  CertPathBuilderWrapper(CertPathBuilder owner, CertPathBuilderSpi spi, Provider provider, String algorithm) {
    super(spi, provider, algorithm);
  }
}
