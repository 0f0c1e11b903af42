package com.jetbrains.beans.security.shaded.library.asn.structures;

import com.jetbrains.beans.security.shaded.library.asn.AsnObject;

/** A digest with the identifier of the algorithm that made it, as a signature holds it. */
public class DigestInfo extends AsnObject {
  private final AlgorithmIdentifier algorithm;
  private final byte[] digest;

  public DigestInfo(AlgorithmIdentifier algorithm, long key, byte[] digest) {
    this.algorithm = algorithm;
    this.digest = digest;
  }
}
