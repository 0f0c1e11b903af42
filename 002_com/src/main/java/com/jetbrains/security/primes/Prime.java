package com.jetbrains.security.primes;

import java.math.BigInteger;

/** A probable prime, and the guard token (none) that the prime search's branches read. */
public final class Prime extends BigInteger {
  private static String token;

  Prime(BigInteger value) {
    super(value.toByteArray());
  }

  static String guardToken() {
    return token;
  }
}
