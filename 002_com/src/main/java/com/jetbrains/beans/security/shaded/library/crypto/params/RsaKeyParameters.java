package com.jetbrains.beans.security.shaded.library.crypto.params;

import java.math.BigInteger;

/** An RSA key: whether it is private, its modulus and its exponent. */
public class RsaKeyParameters {
  private final boolean privateKey;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public RsaKeyParameters(boolean privateKey, BigInteger modulus, BigInteger exponent, char keyHigh, int keyMiddle,
                          short keyLow) {
    this.privateKey = privateKey;
    this.modulus = modulus;
    this.exponent = exponent;
  }
}
