/*
 * Verifies an X.509 certificate chain with the Bouncy Castle PKIX path builder and validator and,
 * on success, returns a Crypto holding the parsed end certificate and its built path. build parses
 * the end certificate, the trusted roots and the revocation data through one CertificateFactory.
 * It then checks dates, gathers intermediates into a collection cert store, builds and validates a
 * path, may require a CA common name, and tests each collected certificate against each CRL. Most
 * library calls go through ArgumentPacker, which resolves methods and fields by numeric id and a
 * key. String constants come from decryptString, which decodes table entries once and caches them,
 * and every failure leaves build as a CertPathException.
 */
package com.jetbrains.codeWithMe.ticket;

import com.intellij.platform.split.connection.diagnostics.ConnectionCheck;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.CertStoreCollectionSpi;
import org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi;
import org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi;
import org.jetbrains.annotations.NotNull;

/**
 * The instance fields are final and build only reads them, through fields resolved by id.
 */
public class CertPathBuilder {
  /**
   * CERT_TYPE and ALGORITHM are decoded once at class load; build later passes the same arguments
   * to decryptString and so gets the same cached strings.
   */
  private static final String CERT_TYPE;
  private static final String ALGORITHM;
  /**
   * PROVIDER and PROVIDER_NAME are both read from BC_PROVIDER, so they always hold the same name.
   */
  private static final String PROVIDER;
  public static final String PROVIDER_NAME;
  /**
   * Encoded strings in 18 slots, indexed by the value decryptString derives from its three int
   * arguments.
   */
  private static final String[] ERROR_MESSAGES;
  /**
   * Decoded, interned copies of ERROR_MESSAGES, one slot per index, filled lazily on first
   * request.
   */
  private static final String[] decodedCache;

  /** The provider that the certificate store, the path builder and the path validator run on. */
  private static final BouncyCastleProvider BC_PROVIDER;

  /** Certificate revocation lists, as one encoded stream; the chain is rejected when one of them lists a certificate. */
  private final byte[] revocationLists;
  /** Encodings of the trusted root certificates; each becomes a trust anchor. */
  private final Collection<byte[]> trustedCertificates;
  /** When set, a CA certificate in the built path must carry the expected common name. */
  private final boolean requireCaName;

  static {
    // The encoded string table is shipped empty, so loading the class stops at the first constant read from it.
    ERROR_MESSAGES = new String[18];
    decodedCache = new String[18];
    BC_PROVIDER = new BouncyCastleProvider();
    PROVIDER = BC_PROVIDER.getName();
    PROVIDER_NAME = BC_PROVIDER.getName();
    // A (char) cast of a negative int wraps modulo 65536, so each argument folds into a fixed int,
    // and (int) of the long seed keeps only its low 32 bits.
    CERT_TYPE = decryptString(-1456843050 + -(char) -9439, 1456974120 - (char) -19722, (int) 57528248887451L);
    ALGORITHM = decryptString(-1456843050 + -(char) -9443, -1456974120 - -(char) -14998, (int) 57528248887451L);
  }

  /** A verifier that trusts the given root certificates, holds no revocation lists and requires the CA name. */
  public CertPathBuilder(List<byte[]> rootCertificates) {
    // The caller's list is stored by reference, so changes the caller makes to it later are seen
    // by build.
    this.trustedCertificates = rootCertificates;
    // An empty revocation stream; build still parses it through the factory and tests the
    // collected certificates against whatever CRLs it yields.
    this.revocationLists = new byte[0];
    this.requireCaName = true;
  }

  /**
   * Returns a Crypto only when every check passes; parse errors, reflective errors and failed
   * checks all leave as CertPathException. checkValidityNow chooses between comparing the current
   * time with two dates from the certificate and handing one certificate date to the builder
   * parameters. An empty intermediates collection makes the cert store hold only the end
   * certificate.
   */
  @NotNull
  public Crypto build(byte[] certificateBytes, Collection<byte[]> intermediateCertificates, boolean checkValidityNow) throws CertPathException {
    // Key for every ArgumentPacker lookup; cast to int it keeps the low 32 bits and becomes the
    // decryptString seed, the same one the static initializer uses.
    long key = 57528248887451L;
    // items steers control flow throughout: when it is null the normal checks below run, and most
    // branches take a different route when it is not.
    String items = Crypto.getItems();

    try {
      // Same decryptString arguments as CERT_TYPE, so the cached string is reused; the static
      // method returns the factory that parses every certificate and revocation list below.
      Object[] args42 = ArgumentPacker.packArgs(decryptString(-1456843050 + -(char) -9439, 1456974120 - (char) -19722, (int) key));
      Method m42 = ArgumentPacker.resolveMethod(-1442439921476276493L, key);
      CertificateFactory certFactory;
      try {
        certFactory = (CertificateFactory) m42.invoke(null, args42);
      } catch (InvocationTargetException ite42) {
        // Each reflective call unwraps InvocationTargetException and rethrows its target, so the
        // outer catch sees the real exception rather than the reflection wrapper.
        throw ite42.getTargetException();
      }

      // Reads an instance field by id and parses it as one stream; the elements of the resulting
      // collection are later cast to CRL in the revocation loop.
      Object[] args43 = ArgumentPacker.packArgs(new ByteArrayInputStream((byte[]) ArgumentPacker.resolveField(-1307414578596565497L, key).get(this)));
      Method m43 = ArgumentPacker.resolveMethod(-1442382770100631691L, key);
      Collection<?> crtCrts;
      try {
        crtCrts = (Collection<?>) m43.invoke(certFactory, args43);
      } catch (InvocationTargetException ite43) {
        throw ite43.getTargetException();
      }

      Object[] args44 = ArgumentPacker.packArgs(new ByteArrayInputStream(certificateBytes));
      Method m44 = ArgumentPacker.resolveMethod(-1442307791211498929L, key);
      X509Certificate crt;
      try {
        // Malformed certificate bytes fail here, and the outer catch turns the error into a
        // CertPathException with the cause attached.
        crt = (X509Certificate) m44.invoke(certFactory, args44);
      } catch (InvocationTargetException ite44) {
        throw ite44.getTargetException();
      }

      // Parsed roots; besides becoming trust anchors, they keep intermediates that equal a root
      // out of the cert store.
      Set<X509Certificate> crtTrustedCerts = new HashSet<>();
      for (byte[] trustedBytes : (Collection<byte[]>) ArgumentPacker.resolveField(-1307368266663669892L, key).get(this)) {
        Object[] args45 = ArgumentPacker.packArgs(new ByteArrayInputStream(trustedBytes));
        Method m45 = ArgumentPacker.resolveMethod(-1442307791211498929L, key);
        Object o45;
        try {
          o45 = m45.invoke(certFactory, args45);
        } catch (InvocationTargetException ite45) {
          throw ite45.getTargetException();
        }

        crtTrustedCerts.add((X509Certificate) o45);
        // With items set, one root is parsed, a code is reported and the loop stops.
        if (items != null) {
          ConnectionCheck.report("M72gKb");
          break;
        }
      }

      // The selector receives the parsed certificate through a method resolved by id and then
      // serves as the builder's target constraints.
      X509CertSelector selector = new X509CertSelector();
      Object[] args46 = ArgumentPacker.packArgs(crt);
      Method m46 = ArgumentPacker.resolveMethod(-1442825716778519875L, key);

      try {
        m46.invoke(selector, args46);
      } catch (InvocationTargetException ite46) {
        throw ite46.getTargetException();
      }

      // Each root becomes a TrustAnchor without name constraints. The PKIXBuilderParameters
      // constructor throws when the anchor set is empty, so an empty root list fails here and
      // comes out wrapped as CertPathException.
      PKIXBuilderParameters params = new PKIXBuilderParameters((Set) crtTrustedCerts.stream().map(c -> {
        return new TrustAnchor(c, (byte[]) null);
      }).collect(Collectors.toSet()), selector);

      // Either validates at the certificate's own start date, or checks the current time against its validity period.
      boolean before;
      dateCheck: {
        checkIntermediates: {
          currentTimeCheck: {
            validityDateSet: {
              // A boolean setting on the parameters is set to false before any date handling, in
              // both modes.
              Object[] args47 = ArgumentPacker.packArgs(false);
              Method m47 = ArgumentPacker.resolveMethod(-1442718369762919062L, key);

              try {
                m47.invoke(params, args47);
              } catch (InvocationTargetException ite47) {
                throw ite47.getTargetException();
              }

              if (items != null) {
                break validityDateSet;
              }

              // Without checkValidityNow, a Date read from the certificate is handed to the
              // parameters and the current-time checks are skipped. The method id is the same one
              // that supplies the lower bound in the current-time branch.
              if (!checkValidityNow) {
                Object[] args48 = ArgumentPacker.noArgs();
                Method m48 = ArgumentPacker.resolveMethod(-1442674626767719211L, key);

                Object o48;
                try {
                  o48 = m48.invoke(crt, args48);
                } catch (InvocationTargetException ite48) {
                  throw ite48.getTargetException();
                }

                Object[] args49 = ArgumentPacker.packArgs(o48);
                Method m49 = ArgumentPacker.resolveMethod(-1442572262784326728L, key);

                try {
                  m49.invoke(params, args49);
                } catch (InvocationTargetException ite49) {
                  throw ite49.getTargetException();
                }
                break validityDateSet;
              }
              // With checkValidityNow, control leaves this block and continues with the
              // current-time checks.
              break currentTimeCheck;
            }

            // Reached from the not-now branch with items null; it jumps past all date comparisons
            // to the intermediates test.
            if (items == null) {
              break checkIntermediates;
            }
          }

          // now is taken once, so both bounds are compared against the same instant.
          Date now = new Date();
          Date date;

          notAfterRead: {
            notBeforeChecked: {
              Object[] args51 = ArgumentPacker.noArgs();
              Method m51 = ArgumentPacker.resolveMethod(-1442674626767719211L, key);

              try {
                date = (Date) m51.invoke(crt, args51);
              } catch (InvocationTargetException ite51) {
                throw ite51.getTargetException();
              }

              if (items != null) {
                break notAfterRead;
              }

              // A null lower bound skips the first comparison and goes straight to reading the
              // upper bound.
              if (date != null) {
                date = now;
                if (items == null) {
                  Object[] args52 = ArgumentPacker.noArgs();
                  Method m52 = ArgumentPacker.resolveMethod(-1442674626767719211L, key);

                  Date notBefore;
                  try {
                    notBefore = (Date) m52.invoke(crt, args52);
                  } catch (InvocationTargetException ite52) {
                    throw ite52.getTargetException();
                  }

                  // Fails when now precedes the lower bound: if that bound lies one day after now,
                  // before returns true and the chain is rejected.
                  if (date.before(notBefore)) {
                    throw passThrough(new CertPathException(decryptString(-1456843050 + -(char) -9438, -1456974120 - -(char) -8816, (int) key)));
                  }
                  break notBeforeChecked;
                }
                break notAfterRead;
              }
            }

            // The upper bound comes from a different method id than the lower bound.
            Object[] args54 = ArgumentPacker.noArgs();
            Method m54 = ArgumentPacker.resolveMethod(-1505577216982096962L, key);

            try {
              date = (Date) m54.invoke(crt, args54);
            } catch (InvocationTargetException ite54) {
              throw ite54.getTargetException();
            }
          }

          if (items == null) {
            // A null upper bound skips the upper comparison, leaving only the lower check.
            if (date == null) {
              break checkIntermediates;
            }

            date = now;
          }

          Object[] args55 = ArgumentPacker.noArgs();
          Method m55 = ArgumentPacker.resolveMethod(-1505577216982096962L, key);

          Date notAfter;
          try {
            notAfter = (Date) m55.invoke(crt, args55);
          } catch (InvocationTargetException ite55) {
            throw ite55.getTargetException();
          }

          // now must be strictly earlier than the upper bound; at exactly the bound's instant
          // before returns false and the chain is rejected.
          before = date.before(notAfter);
          if (items != null) {
            break dateCheck;
          }

          if (!before) {
            throw passThrough(new CertPathException(decryptString(-1456843050 + -(char) -9445, -1456974120 - -(char) -19117, (int) key)));
          }
        }

        // From here on, before is reused to mean that no intermediates were given.
        before = intermediateCertificates.isEmpty();
      }

      Set<Certificate> pathCerts;
      collectCerts: {
        // With no intermediates the store holds just the end certificate, in an immutable
        // singleton.
        if (before) {
          pathCerts = Collections.singleton(crt);
          if (items == null) {
            break collectCerts;
          }
        }

        // A HashSet collapses duplicates; Certificate.equals compares encodings, so an
        // intermediate repeated in the input is stored once.
        pathCerts = new HashSet<>();
        pathCerts.add(crt);
        for (byte[] intermediateBytes : intermediateCertificates) {
          Object[] args59 = ArgumentPacker.packArgs(new ByteArrayInputStream(intermediateBytes));
          Method m59 = ArgumentPacker.resolveMethod(-1442307791211498929L, key);

          Certificate c59;
          try {
            c59 = (Certificate) m59.invoke(certFactory, args59);
          } catch (InvocationTargetException ite59) {
            throw ite59.getTargetException();
          }

          // Intermediates equal to a trusted root stay out of the store, so such a root reaches
          // the builder only as a trust anchor.
          if (items == null && !crtTrustedCerts.contains(c59)) {
            pathCerts.add(c59);
          }

          if (items != null) {
            break;
          }
        }
      }

      // The store wraps the same pathCerts set that the revocation loop tests later, so both see
      // identical certificates.
      CollectionCertStoreParameters crlParams = new CollectionCertStoreParameters(pathCerts);
      CertStoreCollectionSpi storeSpi = new CertStoreCollectionSpi(crlParams);
      // The store, builder and validator each get this verifier, a Bouncy Castle SPI, the provider
      // read from a static field resolved by id, and a decoded type string.
      CertStoreWrapper certStore = new CertStoreWrapper(this, storeSpi, (BouncyCastleProvider) ArgumentPacker.resolveField(-1307286260596578813L, key).get((Object) null), decryptString(-1456843050 + -(char) -9444, -1456843050 + -(char) -2959, (int) key), crlParams);
      Object[] args62 = ArgumentPacker.packArgs(certStore);
      Method m62 = ArgumentPacker.resolveMethod(-1443103342942226186L, key);

      try {
        m62.invoke(params, args62);
      } catch (InvocationTargetException ite62) {
        throw ite62.getTargetException();
      }

      PKIXCertPathBuilderSpi builderSpi = new PKIXCertPathBuilderSpi();
      // Same decryptString arguments as ALGORITHM, so the cached string is reused.
      CertPathBuilderWrapper builder = new CertPathBuilderWrapper(this, builderSpi, (BouncyCastleProvider) ArgumentPacker.resolveField(-1307286260596578813L, key).get((Object) null), decryptString(-1456843050 + -(char) -9443, -1456974120 - -(char) -14998, (int) key));
      PKIXCertPathValidatorSpi validatorSpi = new PKIXCertPathValidatorSpi();
      CertPathValidatorWrapper validator = new CertPathValidatorWrapper(this, validatorSpi, (BouncyCastleProvider) ArgumentPacker.resolveField(-1307286260596578813L, key).get((Object) null), decryptString(-1456843050 + -(char) -9442, 1456843050 + (char) -8786, (int) key));
      Object[] args65 = ArgumentPacker.packArgs(params);
      Method m65 = ArgumentPacker.resolveMethod(-1443011492015666957L, key);

      Object o65;
      try {
        o65 = m65.invoke(builder, args65);
      } catch (InvocationTargetException ite65) {
        throw ite65.getTargetException();
      }

      Object[] args66 = ArgumentPacker.noArgs();
      Method m66 = ArgumentPacker.resolveMethod(-1442937801460298713L, key);

      CertPath crtPath;
      try {
        // The path is read from the builder's result; a null path skips validation and ends at the
        // final failure instead of returning.
        crtPath = (CertPath) m66.invoke(o65, args66);
      } catch (InvocationTargetException ite66) {
        throw ite66.getTargetException();
      }

      validated: {
        if (crtPath == null) {
          break validated;
        }

        Object[] args67 = ArgumentPacker.packArgs(crtPath, params);
        Method m67 = ArgumentPacker.resolveMethod(-1442899854070909130L, key);

        CertPathValidatorResult validatorResult;
        try {
          // The path is validated with the same parameters used to build it; a null result also
          // ends at the final failure.
          validatorResult = (CertPathValidatorResult) m67.invoke(validator, args67);
        } catch (InvocationTargetException ite67) {
          throw ite67.getTargetException();
        }

        if (validatorResult == null) {
          break validated;
        }

        // When enabled, a CA certificate in the path must carry the expected common name.
        nameCheck: {
          // A boolean instance field resolved by id decides whether the name check runs; when it
          // is false the whole check is skipped.
          boolean checkIssuerName = ArgumentPacker.resolveField(-1307234378221220561L, key).getBoolean(this);
          if (items == null) {
            if (!checkIssuerName) {
              break nameCheck;
            }

            // issuerFound starts false and is only ever set to true, so one matching CA
            // certificate anywhere in the path is enough.
            checkIssuerName = false;
          }

          boolean issuerFound = checkIssuerName;
          Object[] args70 = ArgumentPacker.noArgs();
          Method m70 = ArgumentPacker.resolveMethod(-1443337952155862168L, key);

          List<?> lst70;
          try {
            lst70 = (List<?>) m70.invoke(crtPath, args70);
          } catch (InvocationTargetException ite70) {
            throw ite70.getTargetException();
          }

          // Walks the built path's certificate list; the loop ends only when the iterator runs out
          // or an exception is thrown.
          Iterator<?> iteration70 = lst70.iterator();
          certificateLoop:
          while (true) {
            int hasNext = iteration70.hasNext() ? 1 : 0;
            nextCertificate:
            while (true) {
              boolean issuerMatched;
              finished: {
                if (hasNext != 0) {
                  Certificate t71 = (Certificate) iteration70.next();
                  skip: {
                    Certificate candidate;
                    castCandidate: {
                      isX509: {
                        candidate = t71;
                        if (items != null) {
                          break castCandidate;
                        }

                        // Non-X.509 entries are skipped and never count as a match.
                        issuerMatched = candidate instanceof X509Certificate;
                        if (items == null) {
                          if (issuerMatched) {
                            break isX509;
                          }
                          break skip;
                        }
                        break finished;
                      }

                      candidate = t71;
                    }

                    X509Certificate x509Cert = (X509Certificate) candidate;

                    Object[] args72 = ArgumentPacker.noArgs();
                    Method m72 = ArgumentPacker.resolveMethod(-1505454450747846267L, key);

                    boolean[] keyUsage;
                    try {
                      keyUsage = (boolean[]) m72.invoke(x509Cert, args72);
                    } catch (InvocationTargetException ite72) {
                      throw ite72.getTargetException();
                    }

                    // Bit 5 of the key usage is keyCertSign.
                    int keyCertSign;
                    keyUsageRead: {
                      noKeyUsage: {
                        if (items == null) {
                          // A missing key usage array, like a clear bit 5, gives keyCertSign 0 and
                          // the certificate is skipped.
                          if (keyUsage == null) {
                            break noKeyUsage;
                          }
                        }

                        keyCertSign = keyUsage[5] ? 1 : 0;
                        if (items != null) {
                          break keyUsageRead;
                        }

                        if (keyCertSign != 0) {
                          keyCertSign = 1;
                          break keyUsageRead;
                        }
                      }

                      keyCertSign = 0;
                    }

                    int necessaryKeyUsage = keyCertSign;
                    Object[] args75 = ArgumentPacker.noArgs();
                    Method m75 = ArgumentPacker.resolveMethod(-1505367228694993238L, key);

                    int pathLength;
                    try {
                      // An int read from the certificate must be at least zero for its subject to
                      // be examined; a negative value skips the certificate.
                      pathLength = (Integer) m75.invoke(x509Cert, args75);
                    } catch (InvocationTargetException ite75) {
                      throw ite75.getTargetException();
                    }

                    int caCheck = necessaryKeyUsage;
                    if (items == null) {
                      if (caCheck == 0) {
                        break skip;
                      }

                      caCheck = pathLength;
                    }

                    if (caCheck >= 0) {
                      Object[] args77 = ArgumentPacker.noArgs();
                      Method m77 = ArgumentPacker.resolveMethod(-1477173977318219972L, key);

                      X500Principal subject;
                      try {
                        // The subject is re-read from its DER encoding into a Bouncy Castle
                        // X500Name through two static calls resolved by id.
                        subject = (X500Principal) m77.invoke(x509Cert, args77);
                      } catch (InvocationTargetException ite77) {
                        throw ite77.getTargetException();
                      }

                      Object[] args78 = ArgumentPacker.packArgs(subject.getEncoded());
                      Method m78 = ArgumentPacker.resolveMethod(-1505857448097652298L, key);

                      Object o78;
                      try {
                        o78 = m78.invoke((Object) null, args78);
                      } catch (InvocationTargetException ite78) {
                        throw ite78.getTargetException();
                      }

                      Object[] args79 = ArgumentPacker.packArgs(o78);
                      Method m79 = ArgumentPacker.resolveMethod(-1476936239179031370L, key);

                      X500Name x500Name;
                      try {
                        x500Name = (X500Name) m79.invoke((Object) null, args79);
                      } catch (InvocationTargetException ite79) {
                        throw ite79.getTargetException();
                      }

                      Object[] args80 = ArgumentPacker.packArgs(BCStyle.CN);
                      Method m80 = ArgumentPacker.resolveMethod(-1505805043188489387L, key);

                      RDN[] rdnArr;
                      try {
                        // Collects the RDNs the name returns for the common-name identifier
                        // BCStyle.CN; an empty array means this certificate contributes nothing.
                        rdnArr = (RDN[]) m80.invoke(x500Name, args80);
                      } catch (InvocationTargetException ite80) {
                        throw ite80.getTargetException();
                      }

                      int rdnCount = rdnArr.length;
                      int rdnIndex = 0;

                      rdnLoop:
                      while (true) {
                        // position restarts at the RDN index on each pass and is then reused to
                        // record the type test of each attribute value.
                        int position = rdnIndex;
                        rdnCheck:
                        while (position < rdnCount) {
                          // rdnIndex advances once per RDN, after all of that RDN's attributes
                          // have been examined.
                          RDN rdn = rdnArr[rdnIndex];

                          Object[] args83 = ArgumentPacker.noArgs();
                          Method m83 = ArgumentPacker.resolveMethod(-1505722056539712104L, key);

                          AttributeTypeAndValue[] attrArr;
                          try {
                            attrArr = (AttributeTypeAndValue[]) m83.invoke(rdn, args83);
                          } catch (InvocationTargetException ite83) {
                            throw ite83.getTargetException();
                          }

                          int attrCount = attrArr.length;
                          // hasNext is cleared here but recomputed from the iterator before the
                          // next certificate, so this only gives the attribute index its starting
                          // value of 0.
                          hasNext = 0;
                          if (items != null) {
                            continue nextCertificate;
                          }

                          int attrIndex = hasNext;
                          while (attrIndex < attrCount) {
                            AttributeTypeAndValue attr = attrArr[attrIndex];

                            Object[] args86 = ArgumentPacker.noArgs();
                            Method m86 = ArgumentPacker.resolveMethod(-1505623235353288841L, key);

                            ASN1Encodable attrValue;
                            try {
                              attrValue = (ASN1Encodable) m86.invoke(attr, args86);
                            } catch (InvocationTargetException ite86) {
                              throw ite86.getTargetException();
                            }

                            nextAttribute: {
                              if (items != null) {
                                break nextAttribute;
                              }

                              // Only ASN1String values are compared; values of other types are
                              // passed over without changing issuerFound.
                              position = attrValue instanceof ASN1String ? 1 : 0;
                              if (items != null) {
                                continue rdnCheck;
                              }

                              compare: {
                                boolean equals;
                                assign: {
                                  matched: {
                                    if (position == 0) {
                                      break compare;
                                    }

                                    // The expected common name is decoded on first use and cached.
                                    String expectedName = decryptString(-1456843050 + -(char) -9448, 1456843050 + (char) -8642, (int) key);
                                    ASN1String string = (ASN1String) attrValue;

                                    Object[] args89 = ArgumentPacker.noArgs();
                                    Method m89 = ArgumentPacker.resolveMethod(-1506140384085896028L, key);

                                    String str89;
                                    try {
                                      str89 = (String) m89.invoke(string, args89);
                                    } catch (InvocationTargetException ite89) {
                                      throw ite89.getTargetException();
                                    }

                                    // The comparison is exact and case-sensitive; a mismatch
                                    // leaves issuerFound as it was.
                                    equals = expectedName.equals(str89);
                                    if (items == null) {
                                      if (equals) {
                                        break matched;
                                      }
                                      break compare;
                                    }
                                    break assign;
                                  }

                                  equals = true;
                                }

                                issuerFound = equals;
                              }

                              attrIndex++;
                            }

                            if (items != null) {
                              break;
                            }
                          }

                          rdnIndex++;
                          if (items != null) {
                            break;
                          }
                          continue rdnLoop;
                        }
                        break;
                      }
                    }
                  }

                  // Leaves the inner loop so the outer one re-reads hasNext and moves on to the
                  // next certificate.
                  if (items == null) {
                    break;
                  }
                }

                // Reached once the iterator is empty; the result of the whole walk decides the
                // outcome.
                issuerMatched = issuerFound;
              }

              // No CA certificate in the path with the expected name means the chain is rejected.
              if (!issuerMatched) {
                throw passThrough(new CertPathException(decryptString(-1456843050 + -(char) -9447, -1456974120 - -(char) -321, (int) key)));
              }
              break certificateLoop;
            }
          }
        }

        // Rejects the chain if any of its certificates is listed in a CRL.
        Iterator<?> iteration92 = crtCrts.iterator();
        crlLoop:
        while (true) {
          boolean revoked = iteration92.hasNext();
          crlCheck:
          while (revoked) {
            // Each CRL is tested against the collected store certificates, not against the built
            // path's list.
            CRL crl = (CRL) iteration92.next();

            for (Certificate pathCert : pathCerts) {
              Object[] args96 = ArgumentPacker.packArgs(pathCert);
              Method m96 = ArgumentPacker.resolveMethod(-1443294123806726729L, key);

              try {
                // The reflective test returns a Boolean; a true result for any certificate rejects
                // the chain at once.
                revoked = (Boolean) m96.invoke(crl, args96);
              } catch (InvocationTargetException ite96) {
                throw ite96.getTargetException();
              }

              if (items != null) {
                continue crlCheck;
              }

              if (revoked) {
                throw passThrough(new CertPathException(decryptString(-1456843050 + -(char) -9446, -1456974120 - -(char) -12987, (int) key)));
              }

              if (items != null) {
                break;
              }
            }

            // Once every certificate passes this CRL, control goes back for the next one; when
            // none remain the inner loop is not entered and build returns.
            if (items == null) {
              continue crlLoop;
            }
            break;
          }

          // The Crypto holds the parsed end certificate and the validated path.
          return new Crypto(crt, crtPath);
        }
      }

      // Reached when the builder yields no path or the validator yields no result.
      throw passThrough(new CertPathException(decryptString(-1456843050 + -(char) -9449, -1456974120 - -(char) -17751, (int) key)));
    } catch (CertPathException e) {
      // Already the declared type; rethrown as is, so its message is not prefixed a second time.
      throw e;
    } catch (Throwable t) {
      String msg = t.getMessage();
      // Other errors get a decoded prefix followed by the cause's message; string concatenation
      // appends a null message as the text null.
      throw new CertPathException(decryptString(-1456843050 + -(char) -9421, 1456974120 - (char) -10247, (int) key) + msg, t);
    }
  }

  /**
   * Joins the arrays in iteration order into one buffer, then appends the UTF-8 bytes of one
   * decoded string; inputs of 3 and 4 bytes give 7 bytes plus that suffix. OutputStream.write
   * declares IOException, so it is wrapped as unchecked.
   */
  private static byte[] concatBytes(Collection<byte[]> bytes) {
    // (int) of this seed keeps its low 32 bits, as in build.
    long seed = 96954577247876L;
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      for (byte[] b : bytes) {
        baos.write(b);
      }
      baos.write(decryptString(14548770 - (char) -20123, -14548770 - -(char) -24699, (int) seed).getBytes(StandardCharsets.UTF_8));
      return baos.toByteArray();
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns its argument unchanged, so throw passThrough(e) throws e itself.
   */
  private static Exception passThrough(Exception e) {
    return e;
  }

  // Decodes an entry of the encoded string table once and caches the interned result.
  private static String decryptString(int indexPart, int keyPart, int seed) {
    // Only the low 16 bits of the XOR of the three ints survive the mask; the result must fall
    // inside the 18-slot arrays, or the array access throws ArrayIndexOutOfBoundsException.
    int index = (indexPart ^ seed ^ 0xffff9328) & 0xffff;
    // Each slot is decoded once; later calls whose arguments map to the same index return the
    // cached, interned string.
    if (decodedCache[index] == null) {
      char[] chars = ERROR_MESSAGES[index].toCharArray();
      int base;
      // The low byte of the first encoded char picks an offset from a fixed 256-way table; values
      // 0 to 254 have their own cases and 255 falls to the default.
      switch (chars[0] & 0xff) {
        case 0:
          base = 184;
          break;
        case 1:
          base = 241;
          break;
        case 2:
          base = 242;
          break;
        case 3:
          base = 179;
          break;
        case 4:
          base = 220;
          break;
        case 5:
          base = 22;
          break;
        case 6:
          base = 243;
          break;
        case 7:
          base = 100;
          break;
        case 8:
          base = 67;
          break;
        case 9:
          base = 74;
          break;
        case 10:
          base = 107;
          break;
        case 11:
          base = 82;
          break;
        case 12:
          base = 240;
          break;
        case 13:
          base = 157;
          break;
        case 14:
          base = 136;
          break;
        case 15:
          base = 79;
          break;
        case 16:
          base = 195;
          break;
        case 17:
          base = 254;
          break;
        case 18:
          base = 214;
          break;
        case 19:
          base = 112;
          break;
        case 20:
          base = 161;
          break;
        case 21:
          base = 114;
          break;
        case 22:
          base = 33;
          break;
        case 23:
          base = 92;
          break;
        case 24:
          base = 171;
          break;
        case 25:
          base = 89;
          break;
        case 26:
          base = 190;
          break;
        case 27:
          base = 155;
          break;
        case 28:
          base = 205;
          break;
        case 29:
          base = 64;
          break;
        case 30:
          base = 223;
          break;
        case 31:
          base = 120;
          break;
        case 32:
          base = 250;
          break;
        case 33:
          base = 56;
          break;
        case 34:
          base = 4;
          break;
        case 35:
          base = 98;
          break;
        case 36:
          base = 222;
          break;
        case 37:
          base = 106;
          break;
        case 38:
          base = 204;
          break;
        case 39:
          base = 72;
          break;
        case 40:
          base = 123;
          break;
        case 41:
          base = 149;
          break;
        case 42:
          base = 249;
          break;
        case 43:
          base = 133;
          break;
        case 44:
          base = 51;
          break;
        case 45:
          base = 194;
          break;
        case 46:
          base = 213;
          break;
        case 47:
          base = 226;
          break;
        case 48:
          base = 150;
          break;
        case 49:
          base = 53;
          break;
        case 50:
          base = 176;
          break;
        case 51:
          base = 180;
          break;
        case 52:
          base = 103;
          break;
        case 53:
          base = 218;
          break;
        case 54:
          base = 216;
          break;
        case 55:
          base = 50;
          break;
        case 56:
          base = 182;
          break;
        case 57:
          base = 9;
          break;
        case 58:
          base = 233;
          break;
        case 59:
          base = 206;
          break;
        case 60:
          base = 144;
          break;
        case 61:
          base = 57;
          break;
        case 62:
          base = 148;
          break;
        case 63:
          base = 130;
          break;
        case 64:
          base = 58;
          break;
        case 65:
          base = 191;
          break;
        case 66:
          base = 174;
          break;
        case 67:
          base = 115;
          break;
        case 68:
          base = 87;
          break;
        case 69:
          base = 6;
          break;
        case 70:
          base = 245;
          break;
        case 71:
          base = 55;
          break;
        case 72:
          base = 86;
          break;
        case 73:
          base = 77;
          break;
        case 74:
          base = 140;
          break;
        case 75:
          base = 231;
          break;
        case 76:
          base = 42;
          break;
        case 77:
          base = 62;
          break;
        case 78:
          base = 30;
          break;
        case 79:
          base = 23;
          break;
        case 80:
          base = 85;
          break;
        case 81:
          base = 203;
          break;
        case 82:
          base = 18;
          break;
        case 83:
          base = 60;
          break;
        case 84:
          base = 251;
          break;
        case 85:
          base = 211;
          break;
        case 86:
          base = 224;
          break;
        case 87:
          base = 167;
          break;
        case 88:
          base = 10;
          break;
        case 89:
          base = 5;
          break;
        case 90:
          base = 170;
          break;
        case 91:
          base = 49;
          break;
        case 92:
          base = 209;
          break;
        case 93:
          base = 90;
          break;
        case 94:
          base = 152;
          break;
        case 95:
          base = 125;
          break;
        case 96:
          base = 48;
          break;
        case 97:
          base = 197;
          break;
        case 98:
          base = 201;
          break;
        case 99:
          base = 52;
          break;
        case 100:
          base = 164;
          break;
        case 101:
          base = 97;
          break;
        case 102:
          base = 71;
          break;
        case 103:
          base = 215;
          break;
        case 104:
          base = 156;
          break;
        case 105:
          base = 131;
          break;
        case 106:
          base = 65;
          break;
        case 107:
          base = 126;
          break;
        case 108:
          base = 153;
          break;
        case 109:
          base = 234;
          break;
        case 110:
          base = 172;
          break;
        case 111:
          base = 105;
          break;
        case 112:
          base = 141;
          break;
        case 113:
          base = 128;
          break;
        case 114:
          base = 59;
          break;
        case 115:
          base = 54;
          break;
        case 116:
          base = 16;
          break;
        case 117:
          base = 15;
          break;
        case 118:
          base = 111;
          break;
        case 119:
          base = 199;
          break;
        case 120:
          base = 238;
          break;
        case 121:
          base = 69;
          break;
        case 122:
          base = 166;
          break;
        case 123:
          base = 108;
          break;
        case 124:
          base = 178;
          break;
        case 125:
          base = 208;
          break;
        case 126:
          base = 1;
          break;
        case 127:
          base = 3;
          break;
        case 128:
          base = 110;
          break;
        case 129:
          base = 26;
          break;
        case 130:
          base = 177;
          break;
        case 131:
          base = 169;
          break;
        case 132:
          base = 151;
          break;
        case 133:
          base = 134;
          break;
        case 134:
          base = 66;
          break;
        case 135:
          base = 19;
          break;
        case 136:
          base = 202;
          break;
        case 137:
          base = 196;
          break;
        case 138:
          base = 29;
          break;
        case 139:
          base = 11;
          break;
        case 140:
          base = 46;
          break;
        case 141:
          base = 76;
          break;
        case 142:
          base = 41;
          break;
        case 143:
          base = 189;
          break;
        case 144:
          base = 135;
          break;
        case 145:
          base = 181;
          break;
        case 146:
          base = 25;
          break;
        case 147:
          base = 93;
          break;
        case 148:
          base = 75;
          break;
        case 149:
          base = 68;
          break;
        case 150:
          base = 210;
          break;
        case 151:
          base = 13;
          break;
        case 152:
          base = 78;
          break;
        case 153:
          base = 188;
          break;
        case 154:
          base = 237;
          break;
        case 155:
          base = 0;
          break;
        case 156:
          base = 21;
          break;
        case 157:
          base = 185;
          break;
        case 158:
          base = 192;
          break;
        case 159:
          base = 239;
          break;
        case 160:
          base = 80;
          break;
        case 161:
          base = 146;
          break;
        case 162:
          base = 101;
          break;
        case 163:
          base = 219;
          break;
        case 164:
          base = 163;
          break;
        case 165:
          base = 47;
          break;
        case 166:
          base = 236;
          break;
        case 167:
          base = 95;
          break;
        case 168:
          base = 43;
          break;
        case 169:
          base = 193;
          break;
        case 170:
          base = 61;
          break;
        case 171:
          base = 158;
          break;
        case 172:
          base = 44;
          break;
        case 173:
          base = 235;
          break;
        case 174:
          base = 40;
          break;
        case 175:
          base = 113;
          break;
        case 176:
          base = 173;
          break;
        case 177:
          base = 217;
          break;
        case 178:
          base = 116;
          break;
        case 179:
          base = 122;
          break;
        case 180:
          base = 162;
          break;
        case 181:
          base = 94;
          break;
        case 182:
          base = 232;
          break;
        case 183:
          base = 165;
          break;
        case 184:
          base = 221;
          break;
        case 185:
          base = 252;
          break;
        case 186:
          base = 45;
          break;
        case 187:
          base = 187;
          break;
        case 188:
          base = 81;
          break;
        case 189:
          base = 227;
          break;
        case 190:
          base = 20;
          break;
        case 191:
          base = 154;
          break;
        case 192:
          base = 137;
          break;
        case 193:
          base = 159;
          break;
        case 194:
          base = 147;
          break;
        case 195:
          base = 246;
          break;
        case 196:
          base = 109;
          break;
        case 197:
          base = 244;
          break;
        case 198:
          base = 32;
          break;
        case 199:
          base = 145;
          break;
        case 200:
          base = 168;
          break;
        case 201:
          base = 118;
          break;
        case 202:
          base = 228;
          break;
        case 203:
          base = 255;
          break;
        case 204:
          base = 247;
          break;
        case 205:
          base = 124;
          break;
        case 206:
          base = 63;
          break;
        case 207:
          base = 127;
          break;
        case 208:
          base = 12;
          break;
        case 209:
          base = 36;
          break;
        case 210:
          base = 104;
          break;
        case 211:
          base = 212;
          break;
        case 212:
          base = 83;
          break;
        case 213:
          base = 138;
          break;
        case 214:
          base = 28;
          break;
        case 215:
          base = 129;
          break;
        case 216:
          base = 34;
          break;
        case 217:
          base = 225;
          break;
        case 218:
          base = 14;
          break;
        case 219:
          base = 102;
          break;
        case 220:
          base = 35;
          break;
        case 221:
          base = 200;
          break;
        case 222:
          base = 99;
          break;
        case 223:
          base = 117;
          break;
        case 224:
          base = 31;
          break;
        case 225:
          base = 183;
          break;
        case 226:
          base = 39;
          break;
        case 227:
          base = 8;
          break;
        case 228:
          base = 248;
          break;
        case 229:
          base = 230;
          break;
        case 230:
          base = 84;
          break;
        case 231:
          base = 38;
          break;
        case 232:
          base = 119;
          break;
        case 233:
          base = 7;
          break;
        case 234:
          base = 139;
          break;
        case 235:
          base = 207;
          break;
        case 236:
          base = 88;
          break;
        case 237:
          base = 186;
          break;
        case 238:
          base = 132;
          break;
        case 239:
          base = 175;
          break;
        case 240:
          base = 2;
          break;
        case 241:
          base = 96;
          break;
        case 242:
          base = 27;
          break;
        case 243:
          base = 70;
          break;
        case 244:
          base = 253;
          break;
        case 245:
          base = 229;
          break;
        case 246:
          base = 73;
          break;
        case 247:
          base = 37;
          break;
        case 248:
          base = 24;
          break;
        case 249:
          base = 91;
          break;
        case 250:
          base = 142;
          break;
        case 251:
          base = 17;
          break;
        case 252:
          base = 143;
          break;
        case 253:
          base = 121;
          break;
        case 254:
          base = 198;
          break;
        default:
          base = 160;
          break;
      }

      int offset = base;
      int mixed;
      // Low byte keys the even positions, high byte the odd ones.
      int evenKey = ((mixed = keyPart ^ seed) & 0xff) - offset;
      // Example: a low byte of 16 with an offset of 200 gives 16 - 200 = -184, which wraps to 72,
      // so each key starts in 0..255.
      if (evenKey < 0) {
        evenKey += 256;
      }

      // The mask keeps bits 0 to 15 and the shift drops the low byte, leaving bits 8 to 15 of the
      // mixed value.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Each key is rotated and mixed with the decoded char after use.
      for (int i = 0; i < chars.length; i++) {
        // The first char is decoded too, even though its encoded form chose the offset.
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // The key rotates right by 3 within 8 bits and is then XORed with the decoded char; for
          // example 200 (11001000) rotates to 25 (00011001). The final mask keeps the key in
          // 0..255.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      // intern makes equal decoded strings share one instance.
      decodedCache[index] = (new String(chars)).intern();
    }

    return decodedCache[index];
  }

  // Throws any throwable without declaring it as checked.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to the type variable is erased and not checked at run time, so any Throwable,
    // checked or not, is thrown unchanged.
    throw (T) thrown;
  }
}
