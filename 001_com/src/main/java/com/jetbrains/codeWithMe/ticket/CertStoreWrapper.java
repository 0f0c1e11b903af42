package com.jetbrains.codeWithMe.ticket;

import java.security.Provider;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;

/** A certificate store over a given implementation; {@link CertStore}'s own constructor is protected. */
final class CertStoreWrapper extends CertStore {
  CertStoreWrapper(CertPathBuilder owner, CertStoreSpi spi, Provider provider, String type, CertStoreParameters params) {
    super(spi, provider, type, params);
  }
}
