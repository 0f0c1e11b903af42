package com.jetbrains.codeWithMe.ticket;

import com.intellij.platform.split.connection.diagnostics.ConnectionCheck;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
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
 * Builds a certificate path from a leaf certificate and optional intermediates up to one of the
 * trusted certificates held by this instance, then validates it. It can also require a CA common
 * name, and it rejects the result if any CRL held by this instance lists one of the certificates.
 * Returns the leaf together with the built path.
 */
public class CertPathBuilder {
  private static final String CERT_TYPE;
  private static final String ALGORITHM;
  private static final String PROVIDER;
  public static final String PROVIDER_NAME;
  private static final String[] ERROR_MESSAGES;

  @NotNull
  public Crypto build(byte[] certificateBytes, Collection<byte[]> intermediateCertificates, boolean checkValidityNow) throws CertPathException {
    long key = 57528248887451L;
    // The checks below are written for items being null; each branch taken when items is non-null
    // leaves its step early, so a change to one step has to keep both branches in line.
    String items = Crypto.getItems();

    try {
      Object[] args42 = ReflectionHelper.args(decryptString(-1456843050 + -(char) -9439, 1456974120 - (char) -19722, (int) key));
      Method m42 = ReflectionHelper.method(-1442439921476276493L, key);
      CertificateFactory certFactory;
      try {
        certFactory = (CertificateFactory) m42.invoke(null, args42);
      } catch (InvocationTargetException ite42) {
        // Each reflective call unwraps InvocationTargetException so that the callee's own
        // exception, and its message, reaches the handlers at the end instead of the reflection
        // wrapper.
        throw ite42.getTargetException();
      }

      // Every entry parsed from these bytes is later cast to CRL, so the bytes must hold only
      // CRLs; anything else ends in the generic failure.
      Object[] args43 = ReflectionHelper.args(new ByteArrayInputStream((byte[]) ReflectionHelper.field(-1307414578596565497L, key).get(this)));
      Method m43 = ReflectionHelper.method(-1442382770100631691L, key);
      Collection<?> crtCrts;
      try {
        crtCrts = (Collection<?>) m43.invoke(certFactory, args43);
      } catch (InvocationTargetException ite43) {
        throw ite43.getTargetException();
      }

      Object[] args44 = ReflectionHelper.args(new ByteArrayInputStream(certificateBytes));
      Method m44 = ReflectionHelper.method(-1442307791211498929L, key);
      X509Certificate crt;
      try {
        crt = (X509Certificate) m44.invoke(certFactory, args44);
      } catch (InvocationTargetException ite44) {
        throw ite44.getTargetException();
      }

      Set<X509Certificate> crtTrustedCerts = new HashSet<>();
      // Each trusted encoding becomes its own trust anchor; one that fails to parse aborts the
      // whole call.
      for (byte[] trustedBytes : (Collection<byte[]>) ReflectionHelper.field(-1307368266663669892L, key).get(this)) {
        Object[] args45 = ReflectionHelper.args(new ByteArrayInputStream(trustedBytes));
        Method m45 = ReflectionHelper.method(-1442307791211498929L, key);
        Object o45;
        try {
          o45 = m45.invoke(certFactory, args45);
        } catch (InvocationTargetException ite45) {
          throw ite45.getTargetException();
        }

        crtTrustedCerts.add((X509Certificate) o45);
        if (items != null) {
          ConnectionCheck.report("M72gKb");
          break;
        }
      }

      X509CertSelector selector = new X509CertSelector();
      Object[] args46 = ReflectionHelper.args(crt);
      Method m46 = ReflectionHelper.method(-1442825716778519875L, key);

      try {
        m46.invoke(selector, args46);
      } catch (InvocationTargetException ite46) {
        throw ite46.getTargetException();
      }

      // The selector becomes the target constraint, and each anchor gets no name constraints. An
      // empty trusted set makes this constructor throw, which ends in the generic failure.
      PKIXBuilderParameters params = new PKIXBuilderParameters((Set) crtTrustedCerts.stream().map(c -> {
        return new TrustAnchor(c, (byte[]) null);
      }).collect(Collectors.toSet()), selector);

      // Either validates at the certificate's own start date, or checks the current time against its validity period.
      boolean before;
      dateCheck: {
        checkIntermediates: {
          currentTimeCheck: {
            validityDateSet: {
              Object[] args47 = ReflectionHelper.args(false);
              Method m47 = ReflectionHelper.method(-1442718369762919062L, key);

              try {
                m47.invoke(params, args47);
              } catch (InvocationTargetException ite47) {
                throw ite47.getTargetException();
              }

              if (items != null) {
                break validityDateSet;
              }

              if (!checkValidityNow) {
                Object[] args48 = ReflectionHelper.noArgs();
                Method m48 = ReflectionHelper.method(-1442674626767719211L, key);

                Object o48;
                try {
                  o48 = m48.invoke(crt, args48);
                } catch (InvocationTargetException ite48) {
                  throw ite48.getTargetException();
                }

                Object[] args49 = ReflectionHelper.args(o48);
                Method m49 = ReflectionHelper.method(-1442572262784326728L, key);

                try {
                  m49.invoke(params, args49);
                } catch (InvocationTargetException ite49) {
                  throw ite49.getTargetException();
                }
                break validityDateSet;
              }
              break currentTimeCheck;
            }

            if (items == null) {
              break checkIntermediates;
            }
          }

          Date now = new Date();
          Date date;

          notAfterRead: {
            notBeforeChecked: {
              Object[] args51 = ReflectionHelper.noArgs();
              Method m51 = ReflectionHelper.method(-1442674626767719211L, key);

              try {
                date = (Date) m51.invoke(crt, args51);
              } catch (InvocationTargetException ite51) {
                throw ite51.getTargetException();
              }

              if (items != null) {
                break notAfterRead;
              }

              // A leaf without a start date skips the start check but still reaches the end check.
              if (date != null) {
                date = now;
                if (items == null) {
                  Object[] args52 = ReflectionHelper.noArgs();
                  Method m52 = ReflectionHelper.method(-1442674626767719211L, key);

                  Date notBefore;
                  try {
                    notBefore = (Date) m52.invoke(crt, args52);
                  } catch (InvocationTargetException ite52) {
                    throw ite52.getTargetException();
                  }

                  // A start date equal to the current time passes, because only a strictly later
                  // start is rejected.
                  if (date.before(notBefore)) {
                    throw passThrough(new CertPathException(decryptString(-1456843050 + -(char) -9438, -1456974120 - -(char) -8816, (int) key)));
                  }
                  break notBeforeChecked;
                }
                break notAfterRead;
              }
            }

            Object[] args54 = ReflectionHelper.noArgs();
            Method m54 = ReflectionHelper.method(-1505577216982096962L, key);

            try {
              date = (Date) m54.invoke(crt, args54);
            } catch (InvocationTargetException ite54) {
              throw ite54.getTargetException();
            }
          }

          if (items == null) {
            // A leaf without an end date gets no end check.
            if (date == null) {
              break checkIntermediates;
            }

            date = now;
          }

          Object[] args55 = ReflectionHelper.noArgs();
          Method m55 = ReflectionHelper.method(-1505577216982096962L, key);

          Date notAfter;
          try {
            notAfter = (Date) m55.invoke(crt, args55);
          } catch (InvocationTargetException ite55) {
            throw ite55.getTargetException();
          }

          // The end bound is exclusive: a leaf valid until noon is rejected at exactly noon.
          before = date.before(notAfter);
          if (items != null) {
            break dateCheck;
          }

          if (!before) {
            throw passThrough(new CertPathException(decryptString(-1456843050 + -(char) -9445, -1456974120 - -(char) -19117, (int) key)));
          }
        }

        // From here, before means that no intermediates were supplied.
        before = intermediateCertificates.isEmpty();
      }

      Set<Certificate> pathCerts;
      collectCerts: {
        if (before) {
          // A single leaf gets an immutable set, which is fine because nothing is added to it on
          // this branch.
          pathCerts = Collections.singleton(crt);
          if (items == null) {
            break collectCerts;
          }
        }

        pathCerts = new HashSet<>();
        pathCerts.add(crt);
        for (byte[] intermediateBytes : intermediateCertificates) {
          Object[] args59 = ReflectionHelper.args(new ByteArrayInputStream(intermediateBytes));
          Method m59 = ReflectionHelper.method(-1442307791211498929L, key);

          Certificate c59;
          try {
            c59 = (Certificate) m59.invoke(certFactory, args59);
          } catch (InvocationTargetException ite59) {
            throw ite59.getTargetException();
          }

          // An intermediate equal to a trusted certificate is left out, and the set drops repeated
          // intermediates. Certificate equality compares encoded forms.
          if (items == null && !crtTrustedCerts.contains(c59)) {
            pathCerts.add(c59);
          }

          if (items != null) {
            break;
          }
        }
      }

      // Only the leaf and the supplied intermediates are offered to the builder through this
      // store.
      CollectionCertStoreParameters crlParams = new CollectionCertStoreParameters(pathCerts);
      CertStoreCollectionSpi storeSpi = new CertStoreCollectionSpi(crlParams);
      CertStoreWrapper certStore = new CertStoreWrapper(this, storeSpi, (BouncyCastleProvider) ReflectionHelper.field(-1307286260596578813L, key).get((Object) null), decryptString(-1456843050 + -(char) -9444, -1456843050 + -(char) -2959, (int) key), crlParams);
      Object[] args62 = ReflectionHelper.args(certStore);
      Method m62 = ReflectionHelper.method(-1443103342942226186L, key);

      try {
        m62.invoke(params, args62);
      } catch (InvocationTargetException ite62) {
        throw ite62.getTargetException();
      }

      PKIXCertPathBuilderSpi builderSpi = new PKIXCertPathBuilderSpi();
      CertPathBuilderWrapper builder = new CertPathBuilderWrapper(this, builderSpi, (BouncyCastleProvider) ReflectionHelper.field(-1307286260596578813L, key).get((Object) null), decryptString(-1456843050 + -(char) -9443, -1456974120 - -(char) -14998, (int) key));
      PKIXCertPathValidatorSpi validatorSpi = new PKIXCertPathValidatorSpi();
      CertPathValidatorWrapper validator = new CertPathValidatorWrapper(this, validatorSpi, (BouncyCastleProvider) ReflectionHelper.field(-1307286260596578813L, key).get((Object) null), decryptString(-1456843050 + -(char) -9442, 1456843050 + (char) -8786, (int) key));
      Object[] args65 = ReflectionHelper.args(params);
      Method m65 = ReflectionHelper.method(-1443011492015666957L, key);

      Object o65;
      try {
        o65 = m65.invoke(builder, args65);
      } catch (InvocationTargetException ite65) {
        throw ite65.getTargetException();
      }

      Object[] args66 = ReflectionHelper.noArgs();
      Method m66 = ReflectionHelper.method(-1442937801460298713L, key);

      CertPath crtPath;
      try {
        crtPath = (CertPath) m66.invoke(o65, args66);
      } catch (InvocationTargetException ite66) {
        throw ite66.getTargetException();
      }

      validated: {
        // A null path or a null validator result falls through to the generic failure at the end.
        if (crtPath == null) {
          break validated;
        }

        Object[] args67 = ReflectionHelper.args(crtPath, params);
        Method m67 = ReflectionHelper.method(-1442899854070909130L, key);

        CertPathValidatorResult validatorResult;
        try {
          validatorResult = (CertPathValidatorResult) m67.invoke(validator, args67);
        } catch (InvocationTargetException ite67) {
          throw ite67.getTargetException();
        }

        if (validatorResult == null) {
          break validated;
        }

        // When enabled, a CA certificate in the path must carry the expected common name.
        nameCheck: {
          boolean checkIssuerName = ReflectionHelper.field(-1307234378221220561L, key).getBoolean(this);
          if (items == null) {
            if (!checkIssuerName) {
              break nameCheck;
            }

            // issuerFound starts false when the check is on, so a path with no matching
            // certificate is rejected.
            checkIssuerName = false;
          }

          boolean issuerFound = checkIssuerName;
          Object[] args70 = ReflectionHelper.noArgs();
          Method m70 = ReflectionHelper.method(-1443337952155862168L, key);

          List<?> lst70;
          try {
            lst70 = (List<?>) m70.invoke(crtPath, args70);
          } catch (InvocationTargetException ite70) {
            throw ite70.getTargetException();
          }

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

                        // A certificate that is not X.509 is skipped, never rejected.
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

                    Object[] args72 = ReflectionHelper.noArgs();
                    Method m72 = ReflectionHelper.method(-1505454450747846267L, key);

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
                          if (keyUsage == null) {
                            break noKeyUsage;
                          }
                        }

                        // A key usage array shorter than six entries throws here and ends in the
                        // generic failure.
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
                    Object[] args75 = ReflectionHelper.noArgs();
                    Method m75 = ReflectionHelper.method(-1505367228694993238L, key);

                    int pathLength;
                    try {
                      pathLength = (Integer) m75.invoke(x509Cert, args75);
                    } catch (InvocationTargetException ite75) {
                      throw ite75.getTargetException();
                    }

                    int caCheck = necessaryKeyUsage;
                    if (items == null) {
                      if (caCheck == 0) {
                        break skip;
                      }

                      // Only certificates with keyCertSign and a path-length value of zero or more
                      // have their names examined; a negative value skips the certificate.
                      caCheck = pathLength;
                    }

                    if (caCheck >= 0) {
                      Object[] args77 = ReflectionHelper.noArgs();
                      Method m77 = ReflectionHelper.method(-1477173977318219972L, key);

                      X500Principal subject;
                      try {
                        subject = (X500Principal) m77.invoke(x509Cert, args77);
                      } catch (InvocationTargetException ite77) {
                        throw ite77.getTargetException();
                      }

                      Object[] args78 = ReflectionHelper.args(subject.getEncoded());
                      Method m78 = ReflectionHelper.method(-1505857448097652298L, key);

                      Object o78;
                      try {
                        o78 = m78.invoke((Object) null, args78);
                      } catch (InvocationTargetException ite78) {
                        throw ite78.getTargetException();
                      }

                      Object[] args79 = ReflectionHelper.args(o78);
                      Method m79 = ReflectionHelper.method(-1476936239179031370L, key);

                      X500Name x500Name;
                      try {
                        x500Name = (X500Name) m79.invoke((Object) null, args79);
                      } catch (InvocationTargetException ite79) {
                        throw ite79.getTargetException();
                      }

                      Object[] args80 = ReflectionHelper.args(BCStyle.CN);
                      Method m80 = ReflectionHelper.method(-1505805043188489387L, key);

                      RDN[] rdnArr;
                      try {
                        rdnArr = (RDN[]) m80.invoke(x500Name, args80);
                      } catch (InvocationTargetException ite80) {
                        throw ite80.getTargetException();
                      }

                      // Every common-name RDN is searched, and a multi-valued RDN has each of its
                      // attributes compared.
                      int rdnCount = rdnArr.length;
                      int rdnIndex = 0;

                      rdnLoop:
                      while (true) {
                        int position = rdnIndex;
                        rdnCheck:
                        while (position < rdnCount) {
                          RDN rdn = rdnArr[rdnIndex];

                          Object[] args83 = ReflectionHelper.noArgs();
                          Method m83 = ReflectionHelper.method(-1505722056539712104L, key);

                          AttributeTypeAndValue[] attrArr;
                          try {
                            attrArr = (AttributeTypeAndValue[]) m83.invoke(rdn, args83);
                          } catch (InvocationTargetException ite83) {
                            throw ite83.getTargetException();
                          }

                          int attrCount = attrArr.length;
                          // hasNext is reused as the attribute start index. It is recomputed from
                          // the iterator before the next certificate, so zeroing it here does not
                          // end the loop.
                          hasNext = 0;
                          if (items != null) {
                            continue nextCertificate;
                          }

                          int attrIndex = hasNext;
                          while (attrIndex < attrCount) {
                            AttributeTypeAndValue attr = attrArr[attrIndex];

                            Object[] args86 = ReflectionHelper.noArgs();
                            Method m86 = ReflectionHelper.method(-1505623235353288841L, key);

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

                              // Attribute values that are not ASN.1 strings are passed over
                              // without affecting the result.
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

                                    String expectedName = decryptString(-1456843050 + -(char) -9448, 1456843050 + (char) -8642, (int) key);
                                    ASN1String string = (ASN1String) attrValue;

                                    Object[] args89 = ReflectionHelper.noArgs();
                                    Method m89 = ReflectionHelper.method(-1506140384085896028L, key);

                                    String str89;
                                    try {
                                      str89 = (String) m89.invoke(string, args89);
                                    } catch (InvocationTargetException ite89) {
                                      throw ite89.getTargetException();
                                    }

                                    // The comparison is exact and case-sensitive. A match is never
                                    // undone: later names that differ leave issuerFound true.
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

                  // Leaving the inner loop moves on to the next certificate in the path.
                  if (items == null) {
                    break;
                  }
                }

                issuerMatched = issuerFound;
              }

              // Runs once the path is used up; the name check fails only if no certificate
              // matched.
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
          // revoked first means that another CRL remains, until the inner loop overwrites it with
          // a certificate's revocation state.
          boolean revoked = iteration92.hasNext();
          crlCheck:
          while (revoked) {
            CRL crl = (CRL) iteration92.next();

            // This walks the leaf and the supplied intermediates rather than the built path, so a
            // revoked intermediate still fails the call even if the builder did not use it.
            // Trusted certificates are never checked here.
            for (Certificate pathCert : pathCerts) {
              Object[] args96 = ReflectionHelper.args(pathCert);
              Method m96 = ReflectionHelper.method(-1443294123806726729L, key);

              try {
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

            if (items == null) {
              continue crlLoop;
            }
            break;
          }

          // With no CRLs at all, the path is returned without a revocation check.
          return new Crypto(crt, crtPath);
        }
      }

      throw passThrough(new CertPathException(decryptString(-1456843050 + -(char) -9449, -1456974120 - -(char) -17751, (int) key)));
    } catch (CertPathException e) {
      // A CertPathException raised above passes through unchanged, so its specific message is
      // kept.
      throw e;
    } catch (Throwable t) {
      String msg = t.getMessage();
      // Any other failure keeps its cause and appends its message to a fixed prefix; a null
      // message is appended as the text "null".
      throw new CertPathException(decryptString(-1456843050 + -(char) -9421, 1456974120 - (char) -10247, (int) key) + msg, t);
    }
  }
}
