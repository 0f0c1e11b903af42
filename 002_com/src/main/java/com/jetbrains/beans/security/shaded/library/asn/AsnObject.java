package com.jetbrains.beans.security.shaded.library.asn;

/** A value of the shaded ASN.1 library; its encoding is reached through reflective handles. */
public abstract class AsnObject {
}
