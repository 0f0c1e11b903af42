package com.jetbrains.beans.security.shaded.library.crypto.digests;

import com.jetbrains.beans.security.shaded.library.crypto.Digest;

/** One of the five digests the provider registry knows by name (the names are in its hidden table). */
public class FirstDigest implements Digest {
  public FirstDigest() {
  }
}
