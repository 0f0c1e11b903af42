package com.jetbrains.beans.security.shaded.library.crypto.encodings;

import com.jetbrains.beans.security.shaded.library.crypto.engines.RsaEngine;

/** The padded form of an RSA engine that a signature is checked with; init and processing go through reflective handles. */
public class NamedKey {
  private final RsaEngine engine;

  public NamedKey(char keyHigh, int keyMiddle, RsaEngine engine, short keyLow) {
    this.engine = engine;
  }
}
