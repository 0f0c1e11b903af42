/*
 * Validates its arguments, then runs up to `certainty` rounds on BigInteger values derived from
 * the input, and returns a Prime produced by one of several static methods. Nearly every
 * BigInteger operation, static field read and nested call goes through ArgumentPacker, which
 * resolves a Method or Field from a long id plus the caller's key. The static initializer fills a
 * small string table and three constants. decryptString turns table entries into text on demand
 * and caches them. Each public call reads Prime.guardToken() once and tests that token and the
 * sign of its key x to choose between its main path and alternate branches.
 */
package com.jetbrains.security.primes;

import com.intellij.ide.state.ActionContext;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Abstract and made only of static members, with generateProbablePrime as its one public entry
 * point. All shared state is written once by the static initializer and then read by the methods:
 * the two string tables and the three BigInteger constants. Because class initialization finishes
 * before any static method runs, decryptString can rely on encodedStrings being filled.
 */
public abstract class PrimeGenerator {
    /**
     * ONE, TWO and THREE are each assigned exactly once in the static initializer. Each comes from
     * the same reflectively resolved static method, called with the long values 1, 2 and 3, and
     * its result is cast to BigInteger.
     */
    private static final BigInteger ONE;
    private static final BigInteger TWO;
    private static final BigInteger THREE;
    /**
     * Holds the raw table entries in the order the static initializer produced them. decryptString
     * reads an entry by slot number and never changes this array.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings, created with four null slots. A slot stays null until
     * decryptString first decodes it. Because the array has four elements, any slot index outside
     * 0–3 ends in ArrayIndexOutOfBoundsException.
     */
    private static final String[] decodedStrings;

    // Invoked reflectively to validate an argument before generation.
    private static void requireValid(BigInteger value, String name, long key) throws Throwable {
        // The token is read once and reused for every branch below. A null token together with a
        // positive key gives the full check: value must be non-null, its first measurement must be
        // at least 1 and its second at least 2. Any failed check leaves through the `invalid`
        // block. Exceptions raised inside the reflectively invoked methods are unwrapped and
        // rethrown as their own type, so callers never see an InvocationTargetException from here.
        String token = Prime.guardToken();
        IllegalArgumentException e;
        invalid: {
            IllegalArgumentException e1;
            IllegalArgumentException e2;
            rethrowArgument: {
                InvocationTargetException e3;
                rethrowTarget: {
                    Object result;
                    measured: {
                        try {
                            result = value;
                            // With a key of zero or less, both the null test and the first
                            // reflective call are skipped, and control goes straight to reading
                            // `result` as the measurement.
                            if (key <= 0L) {
                                break measured;
                            }
                            // The null test runs only when the token is null. A null value then
                            // breaks to `invalid`, which throws an IllegalArgumentException naming
                            // the argument, instead of letting the reflective call below fail on a
                            // null receiver.
                            if (token == null) {
                                if (result == null) {
                                    break invalid;
                                }
                                result = value;
                            }
                        } catch (IllegalArgumentException e4) {
                            throw passThrough(e4);
                        }
                        try {
                            Object[] args = ArgumentPacker.noArgs();
                            // First measurement: the method resolved from this id and the key is
                            // invoked on the value with no arguments. Its Integer result becomes
                            // `measure` on the next step.
                            Method method = ArgumentPacker.resolveMethod(-5423853963429328605L, key);
                            Object target = result;
                            try {
                                result = method.invoke(target, args);
                            } catch (InvocationTargetException e4) {
                                // Saving the wrapped exception and breaking to `rethrowTarget`
                                // lets that block throw the target exception itself. An
                                // IllegalArgumentException from the target is then passed back out
                                // through the e1 and e2 hand-offs, so it reaches the caller as the
                                // same object.
                                e3 = e4;
                                break rethrowTarget;
                            }
                        } catch (IllegalArgumentException e4) {
                            e1 = e4;
                            break rethrowArgument;
                        }
                    }
                    int measure;
                    int minimum;
                    ranged: {
                        try {
                            try {
                                if (false) {
                                    throw (InvocationTargetException) null;
                                }
                                // The reflective result is expected to be an Integer. Unboxing it
                                // into `measure` is where a wrong return type would show up, as a
                                // ClassCastException.
                                measure = (Integer) result;
                            } catch (InvocationTargetException e4) {
                                e3 = e4;
                                break rethrowTarget;
                            }
                            // A minimum of 1 means the first measurement may not be zero or
                            // negative. For example, a measurement of 0 breaks to `invalid` at the
                            // next test.
                            minimum = 1;
                            // With a negative key or a non-null token, the second measurement is
                            // skipped entirely. The only check left is the one after `ranged`,
                            // against the minimum of 1 set just above.
                            if (key < 0L || token != null) {
                                break ranged;
                            }
                            if (measure < minimum) {
                                break invalid;
                            }
                        } catch (IllegalArgumentException e4) {
                            e1 = e4;
                            break rethrowArgument;
                        }
                        try {
                            Object[] args = ArgumentPacker.noArgs();
                            // Second measurement, taken on the original value rather than on the
                            // first result. It raises the required minimum to 2, so a value
                            // passing the first check with 1 can still be rejected here.
                            Method method = ArgumentPacker.resolveMethod(-5499966752838701208L, key);
                            try {
                                measure = (Integer) method.invoke(value, args);
                                minimum = 2;
                            } catch (InvocationTargetException e4) {
                                throw e4.getTargetException();
                            }
                        } catch (IllegalArgumentException e4) {
                            e2 = e4;
                            throw passThrough(e2);
                        }
                    }
                    try {
                        // Single exit test shared by both routes through `ranged`. For example, on
                        // the full path a first measurement of 5 passes, and a second measurement
                        // of 1 is below 2, so the argument is rejected. A second measurement of 2
                        // or more returns normally.
                        if (measure < minimum) {
                            break invalid;
                        }
                        return;
                    } catch (IllegalArgumentException e4) {
                        e = e4;
                        throw passThrough(e);
                    }
                }
                try {
                    // Reached only from a failed reflective call in the first measurement. The
                    // original exception is rethrown, and if it is an IllegalArgumentException it
                    // continues through the handlers below, still unchanged.
                    throw e3.getTargetException();
                } catch (IllegalArgumentException e4) {
                    e1 = e4;
                }
            }
            try {
                // The e1 to e2 hand-off rethrows the same IllegalArgumentException object. The
                // try/catch pairs change no message and no type.
                throw passThrough(e1);
            } catch (IllegalArgumentException e3) {
                e2 = e3;
            }
            throw passThrough(e2);
        }
        try {
            // The message is the argument name followed by a table entry. decryptString picks that
            // entry from its two fixed numbers and the low 32 bits of the key, so the key must
            // select a populated slot.
            throw new IllegalArgumentException("" + name
                    + decryptString(-402253830 + -(char) -768, 402253830 + (char) -16279, (int) key));
        } catch (IllegalArgumentException e1) {
            e = e1;
        }
        throw passThrough(e);
    }

    /**
     * Takes the input number, a SecureRandom, a long key x that feeds every reflective lookup, and
     * a round count. The steps run in order: argument checks, two early-return cases, derivation
     * of difference, bound, shift and shifted from the input, and then a loop of `certainty`
     * rounds. Each round either advances to the next round or ends the call with a returned Prime.
     * After all rounds pass, the Prime comes from a no-argument static method.
     */
    public static Prime generateProbablePrime(BigInteger inputNum, SecureRandom random, long x, int certainty) throws Throwable {
        // y and z are derived from x by fixed XOR masks, so nested calls get keys that differ from
        // x but still follow from it. y goes to the argument-validation call and z to the
        // per-round candidate call.
        long y = x ^ 0x2f7182d8373aL;
        long z = x ^ 0x3fff292d771aL;
        // Read once per call. The same value drives every `token != null` branch below, so a token
        // that changed during the call would have no effect on it.
        String token = Prime.guardToken();
        try {
            // Calls a static method resolved from x with an argument shape of BigInteger, String
            // and long, the same shape as requireValid. The String is a table entry chosen by x,
            // and the long is y. A failure inside that call is unwrapped and rethrown as its own
            // exception type.
            Object[] args = ArgumentPacker.packArgs(inputNum, decryptString(1792906530 - 26463, 1792906530 - 6000, (int) x), y);
            Method method = ArgumentPacker.resolveMethod(-9025192572204364007L, x);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The random source is checked only after the input check, so a bad inputNum is
            // reported before a missing SecureRandom.
            if (random == null) {
                throw new IllegalArgumentException(decryptString(1792906530 - 26464, -1792906530 - -14924, (int) x));
            }
        } catch (IllegalArgumentException e) {
            throw passThrough(e);
        }
        Object value;
        modulusReady: {
            int bits;
            parityCheck: {
                int limit;
                sizeCheck: {
                    certaintyCheck: {
                        IllegalArgumentException e;
                        try {
                            // For now bits holds the round count and limit holds 1. On the main
                            // path both are replaced at the measurement step below, before they
                            // are compared.
                            bits = certainty;
                            limit = 1;
                            // With a non-positive x or a non-null token, both the certainty check
                            // and the measurement are skipped. The later `bits == limit` test then
                            // compares certainty itself with 1.
                            if (x <= 0L || token != null) {
                                break sizeCheck;
                            }
                            // A round count of 1 or more passes. Zero or a negative count falls
                            // through to the throw below, so the round loop never starts with
                            // nothing to run.
                            if (bits >= limit) {
                                break certaintyCheck;
                            }
                        } catch (IllegalArgumentException e1) {
                            try {
                                throw passThrough(e1);
                            } catch (IllegalArgumentException e2) {
                                e = e2;
                                throw passThrough(e);
                            }
                        }
                        try {
                            throw new IllegalArgumentException(decryptString(1792906530 - 26465, 1792906530 - 26125, (int) x));
                        } catch (IllegalArgumentException e1) {
                            e = e1;
                        }
                        throw passThrough(e);
                    }
                    try {
                        Object[] args = ArgumentPacker.noArgs();
                        Method method = ArgumentPacker.resolveMethod(-8892887354250946478L, x);
                        try {
                            // The measurement of inputNum replaces certainty in bits. From here
                            // on, bits means this Integer result, not the round count.
                            bits = (Integer) method.invoke(inputNum, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // With a non-null token, both the equality test and the Boolean probe are
                        // skipped. The measurement itself then goes to the `bits == 0` test after
                        // `parityCheck`.
                        if (token != null) {
                            break parityCheck;
                        }
                        limit = 2;
                    } catch (IllegalArgumentException e) {
                        throw passThrough(e);
                    }
                }
                try {
                    // Early exit: when the measurement equals 2, a Prime from a no-argument static
                    // method is returned at once, with no rounds. The round loop uses the same
                    // method id when all rounds pass.
                    if (bits == limit) {
                        Object[] args = ArgumentPacker.noArgs();
                        Method method = ArgumentPacker.resolveMethod(-9025132456230510347L, x);
                        try {
                            return (Prime) method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
                try {
                    value = inputNum;
                    InvocationTargetException e;
                    if (x > 0L) {
                        if (token != null) {
                            break modulusReady;
                        }
                        // Invokes a method on inputNum with the int 0 and reads its result as a
                        // Boolean. bits becomes 1 for true and 0 for false. With non-positive x
                        // this call is skipped and value still holds inputNum, so the Boolean cast
                        // on the next step fails.
                        Object[] args = ArgumentPacker.packArgs(0);
                        Method method = ArgumentPacker.resolveMethod(-8891960482655398675L, x);
                        Object target = value;
                        try {
                            value = method.invoke(target, args);
                        } catch (InvocationTargetException e1) {
                            e = e1;
                            throw e.getTargetException();
                        }
                    }
                    try {
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        bits = ((Boolean) value).booleanValue() ? 1 : 0;
                        break parityCheck;
                    } catch (InvocationTargetException e1) {
                        e = e1;
                    }
                    throw e.getTargetException();
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
            }
            try {
                // A zero bits value ends the call with a Prime built by a static method from a
                // static field. The field is the same one later used to derive bound. For example,
                // a false result from the probe above returns here.
                if (bits == 0) {
                    Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9025051177574738386L, x).get(null));
                    Method method = ArgumentPacker.resolveMethod(-9024970173456041482L, x);
                    try {
                        return (Prime) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
            // Every route that reaches modulus leaves value equal to inputNum, so modulus is
            // always the input number itself.
            value = inputNum;
        }
        Object modulus = value;
        // difference is inputNum combined, by the method resolved from this id, with the static
        // field read here. Later steps compare probe results against both difference and this same
        // field.
        Object[] differenceArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9024863045557962716L, x).get(null));
        Method differenceMethod = ArgumentPacker.resolveMethod(-8971639187860346332L, x);
        BigInteger differenceResult;
        try {
            differenceResult = (BigInteger) differenceMethod.invoke(inputNum, differenceArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        BigInteger difference = differenceResult;
        // Same method as for difference, but applied with the other static field, the one also
        // used by the early return and as the first candidate argument. The result, bound, is
        // passed to every candidate call.
        Object[] boundArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9025051177574738386L, x).get(null));
        Method boundMethod = ArgumentPacker.resolveMethod(-8971639187860346332L, x);
        BigInteger boundResult;
        try {
            boundResult = (BigInteger) boundMethod.invoke(inputNum, boundArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        BigInteger bound = boundResult;
        Object[] shiftArgs = ArgumentPacker.noArgs();
        Method shiftMethod = ArgumentPacker.resolveMethod(-9024831316349849280L, x);
        int shiftResult;
        try {
            // shift is an int derived from difference. It sets how many follow-up steps each round
            // may take: the inner loop runs while step is below shift.
            shiftResult = (Integer) shiftMethod.invoke(difference, shiftArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        int shift = shiftResult;
        Object[] shiftedArgs = ArgumentPacker.packArgs(shift);
        Method shiftedMethod = ArgumentPacker.resolveMethod(-8891829188198760480L, x);
        BigInteger shifted;
        int round;
        try {
            // shifted is difference combined with shift and becomes the power used when a round's
            // residue is not above the threshold field. The round counter starts at zero here, so
            // a failure in this call leaves no round started.
            shifted = (BigInteger) shiftedMethod.invoke(difference, shiftedArgs);
            round = 0;
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // Set only when the candidate call throws, or inside the unreachable `if (false)` block.
        // Leaving the round loop with a break always goes through it to the final throw.
        InvocationTargetException failure;
        // One pass of this loop per round. A round either accepts its candidate and continues with
        // round + 1, or returns a Prime, which ends the whole call.
        rounds: while (true) {
            Object candidate = null;
            int finished;
            // Rounds 0 to certainty − 1 each get a fresh candidate from a static method called
            // with the bound field, bound, the caller's SecureRandom and z. For example, with
            // certainty 3, rounds 0, 1 and 2 draw candidates and round 3 sets finished.
            if (round < certainty) {
                Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9025051177574738386L, x).get(null), bound, random, z);
                Method method = ArgumentPacker.resolveMethod(-8971575897517172006L, x);
                try {
                    candidate = method.invoke(null, args);
                } catch (InvocationTargetException e1) {
                    // A failure while producing a candidate is kept and the outer loop is left.
                    // The throw at the end of the method then rethrows the original cause.
                    failure = e1;
                    break;
                }
                finished = 0;
            } else {
                finished = 1;
            }
            while (true) {
                // Once every round has been accepted, the Prime from the no-argument static method
                // is returned. This is the same id as the early return for a measurement of 2.
                if (finished != 0) {
                    Object[] args = ArgumentPacker.noArgs();
                    Method method = ArgumentPacker.resolveMethod(-9025132456230510347L, x);
                    try {
                        candidate = (Prime) method.invoke(null, args);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                    if (x >= 0L) {
                        return (Prime) candidate;
                    }
                    finished = 0;
                    continue;
                }
                BigInteger witnessValue;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    // The candidate must be a BigInteger. From here it is called witness and is
                    // reduced against modulus next.
                    witnessValue = (BigInteger) candidate;
                } catch (InvocationTargetException e1) {
                    failure = e1;
                    break;
                }
                BigInteger witness = witnessValue;
                Object[] residueArgs = ArgumentPacker.packArgs(modulus);
                Method residueMethod = ArgumentPacker.resolveMethod(-9024747637199634875L, x);
                BigInteger residue;
                try {
                    // residue is witness combined with modulus by the method resolved from this
                    // id. The same method reduces the final value near the end of a round.
                    residue = (BigInteger) residueMethod.invoke(witness, residueArgs);
                } catch (InvocationTargetException e1) {
                    throw e1.getTargetException();
                }
                BigInteger current;
                powered: {
                    BigInteger power;
                    exponentChosen: {
                        residueSmall: {
                            IllegalArgumentException e1;
                            try {
                                current = residue;
                                // With negative x, the comparison and the power step are skipped
                                // and the residue is used directly as the probe.
                                if (x < 0L) {
                                    break powered;
                                }
                                // The power starts as the static field that was combined with
                                // inputNum to make difference. With a non-null token, this power
                                // is applied to the residue without the comparison below.
                                power = (BigInteger) ArgumentPacker.resolveField(-9024863045557962716L, x).get(null);
                                if (token != null) {
                                    break exponentChosen;
                                }
                                Object[] args = ArgumentPacker.packArgs(power);
                                Method method = ArgumentPacker.resolveMethod(-8892008080903133651L, x);
                                BigInteger receiver = current;
                                int comparison;
                                try {
                                    comparison = (Integer) method.invoke(receiver, args);
                                } catch (InvocationTargetException e2) {
                                    throw e2.getTargetException();
                                }
                                // A comparison result of zero or less continues the round with
                                // witness and shifted. A positive result returns a Prime built
                                // from the residue, which ends the whole call, not just this
                                // round.
                                if (comparison <= 0) {
                                    break residueSmall;
                                }
                            } catch (IllegalArgumentException e2) {
                                try {
                                    throw passThrough(e2);
                                } catch (IllegalArgumentException e3) {
                                    e1 = e3;
                                    throw passThrough(e1);
                                }
                            }
                            try {
                                Object[] args = ArgumentPacker.packArgs(residue);
                                Method method = ArgumentPacker.resolveMethod(-9024970173456041482L, x);
                                try {
                                    return (Prime) method.invoke(null, args);
                                } catch (InvocationTargetException e2) {
                                    throw e2.getTargetException();
                                }
                            } catch (IllegalArgumentException e2) {
                                e1 = e2;
                            }
                            throw passThrough(e1);
                        }
                        // Note that the power step below uses the original witness, not its
                        // residue, raised with shifted.
                        current = witness;
                        power = shifted;
                    }
                    Object[] args = ArgumentPacker.packArgs(power, modulus);
                    // One call combines the current value, power and modulus. Its result is the
                    // probe that the rest of the round tests and then advances step by step.
                    Method method = ArgumentPacker.resolveMethod(-8892770901767787505L, x);
                    BigInteger receiver = current;
                    try {
                        current = (BigInteger) method.invoke(receiver, args);
                    } catch (InvocationTargetException e1) {
                        throw e1.getTargetException();
                    }
                }
                BigInteger probe = current;
                String tokenCopy;
                advance: {
                    nextRound: {
                        accepted: {
                            IllegalArgumentException e1;
                            IllegalArgumentException e2;
                            failed: {
                                try {
                                    tokenCopy = token;
                                    // A non-positive x leaves the acceptance tests, keeps the
                                    // token copy already taken, and goes straight to the continue
                                    // test, without incrementing round.
                                    if (x <= 0L) {
                                        break advance;
                                    }
                                    if (tokenCopy != null) {
                                        break nextRound;
                                    }
                                    BigInteger receiver = probe;
                                    Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9024863045557962716L, x).get(null));
                                    Method method = ArgumentPacker.resolveMethod(-8892241152127190645L, x);
                                    boolean matches;
                                    try {
                                        // When the probe matches the static field that was
                                        // combined with inputNum to make difference, the round is
                                        // accepted at once: round is incremented and the next
                                        // round starts.
                                        matches = (Boolean) method.invoke(receiver, args);
                                    } catch (InvocationTargetException e3) {
                                        throw e3.getTargetException();
                                    }
                                    if (matches) {
                                        break accepted;
                                    }
                                } catch (IllegalArgumentException e3) {
                                    try {
                                        throw passThrough(e3);
                                    } catch (IllegalArgumentException e4) {
                                        e1 = e4;
                                        break failed;
                                    }
                                }
                                int matchFlag;
                                checked: {
                                    try {
                                        try {
                                            BigInteger receiver = probe;
                                            Object[] args = ArgumentPacker.packArgs(difference);
                                            Method method = ArgumentPacker.resolveMethod(-8892241152127190645L, x);
                                            try {
                                                // A match against difference also accepts the round
                                                // when x is positive. On the token branch the result
                                                // is kept in matchFlag for the follow-up steps
                                                // instead.
                                                matchFlag = ((Boolean) method.invoke(receiver, args)).booleanValue()
                                                        ? 1 : 0;
                                            } catch (InvocationTargetException e3) {
                                                throw e3.getTargetException();
                                            }
                                            if (token != null) {
                                                break checked;
                                            }
                                        } catch (IllegalArgumentException e3) {
                                            e1 = e3;
                                            break failed;
                                        }
                                        if (matchFlag != 0 && x > 0L) {
                                            break accepted;
                                        }
                                    } catch (IllegalArgumentException e3) {
                                        e2 = e3;
                                        throw passThrough(e2);
                                    }
                                    // Reached only when neither first test accepted the round, so
                                    // found starts at 0 on the main path.
                                    matchFlag = 0;
                                }
                                // found records whether any later probe matched difference.
                                // previous holds the last probe that did not match the field, and
                                // the final reduction uses it. step counts follow-up probes from
                                // 1.
                                int found = matchFlag;
                                BigInteger previous = probe;
                                int step = 1;
                                while (true) {
                                    int done;
                                    // Each follow-up step combines the probe with the bound field
                                    // and modulus to get the next probe. For example, with shift 3
                                    // at most two follow-up probes are made, at steps 1 and 2.
                                    // Once step reaches shift, done is set and the round is
                                    // decided.
                                    if (step < shift) {
                                        BigInteger receiver = probe;
                                        Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9025051177574738386L, x).get(null), modulus);
                                        Method method = ArgumentPacker.resolveMethod(-8892770901767787505L, x);
                                        try {
                                            probe = (BigInteger) method.invoke(receiver, args);
                                        } catch (InvocationTargetException e3) {
                                            throw e3.getTargetException();
                                        }
                                        done = 0;
                                    } else {
                                        done = 1;
                                    }
                                    while (true) {
                                        IllegalArgumentException e3;
                                        IllegalArgumentException e4;
                                        stepFailed: {
                                            int flag;
                                            String tokenCheck;
                                            tokenRead: {
                                                fromFound: {
                                                    // done == 0 means a fresh probe was just made and
                                                    // must be tested. Otherwise control goes to the
                                                    // decision code after `fromFound`, where flag is
                                                    // taken from found.
                                                    if (done == 0) {
                                                        stepEnd: {
                                                            BigInteger kept;
                                                            keep: {
                                                                tested: {
                                                                    IllegalArgumentException e5;
                                                                    try {
                                                                        BigInteger receiver = probe;
                                                                        Object[] args = ArgumentPacker.packArgs(difference);
                                                                        Method method = ArgumentPacker.resolveMethod(-8892241152127190645L, x);
                                                                        try {
                                                                            // Tests the fresh probe against difference.
                                                                            flag = ((Boolean) method.invoke(receiver,
                                                                                    args)).booleanValue() ? 1 : 0;
                                                                        } catch (InvocationTargetException e6) {
                                                                            throw e6.getTargetException();
                                                                        }
                                                                        tokenCheck = token;
                                                                        if (x < 0L) {
                                                                            break tokenRead;
                                                                        }
                                                                        if (tokenCheck != null) {
                                                                            break fromFound;
                                                                        }
                                                                        if (token != null) {
                                                                            break tested;
                                                                        }
                                                                    } catch (IllegalArgumentException e6) {
                                                                        try {
                                                                            throw passThrough(e6);
                                                                        } catch (IllegalArgumentException e7) {
                                                                            e5 = e7;
                                                                            throw passThrough(e5);
                                                                        }
                                                                    }
                                                                    notMatched: {
                                                                        try {
                                                                            if (flag == 0) {
                                                                                break notMatched;
                                                                            }
                                                                        } catch (IllegalArgumentException e6) {
                                                                            e5 = e6;
                                                                            throw passThrough(e5);
                                                                        }
                                                                        // A match against difference sets found and done.
                                                                        // The restarted inner loop then takes the
                                                                        // `fromFound` branch with flag 1 and accepts the
                                                                        // round.
                                                                        int marker = 1;
                                                                        if (x >= 0L) {
                                                                            found = marker;
                                                                            if (token == null) {
                                                                                done = 1;
                                                                                continue;
                                                                            }
                                                                            marker = ActionContext.getValue();
                                                                        }
                                                                        int counter = marker;
                                                                        counter++;
                                                                        ActionContext.setValue(counter);
                                                                    }
                                                                    try {
                                                                        if (x >= 0L) {
                                                                            kept = probe;
                                                                            if (token == null) {
                                                                                // When the probe did not match difference, it is
                                                                                // kept and tested against the field that was
                                                                                // combined with inputNum to make difference. That
                                                                                // result decides whether stepping stops.
                                                                                Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9024863045557962716L, x)
                                                                                        .get(null));
                                                                                Method method = ArgumentPacker.resolveMethod(-8892241152127190645L, x);
                                                                                BigInteger receiver = kept;
                                                                                try {
                                                                                    flag = ((Boolean) method.invoke(receiver,
                                                                                            args)).booleanValue() ? 1 : 0;
                                                                                    break tested;
                                                                                } catch (InvocationTargetException e6) {
                                                                                    throw e6.getTargetException();
                                                                                }
                                                                            }
                                                                            break keep;
                                                                        }
                                                                        break stepEnd;
                                                                    } catch (IllegalArgumentException e6) {
                                                                        throw passThrough(e6);
                                                                    }
                                                                }
                                                                // A match with that field ends stepping without
                                                                // found being set. The decision code then re-tests
                                                                // the probe and computes the value that chooses
                                                                // which Prime to return.
                                                                if (flag != 0) {
                                                                    done = 1;
                                                                    continue;
                                                                }
                                                                kept = probe;
                                                            }
                                                            // The probe that passed neither test becomes
                                                            // previous, and the step count advances. The break
                                                            // just after this returns to the outer stepping loop
                                                            // to compute the next probe.
                                                            previous = kept;
                                                            step++;
                                                        }
                                                        if (token != null) {
                                                            done = 1;
                                                            continue;
                                                        }
                                                        break;
                                                    }
                                                    if (x <= 0L) {
                                                        done = 0;
                                                        continue;
                                                    }
                                                    // After stepping ends, flag takes found. A
                                                    // difference match seen at any step therefore still
                                                    // accepts the round.
                                                    flag = found;
                                                }
                                                try {
                                                    tokenCheck = token;
                                                } catch (IllegalArgumentException e5) {
                                                    e3 = e5;
                                                    break stepFailed;
                                                }
                                            }
                                            IllegalArgumentException e5;
                                            resolved: {
                                                recheck: {
                                                    try {
                                                        if (x <= 0L) {
                                                            break resolved;
                                                        }
                                                        if (tokenCheck != null) {
                                                            break recheck;
                                                        }
                                                        // Acceptance breaks out to `accepted`, which
                                                        // increments round and moves on to the next round.
                                                        if (flag != 0) {
                                                            break accepted;
                                                        }
                                                    } catch (IllegalArgumentException e6) {
                                                        e3 = e6;
                                                        break stepFailed;
                                                    }
                                                    try {
                                                        BigInteger receiver = probe;
                                                        Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9024863045557962716L, x).get(null));
                                                        Method method = ArgumentPacker.resolveMethod(-8892241152127190645L, x);
                                                        try {
                                                            // When the round was not accepted, the probe is
                                                            // tested again against the field that was combined
                                                            // with inputNum to make difference. That result
                                                            // decides whether one more step is needed before the
                                                            // final reduction.
                                                            flag = ((Boolean) method.invoke(receiver, args))
                                                                    .booleanValue() ? 1 : 0;
                                                        } catch (InvocationTargetException e6) {
                                                            throw e6.getTargetException();
                                                        }
                                                    } catch (IllegalArgumentException e6) {
                                                        e4 = e6;
                                                        throw passThrough(e4);
                                                    }
                                                }
                                                try {
                                                    tokenCheck = token;
                                                } catch (IllegalArgumentException e6) {
                                                    e5 = e6;
                                                    throw passThrough(e5);
                                                }
                                            }
                                            Object result;
                                            InvocationTargetException e6;
                                            wrapped: {
                                                finalCheck: {
                                                    compared: {
                                                        stepped: {
                                                            try {
                                                                if (tokenCheck != null) {
                                                                    break compared;
                                                                }
                                                                // If the probe already matches that field, previous
                                                                // keeps the last non-matching probe. Otherwise one
                                                                // extra step is made below.
                                                                if (flag != 0) {
                                                                    break stepped;
                                                                }
                                                            } catch (IllegalArgumentException e7) {
                                                                e5 = e7;
                                                                throw passThrough(e5);
                                                            }
                                                            // The extra step makes one more probe from the
                                                            // current one with the bound field and modulus.
                                                            // previous moves to that new probe only when it also
                                                            // fails to match the field, so previous never holds
                                                            // a matching value.
                                                            previous = probe;
                                                            BigInteger receiver = probe;
                                                            Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9025051177574738386L, x).get(null),
                                                                    modulus);
                                                            Method method = ArgumentPacker.resolveMethod(-8892770901767787505L, x);
                                                            BigInteger next;
                                                            try {
                                                                next = (BigInteger) method.invoke(receiver, args);
                                                            } catch (InvocationTargetException e7) {
                                                                throw e7.getTargetException();
                                                            }
                                                            try {
                                                                Object[] nextArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9024863045557962716L, x)
                                                                        .get(null));
                                                                Method nextMethod = ArgumentPacker.resolveMethod(-8892241152127190645L, x);
                                                                try {
                                                                    flag = ((Boolean) nextMethod.invoke(next,
                                                                            nextArgs)).booleanValue() ? 1 : 0;
                                                                } catch (InvocationTargetException e7) {
                                                                    throw e7.getTargetException();
                                                                }
                                                                if (token != null) {
                                                                    break compared;
                                                                }
                                                                if (flag == 0) {
                                                                    previous = next;
                                                                }
                                                            } catch (IllegalArgumentException e7) {
                                                                throw passThrough(e7);
                                                            }
                                                        }
                                                        BigInteger receiver = previous;
                                                        Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9024863045557962716L, x).get(null));
                                                        Method method = ArgumentPacker.resolveMethod(-8971639187860346332L, x);
                                                        Object reduced;
                                                        try {
                                                            // previous is combined with the field by the method
                                                            // that first derived difference from inputNum, and
                                                            // then reduced by modulus with the same method used
                                                            // for residue at the start of the round.
                                                            reduced = method.invoke(receiver, args);
                                                        } catch (InvocationTargetException e7) {
                                                            throw e7.getTargetException();
                                                        }
                                                        Object[] nextArgs = ArgumentPacker.packArgs(modulus);
                                                        Method nextMethod = ArgumentPacker.resolveMethod(-9024747637199634875L, x);
                                                        try {
                                                            residue = (BigInteger) nextMethod.invoke(reduced, nextArgs);
                                                        } catch (InvocationTargetException e7) {
                                                            throw e7.getTargetException();
                                                        }
                                                        try {
                                                            result = residue;
                                                            if (x <= 0L) {
                                                                break wrapped;
                                                            }
                                                            if (token != null) {
                                                                break finalCheck;
                                                            }
                                                            Object[] compareArgs = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-9024863045557962716L, x).get(null));
                                                            Method compareMethod = ArgumentPacker.resolveMethod(-8892008080903133651L, x);
                                                            Object target = result;
                                                            try {
                                                                // The reduced value is compared with that same
                                                                // field, using the same comparison method as at the
                                                                // start of the round. The int result chooses between
                                                                // the two returns that follow.
                                                                flag = (Integer) compareMethod.invoke(target, compareArgs);
                                                            } catch (InvocationTargetException e7) {
                                                                throw e7.getTargetException();
                                                            }
                                                        } catch (IllegalArgumentException e7) {
                                                            throw passThrough(e7);
                                                        }
                                                    }
                                                    // A comparison result of zero or less returns the
                                                    // Prime from a no-argument static method reserved
                                                    // for this case. A positive result falls through and
                                                    // returns a Prime built from the reduced value.
                                                    if (flag <= 0) {
                                                        Object[] args = ArgumentPacker.noArgs();
                                                        Method method = ArgumentPacker.resolveMethod(-9024709307748841555L, x);
                                                        try {
                                                            return (Prime) method.invoke(null, args);
                                                        } catch (InvocationTargetException e7) {
                                                            throw e7.getTargetException();
                                                        }
                                                    }
                                                    result = residue;
                                                }
                                                Object[] args = ArgumentPacker.packArgs(result);
                                                // This is the same static method id as the
                                                // positive-comparison return at the start of the
                                                // round and the early return on a zero bits value.
                                                // Here it is given the reduced residue.
                                                Method method = ArgumentPacker.resolveMethod(-9024970173456041482L, x);
                                                try {
                                                    result = method.invoke(null, args);
                                                } catch (InvocationTargetException e7) {
                                                    e6 = e7;
                                                    throw e6.getTargetException();
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (InvocationTargetException) null;
                                                }
                                                // Every route out of the decision block either
                                                // returns here or throws. A round that is not
                                                // accepted therefore always ends the call.
                                                return (Prime) result;
                                            } catch (InvocationTargetException e7) {
                                                e6 = e7;
                                            }
                                            throw e6.getTargetException();
                                        }
                                        try {
                                            // Rethrows an IllegalArgumentException raised while
                                            // reading the token in the decision code. The type and
                                            // the object stay unchanged.
                                            throw passThrough(e3);
                                        } catch (IllegalArgumentException e5) {
                                            e4 = e5;
                                        }
                                        throw passThrough(e4);
                                    }
                                }
                            }
                            try {
                                // Rethrows an IllegalArgumentException from one of the two opening
                                // acceptance tests. The object is unchanged.
                                throw passThrough(e1);
                            } catch (IllegalArgumentException e3) {
                                e2 = e3;
                            }
                            throw passThrough(e2);
                        }
                        // Reached only through `accepted`: the round passed, so the count moves on
                        // before the loop checks for the next round.
                        round++;
                    }
                    tokenCopy = token;
                }
                // With a null token the next round starts. Otherwise finished is set, which makes
                // the inner loop return the all-rounds-passed result at once.
                if (tokenCopy == null) {
                    continue rounds;
                }
                finished = 1;
            }
            // Reached only when the inner loop was left by a break, that is a failed candidate
            // cast. The outer loop is left, so the final throw runs.
            break;
        }
        // The single exit for candidate failures. It rethrows the original exception from the
        // reflective call, not its InvocationTargetException wrapper.
        throw failure.getTargetException();
    }

    /**
     * Returns its argument unchanged. `throw passThrough(e)` is therefore the same as `throw e`.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException illegalArgumentException) {
        return illegalArgumentException;
    }

    /**
     * The unchecked cast to T lets any Throwable, including a checked one, leave the static
     * initializer without being declared. Because the return type is RuntimeException, callers can
     * write `throw rethrow(t)` and the compiler sees that the statement never completes.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decodes the string table and resolves the numeric constants reflectively.
    static {
        try {
            // This key is used only for the three constant lookups at the end, not for any
            // per-call key.
            long key = 46121461395426L;
            // Collects the entries in order. Four entries fill it, and encodedStrings receives
            // this same array once the second source has been read.
            String[] decoded = new String[4];
            int count = 0;
            String source = "";
            int length = ""
                    .length();
            // The source holds segments one after another. The first segment's length is this
            // initial chunk value, and each later segment's length is the character just before
            // it. pos and chunk walk from one segment to the next.
            char chunk = '\t';
            int pos = -1;
            decode: while (true) {
                // The salt for every segment of the first source. The second source uses its own
                // salt, set further down before its first segment.
                int seed = 125;
                pos++;
                String part = source.substring(pos, pos + chunk);
                int mode = -1;
                while (true) {
                    int state = mode;
                    int stateCopy = mode;
                    // The segment is copied to a char array and changed in place, so the source
                    // string itself is never changed.
                    char[] chars = part.toCharArray();
                    int charCount = chars.length;
                    int index = 0;
                    int limit = charCount;
                    char[] buffer = chars;
                    int salt = seed;
                    int started;
                    // started chooses which comes next: checking whether the segment is done, or
                    // transforming the next character. A one-character segment is transformed
                    // first and then checked, and a longer one is checked first. Both orders give
                    // the same result.
                    if (charCount <= 1) {
                        started = 0;
                    } else {
                        started = 1;
                    }
                    while (true) {
                        if (started != 0) {
                            int limitCopy = limit;
                            char[] bufferCopy = buffer;
                            int saltCopy = salt;
                            limit = limitCopy;
                            // Once index reaches the segment length, every character has been
                            // transformed. The buffer is then turned into an interned String.
                            if (limitCopy <= index) {
                                String text = new String(buffer).intern();
                                int limitAgain = limit;
                                // state is -1 for the first source, which goes to the default
                                // case, and 0 for the second source, which goes to case 0.
                                switch (state) {
                                    case 0:
                                        {
                                            // Case 0 stores the entry and moves to the next
                                            // segment of the second source. When that source runs
                                            // out, the tables and constants are published and
                                            // decoding ends.
                                            decoded[count++] = text;
                                            if ((pos += chunk) < length) {
                                                chunk = source.charAt(pos);
                                                break;
                                            }
                                            // From here on, the encoded table is the array filled
                                            // above, and decodedStrings starts with four empty
                                            // slots that decryptString fills as they are needed.
                                            encodedStrings = decoded;
                                            decodedStrings = new String[4];
                                            // All three constants use the same method id and key
                                            // and differ only in the long they pass. Any failure
                                            // inside that method is unwrapped and reaches the
                                            // outer catch.
                                            Object[] oneArgs = ArgumentPacker.packArgs(1L);
                                            Method oneMethod = ArgumentPacker.resolveMethod(-5982753690357209940L, key);
                                            BigInteger one;
                                            try {
                                                one = (BigInteger) oneMethod.invoke(null, oneArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            ONE = one;
                                            Object[] twoArgs = ArgumentPacker.packArgs(2L);
                                            Method twoMethod = ArgumentPacker.resolveMethod(-5982753690357209940L, key);
                                            BigInteger two;
                                            try {
                                                two = (BigInteger) twoMethod.invoke(null, twoArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            TWO = two;
                                            Object[] threeArgs = ArgumentPacker.packArgs(3L);
                                            Method threeMethod = ArgumentPacker.resolveMethod(-5982753690357209940L, key);
                                            BigInteger three;
                                            try {
                                                three = (BigInteger) threeMethod.invoke(null, threeArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            THREE = three;
                                            break decode;
                                        }
                                    default:
                                        // The default case is for the first source. It stores the
                                        // entry and moves to its next segment. When that source is
                                        // exhausted, source, length, chunk and pos are reset for
                                        // the second source.
                                        decoded[count++] = text;
                                        if ((pos += chunk) < length) {
                                            chunk = source.charAt(pos);
                                            continue decode;
                                        }
                                        source = "";
                                        length = ""
                                                .length();
                                        chunk = '\u0018';
                                        pos = -1;
                                        break;
                                }
                                // The second source is read with salt 106 and mode 0. Its entries
                                // therefore take case 0, and the last one there triggers
                                // publishing.
                                seed = 106;
                                pos++;
                                part = source.substring(pos, pos + chunk);
                                mode = 0;
                                break;
                            }
                            // Returns control to the transform step for the next character.
                            started = 0;
                            continue;
                        }
                        int mix = salt;
                        char[] target = buffer;
                        int at = index;
                        while (true) {
                            char[] dest = target;
                            int destIndex = at;
                            int mixValue = mix;
                            char ch = target[at];
                            int shiftKey;
                            // The per-position value repeats every seven characters and is XORed
                            // with the salt. For example, index 8 gives 8 % 7 = 1 and the value
                            // 19, and with salt 125 the character is XORed with 125 ^ 19 = 110.
                            switch (index % 7) {
                                case 0:
                                    shiftKey = 120;
                                    break;
                                case 1:
                                    shiftKey = 19;
                                    break;
                                case 2:
                                    shiftKey = 89;
                                    break;
                                case 3:
                                    shiftKey = 119;
                                    break;
                                case 4:
                                    shiftKey = 3;
                                    break;
                                case 5:
                                    shiftKey = 96;
                                    break;
                                default:
                                    shiftKey = 15;
                                    break;
                            }
                            // The XOR applies a mask built from the salt and the position value.
                            dest[destIndex] = (char) (ch ^ (mixValue ^ shiftKey));
                            index++;
                            // The salt is never zero here, so each pass transforms one character
                            // and then returns to the end-of-segment check.
                            if (salt != 0) {
                                started = 1;
                                break;
                            }
                            mix = salt;
                            target = buffer;
                            at = salt;
                        }
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Any failure during initialization, checked or not, is thrown as it is. The class
            // then fails to initialize, and any later use of it fails too.
            throw rethrow(undeclared);
        }
    }

    // Decodes an entry of the string table once and caches it.
    private static String decryptString(int indexKey, int charKey, int seed) {
        // The slot is the low 16 bits of indexKey ^ seed ^ 0xffffaa3d. For example, if the low 16
        // bits of indexKey ^ seed are 0xAA3F, the slot is 0xAA3F ^ 0xAA3D = 2. Only slots 0 to 3
        // exist.
        int slot = 65535 & ((indexKey ^ seed) ^ 0xffffaa3d);
        // The cache is keyed by slot alone. A later call that lands on the same slot returns the
        // cached text even if its charKey or seed differ.
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int k = 0;
            // k is looked up from the low 8 bits of the entry's first character before that
            // character is changed. The switch gives a fixed value for each of 0–254, and the
            // default covers 255.
            switch (chars[0] & 255) {
                case 0:
                    k = 157;
                    break;
                case 1:
                    k = 210;
                    break;
                case 2:
                    k = 214;
                    break;
                case 3:
                    k = 190;
                    break;
                case 4:
                    k = 135;
                    break;
                case 5:
                    k = 104;
                    break;
                case 6:
                    k = 215;
                    break;
                case 7:
                    k = 179;
                    break;
                case 8:
                    k = 60;
                    break;
                case 9:
                    k = 185;
                    break;
                case 10:
                    k = 40;
                    break;
                case 11:
                    k = 70;
                    break;
                case 12:
                    k = 255;
                    break;
                case 13:
                    k = 63;
                    break;
                case 14:
                    k = 48;
                    break;
                case 15:
                    k = 192;
                    break;
                case 16:
                    k = 12;
                    break;
                case 17:
                    k = 85;
                    break;
                case 18:
                    k = 50;
                    break;
                case 19:
                    k = 189;
                    break;
                case 20:
                    k = 54;
                    break;
                case 21:
                    k = 67;
                    break;
                case 22:
                    k = 137;
                    break;
                case 23:
                    k = 64;
                    break;
                case 24:
                    k = 62;
                    break;
                case 25:
                    k = 26;
                    break;
                case 26:
                    k = 81;
                    break;
                case 27:
                    k = 53;
                    break;
                case 28:
                    k = 6;
                    break;
                case 29:
                    k = 31;
                    break;
                case 30:
                    k = 46;
                    break;
                case 31:
                    k = 220;
                    break;
                case 32:
                    k = 19;
                    break;
                case 33:
                    k = 95;
                    break;
                case 34:
                    k = 172;
                    break;
                case 35:
                    k = 128;
                    break;
                case 36:
                    k = 43;
                    break;
                case 37:
                    k = 111;
                    break;
                case 38:
                    k = 113;
                    break;
                case 39:
                    k = 187;
                    break;
                case 40:
                    k = 91;
                    break;
                case 41:
                    k = 150;
                    break;
                case 42:
                    k = 83;
                    break;
                case 43:
                    k = 155;
                    break;
                case 44:
                    k = 154;
                    break;
                case 45:
                    k = 35;
                    break;
                case 46:
                    k = 166;
                    break;
                case 47:
                    k = 80;
                    break;
                case 48:
                    k = 234;
                    break;
                case 49:
                    k = 102;
                    break;
                case 50:
                    k = 87;
                    break;
                case 51:
                    k = 245;
                    break;
                case 52:
                    k = 58;
                    break;
                case 53:
                    k = 153;
                    break;
                case 54:
                    k = 120;
                    break;
                case 55:
                    k = 159;
                    break;
                case 56:
                    k = 242;
                    break;
                case 57:
                    k = 168;
                    break;
                case 58:
                    k = 127;
                    break;
                case 59:
                    k = 180;
                    break;
                case 60:
                    k = 195;
                    break;
                case 61:
                    k = 254;
                    break;
                case 62:
                    k = 125;
                    break;
                case 63:
                    k = 167;
                    break;
                case 64:
                    k = 152;
                    break;
                case 65:
                    k = 140;
                    break;
                case 66:
                    k = 188;
                    break;
                case 67:
                    k = 202;
                    break;
                case 68:
                    k = 209;
                    break;
                case 69:
                    k = 114;
                    break;
                case 70:
                    k = 158;
                    break;
                case 71:
                    k = 92;
                    break;
                case 72:
                    k = 178;
                    break;
                case 73:
                    k = 247;
                    break;
                case 74:
                    k = 223;
                    break;
                case 75:
                    k = 8;
                    break;
                case 76:
                    k = 109;
                    break;
                case 77:
                    k = 24;
                    break;
                case 78:
                    k = 105;
                    break;
                case 79:
                    k = 100;
                    break;
                case 80:
                    k = 107;
                    break;
                case 81:
                    k = 227;
                    break;
                case 82:
                    k = 143;
                    break;
                case 83:
                    k = 119;
                    break;
                case 84:
                    k = 74;
                    break;
                case 85:
                    k = 228;
                    break;
                case 86:
                    k = 136;
                    break;
                case 87:
                    k = 34;
                    break;
                case 88:
                    k = 224;
                    break;
                case 89:
                    k = 55;
                    break;
                case 90:
                    k = 181;
                    break;
                case 91:
                    k = 194;
                    break;
                case 92:
                    k = 196;
                    break;
                case 93:
                    k = 129;
                    break;
                case 94:
                    k = 37;
                    break;
                case 95:
                    k = 76;
                    break;
                case 96:
                    k = 41;
                    break;
                case 97:
                    k = 217;
                    break;
                case 98:
                    k = 141;
                    break;
                case 99:
                    k = 124;
                    break;
                case 100:
                    k = 72;
                    break;
                case 101:
                    k = 171;
                    break;
                case 102:
                    k = 5;
                    break;
                case 103:
                    k = 146;
                    break;
                case 104:
                    k = 138;
                    break;
                case 105:
                    k = 89;
                    break;
                case 106:
                    k = 90;
                    break;
                case 107:
                    k = 249;
                    break;
                case 108:
                    k = 103;
                    break;
                case 109:
                    k = 98;
                    break;
                case 110:
                    k = 241;
                    break;
                case 111:
                    k = 175;
                    break;
                case 112:
                    k = 233;
                    break;
                case 113:
                    k = 243;
                    break;
                case 114:
                    k = 231;
                    break;
                case 115:
                    k = 248;
                    break;
                case 116:
                    k = 206;
                    break;
                case 117:
                    k = 29;
                    break;
                case 118:
                    k = 84;
                    break;
                case 119:
                    k = 23;
                    break;
                case 120:
                    k = 237;
                    break;
                case 121:
                    k = 77;
                    break;
                case 122:
                    k = 191;
                    break;
                case 123:
                    k = 3;
                    break;
                case 124:
                    k = 99;
                    break;
                case 125:
                    k = 21;
                    break;
                case 126:
                    k = 219;
                    break;
                case 127:
                    k = 122;
                    break;
                case 128:
                    k = 238;
                    break;
                case 129:
                    k = 59;
                    break;
                case 130:
                    k = 28;
                    break;
                case 131:
                    k = 75;
                    break;
                case 132:
                    k = 253;
                    break;
                case 133:
                    k = 145;
                    break;
                case 134:
                    k = 207;
                    break;
                case 135:
                    k = 142;
                    break;
                case 136:
                    k = 218;
                    break;
                case 137:
                    k = 11;
                    break;
                case 138:
                    k = 130;
                    break;
                case 139:
                    k = 82;
                    break;
                case 140:
                    k = 182;
                    break;
                case 141:
                    k = 177;
                    break;
                case 142:
                    k = 20;
                    break;
                case 143:
                    k = 68;
                    break;
                case 144:
                    k = 17;
                    break;
                case 145:
                    k = 132;
                    break;
                case 146:
                    k = 250;
                    break;
                case 147:
                    k = 232;
                    break;
                case 148:
                    k = 4;
                    break;
                case 149:
                    k = 225;
                    break;
                case 150:
                    k = 133;
                    break;
                case 151:
                    k = 39;
                    break;
                case 152:
                    k = 165;
                    break;
                case 153:
                    k = 151;
                    break;
                case 154:
                    k = 69;
                    break;
                case 155:
                    k = 131;
                    break;
                case 156:
                    k = 156;
                    break;
                case 157:
                    k = 164;
                    break;
                case 158:
                    k = 106;
                    break;
                case 159:
                    k = 115;
                    break;
                case 160:
                    k = 52;
                    break;
                case 161:
                    k = 57;
                    break;
                case 162:
                    k = 93;
                    break;
                case 163:
                    k = 0;
                    break;
                case 164:
                    k = 183;
                    break;
                case 165:
                    k = 198;
                    break;
                case 166:
                    k = 38;
                    break;
                case 167:
                    k = 203;
                    break;
                case 168:
                    k = 7;
                    break;
                case 169:
                    k = 18;
                    break;
                case 170:
                    k = 27;
                    break;
                case 171:
                    k = 161;
                    break;
                case 172:
                    k = 101;
                    break;
                case 173:
                    k = 149;
                    break;
                case 174:
                    k = 126;
                    break;
                case 175:
                    k = 208;
                    break;
                case 176:
                    k = 65;
                    break;
                case 177:
                    k = 230;
                    break;
                case 178:
                    k = 246;
                    break;
                case 179:
                    k = 36;
                    break;
                case 180:
                    k = 22;
                    break;
                case 181:
                    k = 204;
                    break;
                case 182:
                    k = 213;
                    break;
                case 183:
                    k = 78;
                    break;
                case 184:
                    k = 201;
                    break;
                case 185:
                    k = 121;
                    break;
                case 186:
                    k = 30;
                    break;
                case 187:
                    k = 14;
                    break;
                case 188:
                    k = 134;
                    break;
                case 189:
                    k = 162;
                    break;
                case 190:
                    k = 216;
                    break;
                case 191:
                    k = 212;
                    break;
                case 192:
                    k = 118;
                    break;
                case 193:
                    k = 47;
                    break;
                case 194:
                    k = 117;
                    break;
                case 195:
                    k = 211;
                    break;
                case 196:
                    k = 123;
                    break;
                case 197:
                    k = 25;
                    break;
                case 198:
                    k = 45;
                    break;
                case 199:
                    k = 170;
                    break;
                case 200:
                    k = 49;
                    break;
                case 201:
                    k = 112;
                    break;
                case 202:
                    k = 108;
                    break;
                case 203:
                    k = 96;
                    break;
                case 204:
                    k = 235;
                    break;
                case 205:
                    k = 144;
                    break;
                case 206:
                    k = 15;
                    break;
                case 207:
                    k = 160;
                    break;
                case 208:
                    k = 56;
                    break;
                case 209:
                    k = 44;
                    break;
                case 210:
                    k = 32;
                    break;
                case 211:
                    k = 79;
                    break;
                case 212:
                    k = 10;
                    break;
                case 213:
                    k = 222;
                    break;
                case 214:
                    k = 42;
                    break;
                case 215:
                    k = 239;
                    break;
                case 216:
                    k = 2;
                    break;
                case 217:
                    k = 1;
                    break;
                case 218:
                    k = 148;
                    break;
                case 219:
                    k = 221;
                    break;
                case 220:
                    k = 139;
                    break;
                case 221:
                    k = 200;
                    break;
                case 222:
                    k = 174;
                    break;
                case 223:
                    k = 147;
                    break;
                case 224:
                    k = 226;
                    break;
                case 225:
                    k = 173;
                    break;
                case 226:
                    k = 61;
                    break;
                case 227:
                    k = 197;
                    break;
                case 228:
                    k = 110;
                    break;
                case 229:
                    k = 244;
                    break;
                case 230:
                    k = 169;
                    break;
                case 231:
                    k = 229;
                    break;
                case 232:
                    k = 176;
                    break;
                case 233:
                    k = 252;
                    break;
                case 234:
                    k = 97;
                    break;
                case 235:
                    k = 16;
                    break;
                case 236:
                    k = 186;
                    break;
                case 237:
                    k = 116;
                    break;
                case 238:
                    k = 184;
                    break;
                case 239:
                    k = 73;
                    break;
                case 240:
                    k = 199;
                    break;
                case 241:
                    k = 13;
                    break;
                case 242:
                    k = 251;
                    break;
                case 243:
                    k = 193;
                    break;
                case 244:
                    k = 71;
                    break;
                case 245:
                    k = 240;
                    break;
                case 246:
                    k = 236;
                    break;
                case 247:
                    k = 163;
                    break;
                case 248:
                    k = 86;
                    break;
                case 249:
                    k = 9;
                    break;
                case 250:
                    k = 88;
                    break;
                case 251:
                    k = 33;
                    break;
                case 252:
                    k = 205;
                    break;
                case 253:
                    k = 66;
                    break;
                case 254:
                    k = 94;
                    break;
                default:
                    k = 51;
                    break;
            }
            // Key for the even positions: the low byte of charKey ^ seed minus k, wrapped into
            // 0–255. For example, a low byte of 10 with k = 20 gives −10 + 256 = 246.
            int evenKey = ((charKey ^ seed) & 255) - k;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Key for the odd positions, made the same way from the high byte of the low 16 bits.
            // For example, 0x1234 gives 0x12 = 18, from which k is subtracted.
            k = (((charKey ^ seed) & 65535) >>> 8) - k;
            if (k < 0) {
                k += 256;
            }
            // Even and odd positions each have their own rolling key. Every character, the first
            // one included, is XORed with the key for its parity.
            for (int pos = 0; pos < chars.length; pos++) {
                if (pos % 2 == 0) {
                    chars[pos] = (char) (chars[pos] ^ evenKey);
                    // The next key is the old key rotated right by 3 within 8 bits, XORed with the
                    // just-transformed character. For example, key 1 becomes 32 ^ ch, masked to 8
                    // bits. Each position therefore depends on every earlier position of the same
                    // parity.
                    evenKey = (((evenKey >>> 3) | (evenKey << 5)) ^ chars[pos]) & 255;
                } else {
                    chars[pos] = (char) (chars[pos] ^ k);
                    k = (((k >>> 3) | (k << 5)) ^ chars[pos]) & 255;
                }
            }
            // The result is interned before it is stored in the cache, so repeat calls return the
            // same String instance.
            decodedStrings[slot] = new String(chars).intern();
        }
        // Returns the cached text, whether it was decoded on this call or an earlier one.
        return decodedStrings[slot];
    }
}
