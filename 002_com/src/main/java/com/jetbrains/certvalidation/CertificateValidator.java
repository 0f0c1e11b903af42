package com.jetbrains.certvalidation;

import com.intellij.ide.context.ActionContext;
import com.intellij.runtime.guard.internal.GuardException;
import com.jetbrains.beans.NotificationPair;
import com.jetbrains.beans.ValidationResult;
import com.jetbrains.beans.security.shaded.library.crypto.params.RsaKeyParameters;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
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
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateValidator {

    private final NotificationPair state;
    private static boolean verificationEnabled;

    // Builds the encoded string table and resets the verification flag.
    static {
        String[] table = new String[8];
        int count = 0;
        String source = "";
        int sourceLength = ""
                .length();
        char chunkLength = '\u0005';
        setVerificationEnabled(false);
        int position = -1;
        chunks: while (true) {
            int mask = 50;
            position++;
            String chunk = source.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int limit = chars.length;
                int index = 0;
                int currentMask = mask;
                int ready;
                if (limit <= 1) {
                    ready = 0;
                } else {
                    ready = 1;
                }
                while (true) {
                    if (ready != 0) {
                        if (limit <= index) {
                            String value = new String(chars).intern();
                            switch (currentStage) {
                                case 0:
                                    table[count++] = value;
                                    if ((position += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(position);
                                        break;
                                    }
                                    encodedStrings = table;
                                    decodedStrings = new String[8];
                                    break chunks;
                                default:
                                    table[count++] = value;
                                    if ((position += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(position);
                                        continue chunks;
                                    }
                                    source = "";
                                    sourceLength = ""
                                            .length();
                                    chunkLength = 'P';
                                    position = -1;
                                    break;
                            }
                            mask = 97;
                            position++;
                            chunk = source.substring(position, position + chunkLength);
                            stage = 0;
                            break;
                        }
                        ready = 0;
                        continue;
                    }
                    int pendingMask = currentMask;
                    int target = index;
                    while (true) {
                        char original = chars[target];
                        int salt;
                        switch (index % 7) {
                            case 0:
                                salt = 43;
                                break;
                            case 1:
                                salt = 14;
                                break;
                            case 2:
                                salt = 13;
                                break;
                            case 3:
                                salt = 48;
                                break;
                            case 4:
                                salt = 100;
                                break;
                            case 5:
                                salt = 70;
                                break;
                            default:
                                salt = 79;
                                break;
                        }
                        chars[target] = (char) (original ^ (pendingMask ^ salt));
                        index++;
                        if (currentMask != 0) {
                            ready = 1;
                            break;
                        }
                        pendingMask = currentMask;
                        target = currentMask;
                    }
                }
            }
        }
    }

    public CertificateValidator(NotificationPair state) {
        this.state = state;
    }

    /**
     * Parses the certificate held in the encoded data of the state object.
     */
    @NotNull
    protected Object loadCertificate(long key) throws Exception {
        try {
            Object[] factoryArgs = ArgumentPacker.packArgs(decodeString(1654627680 + (char) -16349, 1654627680 + (char) -25985, (int) key));
            Method factoryMethod = ArgumentPacker.resolveMethod(-4831123777014646276L, key);
            Object factory;
            try {
                factory = factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object stateValue = ArgumentPacker.resolveField(-4830228401028279983L, key).get(this);
            Object[] streamArgs = ArgumentPacker.packArgs(new ByteArrayInputStream((byte[]) ArgumentPacker.resolveField(-4691079792835351199L, key).get(stateValue)));
            Method generateMethod = ArgumentPacker.resolveMethod(-4830974020121385664L, key);
            try {
                return (Certificate) generateMethod.invoke(factory, streamArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds and validates the certificate path of the given certificate, then checks it against the
     * revocation lists of the state. Throws a {@link ChainValidationException} when validation fails.
     */
    @NotNull
    public final Object validateChain(byte[] chainData, long key, Collection crlData, boolean onlyTarget) throws Exception {
        try {
            long loadKey = key ^ 0x67d68a774202L;
            long bundleKey = key ^ 0x47fe2986710cL;
            long paramsKey = key ^ 0x3a386338ae56L;
            int paramsHigh = (int) (paramsKey >>> 48);
            int paramsMiddle = (int) (paramsKey << 16 >>> 32);
            int paramsLow = (int) (paramsKey << 48 >>> 48);
            long verifyKey = key ^ 0x563cb243f9daL;
            long resultKey = key ^ 0x34b879483ef4L;
            int verifyViaPublicKey = isVerificationDisabled() ? 1 : 0;
            Object[] factoryArgs = ArgumentPacker.packArgs(decodeString(-388491480 + -(char) -2136, 388491480 + (char) -9123, (int) key));
            Method factoryMethod = ArgumentPacker.resolveMethod(-74870883928343554L, key);
            CertificateFactory cf;
            try {
                cf = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object stateValue = ArgumentPacker.resolveField(-74886590500727981L, key).get(this);
            Object[] stateArgs = ArgumentPacker.packArgs(new ByteArrayInputStream((byte[]) ArgumentPacker.resolveField(-223710616129373368L, key).get(stateValue)));
            Method entriesMethod = ArgumentPacker.resolveMethod(-74646563816992136L, key);
            Collection entries;
            try {
                entries = (Collection) entriesMethod.invoke(cf, stateArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] chainArgs = ArgumentPacker.packArgs(new ByteArrayInputStream(chainData));
            Method certificateMethod = ArgumentPacker.resolveMethod(-74721230179965118L, key);
            Object parsed;
            try {
                parsed = certificateMethod.invoke(cf, chainArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            X509Certificate trusted = (X509Certificate) parsed;
            Set certificates = new HashSet<>();
            certificates.add(trusted);
            int validated = 0;
            int crlFailed = 0;
            Exception failure;
            checks: {
                Exception pendingFailure;
                rethrowPending: {
                    int proceed;
                    chainChecked: {
                        try {
                            Object[] loadArgs = ArgumentPacker.packArgs(loadKey);
                            Method loadMethod = ArgumentPacker.resolveMethod(-74961821539324845L, key);
                            Object loaded;
                            try {
                                loaded = loadMethod.invoke(this, loadArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            X509Certificate trust = (X509Certificate) loaded;
                            X509CertSelector targetConstraints = new X509CertSelector();
                            Object[] selectorArgs = ArgumentPacker.packArgs(trusted);
                            Method selectorMethod = ArgumentPacker.resolveMethod(-74484779120056400L, key);
                            try {
                                selectorMethod.invoke(targetConstraints, selectorArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            PKIXBuilderParameters params = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(trust,
                                    null)), targetConstraints);
                            paramsConfigured: {
                                PKIXBuilderParameters configured;
                                addCertificateValue: {
                                    Exception paramsFailure;
                                    paramsFailed: {
                                        try {
                                            configured = params;
                                            int revocation = verifyViaPublicKey;
                                            if (key > 0L) {
                                                if (revocation == 0) {
                                                    break addCertificateValue;
                                                }
                                                try {
                                                    revocation = 0;
                                                } catch (Exception ex) {
                                                    paramsFailure = ex;
                                                    break paramsFailed;
                                                }
                                            }
                                            try {
                                                Object[] revocationArgs = ArgumentPacker.packArgs(revocation != 0);
                                                Method revocationMethod = ArgumentPacker.resolveMethod(-74588042292647833L, key);
                                                PKIXBuilderParameters revocationTarget = configured;
                                                try {
                                                    revocationMethod.invoke(revocationTarget, revocationArgs);
                                                } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                }
                                                if (!onlyTarget) {
                                                    configured = params;
                                                    break addCertificateValue;
                                                }
                                                break paramsConfigured;
                                            } catch (Exception ex) {
                                                paramsFailure = ex;
                                            }
                                        } catch (Exception ex) {
                                            try {
                                                throw passThrough(ex);
                                            } catch (Exception inner) {
                                                paramsFailure = inner;
                                            }
                                        }
                                    }
                                    throw passThrough(paramsFailure);
                                }
                                Object[] valueArgs = ArgumentPacker.noArgs();
                                Method valueMethod = ArgumentPacker.resolveMethod(-74315126274760232L, key);
                                Object certificateValue;
                                try {
                                    certificateValue = valueMethod.invoke(trusted, valueArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] checkerArgs = ArgumentPacker.packArgs(certificateValue);
                                Method checkerMethod = ArgumentPacker.resolveMethod(-74421609400191307L, key);
                                PKIXBuilderParameters checkerTarget = configured;
                                try {
                                    checkerMethod.invoke(checkerTarget, checkerArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                            Iterator dataIterator = crlData.iterator();
                            intermediates: while (true) {
                                int builderIndex;
                                built: {
                                    stored: {
                                        if (dataIterator.hasNext()) {
                                            byte[] encoded = (byte[]) dataIterator.next();
                                            do {
                                                try {
                                                    Object[] intermediateArgs = ArgumentPacker.packArgs(new ByteArrayInputStream(encoded));
                                                    Method intermediateMethod = ArgumentPacker.resolveMethod(-74721230179965118L, key);
                                                    Certificate intermediate;
                                                    try {
                                                        intermediate = (Certificate) intermediateMethod.invoke(cf, intermediateArgs);
                                                    } catch (InvocationTargetException ex) {
                                                        throw ex.getTargetException();
                                                    }
                                                    certificates.add(intermediate);
                                                    builderIndex = verifyViaPublicKey;
                                                    if (key <= 0L) {
                                                        break built;
                                                    }
                                                    if (builderIndex == 0) {
                                                        break stored;
                                                    }
                                                    if (verifyViaPublicKey != 0) {
                                                        continue intermediates;
                                                    }
                                                } catch (Exception ex) {
                                                    throw passThrough(ex);
                                                }
                                            } while (key <= 0L);
                                        }
                                        Object[] storeArgs = ArgumentPacker.packArgs(decodeString(-388491480 + -(char) -2139, -388491480 + -(char) -2172,
                                                (int) key), new CollectionCertStoreParameters(certificates));
                                        Method storeMethod = ArgumentPacker.resolveMethod(-75867864160235672L, key);
                                        Object store;
                                        try {
                                            store = storeMethod.invoke(null, storeArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        Object[] addStoreArgs = ArgumentPacker.packArgs(store);
                                        Method addStoreMethod = ArgumentPacker.resolveMethod(-75297869631721989L, key);
                                        try {
                                            addStoreMethod.invoke(params, addStoreArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                    }
                                    builderIndex = -388491480 + -(char) -2138;
                                }
                                Object[] builderArgs = ArgumentPacker.packArgs(decodeString(builderIndex, -388491480 + -(char) -13799, (int) key));
                                Method builderMethod = ArgumentPacker.resolveMethod(-75998201543926829L, key);
                                Object builder;
                                try {
                                    builder = builderMethod.invoke(null, builderArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] buildArgs = ArgumentPacker.packArgs(params);
                                Method buildMethod = ArgumentPacker.resolveMethod(-75424939625701890L, key);
                                Object buildResult;
                                try {
                                    buildResult = buildMethod.invoke(builder, buildArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] pathArgs = ArgumentPacker.noArgs();
                                Method pathMethod = ArgumentPacker.resolveMethod(-75212721321682646L, key);
                                CertPath path;
                                try {
                                    path = (CertPath) pathMethod.invoke(buildResult, pathArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Exception pathFailure;
                                pathFailed: {
                                    int pathValid;
                                    try {
                                        Object validator = path;
                                        if (key >= 0L) {
                                            if (validator == null) {
                                                break intermediates;
                                            }
                                            try {
                                                Object[] validatorArgs = ArgumentPacker.packArgs(decodeString(-388491480 + -(char) -2141,
                                                        -388491480 + -(char) -26767, (int) key));
                                                Method validatorMethod = ArgumentPacker.resolveMethod(-75754194134805082L, key);
                                                try {
                                                    validator = validatorMethod.invoke(null, validatorArgs);
                                                } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                }
                                            } catch (Exception ex) {
                                                pathFailure = ex;
                                                break pathFailed;
                                            }
                                        }
                                        try {
                                            Object[] validateArgs = ArgumentPacker.packArgs(path, params);
                                            Method validateMethod = ArgumentPacker.resolveMethod(-75250706828893637L, key);
                                            Object validatorTarget = validator;
                                            try {
                                                pathValid = (CertPathValidatorResult) validateMethod.invoke(validatorTarget, validateArgs) != null ? 1 : 0;
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                        } catch (Exception ex) {
                                            pathFailure = ex;
                                            break pathFailed;
                                        }
                                    } catch (Exception ex) {
                                        try {
                                            throw passThrough(ex);
                                        } catch (Exception inner) {
                                            pathFailure = inner;
                                            break pathFailed;
                                        }
                                    }
                                    validated = pathValid;
                                    Object[] certificatesArgs = ArgumentPacker.noArgs();
                                    Method certificatesMethod = ArgumentPacker.resolveMethod(-75059136914067867L, key);
                                    List chain;
                                    try {
                                        chain = (List) certificatesMethod.invoke(path, certificatesArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    List checkedChain;
                                    try {
                                        checkedChain = chain;
                                        if (verifyViaPublicKey != 0) {
                                            if (checkedChain == null) {
                                                break intermediates;
                                            }
                                            checkedChain = chain;
                                        }
                                    } catch (Exception ex) {
                                        throw passThrough(ex);
                                    }
                                    if (!checkedChain.isEmpty()) {
                                        List fullChain = new ArrayList<>(chain);
                                        fullChain.add(trust);
                                        X509Certificate subject = null;
                                        Iterator chainIterator = fullChain.iterator();
                                        int continueLoop;
                                        do {
                                            if (!chainIterator.hasNext()) {
                                                break;
                                            }
                                            Certificate chainEntry = (Certificate) chainIterator.next();
                                            X509Certificate current = (X509Certificate) X509Certificate.class
                                                    .cast(chainEntry);
                                            entryChecked: {
                                                Object keySource;
                                                InvocationTargetException keyFailure;
                                                keyResolved: {
                                                    keyLookup: {
                                                        Exception lookupFailure;
                                                        useCurrent: {
                                                            firstLink: {
                                                                Exception stepFailure;
                                                                try {
                                                                    proceed = verifyViaPublicKey;
                                                                    if (key <= 0L) {
                                                                        break chainChecked;
                                                                    }
                                                                    if (proceed == 0) {
                                                                        break;
                                                                    }
                                                                    try {
                                                                        keySource = subject;
                                                                        if (key > 0L) {
                                                                            if (verifyViaPublicKey != 0) {
                                                                                if (keySource == null) {
                                                                                    break firstLink;
                                                                                }
                                                                                break useCurrent;
                                                                            }
                                                                            break keyLookup;
                                                                        }
                                                                        break keyResolved;
                                                                    } catch (Exception ex) {
                                                                        stepFailure = ex;
                                                                    }
                                                                } catch (Exception ex) {
                                                                    try {
                                                                        throw passThrough(ex);
                                                                    } catch (Exception inner) {
                                                                        stepFailure = inner;
                                                                    }
                                                                }
                                                                throw passThrough(stepFailure);
                                                            }
                                                            subject = current;
                                                            try {
                                                                continueLoop = verifyViaPublicKey;
                                                                if (key <= 0L) {
                                                                    continue;
                                                                }
                                                                if (continueLoop != 0) {
                                                                    break entryChecked;
                                                                }
                                                            } catch (Exception ex) {
                                                                lookupFailure = ex;
                                                                throw passThrough(lookupFailure);
                                                            }
                                                        }
                                                        try {
                                                            keySource = current;
                                                            break keyLookup;
                                                        } catch (Exception ex) {
                                                            lookupFailure = ex;
                                                        }
                                                        throw passThrough(lookupFailure);
                                                    }
                                                    Object[] keyArgs = ArgumentPacker.noArgs();
                                                    Method keyMethod = ArgumentPacker.resolveMethod(-104399067709373007L, key);
                                                    Object keyTarget = keySource;
                                                    try {
                                                        keySource = keyMethod.invoke(keyTarget, keyArgs);
                                                    } catch (InvocationTargetException ex) {
                                                        keyFailure = ex;
                                                        throw keyFailure.getTargetException();
                                                    }
                                                }
                                                PublicKey publicKey;
                                                try {
                                                    if (false) {
                                                        throw (InvocationTargetException) null;
                                                    }
                                                    publicKey = (PublicKey) keySource;
                                                } catch (InvocationTargetException ex) {
                                                    keyFailure = ex;
                                                    throw keyFailure.getTargetException();
                                                }
                                                PublicKey issuerPublicKey = publicKey;
                                                X509Certificate algorithmSource = subject;
                                                Object[] algorithmArgs = ArgumentPacker.noArgs();
                                                Method algorithmMethod = ArgumentPacker.resolveMethod(-75846112247720097L, key);
                                                String algorithm;
                                                try {
                                                    algorithm = (String) algorithmMethod.invoke(algorithmSource, algorithmArgs);
                                                } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                }
                                                String vkClass = algorithm;
                                                Object[] bundleArgs = ArgumentPacker.packArgs(vkClass, bundleKey);
                                                Method bundleMethod = ArgumentPacker.resolveMethod(-89037091888171687L, key);
                                                NotificationPair bundleResult;
                                                try {
                                                    bundleResult = (NotificationPair) bundleMethod.invoke(null, bundleArgs);
                                                } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                }
                                                Exception supplierFailure;
                                                supplierFailed: {
                                                    Exception primalityFailure;
                                                    primalityFailed: {
                                                        Exception rsaCheckFailure;
                                                        rsaCheckFailed: {
                                                            Exception keyTypeFailure;
                                                            keyTypeFailed: {
                                                                Exception resultFailure;
                                                                resultFailed: {
                                                                    int outcome;
                                                                    resultReady: {
                                                                        signatureChecked: {
                                                                            Object verifier;
                                                                            InvocationTargetException verifierFailure;
                                                                            verifierReady: {
                                                                                useSignature: {
                                                                                    afterBundle: {
                                                                                        bundleChecked: {
                                                                                            rsaBundle: {
                                                                                                Exception bundleCheckFailure;
                                                                                                try {
                                                                                                    verifier = bundleResult;
                                                                                                    if (key < 0L) {
                                                                                                        break verifierReady;
                                                                                                    }
                                                                                                    if (verifier == null) {
                                                                                                        break useSignature;
                                                                                                    }
                                                                                                    try {
                                                                                                        outcome = issuerPublicKey instanceof RSAPublicKey ? 1 : 0;
                                                                                                        if (key >= 0L) {
                                                                                                            if (verifyViaPublicKey != 0) {
                                                                                                                if (outcome != 0) {
                                                                                                                    break rsaBundle;
                                                                                                                }
                                                                                                                break useSignature;
                                                                                                            }
                                                                                                            break bundleChecked;
                                                                                                        }
                                                                                                        break afterBundle;
                                                                                                    } catch (Exception ex) {
                                                                                                        bundleCheckFailure = ex;
                                                                                                    }
                                                                                                } catch (Exception ex) {
                                                                                                    try {
                                                                                                        throw passThrough(ex);
                                                                                                    } catch (Exception inner) {
                                                                                                        bundleCheckFailure = inner;
                                                                                                    }
                                                                                                }
                                                                                                throw passThrough(bundleCheckFailure);
                                                                                            }
                                                                                            RSAPublicKey modulusKey = (RSAPublicKey) RSAPublicKey.class
                                                                                                    .cast(issuerPublicKey);
                                                                                            Object[] modulusArgs = ArgumentPacker.noArgs();
                                                                                            Method modulusMethod = ArgumentPacker.resolveMethod(-90049423800314821L, key);
                                                                                            BigInteger modulus;
                                                                                            try {
                                                                                                modulus = (BigInteger) modulusMethod.invoke(modulusKey,
                                                                                                        modulusArgs);
                                                                                            } catch (InvocationTargetException ex) {
                                                                                                throw ex.getTargetException();
                                                                                            }
                                                                                            RSAPublicKey exponentKey = (RSAPublicKey) RSAPublicKey.class
                                                                                                    .cast(issuerPublicKey);
                                                                                            Object[] exponentArgs = ArgumentPacker.noArgs();
                                                                                            Method exponentMethod = ArgumentPacker.resolveMethod(-89805394943010047L, key);
                                                                                            BigInteger exponent;
                                                                                            try {
                                                                                                exponent = (BigInteger) exponentMethod.invoke(exponentKey,
                                                                                                        exponentArgs);
                                                                                            } catch (InvocationTargetException ex) {
                                                                                                throw ex.getTargetException();
                                                                                            }
                                                                                            RsaKeyParameters keyParameters = new RsaKeyParameters(false,
                                                                                                    modulus, exponent, (char) paramsHigh, paramsMiddle,
                                                                                                    (short) paramsLow);
                                                                                            X509Certificate rsaDataSource = subject;
                                                                                            Object[] rsaDataArgs = ArgumentPacker.noArgs();
                                                                                            Method rsaDataMethod = ArgumentPacker.resolveMethod(-75587639100541693L, key);
                                                                                            byte[] rsaSignedData;
                                                                                            try {
                                                                                                rsaSignedData = (byte[]) rsaDataMethod.invoke(rsaDataSource,
                                                                                                        rsaDataArgs);
                                                                                            } catch (InvocationTargetException ex) {
                                                                                                throw ex.getTargetException();
                                                                                            }
                                                                                            X509Certificate rsaSignatureSource = subject;
                                                                                            Object[] rsaSignatureArgs = ArgumentPacker.noArgs();
                                                                                            Method rsaSignatureMethod = ArgumentPacker.resolveMethod(-75685944689282288L, key);
                                                                                            byte[] rsaSignature;
                                                                                            try {
                                                                                                rsaSignature = (byte[]) rsaSignatureMethod.invoke(rsaSignatureSource,
                                                                                                        rsaSignatureArgs);
                                                                                            } catch (InvocationTargetException ex) {
                                                                                                throw ex.getTargetException();
                                                                                            }
                                                                                            Object[] bundleCheckArgs = ArgumentPacker.pack(bundleResult, verifyKey, keyParameters, rsaSignedData, rsaSignature);
                                                                                            Method bundleCheckMethod = ArgumentPacker.resolveMethod(-89861075425065269L, key);
                                                                                            try {
                                                                                                outcome = ((Boolean) bundleCheckMethod.invoke(null, bundleCheckArgs))
                                                                                                        .booleanValue() ? 1 : 0;
                                                                                            } catch (InvocationTargetException ex) {
                                                                                                throw ex.getTargetException();
                                                                                            }
                                                                                        }
                                                                                        validated = outcome;
                                                                                        outcome = verifyViaPublicKey;
                                                                                    }
                                                                                    if (key <= 0L) {
                                                                                        break resultReady;
                                                                                    }
                                                                                    if (outcome != 0) {
                                                                                        break signatureChecked;
                                                                                    }
                                                                                }
                                                                                Object[] instanceArgs = ArgumentPacker.packArgs(vkClass);
                                                                                Method instanceMethod = ArgumentPacker.resolveMethod(-46781046153186635L, key);
                                                                                try {
                                                                                    verifier = instanceMethod.invoke(null, instanceArgs);
                                                                                } catch (InvocationTargetException ex) {
                                                                                    verifierFailure = ex;
                                                                                    throw verifierFailure.getTargetException();
                                                                                }
                                                                            }
                                                                            Signature signature;
                                                                            try {
                                                                                if (false) {
                                                                                    throw (InvocationTargetException) null;
                                                                                }
                                                                                signature = (Signature) verifier;
                                                                            } catch (InvocationTargetException ex) {
                                                                                verifierFailure = ex;
                                                                                throw verifierFailure.getTargetException();
                                                                            }
                                                                            Signature sig = signature;
                                                                            Object[] initArgs = ArgumentPacker.packArgs(issuerPublicKey);
                                                                            Method initMethod = ArgumentPacker.resolveMethod(-75505273665063947L, key);
                                                                            try {
                                                                                initMethod.invoke(sig, initArgs);
                                                                            } catch (InvocationTargetException ex) {
                                                                                throw ex.getTargetException();
                                                                            }
                                                                            X509Certificate dataSource = subject;
                                                                            Object[] dataArgs = ArgumentPacker.noArgs();
                                                                            Method dataMethod = ArgumentPacker.resolveMethod(-75587639100541693L, key);
                                                                            byte[] signedData;
                                                                            try {
                                                                                signedData = (byte[]) dataMethod.invoke(dataSource,
                                                                                        dataArgs);
                                                                            } catch (InvocationTargetException ex) {
                                                                                throw ex.getTargetException();
                                                                            }
                                                                            Object[] updateArgs = ArgumentPacker.packArgs(signedData);
                                                                            Method updateMethod = ArgumentPacker.resolveMethod(-51962247552380529L, key);
                                                                            try {
                                                                                updateMethod.invoke(sig, updateArgs);
                                                                            } catch (InvocationTargetException ex) {
                                                                                throw ex.getTargetException();
                                                                            }
                                                                            X509Certificate signatureSource = subject;
                                                                            Object[] signatureArgs = ArgumentPacker.noArgs();
                                                                            Method signatureMethod = ArgumentPacker.resolveMethod(-75685944689282288L, key);
                                                                            byte[] signatureBytes;
                                                                            try {
                                                                                signatureBytes = (byte[]) signatureMethod.invoke(signatureSource,
                                                                                        signatureArgs);
                                                                            } catch (InvocationTargetException ex) {
                                                                                throw ex.getTargetException();
                                                                            }
                                                                            Object[] verifyArgs = ArgumentPacker.packArgs(signatureBytes);
                                                                            Method verifyMethod = ArgumentPacker.resolveMethod(-52046794897461842L, key);
                                                                            try {
                                                                                validated = ((Boolean) verifyMethod.invoke(sig,
                                                                                        verifyArgs)).booleanValue() ? 1 : 0;
                                                                            } catch (InvocationTargetException ex) {
                                                                                throw ex.getTargetException();
                                                                            }
                                                                        }
                                                                        try {
                                                                            outcome = validated;
                                                                        } catch (Exception ex) {
                                                                            resultFailure = ex;
                                                                            break resultFailed;
                                                                        }
                                                                    }
                                                                    try {
                                                                        if (verifyViaPublicKey != 0) {
                                                                            try {
                                                                                if (outcome == 0) {
                                                                                    outcome = validated;
                                                                                } else {
                                                                                    try {
                                                                                        outcome = issuerPublicKey instanceof RSAPublicKey ? 1 : 0;
                                                                                        if (verifyViaPublicKey != 0) {
                                                                                            try {
                                                                                                if (outcome == 0) {
                                                                                                    outcome = validated;
                                                                                                } else {
                                                                                                    try {
                                                                                                        RSAPublicKey exponentSource = (RSAPublicKey) RSAPublicKey.class
                                                                                                                .cast(issuerPublicKey);
                                                                                                        Object[] exponentValueArgs = ArgumentPacker.noArgs();
                                                                                                        Method exponentValueMethod = ArgumentPacker.resolveMethod(-89805394943010047L, key);
                                                                                                        Object exponentValue;
                                                                                                        try {
                                                                                                            exponentValue = exponentValueMethod.invoke(exponentSource, exponentValueArgs);
                                                                                                        } catch (InvocationTargetException ex) {
                                                                                                            throw ex.getTargetException();
                                                                                                        }
                                                                                                        RSAPublicKey modulusSource = (RSAPublicKey) RSAPublicKey.class
                                                                                                                .cast(issuerPublicKey);
                                                                                                        Object[] modulusValueArgs = ArgumentPacker.noArgs();
                                                                                                        Method modulusValueMethod = ArgumentPacker.resolveMethod(-90049423800314821L, key);
                                                                                                        Object modulusValue;
                                                                                                        try {
                                                                                                            modulusValue = modulusValueMethod.invoke(modulusSource, modulusValueArgs);
                                                                                                        } catch (InvocationTargetException ex) {
                                                                                                            throw ex.getTargetException();
                                                                                                        }
                                                                                                        Object[] checkArgs = ArgumentPacker.packArgs(exponentValue, modulusValue);
                                                                                                        Method checkMethod = ArgumentPacker.resolveMethod(-75507884980342857L, key);
                                                                                                        Supplier primalityCheck;
                                                                                                        try {
                                                                                                            primalityCheck = (Supplier) checkMethod.invoke(null,
                                                                                                                    checkArgs);
                                                                                                        } catch (InvocationTargetException ex) {
                                                                                                            throw ex.getTargetException();
                                                                                                        }
                                                                                                        outcome = ((Boolean) primalityCheck.get()).booleanValue()
                                                                                                                ? 1 : 0;
                                                                                                        if (verifyViaPublicKey != 0) {
                                                                                                            if (outcome == 0) {
                                                                                                                validated = 0;
                                                                                                                crlFailed = 1;
                                                                                                            }
                                                                                                            outcome = validated;
                                                                                                        }
                                                                                                    } catch (Exception ex) {
                                                                                                        supplierFailure = ex;
                                                                                                        break supplierFailed;
                                                                                                    }
                                                                                                }
                                                                                            } catch (Exception ex) {
                                                                                                primalityFailure = ex;
                                                                                                break primalityFailed;
                                                                                            }
                                                                                        }
                                                                                    } catch (Exception ex) {
                                                                                        rsaCheckFailure = ex;
                                                                                        break rsaCheckFailed;
                                                                                    }
                                                                                }
                                                                            } catch (Exception ex) {
                                                                                keyTypeFailure = ex;
                                                                                break keyTypeFailed;
                                                                            }
                                                                        }
                                                                    } catch (Exception ex) {
                                                                        resultFailure = ex;
                                                                        break resultFailed;
                                                                    }
                                                                    if (outcome != 0) {
                                                                        subject = current;
                                                                        break entryChecked;
                                                                    }
                                                                    break;
                                                                }
                                                                try {
                                                                    throw passThrough(resultFailure);
                                                                } catch (Exception ex) {
                                                                    keyTypeFailure = ex;
                                                                }
                                                            }
                                                            try {
                                                                throw passThrough(keyTypeFailure);
                                                            } catch (Exception ex) {
                                                                rsaCheckFailure = ex;
                                                            }
                                                        }
                                                        try {
                                                            throw passThrough(rsaCheckFailure);
                                                        } catch (Exception ex) {
                                                            primalityFailure = ex;
                                                        }
                                                    }
                                                    try {
                                                        throw passThrough(primalityFailure);
                                                    } catch (Exception ex) {
                                                        supplierFailure = ex;
                                                    }
                                                }
                                                throw passThrough(supplierFailure);
                                            }
                                            continueLoop = verifyViaPublicKey;
                                        } while (continueLoop != 0);
                                    }
                                    break intermediates;
                                }
                                throw passThrough(pathFailure);
                            }
                        } catch (Exception ex) {
                            validated = 0;
                            crlFailed = 2;
                        }
                        try {
                            if (key <= 0L) {
                                break checks;
                            }
                            proceed = validated;
                        } catch (Exception ex) {
                            pendingFailure = ex;
                            break rethrowPending;
                        }
                    }
                    try {
                        if (proceed == 0) {
                            break checks;
                        }
                    } catch (Exception ex) {
                        pendingFailure = ex;
                        break rethrowPending;
                    }
                    Iterator entryIterator = entries.iterator();
                    entryLoop: while (true) {
                        int hasNext = entryIterator.hasNext() ? 1 : 0;
                        nextEntry: while (true) {
                            Object entry = null;
                            int finished;
                            if (hasNext != 0) {
                                entry = entryIterator.next();
                                finished = 0;
                            } else {
                                finished = 1;
                            }
                            checkEntry: while (true) {
                                if (finished != 0) {
                                    int contextState;
                                    try {
                                        Object[] resultArgs = ArgumentPacker.packArgs(resultKey, trusted);
                                        Method resultMethod = ArgumentPacker.resolveMethod(-30587416888077572L, key);
                                        try {
                                            entry = (ValidationResult) resultMethod.invoke(null, resultArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        if (key <= 0L) {
                                            finished = 0;
                                            continue checkEntry;
                                        }
                                        contextState = ActionContext.currentState();
                                        if (key >= 0L) {
                                            if (contextState == 0) {
                                                return entry;
                                            }
                                            contextState = verifyViaPublicKey;
                                        }
                                    } catch (Exception ex) {
                                        try {
                                            throw passThrough(ex);
                                        } catch (Exception inner) {
                                            throw passThrough(inner);
                                        }
                                    }
                                    setVerificationEnabled(contextState == 0);
                                    return entry;
                                }
                                CRL crl = (CRL) entry;
                                Iterator certificateIterator = certificates.iterator();
                                while (true) {
                                    hasNext = certificateIterator.hasNext() ? 1 : 0;
                                    while (true) {
                                        if (hasNext != 0) {
                                            Object[] revokedArgs = ArgumentPacker.packArgs((Certificate) certificateIterator.next());
                                            Method revokedMethod = ArgumentPacker.resolveMethod(-75137878314094406L, key);
                                            try {
                                                hasNext = ((Boolean) revokedMethod.invoke(crl, revokedArgs)).booleanValue() ? 1 : 0;
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            if (verifyViaPublicKey == 0) {
                                                continue nextEntry;
                                            }
                                            try {
                                                if (key <= 0L) {
                                                    continue;
                                                }
                                                if (hasNext != 0) {
                                                    throw new CrlCheckException(this,
                                                            decodeString(-388491480 + -(char) -2142, -388622550 - -(char) -4102,
                                                            (int) key));
                                                }
                                            } catch (Exception ex) {
                                                throw passThrough(ex);
                                            }
                                            if (verifyViaPublicKey != 0) {
                                                break;
                                            }
                                        }
                                        hasNext = verifyViaPublicKey;
                                        if (key > 0L) {
                                            if (hasNext == 0) {
                                                finished = 1;
                                                continue checkEntry;
                                            }
                                            continue entryLoop;
                                        }
                                        continue nextEntry;
                                    }
                                }
                            }
                        }
                    }
                }
                try {
                    throw passThrough(pendingFailure);
                } catch (Exception ex) {
                    failure = ex;
                    throw passThrough(failure);
                }
            }
            String crlError;
            try {
                crlError = crlFailed > 0 ? decodeString(-388491480 + -(char) -2140, 388491480 + (char) -18269, (int) key) + crlFailed + "" : "";
            } catch (Exception ex) {
                failure = ex;
                throw passThrough(failure);
            }
            throw new ChainValidationException(this, decodeString(-388491480 + -(char) -2143, 388491480 + (char) -25089, (int) key) + crlError);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a check on the key parameters that uses a random witness of half the modulus size.
    private static Supplier<Boolean> createPrimalityCheck(BigInteger c, BigInteger n) {
        return new Supplier<Boolean>() {
            public Boolean get() {
                try {
                    long seed = 52289563658529L;
                    long modPowSeed = seed ^ 0x500b68259647L;
                    boolean enabled = isVerificationEnabled();
                    Object[] bitsArgs = ArgumentPacker.noArgs();
                    Method bitsMethod = ArgumentPacker.resolveMethod(741193867930605197L, seed);
                    int bits;
                    try {
                        bits = (Integer) bitsMethod.invoke(n, bitsArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    BigInteger g = new BigInteger(Math.max(bits >> 1, 128), new Random());
                    boolean isPrime;
                    decided: {
                        rejected: {
                            evaluated: {
                                GuardException guardFailure;
                                try {
                                    Object[] firstArgs = ArgumentPacker.packArgs(g);
                                    Method firstMethod = ArgumentPacker.resolveMethod(741201919181384164L, seed);
                                    Object first;
                                    try {
                                        first = firstMethod.invoke(n, firstArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    Object[] secondArgs = ArgumentPacker.packArgs(n);
                                    Method secondMethod = ArgumentPacker.resolveMethod(740791260361932297L, seed);
                                    Object second;
                                    try {
                                        second = secondMethod.invoke(first, secondArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    Object[] compareArgs = ArgumentPacker.packArgs(second);
                                    Method compareMethod = ArgumentPacker.resolveMethod(740640090818459476L, seed);
                                    try {
                                        isPrime = (Boolean) compareMethod.invoke(g, compareArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    if (enabled) {
                                        break evaluated;
                                    }
                                    if (!isPrime) {
                                        break rejected;
                                    }
                                } catch (GuardException ex) {
                                    try {
                                        throw passThrough(ex);
                                    } catch (GuardException inner) {
                                        guardFailure = inner;
                                        throw passThrough(guardFailure);
                                    }
                                }
                                try {
                                    Object[] powArgs = ArgumentPacker.packArgs(c, n);
                                    Method powMethod = ArgumentPacker.resolveMethod(741306197483709136L, seed);
                                    Object expected;
                                    try {
                                        expected = powMethod.invoke(g, powArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    Object[] modPowArgs = ArgumentPacker.packArgs(g, c, n, modPowSeed);
                                    Method modPowMethod = ArgumentPacker.resolveMethod(741352122919867769L, seed);
                                    Object actual;
                                    try {
                                        actual = modPowMethod.invoke(null, modPowArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    Object[] equalsArgs = ArgumentPacker.packArgs(actual);
                                    Method equalsMethod = ArgumentPacker.resolveMethod(740640090818459476L, seed);
                                    try {
                                        isPrime = (Boolean) equalsMethod.invoke(expected, equalsArgs);
                                        break evaluated;
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                } catch (GuardException ex) {
                                    guardFailure = ex;
                                }
                                throw passThrough(guardFailure);
                            }
                            try {
                                if (enabled) {
                                    break decided;
                                }
                                if (isPrime) {
                                    isPrime = true;
                                    break decided;
                                }
                            } catch (GuardException ex) {
                                throw passThrough(ex);
                            }
                        }
                        isPrime = false;
                    }
                    return isPrime;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }
        };
    }

    // Square-and-multiply modular exponentiation.
    private static Object modPow(BigInteger base, BigInteger exponent, BigInteger modulus, long seed) {
        try {
            int enabled = isVerificationEnabled() ? 1 : 0;
            Object value;
            initialized: {
                checkModulus: {
                    GuardException guardFailure;
                    try {
                        value = (BigInteger) ArgumentPacker.resolveField(-7205674410645066659L, seed).get(null);
                        InvocationTargetException invocationFailure;
                        if (seed >= 0L) {
                            if (enabled != 0) {
                                break initialized;
                            }
                            Object[] modulusArgs = ArgumentPacker.packArgs(modulus);
                            Method modulusMethod = ArgumentPacker.resolveMethod(-7205732781849042669L, seed);
                            Object modulusTarget = value;
                            try {
                                value = modulusMethod.invoke(modulusTarget, modulusArgs);
                            } catch (InvocationTargetException ex) {
                                invocationFailure = ex;
                                throw invocationFailure.getTargetException();
                            }
                        }
                        boolean trivialModulus;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            trivialModulus = (Boolean) value;
                        } catch (InvocationTargetException ex) {
                            invocationFailure = ex;
                            throw invocationFailure.getTargetException();
                        }
                        if (!trivialModulus) {
                            break checkModulus;
                        }
                    } catch (GuardException ex) {
                        try {
                            throw passThrough(ex);
                        } catch (GuardException inner) {
                            guardFailure = inner;
                            throw passThrough(guardFailure);
                        }
                    }
                    try {
                        return (BigInteger) ArgumentPacker.resolveField(-7205530756519472737L, seed).get(null);
                    } catch (GuardException ex) {
                        guardFailure = ex;
                    }
                    throw passThrough(guardFailure);
                }
                value = (BigInteger) ArgumentPacker.resolveField(-7205674410645066659L, seed).get(null);
            }
            Object result = value;
            Object[] reduceArgs = ArgumentPacker.packArgs(modulus);
            Method reduceMethod = ArgumentPacker.resolveMethod(-7205616799626057650L, seed);
            BigInteger square;
            try {
                square = (BigInteger) reduceMethod.invoke(base, reduceArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            while (true) {
                BigInteger remaining = exponent;
                Object[] compareArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-7205530756519472737L, seed).get(null));
                Method compareMethod = ArgumentPacker.resolveMethod(-7205394107093172555L, seed);
                int comparison;
                try {
                    comparison = (Integer) compareMethod.invoke(remaining, compareArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                int done;
                if (comparison > 0) {
                    done = 0;
                } else {
                    done = 1;
                }
                while (true) {
                    Object current;
                    if (done == 0) {
                        int bit;
                        shifted: {
                            GuardException loopFailure;
                            try {
                                current = exponent;
                                bit = enabled;
                                if (seed > 0L) {
                                    if (bit != 0) {
                                        return current;
                                    }
                                    bit = 0;
                                }
                                if (enabled != 0) {
                                    break shifted;
                                }
                            } catch (GuardException ex) {
                                try {
                                    throw passThrough(ex);
                                } catch (GuardException inner) {
                                    loopFailure = inner;
                                    throw passThrough(loopFailure);
                                }
                            }
                            multiplied: {
                                try {
                                    Object[] bitArgs = ArgumentPacker.packArgs(bit);
                                    Method bitMethod = ArgumentPacker.resolveMethod(-7205450500696011659L, seed);
                                    Object bitTarget = current;
                                    boolean bitSet;
                                    try {
                                        bitSet = (Boolean) bitMethod.invoke(bitTarget, bitArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    if (!bitSet) {
                                        break multiplied;
                                    }
                                } catch (GuardException ex) {
                                    loopFailure = ex;
                                    throw passThrough(loopFailure);
                                }
                                Object productTarget = result;
                                Object[] productArgs = ArgumentPacker.packArgs(square);
                                Method productMethod = ArgumentPacker.resolveMethod(-7205213326995145698L, seed);
                                Object product;
                                try {
                                    product = productMethod.invoke(productTarget, productArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] productModArgs = ArgumentPacker.packArgs(modulus);
                                Method productModMethod = ArgumentPacker.resolveMethod(-7205616799626057650L, seed);
                                try {
                                    result = (BigInteger) productModMethod.invoke(product, productModArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                            current = exponent;
                            bit = 1;
                        }
                        Object[] shiftArgs = ArgumentPacker.packArgs(bit);
                        Method shiftMethod = ArgumentPacker.resolveMethod(-7205317908129421448L, seed);
                        Object shiftTarget = current;
                        BigInteger shiftedExponent;
                        try {
                            shiftedExponent = (BigInteger) shiftMethod.invoke(shiftTarget, shiftArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        exponent = shiftedExponent;
                        BigInteger squareTarget = square;
                        Object[] squareArgs = ArgumentPacker.packArgs(square);
                        Method squareMethod = ArgumentPacker.resolveMethod(-7205213326995145698L, seed);
                        Object squared;
                        try {
                            squared = squareMethod.invoke(squareTarget, squareArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] squareModArgs = ArgumentPacker.packArgs(modulus);
                        Method squareModMethod = ArgumentPacker.resolveMethod(-7205616799626057650L, seed);
                        BigInteger reduced;
                        try {
                            reduced = (BigInteger) squareModMethod.invoke(squared, squareModArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        square = reduced;
                        if (enabled != 0) {
                            done = 1;
                            continue;
                        }
                        break;
                    }
                    if (seed >= 0L) {
                        current = result;
                        return current;
                    }
                    done = 0;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void setVerificationEnabled(boolean enabled) {
        verificationEnabled = enabled;
    }

    public static boolean isVerificationEnabled() {
        return verificationEnabled;
    }

    public static boolean isVerificationDisabled() {
        return !isVerificationEnabled();
    }

    private static Exception passThrough(Exception ex) {
        return ex;
    }

    // Decodes and caches an entry of the string table.
    private static String decodeString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffe217) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 129; break;
                case 1: offset = 254; break;
                case 2: offset = 81; break;
                case 3: offset = 35; break;
                case 4: offset = 239; break;
                case 5: offset = 156; break;
                case 6: offset = 82; break;
                case 7: offset = 151; break;
                case 8: offset = 0; break;
                case 9: offset = 38; break;
                case 10: offset = 121; break;
                case 11: offset = 243; break;
                case 12: offset = 36; break;
                case 13: offset = 130; break;
                case 14: offset = 57; break;
                case 15: offset = 189; break;
                case 16: offset = 249; break;
                case 17: offset = 221; break;
                case 18: offset = 163; break;
                case 19: offset = 104; break;
                case 20: offset = 83; break;
                case 21: offset = 136; break;
                case 22: offset = 22; break;
                case 23: offset = 147; break;
                case 24: offset = 69; break;
                case 25: offset = 161; break;
                case 26: offset = 149; break;
                case 27: offset = 88; break;
                case 28: offset = 244; break;
                case 29: offset = 164; break;
                case 30: offset = 139; break;
                case 31: offset = 43; break;
                case 32: offset = 10; break;
                case 33: offset = 115; break;
                case 34: offset = 91; break;
                case 35: offset = 50; break;
                case 36: offset = 174; break;
                case 37: offset = 99; break;
                case 38: offset = 60; break;
                case 39: offset = 111; break;
                case 40: offset = 13; break;
                case 41: offset = 218; break;
                case 42: offset = 28; break;
                case 43: offset = 103; break;
                case 44: offset = 172; break;
                case 45: offset = 26; break;
                case 46: offset = 252; break;
                case 47: offset = 41; break;
                case 48: offset = 54; break;
                case 49: offset = 145; break;
                case 50: offset = 98; break;
                case 51: offset = 154; break;
                case 52: offset = 117; break;
                case 53: offset = 84; break;
                case 54: offset = 155; break;
                case 55: offset = 108; break;
                case 56: offset = 168; break;
                case 57: offset = 71; break;
                case 58: offset = 184; break;
                case 59: offset = 20; break;
                case 60: offset = 159; break;
                case 61: offset = 180; break;
                case 62: offset = 18; break;
                case 63: offset = 127; break;
                case 64: offset = 65; break;
                case 65: offset = 2; break;
                case 66: offset = 29; break;
                case 67: offset = 56; break;
                case 68: offset = 55; break;
                case 69: offset = 192; break;
                case 70: offset = 109; break;
                case 71: offset = 167; break;
                case 72: offset = 19; break;
                case 73: offset = 200; break;
                case 74: offset = 158; break;
                case 75: offset = 142; break;
                case 76: offset = 250; break;
                case 77: offset = 165; break;
                case 78: offset = 16; break;
                case 79: offset = 80; break;
                case 80: offset = 193; break;
                case 81: offset = 169; break;
                case 82: offset = 113; break;
                case 83: offset = 183; break;
                case 84: offset = 9; break;
                case 85: offset = 150; break;
                case 86: offset = 14; break;
                case 87: offset = 246; break;
                case 88: offset = 52; break;
                case 89: offset = 46; break;
                case 90: offset = 198; break;
                case 91: offset = 17; break;
                case 92: offset = 6; break;
                case 93: offset = 171; break;
                case 94: offset = 204; break;
                case 95: offset = 47; break;
                case 96: offset = 186; break;
                case 97: offset = 253; break;
                case 98: offset = 224; break;
                case 99: offset = 202; break;
                case 100: offset = 102; break;
                case 101: offset = 226; break;
                case 102: offset = 199; break;
                case 103: offset = 125; break;
                case 104: offset = 67; break;
                case 105: offset = 105; break;
                case 106: offset = 138; break;
                case 107: offset = 214; break;
                case 108: offset = 131; break;
                case 109: offset = 12; break;
                case 110: offset = 201; break;
                case 111: offset = 160; break;
                case 112: offset = 222; break;
                case 113: offset = 212; break;
                case 114: offset = 255; break;
                case 115: offset = 3; break;
                case 116: offset = 124; break;
                case 117: offset = 132; break;
                case 118: offset = 247; break;
                case 119: offset = 197; break;
                case 120: offset = 39; break;
                case 121: offset = 176; break;
                case 122: offset = 229; break;
                case 123: offset = 34; break;
                case 124: offset = 207; break;
                case 125: offset = 40; break;
                case 126: offset = 128; break;
                case 127: offset = 11; break;
                case 128: offset = 118; break;
                case 129: offset = 177; break;
                case 130: offset = 74; break;
                case 131: offset = 116; break;
                case 132: offset = 64; break;
                case 133: offset = 107; break;
                case 134: offset = 33; break;
                case 135: offset = 42; break;
                case 136: offset = 144; break;
                case 137: offset = 190; break;
                case 138: offset = 173; break;
                case 139: offset = 206; break;
                case 140: offset = 187; break;
                case 141: offset = 225; break;
                case 142: offset = 235; break;
                case 143: offset = 48; break;
                case 144: offset = 178; break;
                case 145: offset = 179; break;
                case 146: offset = 140; break;
                case 147: offset = 134; break;
                case 148: offset = 86; break;
                case 149: offset = 8; break;
                case 150: offset = 196; break;
                case 151: offset = 15; break;
                case 152: offset = 31; break;
                case 153: offset = 182; break;
                case 154: offset = 23; break;
                case 155: offset = 143; break;
                case 156: offset = 205; break;
                case 157: offset = 112; break;
                case 158: offset = 61; break;
                case 159: offset = 251; break;
                case 160: offset = 93; break;
                case 161: offset = 1; break;
                case 162: offset = 185; break;
                case 163: offset = 230; break;
                case 164: offset = 188; break;
                case 165: offset = 228; break;
                case 166: offset = 191; break;
                case 167: offset = 5; break;
                case 168: offset = 73; break;
                case 169: offset = 75; break;
                case 170: offset = 21; break;
                case 171: offset = 58; break;
                case 172: offset = 79; break;
                case 173: offset = 238; break;
                case 174: offset = 213; break;
                case 175: offset = 85; break;
                case 176: offset = 233; break;
                case 177: offset = 92; break;
                case 178: offset = 203; break;
                case 179: offset = 90; break;
                case 180: offset = 37; break;
                case 181: offset = 141; break;
                case 182: offset = 215; break;
                case 183: offset = 170; break;
                case 184: offset = 63; break;
                case 185: offset = 146; break;
                case 186: offset = 78; break;
                case 187: offset = 240; break;
                case 188: offset = 157; break;
                case 189: offset = 210; break;
                case 190: offset = 114; break;
                case 191: offset = 148; break;
                case 192: offset = 66; break;
                case 193: offset = 106; break;
                case 194: offset = 96; break;
                case 195: offset = 62; break;
                case 196: offset = 220; break;
                case 197: offset = 232; break;
                case 198: offset = 162; break;
                case 199: offset = 248; break;
                case 200: offset = 30; break;
                case 201: offset = 4; break;
                case 202: offset = 87; break;
                case 203: offset = 72; break;
                case 204: offset = 44; break;
                case 205: offset = 77; break;
                case 206: offset = 53; break;
                case 207: offset = 166; break;
                case 208: offset = 153; break;
                case 209: offset = 237; break;
                case 210: offset = 242; break;
                case 211: offset = 94; break;
                case 212: offset = 27; break;
                case 213: offset = 241; break;
                case 214: offset = 227; break;
                case 215: offset = 89; break;
                case 216: offset = 122; break;
                case 217: offset = 101; break;
                case 218: offset = 70; break;
                case 219: offset = 110; break;
                case 220: offset = 95; break;
                case 221: offset = 49; break;
                case 222: offset = 120; break;
                case 223: offset = 135; break;
                case 224: offset = 194; break;
                case 225: offset = 152; break;
                case 226: offset = 234; break;
                case 227: offset = 195; break;
                case 228: offset = 223; break;
                case 229: offset = 123; break;
                case 230: offset = 24; break;
                case 231: offset = 211; break;
                case 232: offset = 76; break;
                case 233: offset = 216; break;
                case 234: offset = 133; break;
                case 235: offset = 32; break;
                case 236: offset = 68; break;
                case 237: offset = 100; break;
                case 238: offset = 181; break;
                case 239: offset = 209; break;
                case 240: offset = 245; break;
                case 241: offset = 51; break;
                case 242: offset = 217; break;
                case 243: offset = 126; break;
                case 244: offset = 25; break;
                case 245: offset = 119; break;
                case 246: offset = 175; break;
                case 247: offset = 208; break;
                case 248: offset = 7; break;
                case 249: offset = 236; break;
                case 250: offset = 137; break;
                case 251: offset = 45; break;
                case 252: offset = 97; break;
                case 253: offset = 59; break;
                case 254: offset = 219; break;
                default: offset = 231; break;
            }
            int base = offset;
            int mixed;
            int low = ((mixed = seed ^ key) & 0xff) - base;
            if (low < 0) {
                low += 256;
            }
            int high = ((mixed & 0xffff) >>> 8) - base;
            if (high < 0) {
                high += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                int parity = position % 2;
                char ch = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (ch ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (ch ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private final static String encodedStrings[];
    private final static String decodedStrings[];
}
