package com.intellij.platform.split.connection.M.r

import org.bouncycastle.asn1.ASN1ObjectIdentifier

/** The extension of the host's certificate that names the licence server. */
class V {
  companion object {
    /** Its object identifier is product data that is not among the parts. */
    fun u(): ASN1ObjectIdentifier = throw IllegalStateException("The licence server extension's identifier is not among the parts")
  }
}
