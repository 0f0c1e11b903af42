package com.jetbrains.beans.security.shaded.library.asn;

/** An ASN.1 object identifier (of a digest algorithm); the registry's identifiers are held in its hidden fields. */
public class ObjectIdentifier extends AsnObject {
}
