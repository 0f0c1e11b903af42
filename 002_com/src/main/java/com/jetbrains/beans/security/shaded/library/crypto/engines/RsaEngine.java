package com.jetbrains.beans.security.shaded.library.crypto.engines;

/** The RSA operation of the shaded crypto library. */
public class RsaEngine {
  public RsaEngine() {
  }
}
