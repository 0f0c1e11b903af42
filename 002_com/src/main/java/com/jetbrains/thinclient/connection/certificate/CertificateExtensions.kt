package com.jetbrains.thinclient.connection.certificate

import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1String
import java.security.cert.X509Certificate

/** Reads the extensions of a host's certificate. */
object CertificateExtensions {
  /** The text of the extension [oid] of [certificate]. */
  fun extensionValue(certificate: X509Certificate, oid: String): String {
    val encoded = certificate.getExtensionValue(oid) ?: throw IllegalArgumentException("The certificate has no extension $oid")
    val value = ASN1Primitive.fromByteArray(ASN1OctetString.getInstance(encoded).octets)
    return (value as? ASN1String)?.string ?: throw IllegalArgumentException("The extension $oid holds no text")
  }
}
