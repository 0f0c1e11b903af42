/*
 * Turns a fixed list of mixed primitive and reference arguments into a new Object array, one
 * element per parameter in declaration order. The overloads differ only in parameter types, and
 * the compiler picks one from the static argument types at the call site. Primitives are autoboxed
 * to the wrapper of the chosen parameter type, not the argument's own type. References, including
 * null, are stored as passed. No state is shared between calls, and each call returns a fresh
 * array whose length equals the overload's arity.
 */
package com.jetbrains.codeWithMe.model;

// Static helpers that box mixed-type argument values into Object arrays.
public class ArgumentPacker {
    private static final String[] decodedStrings;
    private static final Object[] constants;

    /**
     * For ('x', 3, (short) 1, a, b, c) this returns six elements: Character 'x', Integer 3, Short
     * 1, then a, b and c unchanged. An int literal in the third position needs the cast, because
     * method invocation never narrows.
     */
    public static Object[] pack(char first, int second, short third, Object fourth, Object fifth, Object sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * Element order follows the parameters, so index 1 holds the boxed char and index 5 the boxed
     * short. Callers that read the array back depend on this positional layout.
     */
    public static Object[] pack(Object first, char second, Object third, Object fourth, int fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * A boolean boxes to Boolean.TRUE or Boolean.FALSE, so element 0 is one of those shared
     * instances. When this overload receives an int in the third slot, the int widens to long
     * first, so index 2 is a Long.
     */
    public static Object[] pack(boolean first, Object second, long third) {
        return new Object[]{first, second, third};
    }

    /**
     * The primitive slots, index 1 (Long) and index 2 (Boolean), can never be null. A null passed
     * as the first, fourth or fifth argument stays null in the result.
     */
    public static Object[] pack(Object first, long second, boolean third, Object fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * (5L, 2) returns {Long 5, Integer 2}. With (5, 2) the compiler picks pack(int, int) as most
     * specific, so index 0 would be an Integer, not a Long.
     */
    public static Object[] pack(long first, int second) {
        return new Object[]{first, second};
    }

    /**
     * Eight slots: index 3 is the boxed short and indexes 6 and 7 are Booleans. An int literal in
     * the fourth position therefore needs a (short) cast.
     */
    public static Object[] pack(char first, int second, Object third, short fourth, Object fifth, int sixth, boolean seventh, boolean eighth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    /**
     * Autoboxing the int goes through Integer.valueOf, which reuses cached instances from -128 to
     * 127. Reference equality on element 0 is therefore not reliable for larger values.
     */
    public static Object[] pack(int first, Object second) {
        return new Object[]{first, second};
    }

    public static Object[] pack(Object first, long second, Object third, boolean fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * (true, false) yields {Boolean.TRUE, Boolean.FALSE}, both canonical constants rather than new
     * objects.
     */
    public static Object[] pack(boolean first, boolean second) {
        return new Object[]{first, second};
    }

    /**
     * ('a', 5, (short) 3, true) returns {Character 'a', Integer 5, Short 3, Boolean TRUE}, length
     * 4.
     */
    public static Object[] pack(char first, int second, short third, boolean fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * When this overload is selected for an int first argument, the int widens before boxing. So 7
     * lands as Long 7, not Integer 7.
     */
    public static Object[] pack(long first, Object second, Object third, Object fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, char second, int third, Object fourth, Object fifth, Object sixth, short seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    /**
     * Indexes 3 and 4 are both Longs and index 5 is a Boolean. Swapping a long and the boolean at
     * the call site does not compile, since boolean never converts to or from a numeric type.
     */
    public static Object[] pack(Object first, Object second, Object third, long fourth, long fifth, boolean sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * Five slots: Character, Integer, Object, Short, Object. The reference slots sit at indexes 2
     * and 4.
     */
    public static Object[] pack(char first, int second, Object third, short fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, Object second, char third, int fourth, short fifth, Object sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * If the fifth argument is a Long object, it is unboxed to long and boxed again through
     * Long.valueOf. Outside the cached range, the stored element may then be a different instance
     * from the one passed.
     */
    public static Object[] pack(Object first, Object second, Object third, Object fourth, long fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Two Booleans sit at indexes 1 and 4, around Integer and Short at indexes 2 and 3.
     */
    public static Object[] pack(char first, boolean second, int third, short fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(long first, boolean second, boolean third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, long second, boolean third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * A call like pack(true, true, 1L) matches this overload and pack(boolean, Object, long), but
     * only after boxing, and neither is more specific. The compiler rejects such a call as
     * ambiguous, so callers must cast or use typed variables.
     */
    public static Object[] pack(Object first, boolean second, long third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(char first, int second, Object third, Object fourth, Object fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * ('a', 1, (short) 2, 3) resolves here rather than to the long-ended four-argument variant,
     * because int is more specific than long. Index 3 is then Integer 3; passing 3L selects the
     * long variant instead.
     */
    public static Object[] pack(char first, int second, short third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(char first, Object second, int third, short fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, Object second, long third, Object fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * The three references are stored as given. Primitive arguments reach this overload only
     * through boxing, and only when no overload applies by widening alone, since that phase is
     * tried first.
     */
    public static Object[] pack(Object first, Object second, Object third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, char second, Object third, Object fourth, int fifth, short sixth, Object seventh) {
        // Seven slots ending in Short at index 5 and the trailing reference at index 6; it shares
        // its first six parameter types with the six-argument overload above.
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(Object first, Object second, Object third, long fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Eleven slots: Character at index 2, Booleans at 4, 6 and 9, Integer at 8, Short at 10; the
     * rest hold the references as passed.
     */
    public static Object[] pack(
            Object first, Object second, char third, Object fourth, boolean fifth, Object sixth, boolean seventh, Object eighth, int ninth, boolean tenth, short eleventh
    ) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh};
    }

    public static Object[] pack(char first, Object second, boolean third, int fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * (o, 1L, 2L) returns {o, Long 1, Long 2}.
     */
    public static Object[] pack(Object first, long second, long third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(long first, char second, int third, short fourth, long fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Unlike the int-ended sibling, index 3 is a Long. This overload wins only when the fourth
     * argument is a long or wider-than-int value.
     */
    public static Object[] pack(char first, int second, short third, long fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * (1, 2, 3) with three int values lands here: no other three-argument overload fits without
     * boxing, so all three widen and the result holds three Longs.
     */
    public static Object[] pack(long first, long second, long third) {
        return new Object[]{first, second, third};
    }

    /**
     * Two longs become two Longs. A two-long call to pack finds no matching overload, because
     * pack(long, int), pack(int, long) and pack(long, char) cannot accept a long in their second
     * or first narrow slot.
     */
    public static Object[] packLongs(long first, long second) {
        return new Object[]{first, second};
    }

    public static Object[] pack(
            char first, int second, Object third, Object fourth, Object fifth, Object sixth, int seventh, short eighth, Object ninth, long tenth
    ) {
        // Ten slots: Character at 0, Integers at 1 and 6, Short at 7, Long at 9, with references
        // at indexes 2 to 5 and 8.
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth};
    }

    public static Object[] pack(Object first, Object second, boolean third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, Object second, long third, boolean fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Index 2 is Character, index 3 Boolean, index 4 Integer and index 6 Short; references stay at
     * indexes 0, 1 and 5.
     */
    public static Object[] pack(Object first, Object second, char third, boolean fourth, int fifth, Object sixth, short seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(Object first, long second, Object third, Object fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, Object second, boolean third, Object fourth, Object fifth, long sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * Booleans at indexes 1 and 3 alternate with references, and the trailing long becomes a Long
     * at index 5.
     */
    public static Object[] pack(Object first, boolean second, Object third, boolean fourth, Object fifth, long sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, boolean second, Object third, long fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Seven slots: Booleans at indexes 1 and 4, Long at index 5; a null in any reference slot is
     * kept.
     */
    public static Object[] pack(Object first, boolean second, Object third, Object fourth, boolean fifth, long sixth, Object seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(Object first, char second, int third, short fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * (true, false, 9L, x) returns {Boolean.TRUE, Boolean.FALSE, Long 9, x}.
     */
    public static Object[] pack(boolean first, boolean second, long third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(char first, boolean second, int third, short fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Six slots: Booleans at 0, 1 and 4, Character at 2, Integer at 3, Short at 5.
     */
    public static Object[] pack(boolean first, boolean second, char third, int fourth, boolean fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(long first, boolean second, Object third) {
        return new Object[]{first, second, third};
    }

    /**
     * Seven slots: the boxed char, boolean, int and short come first, followed by three references
     * as passed.
     */
    public static Object[] pack(char first, boolean second, int third, short fourth, Object fifth, Object sixth, Object seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(char first, int second, boolean third, Object fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Long at index 3 and Boolean at index 5; the other four elements are references.
     */
    public static Object[] pack(Object first, Object second, Object third, long fourth, Object fifth, boolean sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(char first, int second, short third, Object fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Index 3 and index 6 are Longs, while index 4 is an Integer. An int given for the fourth or
     * seventh argument widens and is stored as a Long.
     */
    public static Object[] pack(Object first, Object second, Object third, long fourth, int fifth, Object sixth, long seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(Object first, boolean second, Object third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(
            Object first, Object second, Object third, Object fourth, boolean fifth, long sixth, Object seventh, Object eighth, Object ninth, Object tenth, Object eleventh
    ) {
        // Eleven slots: only index 4 (Boolean) and index 5 (Long) are boxed primitives; the other
        // nine are references as passed.
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh};
    }

    public static Object[] pack(Object first, char second, int third, Object fourth, Object fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, char second, Object third, int fourth, Object fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * Boolean at index 2, Character at 3, Integer at 4, Short at 5; the two leading references are
     * unchanged.
     */
    public static Object[] pack(Object first, Object second, boolean third, char fourth, int fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, long second, Object third, Object fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, int second, long third) {
        return new Object[]{first, second, third};
    }

    /**
     * (o, 5, 6) with int literals does not land here: pack(Object, int, int) is more specific, so
     * index 1 becomes Integer 5. Only (o, 5L, 6) yields Long 5 through this overload.
     */
    public static Object[] pack(Object first, long second, int third) {
        return new Object[]{first, second, third};
    }

    /**
     * (3, 4) returns two Integers. This overload is more specific than pack(long, int), pack(int,
     * long) and pack(int, Object), so it wins for two int arguments.
     */
    public static Object[] pack(int first, int second) {
        return new Object[]{first, second};
    }

    public static Object[] pack(Object first, int second, int third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, Object second, Object third, boolean fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Six references stored in order without conversion; array identity is new even though the
     * elements are the caller's own objects.
     */
    public static Object[] pack(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(long first, boolean second, Object third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(char first, Object second, int third, short fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, Object second, Object third, char fourth, Object fifth, int sixth, short seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    /**
     * Eight slots: Long at index 2, Boolean at index 7, references elsewhere.
     */
    public static Object[] pack(Object first, Object second, long third, Object fourth, Object fifth, Object sixth, Object seventh, boolean eighth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    public static Object[] pack(Object first, Object second, Object third, long fourth, Object fifth, Object sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(long first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, Object second, Object third, Object fourth, Object fifth, long sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, long second, Object third, Object fourth, Object fifth, boolean sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * Nine slots: Character at 0, Integers at 3, 4 and 6, Boolean at 5, Short at 7, references at
     * 1, 2 and 8.
     */
    public static Object[] pack(char first, Object second, Object third, int fourth, int fifth, boolean sixth, int seventh, short eighth, Object ninth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth};
    }

    public static Object[] pack(char first, Object second, int third, Object fourth, Object fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, Object second, Object third, Object fourth, int fifth, boolean sixth, Object seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(Object first, char second, Object third, int fourth, Object fifth, Object sixth, Object seventh, short eighth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    /**
     * (o, 'c', 9L) returns {o, Character 'c', Long 9}.
     */
    public static Object[] pack(Object first, char second, long third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, Object second, Object third, char fourth, Object fifth, Object sixth, int seventh, short eighth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    public static Object[] pack(char first, int second, boolean third, short fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(Object first, int second, char third, int fourth, int fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(long first, char second) {
        return new Object[]{first, second};
    }

    /**
     * Four trailing ints become four Integers at indexes 2 to 5, after two references.
     */
    public static Object[] pack(Object first, Object second, int third, int fourth, int fifth, int sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, int second, Object third, int fourth, int fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(long first, Object second, int third) {
        return new Object[]{first, second, third};
    }

    /**
     * A literal such as 5 must be cast to byte here, because invocation contexts do not apply the
     * constant narrowing that assignment allows. The element is a Byte.
     */
    public static Object[] pack(Object first, byte second) {
        return new Object[]{first, second};
    }

    /**
     * Integers at indexes 1 and 2, then a Byte at index 3; the byte slot again needs a cast for
     * int literals.
     */
    public static Object[] pack(Object first, int second, int third, byte fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(long first, Object second, int third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(Object first, char second, int third, boolean fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(int first, Object second, long third) {
        return new Object[]{first, second, third};
    }

    /**
     * With a reference third argument, (1, 2, o) fits both this and pack(int, long, Object) by
     * widening alone. Neither is more specific, since int and long widen in opposite directions,
     * so such a call does not compile without a cast.
     */
    public static Object[] pack(long first, int second, Object third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(int first, long second, Object third) {
        return new Object[]{first, second, third};
    }

    /**
     * An int first argument becomes an Integer at index 0; both trailing slots keep references
     * unchanged.
     */
    public static Object[] pack(int first, Object second, Object third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, long second, int third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Six slots: Character, Integer, Short, reference, then two Integers at indexes 4 and 5.
     */
    public static Object[] pack(char first, int second, short third, Object fourth, int fifth, int sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(int first, long second) {
        return new Object[]{first, second};
    }

    public static Object[] pack(char first, boolean second, int third, boolean fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(int first, Object second, long third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Integers at indexes 0 to 2, the reference at 3, and a Long at 4.
     */
    public static Object[] pack(int first, int second, int third, Object fourth, long fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(char first, int second, Object third, int fourth, Object fifth, Object sixth, short seventh, int eighth, Object ninth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth};
    }

    public static Object[] pack(int first, Object second, Object third, long fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * (1, 2, o, 3) widens 3 to long, giving {Integer 1, Integer 2, o, Long 3}.
     */
    public static Object[] pack(int first, int second, Object third, long fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(int first, int second, long third, Object fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Integer at 0, reference at 1, Character at 2, Integer at 3, Short at 4, reference at 5.
     */
    public static Object[] pack(int first, Object second, char third, int fourth, short fifth, Object sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(long first, int second, Object third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(int first, int second, int third, long fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(int first, char second, int third, short fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * The leading long becomes a Long, then three Integers. Four int arguments select this
     * overload only if no other four-primitive overload fits, as int widens to long.
     */
    public static Object[] pack(long first, int second, int third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(char first, int second, int third, short fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * (1, 2, 3, o) returns {Integer 1, Integer 2, Integer 3, o}. A reference fourth argument rules
     * out the all-primitive four-argument variants.
     */
    public static Object[] pack(int first, int second, int third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(Object first, char second, int third, long fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * (true, 8L, 1) returns {Boolean.TRUE, Long 8, Integer 1}.
     */
    public static Object[] pack(boolean first, long second, int third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(boolean first, long second, int third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Five slots: Character, Boolean, Integer, reference, Short; a null fourth argument is stored
     * as null.
     */
    public static Object[] pack(char first, boolean second, int third, Object fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(boolean first, char second, int third, short fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Short at index 3, followed by two Integers at 4 and 5.
     */
    public static Object[] pack(char first, int second, Object third, short fourth, int fifth, int sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(int first, char second, int third, int fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Integers at indexes 0 and 2 surround the reference at index 1.
     */
    public static Object[] pack(int first, Object second, int third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, Object second, long third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Index 1 is a Long and index 3 an Integer. Compare pack(Object, Object, long, int), where the
     * Long sits at index 2 instead.
     */
    public static Object[] pack(Object first, long second, Object third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }
}
