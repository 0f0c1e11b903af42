package com.jetbrains.beans.security.shaded.library.asn.structures;

import com.jetbrains.beans.security.shaded.library.asn.AsnObject;
import com.jetbrains.beans.security.shaded.library.asn.ObjectIdentifier;

/** An algorithm's identifier with its parameters. */
public class AlgorithmIdentifier extends AsnObject {
  private final ObjectIdentifier algorithm;
  private final AsnObject parameters;

  public AlgorithmIdentifier(long key, ObjectIdentifier algorithm, AsnObject parameters) {
    this.algorithm = algorithm;
    this.parameters = parameters;
  }
}
