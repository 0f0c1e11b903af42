package com.jetbrains.codeWithMe.ticket;

import java.security.Provider;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorSpi;

/** A path validator over a given implementation; {@link CertPathValidator}'s own constructor is protected. */
final class CertPathValidatorWrapper extends CertPathValidator {
  CertPathValidatorWrapper(CertPathBuilder owner, CertPathValidatorSpi spi, Provider provider, String algorithm) {
    super(spi, provider, algorithm);
  }
}
