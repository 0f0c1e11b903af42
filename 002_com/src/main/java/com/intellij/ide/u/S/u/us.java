/*
 * Builds a holder over a list of V components and wires listeners between the holder, its session
 * and each component. Nearly every call goes through Method and Field objects that ArgumentPacker
 * resolves from a numeric id and a long seed. The constructor checks the list, indexes its first
 * x, uC and X elements into an insertion-ordered map, takes the first y element, runs session
 * setup, and subscribes handlers for components and states. M(long, V) runs a uC component's
 * action behind several gates and then sets a flag field that makes later calls return early.
 * Message fragments come from the table a, decoded lazily by a(int, int, int) and cached in b;
 * every reflective call unwraps InvocationTargetException and rethrows the original throwable
 * unchecked.
 */
package com.intellij.ide.u.S.u;

import com.intellij.ide.collab.dialog.SessionContext;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Extends u0 and implements h. The instance state is the map A, the y component w and the boolean
 * E; the two static arrays are shared by every instance. A and w are final, so the constructor
 * must assign both, in the order its steps run, before it returns normally.
 */
public class us extends u0 implements h {
    /**
     * Assigned once in the constructor from the Map returned by the reflective call whose
     * arguments have the shape of u(long, List). That method fills a LinkedHashMap, so entries
     * keep the order x, uC, X for whichever of these classes matched.
     */
    private final Map<com.intellij.ide.u.S.z, V> A;
    /**
     * Assigned in the constructor, cast to y, from the result of invoking a resolved method on the
     * Optional that holds the first list element assignable to y. That call receives a Supplier of
     * IllegalStateException as its only argument.
     */
    private final y w;
    private boolean E;
    /**
     * Encoded table with 22 slots, filled by the static initializer. a(int, int, int) reads a slot
     * from it and never writes to it.
     */
    private static final String[] a;
    /**
     * Cache of decoded strings, parallel to a and also 22 long. A null slot means that entry has
     * not been decoded yet.
     */
    private static final String[] b;

    /**
     * Runs a fixed sequence: list check, map build, y lookup, session setup, component
     * subscription, a watch on each component, then state subscription. Each step resolves its
     * Method from ArgumentPacker with the seed given here, so every resolved target depends on
     * that seed. Checked throwables from any step leave through rethrow without being declared, so
     * callers can see throwables other than IllegalAccessException.
     */
    public us(@NotNull com.intellij.ide.collab.ActionContext context, @NotNull com.intellij.ide.collab.CacheKey key, @NotNull SessionContext session, @NotNull List list,
            long seed) throws IllegalAccessException {
        // The superclass gets seed XOR a constant, not seed itself, and a LicenseContext read from
        // a static field. Field.get(null) reads a static field, and the receiver argument is
        // ignored.
        super(context, key, session, seed ^ 0x42874600a4ffL,
                (com.intellij.ide.collab.dialog.LicenseContext) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-6606507282233914383L, seed).get(null));
        // Each step gets its own key by XORing the seed with a fixed constant. These keys travel
        // as arguments to the resolved methods, while the plain seed is what resolves the methods
        // themselves.
        long checkKey = seed ^ 0x7ca6a1f45299L;
        long mapKey = seed ^ 0x6f371a0f7e98L;
        long findKey = seed ^ 0x1751c4a4a650L;
        // findKey is split into a char, an int and a short, matching the parameters of u(char,
        // int, short, List, Class), which puts them back together. For findKey
        // 0x0001_00000002_0003, high takes bits 48 to 63 (1), middle takes bits 16 to 47 (2) and
        // low takes bits 0 to 15 (3). findHigh always fits a char; findLow may turn negative when
        // cast to short, and the rebuild masks that away.
        int findHigh = (int) (findKey >>> 48);
        int findMiddle = (int) (findKey << 16 >>> 32);
        int findLow = (int) (findKey << 48 >>> 48);
        long setupKey = seed ^ 0xef0e7ee97ddL;
        long listenerKey = seed ^ 0x7f4384d4549eL;
        // Uses the same XOR constant as listenerKey, so componentListenerKey always equals
        // listenerKey.
        long componentListenerKey = seed ^ 0x7f4384d4549eL;
        // J.u() is read once here. The per-component loop below checks only whether this array is
        // null.
        com.intellij.ide.collab.ActionContext[] markers = J.u();
        try {
            // A boolean instance field is cleared before any other step. Handlers subscribed later
            // therefore read false until something sets that field.
            com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-6609927252160041394L, seed).setBoolean(this, false);
            // The (List, long) arguments have the same shape as u(List, long), which throws
            // IllegalStateException when the list fails its membership checks. The constructor
            // does nothing else with the list until this call returns.
            Object[] checkArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(list, checkKey);
            Method check = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6610014628812028284L, seed);
            // Method.invoke wraps anything the target throws in InvocationTargetException.
            // getTargetException unwraps it, so the target's own exception reaches the outer catch
            // and leaves through rethrow with its original type. The same pattern surrounds every
            // reflective call in this class.
            try {
                check.invoke(this, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] mapArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(mapKey, list);
            Method buildMap = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6610341806698304531L, seed);
            try {
                // The resolved method returns Object, and A keeps the Map it returns through a raw
                // cast.
                A = (Map) buildMap.invoke(this, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Asks for the first list element whose runtime class is assignable to y. The returned
            // object is used only as the receiver of the next reflective call.
            Object[] findArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) findHigh, findMiddle, (short) findLow, list, y.class);
            Method find = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6610384607226417487L, seed);
            Object found;
            try {
                found = find.invoke(this, findArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The Supplier builds an IllegalStateException but does not throw it. Its message puts
            // String.valueOf(key) between two decoded fragments, and String.valueOf renders a null
            // key as null instead of failing. The fixed stringKey, not the constructor's seed,
            // picks the table slots, so the message text does not depend on the seed.
            Object[] unwrapArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((Supplier<IllegalStateException>) () -> {
                long stringKey = 130705387784328L;
                String name = String.valueOf(key);
                return new IllegalStateException(a(-943048650 - -6310, 943048650 - 7318, (int) stringKey) + name
                        + a(-943048650 - -6312, -943048650 - -15168, (int) stringKey));
            });
            Method unwrap = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6610175246029481595L, seed);
            try {
                // The resolved method is called on found, the Optional, with the Supplier as its
                // argument. Its result is cast to y and stored in w.
                w = (y) unwrap.invoke(found, unwrapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Setup runs only after A and w are assigned, so any of this instance's fields it
            // reads through resolved Field objects during construction already hold their values.
            // The (CacheKey, SessionContext, long) arguments have the shape of u(CacheKey,
            // SessionContext, long).
            Object[] setupArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(key, session, setupKey);
            Method setup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6610264915430513888L, seed);
            try {
                setup.invoke(this, setupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Subscribes a Consumer of V on this, keyed by a static field value and listenerKey.
            // The consumer passes each component, together with a derived long, to a handler whose
            // arguments have the shape of M(long, V).
            Object[] listenerArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-6610619652048302348L,
                    seed).get(null), listenerKey, (Consumer<V>) component -> {
                try {
                    long lambdaKey = 36869719883821L;
                    // The lambda does not use the constructor's seed. The constant lambdaKey
                    // resolves the handler, and lambdaKey XOR a constant is passed as the long
                    // argument, so every instance resolves the same handler whatever seed built
                    // it.
                    Object[] args = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(lambdaKey ^ 0x259ae620e9c2L, component);
                    Method handler = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-9026666910105381570L, lambdaKey);
                    try {
                        handler.invoke(this, args);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method subscribe = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6584315373297270583L, seed);
            try {
                subscribe.invoke(this, listenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The list is walked without an enhanced for loop. A resolved method invoked on list
            // returns an Iterator; resolved methods on that iterator then supply a Boolean that
            // ends the loop and an Object that is the next element.
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6376540925808829438L, seed);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(list, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            while (true) {
                Object[] hasNextArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                // Both the Method and its empty argument array are resolved again on every pass.
                // The loop breaks once the Boolean result is false.
                Method hasNext = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6376369101740060742L, seed);
                boolean more;
                try {
                    more = (Boolean) hasNext.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                if (!more) {
                    break;
                }

                Object[] nextArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                Method next = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6376697532120545601L, seed);
                Object element;
                try {
                    element = next.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                V component = (V) element;

                try {
                    // Each component gets its own Consumer of x events, registered by invoking the
                    // resolved method on the component itself. The consumer forwards each event,
                    // with a static field value and a derived long, to a handler invoked on this.
                    Object[] watchArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-6579096418726013704L,
                            seed).get(null), componentListenerKey, (Consumer<com.intellij.ide.u.c.x>) event -> {
                        try {
                            long lambdaKey = 12839116614953L;
                            Object[] args = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(3408162476470640390L,
                                    lambdaKey).get(null), lambdaKey ^ 0x71dcbbdd35deL, event);
                            Method handler = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3393874885146835814L, lambdaKey);
                            try {
                                handler.invoke(this, args);
                                return;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable t) {
                            throw rethrow(t);
                        }
                    });
                    Method watch = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6579279652999462059L, seed);
                    try {
                        watch.invoke(component, watchArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    // When J.u() returned a non-null array, only the first component is watched.
                    // With a positive seed the constructor returns here and skips the state
                    // subscription below; otherwise the loop stops and the subscription still
                    // runs.
                    if (markers != null) {
                        if (seed > 0L) {
                            return;
                        }
                        break;
                    }
                } catch (IllegalStateException e) {
                    throw a(e);
                }
            }

            // Subscribes a Consumer of uI states, keyed by the same listenerKey as the component
            // subscription. Each state is sent to every element of list through forEach, calling a
            // handler on each component with a static field value, a derived long and the state.
            // The lambda holds this list object, so it visits whatever the list contains at the
            // moment a state arrives.
            Object[] stateArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-6578924429937983914L,
                    seed).get(null), listenerKey, (Consumer<com.intellij.ide.u.S.uI>) state -> list.forEach((Consumer<V>) component -> {
                try {
                    long lambdaKey = 38781429420541L;
                    Object[] args = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(1412086168519215484L,
                            lambdaKey).get(null), lambdaKey ^ 0x59346c72090aL, state);
                    Method handler = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(1411113544500395446L, lambdaKey);
                    try {
                        handler.invoke(component, args);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }));
            // Uses the same method id as the component subscription above, so both subscriptions
            // go through the same resolved method when the seed is the same.
            Method subscribeState = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6584315373297270583L, seed);

            try {
                subscribeState.invoke(this, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Checks the list before any wiring and throws IllegalStateException with a message naming a
     * CacheKey when a check fails. With a non-negative seed and a null J.u() result, the list must
     * be non-empty, contain an instance of y and contain an instance of uC. The checks run in that
     * order, so the first condition that fails selects the message.
     */
    private void u(@NotNull List list, long seed) {
        try {
            long lookupKey = seed ^ 0x3ff8f842e100L;
            com.intellij.ide.collab.ActionContext[] markers = J.u();

            // found starts out as the list and is replaced by the lookup result when J.u()
            // returned null. That result, cast to CacheKey, is used only to name the key in the
            // messages.
            Object found = list;
            if (markers == null) {
                Object[] lookupArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(lookupKey,
                        com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-704935680039849550L, seed).get(null));
                Method lookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-720333534085701765L, seed);
                try {
                    found = lookup.invoke(this, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            com.intellij.ide.collab.CacheKey key = (com.intellij.ide.collab.CacheKey) found;

            boolean check;
            Object[] emptyArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
            Method isEmpty = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-733259117874812914L, seed);
            try {
                // check first holds whether the list is empty and is then reused for the y and uC
                // membership tests. Its meaning therefore changes from one guard to the next.
                check = (Boolean) isEmpty.invoke(list, emptyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            com.intellij.ide.collab.ActionContext[] guard = markers;
            try {
                if (seed >= 0L) {
                    if (guard == null) {
                        if (check) {
                            String name = String.valueOf(key);
                            // Each message is a decoded prefix, then String.valueOf(key), then a
                            // decoded suffix. The index values passed to a for each prefix and
                            // suffix pair differ by one.
                            throw new IllegalStateException(a(820236060 + 23810, -820236060 + -(char) -30757, (int) seed) + name
                                    + a(820236060 + 23811, -820236060 - 29172, (int) seed));
                        }

                        // ContainerUtil.exists tests instanceof, so instances of subclasses of y
                        // also count. Example: a list holding one uC instance and one y instance
                        // passes the emptiness test here, the y test next and the uC test after
                        // that.
                        check = ContainerUtil.exists(list, component -> component instanceof y);
                    }
                    guard = markers;
                }

                // Reached with guard still null when J.u() returned null. The uC test is set up
                // only after the y test has passed.
                if (guard == null) {
                    if (!check) {
                        String name = String.valueOf(key);
                        throw new IllegalStateException(a(820236060 + 23808, 820236060 + (char) -22031, (int) seed) + name
                                + a(820236060 + 23809, 820236060 + (char) -23040, (int) seed));
                    }

                    check = ContainerUtil.exists(list, component -> component instanceof uC);
                }

                // Last gate: with the path above, false here means the list held no instance of
                // uC.
                if (!check) {
                    String name = String.valueOf(key);
                    throw new IllegalStateException(a(820236060 + 23806, -820236060 - 22770, (int) seed) + name
                            + a(820236060 + 23807, 820236060 + 20449, (int) seed));
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Registers a factory for components, publishes the kinds held in an instance field, and wires
     * event forwarding between this holder and each component when the session's owner is this
     * key. The factory is registered only for a non-negative seed, while both kind registrations
     * always run. The owner branch announces the session name and walks the components when the
     * seed is positive.
     */
    private void u(@NotNull com.intellij.ide.collab.CacheKey key, @NotNull SessionContext session, long seed) {
        try {
            long factoryKey = seed ^ 0x7b215131ff09L;
            long registerKey = seed ^ 0x1c31642029fdL;
            long ownerKey = seed ^ 0x78245fde7e21L;
            long nameKey = seed ^ 0x4ba8e8eac6f4L;
            long announceKey = seed ^ 0x78513f064150L;
            long componentsKey = seed ^ 0x5105480795eaL;
            long attachKey = seed ^ 0x71b3633ac343L;
            // attachKey and bindKey use the same XOR constant, so they are always equal.
            long bindKey = seed ^ 0x71b3633ac343L;
            com.intellij.ide.collab.ActionContext[] markers = J.u();

            if (seed >= 0L) {
                // The factory is a BiFunction from a model M and a kind z to a V. It is registered
                // on this together with three static field values and factoryKey.
                Object[] factoryArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.pack(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(3719782542268651817L,
                        seed).get(null), com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(3703366360901956845L, seed).get(null),
                        com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(3719845851032930802L, seed).get(null), factoryKey,
                        (BiFunction<M, com.intellij.ide.u.S.z, V>) (model, kind) -> {
                    try {
                        long lambdaKey = 105926417835730L;
                        long valueKey = lambdaKey ^ 0x11b8c0c31080L;
                        com.intellij.ide.collab.ActionContext[] lambdaMarkers = J.u();
                        Object[] valueArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(valueKey);
                        Method getValue = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1964198666534054291L, lambdaKey);
                        Object result;
                        try {
                            // A non-null result from the model makes the factory return a y read
                            // from an instance field of this. Otherwise it invokes a one-argument
                            // method, passing kind, on the value of another instance field and
                            // returns that result as a V. Both fields are read each time the
                            // factory runs, not when it is registered, so the factory sees the
                            // values they hold at call time.
                            result = getValue.invoke(model, valueArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        // When J.u() returns non-null inside the lambda, the value obtained from
                        // the model itself is returned as the V.
                        if (lambdaMarkers == null) {
                            if (result != null) {
                                return (y) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-1998320700283119784L, lambdaKey).get(this);
                            }

                            Object entries = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-1998409035889000296L, lambdaKey).get(this);
                            Object[] getArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(kind);
                            Method get = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-1751592311720749371L, lambdaKey);
                            try {
                                result = get.invoke(entries, getArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }

                        return (V) result;
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                });
                Method registerFactory = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3719706093634093762L, seed);
                try {
                    registerFactory.invoke(this, factoryArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // The Set returned from an instance field's value is copied into a new ArrayList
            // before it is passed on. The registered list is therefore a snapshot, and later
            // changes to that set do not alter it.
            Object type = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(3718945110537570938L, seed).get(null);
            Object entries = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(3718917243508561728L, seed).get(this);
            Object[] keySetArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
            Method keySet = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3505501486071645657L, seed);
            Set kinds;
            try {
                kinds = (Set) keySet.invoke(entries, keySetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] registerArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(type, registerKey, new ArrayList(kinds));
            Method register = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3691292343001343813L, seed);
            try {
                register.invoke(this, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Second call to the same registration method id. It passes a different static field
            // value in first place, reuses registerKey, and passes another static field value
            // where the kinds list went before.
            Object[] extraArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(3719845851032930802L,
                    seed).get(null), registerKey, com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(3498198096008255243L, seed).get(null));
            Method registerExtra = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3691292343001343813L, seed);
            try {
                registerExtra.invoke(this, extraArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] ownerArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(ownerKey);
            Method getOwner = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3680780158924220171L, seed);
            com.intellij.ide.collab.CacheKey owner;
            try {
                // owner is compared with key using ==. The wiring below therefore runs only when
                // the session returns this exact CacheKey instance, not just an equal one.
                owner = (com.intellij.ide.collab.CacheKey) getOwner.invoke(session, ownerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            if (key == owner) {
                Object[] nameArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(nameKey);
                Method getName = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3686838709767645541L, seed);
                String name;
                try {
                    name = (String) getName.invoke(session, nameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                Object source = name;
                // The session name is announced only when the seed is positive and the name is
                // non-null, with an empty array of b as the last argument.
                if (seed > 0L) {
                    try {
                        if (source != null) {
                            Object[] announceArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(3711503098899927043L,
                                    seed).get(null), name, announceKey, new b[0]);
                            Method announce = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3710137827740931163L, seed);
                            try {
                                announce.invoke(this, announceArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    } catch (IllegalStateException e) {
                        throw a(e);
                    }

                    Object[] componentsArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(componentsKey);
                    Method getComponents = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3719068244514032158L, seed);
                    try {
                        // source switches from the name to the object returned by a method on
                        // this, and the walk below iterates that object.
                        source = getComponents.invoke(this, componentsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                Object[] iteratorArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                Method iteratorMethod = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3484932061943434207L, seed);
                Iterator iterator;
                try {
                    iterator = (Iterator) iteratorMethod.invoke(source, iteratorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // The method returns, rather than breaks, once the iterator is exhausted. The loop
                // condition repeats the body only while J.u() is null, so with a non-null result
                // at most one component is wired.
                do {
                    Object[] hasNextArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                    Method hasNext = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3485672746894973031L, seed);
                    boolean more;
                    try {
                        more = (Boolean) hasNext.invoke(iterator, hasNextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    if (!more) {
                        return;
                    }

                    Object[] nextArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                    Method next = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3484771888649392482L, seed);
                    Object element;
                    try {
                        element = next.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    V component = (V) element;

                    // Registers on this a Consumer of j events that forwards each event, with a
                    // static field value and a derived long, to a handler on the current
                    // component.
                    Object[] attachArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(3711503098899927043L,
                            seed).get(null), attachKey, (Consumer<j>) event -> {
                        try {
                            long lambdaKey = 14786304568642L;
                            Object[] args = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(8055113810930715723L,
                                    lambdaKey).get(null), lambdaKey ^ 0x7703594f75b5L, event);
                            Method handler = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(8010327578056147209L, lambdaKey);
                            try {
                                handler.invoke(component, args);
                                return;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable t) {
                            throw rethrow(t);
                        }
                    });
                    Method attach = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3693759824662075156L, seed);
                    try {
                        attach.invoke(this, attachArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    // Registers the reverse direction on the component: its j events are forwarded
                    // to a handler on this. The two lambdas resolve their handlers from different
                    // fixed keys, so they reach different methods.
                    Object[] bindArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(3711503098899927043L,
                            seed).get(null), bindKey, (Consumer<j>) event -> {
                        try {
                            long lambdaKey = 13159287073433L;
                            Object[] args = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-6335854596903040112L,
                                    lambdaKey).get(null), lambdaKey ^ 0x71860f80b26eL, event);
                            Method handler = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6293367735961879338L, lambdaKey);
                            try {
                                handler.invoke(this, args);
                                return;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable t) {
                            throw rethrow(t);
                        }
                    });
                    Method bind = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(3705542148321285256L, seed);
                    try {
                        bind.invoke(component, bindArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } while (markers == null);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns a new ArrayList holding one value read from an instance field, followed by the
     * contents of what a call on another field's value returns. Capacity is the size plus one, so
     * both parts fit without the list growing. Example: with three entries the list starts at
     * capacity four and ends with four elements, the single value first.
     */
    @NotNull
    private List u_3(long seed) {
        try {
            Object entries = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-6451847908175084886L, seed).get(this);
            Object[] sizeArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
            Method size = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6540925456549728661L, seed);
            int count;
            try {
                count = (Integer) size.invoke(entries, sizeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            ArrayList list = new ArrayList<>(count + 1);

            try {
                Object[] addArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-6451724250639772310L,
                        seed).get(this));
                Method add = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6430696527721755519L, seed);
                try {
                    add.invoke(list, addArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // The field is read again instead of reusing entries. Capacity is only a starting
                // size, so if the count has changed in between, ArrayList still grows as needed.
                Object current = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-6451847908175084886L, seed).get(this);
                Object[] valuesArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                Method values = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6521207702959968386L, seed);
                Object all;
                try {
                    all = values.invoke(current, valuesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                Object[] addAllArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(all);
                Method addAll = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-6451568034379427603L, seed);
                try {
                    addAll.invoke(list, addAllArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                return list;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Looks up a CacheKey through a method on this and resolves it through another method on this.
     * It then passes the result, a static field value and updateKey to an update method on this.
     */
    @Override
    public void n(long seed) {
        try {
            long lookupKey = seed ^ 0x64d1212e0078L;
            long updateKey = seed ^ 0x354efb560dc1L;
            com.intellij.ide.collab.ActionContext[] markers = J.u();
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(lookupKey,
                    com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(1679785014911635658L, seed).get(null));
            Method lookup = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(1691250499022093827L, seed);
            Object found;
            try {
                found = lookup.invoke(this, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            com.intellij.ide.collab.CacheKey key = (com.intellij.ide.collab.CacheKey) found;

            // Returns before any resolving or update when J.u() returned a non-null array or the
            // lookup produced no key, so a missing key makes this call do nothing.
            if (markers != null || key == null) {
                return;
            }

            Object target = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(1682421474830782673L, seed).get(null);
            Object[] resolveArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(key);
            Method resolve = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(1702904041854412550L, seed);
            Object resolved;
            try {
                resolved = resolve.invoke(this, resolveArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] updateArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(target, updateKey, resolved);
            Method update = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(1659070325448557433L, seed);
            try {
                update.invoke(this, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Runs a uC component's action when a chain of conditions holds, then sets a flag field so
     * that later calls stop at the first check. With J.u() null and a positive seed the conditions
     * are: the flag is false; the component is a uC; its state is the same instance as a static N
     * value; a static acceptance check returns true; its model is not disabled; and the model's
     * items are null or empty.
     */
    private void M(long seed, V component) {
        try {
            long stateKey = seed ^ 0x2ffcb7f77ca1L;
            long acceptKey = seed ^ 0x6d7411d00b53L;
            long disabledKey = seed ^ 0x6dba0655ae76L;
            long itemsKey = seed ^ 0x75fcaaec9fbdL;
            long actionKey = seed ^ 0x2b7e97aa8b7dL;
            com.intellij.ide.collab.ActionContext[] markers = J.u();

            boolean check;
            try {
                // The flag is read before anything else. With J.u() null, a true flag ends the
                // call at once; otherwise check is reused for the uC test.
                check = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(7745274974949237110L, seed).getBoolean(this);
                if (markers == null) {
                    if (check) {
                        return;
                    }
                    check = component instanceof uC;
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }

            if (!check) {
                return;
            }

            uC target = (uC) component;

            Object source;
            try {
                Object[] stateArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(stateKey,
                        com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(7754066217905053726L, seed).get(null));
                Method getState = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(7749372360965130115L, seed);
                Object state;
                try {
                    // The state is read from the component with stateKey and one static field
                    // value, then compared by identity with another static field value. Any other
                    // state ends the call.
                    state = getState.invoke(component, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                if (state != (N) com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(7754838315681125777L, seed).get(null)) {
                    return;
                }

                source = target;
                if (markers == null) {
                    Object[] acceptArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(acceptKey, source);
                    Method accepts = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(7743987329546173439L, seed);
                    boolean accepted;
                    try {
                        // Invoked with a null receiver, so the resolved acceptance method is
                        // static. A false result ends the call before the model is fetched.
                        accepted = (Boolean) accepts.invoke(null, acceptArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    if (!accepted) {
                        return;
                    }

                    Object[] modelArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(stateKey,
                            com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(7753558912138972445L, seed).get(null));
                    Method getModel = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(7749372360965130115L, seed);
                    try {
                        // Uses the same method id as the state read but a different static field
                        // argument. The object returned is the model that the later checks run
                        // against.
                        source = getModel.invoke(component, modelArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }

            M model = (M) source;

            Object value = model;
            com.intellij.ide.collab.ActionContext[] guard = markers;
            try {
                // Two labeled blocks route control to the action: break evaluate skips the
                // emptiness call and jumps to the Boolean test, and break perform skips that test
                // and runs the action directly.
                perform: {
                    evaluate: {
                        if (seed >= 0L) {
                            if (guard == null) {
                                Object[] disabledArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(disabledKey);
                                Method isDisabled = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(7754748723581030638L, seed);
                                boolean disabled;
                                try {
                                    disabled = (Boolean) isDisabled.invoke(value, disabledArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }

                                if (disabled) {
                                    return;
                                }

                                Object[] itemsArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(itemsKey);
                                Method getItems = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(7746376061442496848L, seed);
                                try {
                                    value = getItems.invoke(model, itemsArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }

                            if (seed <= 0L) {
                                break evaluate;
                            }
                            guard = markers;
                        }

                        if (guard == null) {
                            // A null items result jumps straight to the action, so a model with no
                            // items list is handled like one with an empty list.
                            if (value == null) {
                                break perform;
                            }

                            // The items are fetched a second time here, so the emptiness call uses
                            // the result of this later call.
                            Object[] itemsArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(itemsKey);
                            Method getItems = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(7746376061442496848L, seed);
                            try {
                                value = getItems.invoke(model, itemsArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }

                        List items = (List) value;
                        Object[] emptyArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.noArgs();
                        Method isEmpty = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(7526606465184101807L, seed);
                        try {
                            value = isEmpty.invoke(items, emptyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }

                    // value now holds the Boolean from the emptiness call. A non-empty items list
                    // ends the call without acting.
                    if (!(Boolean) value) {
                        return;
                    }
                }

                Object[] actionArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(actionKey);
                Method act = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(7740367278039722685L, seed);
                try {
                    act.invoke(target, actionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                // Set only after the action call returns normally. If the action throws, the flag
                // keeps its previous value and a later call can run the action again.
                com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(7745274974949237110L, seed).setBoolean(this, true);
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns true only when the model taken from config exists, is not disabled, and has a state
     * that is the same instance as a static field value. A null model or a disabled one gives
     * false. This is the path for a non-negative seed with J.u() null, and because the comparison
     * uses ==, an equal but distinct N gives false.
     */
    private static boolean u(@NotNull long seed, @NotNull d config) {
        try {
            long modelKey = seed ^ 0x4288a62777f2L;
            long disabledKey = seed ^ 0xce1785a525L;
            long stateKey = seed ^ 0x1888bb3c94eeL;
            com.intellij.ide.collab.ActionContext[] markers = J.u();

            Object found = config;
            if (markers == null) {
                Object[] modelArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(modelKey,
                        com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(6972100403142982802L, seed).get(null));
                Method getModel = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(6978363282220289232L, seed);
                try {
                    found = getModel.invoke(config, modelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            M model = (M) found;

            Object value = model;
            Object expected = markers;
            try {
                if (seed >= 0L) {
                    if (markers == null) {
                        if (model == null) {
                            return false;
                        }

                        Object[] disabledArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(disabledKey);
                        Method isDisabled = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(6975244131348388797L, seed);
                        boolean disabled;
                        try {
                            disabled = (Boolean) isDisabled.invoke(value, disabledArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        if (disabled) {
                            return false;
                        }

                        Object[] stateArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(stateKey);
                        Method getState = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(6977142934517748227L, seed);
                        try {
                            value = getState.invoke(model, stateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }

                    // expected is replaced by the static field value only for a non-negative seed.
                    expected = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(6987491236188815843L, seed).get(null);
                }

                if (value == (com.intellij.ide.u.M.N) expected) {
                    return true;
                }
                return false;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds a LinkedHashMap of at most three entries. For x, uC and X in turn, the first list
     * element assignable to that class is added through a two-argument call on map, together with
     * a static field value; a class with no matching element adds nothing. An element assignable
     * to more than one of these classes is passed once for each class it matches.
     */
    private Map u(@NotNull long seed, @NotNull List list) {
        try {
            long findKey = seed ^ 0x7866deabd8c8L;
            int findHigh = (int) (findKey >>> 48);
            int findMiddle = (int) (findKey << 16 >>> 32);
            int findLow = (int) (findKey << 48 >>> 48);

            LinkedHashMap map = new LinkedHashMap<>();
            // The three lookups share one findKey, split into char, int and short pieces in the
            // same way as in the constructor.
            Object[] firstArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) findHigh, findMiddle, (short) findLow, list, x.class);
            Method findFirst = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2676443238771961815L, seed);
            Object first;
            try {
                first = findFirst.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Each of the three consumers reads its own static field, by its own id, as the first
            // argument it passes along with the component.
            Object[] firstPutArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((Consumer<V>) component -> {
                try {
                    long lambdaKey = 15481253950793L;
                    Object[] args = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(8421624693512450956L,
                            lambdaKey).get(null), component);
                    Method put = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(8367649554812385325L, lambdaKey);
                    try {
                        put.invoke(map, args);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method firstIfPresent = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2731333982667843729L, seed);
            try {
                firstIfPresent.invoke(first, firstPutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] secondArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) findHigh, findMiddle, (short) findLow, list, uC.class);
            Method findSecond = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2676443238771961815L, seed);
            Object second;
            try {
                second = findSecond.invoke(this, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] secondPutArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((Consumer<V>) component -> {
                try {
                    long lambdaKey = 66190432203913L;
                    Object[] args = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(-788337940278881656L,
                            lambdaKey).get(null), component);
                    Method put = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-729602071378347539L, lambdaKey);
                    try {
                        put.invoke(map, args);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method secondIfPresent = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2731333982667843729L, seed);
            try {
                secondIfPresent.invoke(second, secondPutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] thirdArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((char) findHigh, findMiddle, (short) findLow, list, X.class);
            Method findThird = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2676443238771961815L, seed);
            Object third;
            try {
                third = findThird.invoke(this, thirdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] thirdPutArgs = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((Consumer<V>) component -> {
                try {
                    long lambdaKey = 84278931969345L;
                    Object[] args = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs(com.jetbrains.codeWithMe.model.ArgumentPacker.resolveField(6093335816341488091L,
                            lambdaKey).get(null), component);
                    Method put = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(6059485948115490853L, lambdaKey);
                    try {
                        put.invoke(map, args);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method thirdIfPresent = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(-2731333982667843729L, seed);
            try {
                thirdIfPresent.invoke(third, thirdPutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            return map;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Puts the 48-bit key back together and uses it only to resolve the method that wraps the
     * search result. Example: high 0x0001, middle 0x00000002 and low 0x0003 give (1 << 48) |
     * (0x200000000 >>> 16, which is 0x20000) | 3, that is 0x0001_00000002_0003.
     */
    private Optional u(char high, int middle, short low, List list, Class type) {
        try {
            // The shifts also remove sign extension: a negative middle loses its upper bits to <<
            // 32, and a short low of -1 becomes 0xFFFF after << 48 >>> 48.
            long seed = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
            // ContainerUtil.find returns the first element that the condition accepts, or null
            // when none does. isAssignableFrom on the element's runtime class lets subclasses of
            // type match too.
            Object[] args = com.jetbrains.codeWithMe.model.ArgumentPacker.packArgs((V) ContainerUtil.find(list,
                    element -> type.isAssignableFrom(element.getClass())));
            // Invoked with a null receiver, so the wrapping method is static. Its result is
            // returned as an Optional.
            Method wrap = com.jetbrains.codeWithMe.model.ArgumentPacker.resolveMethod(203096099784021740L, seed);
            try {
                return (Optional) wrap.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns its argument unchanged, so the catch blocks that call it rethrow the very exception
     * they caught.
     */
    private static IllegalStateException a(IllegalStateException e) {
        return e;
    }

    // Decrypts the table entry selected by the arguments and caches the result.
    private static String a(int index, int salt, int seed) {
        // The slot mixes the index with the caller's seed and a constant, keeping 16 bits. It must
        // fall in 0 to 21, the length of a and b, or the array access throws
        // ArrayIndexOutOfBoundsException.
        int slot = (index ^ seed ^ 0xffffd850) & 0xffff;
        String cached = b[slot];
        // A cache hit returns the stored string whatever salt the caller passes. Each slot is
        // decoded at most once while its cached value stays set.
        if (cached != null) {
            return cached;
        } else {
            char[] chars = a[slot].toCharArray();
            int key;
            // The low byte of the first encoded char selects one key byte from a fixed 256-way
            // table. The first char is then decoded in the loop below along with the rest.
            switch (chars[0] & 255) {
                case 0:
                    key = 168;
                    break;
                case 1:
                    key = 189;
                    break;
                case 2:
                    key = 174;
                    break;
                case 3:
                    key = 72;
                    break;
                case 4:
                    key = 187;
                    break;
                case 5:
                    key = 147;
                    break;
                case 6:
                    key = 234;
                    break;
                case 7:
                    key = 160;
                    break;
                case 8:
                    key = 231;
                    break;
                case 9:
                    key = 237;
                    break;
                case 10:
                    key = 16;
                    break;
                case 11:
                    key = 223;
                    break;
                case 12:
                    key = 52;
                    break;
                case 13:
                    key = 66;
                    break;
                case 14:
                    key = 11;
                    break;
                case 15:
                    key = 162;
                    break;
                case 16:
                    key = 150;
                    break;
                case 17:
                    key = 104;
                    break;
                case 18:
                    key = 105;
                    break;
                case 19:
                    key = 7;
                    break;
                case 20:
                    key = 245;
                    break;
                case 21:
                    key = 43;
                    break;
                case 22:
                    key = 74;
                    break;
                case 23:
                    key = 230;
                    break;
                case 24:
                    key = 246;
                    break;
                case 25:
                    key = 250;
                    break;
                case 26:
                    key = 188;
                    break;
                case 27:
                    key = 190;
                    break;
                case 28:
                    key = 247;
                    break;
                case 29:
                    key = 186;
                    break;
                case 30:
                    key = 3;
                    break;
                case 31:
                    key = 201;
                    break;
                case 32:
                    key = 215;
                    break;
                case 33:
                    key = 12;
                    break;
                case 34:
                    key = 69;
                    break;
                case 35:
                    key = 77;
                    break;
                case 36:
                    key = 71;
                    break;
                case 37:
                    key = 89;
                    break;
                case 38:
                    key = 76;
                    break;
                case 39:
                    key = 37;
                    break;
                case 40:
                    key = 122;
                    break;
                case 41:
                    key = 27;
                    break;
                case 42:
                    key = 235;
                    break;
                case 43:
                    key = 157;
                    break;
                case 44:
                    key = 116;
                    break;
                case 45:
                    key = 19;
                    break;
                case 46:
                    key = 100;
                    break;
                case 47:
                    key = 158;
                    break;
                case 48:
                    key = 119;
                    break;
                case 49:
                    key = 242;
                    break;
                case 50:
                    key = 98;
                    break;
                case 51:
                    key = 203;
                    break;
                case 52:
                    key = 179;
                    break;
                case 53:
                    key = 1;
                    break;
                case 54:
                    key = 133;
                    break;
                case 55:
                    key = 75;
                    break;
                case 56:
                    key = 64;
                    break;
                case 57:
                    key = 131;
                    break;
                case 58:
                    key = 8;
                    break;
                case 59:
                    key = 202;
                    break;
                case 60:
                    key = 239;
                    break;
                case 61:
                    key = 94;
                    break;
                case 62:
                    key = 224;
                    break;
                case 63:
                    key = 33;
                    break;
                case 64:
                    key = 55;
                    break;
                case 65:
                    key = 152;
                    break;
                case 66:
                    key = 127;
                    break;
                case 67:
                    key = 32;
                    break;
                case 68:
                    key = 199;
                    break;
                case 69:
                    key = 123;
                    break;
                case 70:
                    key = 217;
                    break;
                case 71:
                    key = 241;
                    break;
                case 72:
                    key = 24;
                    break;
                case 73:
                    key = 99;
                    break;
                case 74:
                    key = 207;
                    break;
                case 75:
                    key = 40;
                    break;
                case 76:
                    key = 73;
                    break;
                case 77:
                    key = 22;
                    break;
                case 78:
                    key = 243;
                    break;
                case 79:
                    key = 255;
                    break;
                case 80:
                    key = 81;
                    break;
                case 81:
                    key = 148;
                    break;
                case 82:
                    key = 253;
                    break;
                case 83:
                    key = 25;
                    break;
                case 84:
                    key = 124;
                    break;
                case 85:
                    key = 121;
                    break;
                case 86:
                    key = 236;
                    break;
                case 87:
                    key = 26;
                    break;
                case 88:
                    key = 166;
                    break;
                case 89:
                    key = 34;
                    break;
                case 90:
                    key = 172;
                    break;
                case 91:
                    key = 111;
                    break;
                case 92:
                    key = 137;
                    break;
                case 93:
                    key = 39;
                    break;
                case 94:
                    key = 225;
                    break;
                case 95:
                    key = 58;
                    break;
                case 96:
                    key = 46;
                    break;
                case 97:
                    key = 200;
                    break;
                case 98:
                    key = 20;
                    break;
                case 99:
                    key = 60;
                    break;
                case 100:
                    key = 14;
                    break;
                case 101:
                    key = 61;
                    break;
                case 102:
                    key = 149;
                    break;
                case 103:
                    key = 5;
                    break;
                case 104:
                    key = 144;
                    break;
                case 105:
                    key = 219;
                    break;
                case 106:
                    key = 195;
                    break;
                case 107:
                    key = 140;
                    break;
                case 108:
                    key = 183;
                    break;
                case 109:
                    key = 87;
                    break;
                case 110:
                    key = 4;
                    break;
                case 111:
                    key = 192;
                    break;
                case 112:
                    key = 103;
                    break;
                case 113:
                    key = 211;
                    break;
                case 114:
                    key = 80;
                    break;
                case 115:
                    key = 118;
                    break;
                case 116:
                    key = 167;
                    break;
                case 117:
                    key = 109;
                    break;
                case 118:
                    key = 101;
                    break;
                case 119:
                    key = 143;
                    break;
                case 120:
                    key = 181;
                    break;
                case 121:
                    key = 154;
                    break;
                case 122:
                    key = 50;
                    break;
                case 123:
                    key = 156;
                    break;
                case 124:
                    key = 155;
                    break;
                case 125:
                    key = 145;
                    break;
                case 126:
                    key = 138;
                    break;
                case 127:
                    key = 212;
                    break;
                case 128:
                    key = 173;
                    break;
                case 129:
                    key = 232;
                    break;
                case 130:
                    key = 153;
                    break;
                case 131:
                    key = 65;
                    break;
                case 132:
                    key = 229;
                    break;
                case 133:
                    key = 88;
                    break;
                case 134:
                    key = 115;
                    break;
                case 135:
                    key = 218;
                    break;
                case 136:
                    key = 170;
                    break;
                case 137:
                    key = 142;
                    break;
                case 138:
                    key = 125;
                    break;
                case 139:
                    key = 129;
                    break;
                case 140:
                    key = 84;
                    break;
                case 141:
                    key = 128;
                    break;
                case 142:
                    key = 49;
                    break;
                case 143:
                    key = 254;
                    break;
                case 144:
                    key = 62;
                    break;
                case 145:
                    key = 38;
                    break;
                case 146:
                    key = 95;
                    break;
                case 147:
                    key = 252;
                    break;
                case 148:
                    key = 21;
                    break;
                case 149:
                    key = 248;
                    break;
                case 150:
                    key = 120;
                    break;
                case 151:
                    key = 139;
                    break;
                case 152:
                    key = 132;
                    break;
                case 153:
                    key = 213;
                    break;
                case 154:
                    key = 216;
                    break;
                case 155:
                    key = 79;
                    break;
                case 156:
                    key = 208;
                    break;
                case 157:
                    key = 163;
                    break;
                case 158:
                    key = 93;
                    break;
                case 159:
                    key = 214;
                    break;
                case 160:
                    key = 146;
                    break;
                case 161:
                    key = 102;
                    break;
                case 162:
                    key = 9;
                    break;
                case 163:
                    key = 41;
                    break;
                case 164:
                    key = 17;
                    break;
                case 165:
                    key = 210;
                    break;
                case 166:
                    key = 164;
                    break;
                case 167:
                    key = 244;
                    break;
                case 168:
                    key = 36;
                    break;
                case 169:
                    key = 59;
                    break;
                case 170:
                    key = 13;
                    break;
                case 171:
                    key = 238;
                    break;
                case 172:
                    key = 23;
                    break;
                case 173:
                    key = 197;
                    break;
                case 174:
                    key = 35;
                    break;
                case 175:
                    key = 165;
                    break;
                case 176:
                    key = 177;
                    break;
                case 177:
                    key = 178;
                    break;
                case 178:
                    key = 110;
                    break;
                case 179:
                    key = 191;
                    break;
                case 180:
                    key = 130;
                    break;
                case 181:
                    key = 45;
                    break;
                case 182:
                    key = 108;
                    break;
                case 183:
                    key = 90;
                    break;
                case 184:
                    key = 112;
                    break;
                case 185:
                    key = 228;
                    break;
                case 186:
                    key = 78;
                    break;
                case 187:
                    key = 54;
                    break;
                case 188:
                    key = 29;
                    break;
                case 189:
                    key = 91;
                    break;
                case 190:
                    key = 193;
                    break;
                case 191:
                    key = 67;
                    break;
                case 192:
                    key = 194;
                    break;
                case 193:
                    key = 106;
                    break;
                case 194:
                    key = 175;
                    break;
                case 195:
                    key = 126;
                    break;
                case 196:
                    key = 107;
                    break;
                case 197:
                    key = 31;
                    break;
                case 198:
                    key = 83;
                    break;
                case 199:
                    key = 176;
                    break;
                case 200:
                    key = 18;
                    break;
                case 201:
                    key = 161;
                    break;
                case 202:
                    key = 135;
                    break;
                case 203:
                    key = 30;
                    break;
                case 204:
                    key = 182;
                    break;
                case 205:
                    key = 220;
                    break;
                case 206:
                    key = 82;
                    break;
                case 207:
                    key = 249;
                    break;
                case 208:
                    key = 134;
                    break;
                case 209:
                    key = 184;
                    break;
                case 210:
                    key = 97;
                    break;
                case 211:
                    key = 57;
                    break;
                case 212:
                    key = 141;
                    break;
                case 213:
                    key = 221;
                    break;
                case 214:
                    key = 70;
                    break;
                case 215:
                    key = 42;
                    break;
                case 216:
                    key = 6;
                    break;
                case 217:
                    key = 171;
                    break;
                case 218:
                    key = 48;
                    break;
                case 219:
                    key = 68;
                    break;
                case 220:
                    key = 169;
                    break;
                case 221:
                    key = 205;
                    break;
                case 222:
                    key = 44;
                    break;
                case 223:
                    key = 180;
                    break;
                case 224:
                    key = 63;
                    break;
                case 225:
                    key = 136;
                    break;
                case 226:
                    key = 2;
                    break;
                case 227:
                    key = 209;
                    break;
                case 228:
                    key = 10;
                    break;
                case 229:
                    key = 233;
                    break;
                case 230:
                    key = 86;
                    break;
                case 231:
                    key = 117;
                    break;
                case 232:
                    key = 53;
                    break;
                case 233:
                    key = 51;
                    break;
                case 234:
                    key = 196;
                    break;
                case 235:
                    key = 185;
                    break;
                case 236:
                    key = 15;
                    break;
                case 237:
                    key = 227;
                    break;
                case 238:
                    key = 240;
                    break;
                case 239:
                    key = 114;
                    break;
                case 240:
                    key = 159;
                    break;
                case 241:
                    key = 151;
                    break;
                case 242:
                    key = 92;
                    break;
                case 243:
                    key = 56;
                    break;
                case 244:
                    key = 226;
                    break;
                case 245:
                    key = 96;
                    break;
                case 246:
                    key = 222;
                    break;
                case 247:
                    key = 47;
                    break;
                case 248:
                    key = 85;
                    break;
                case 249:
                    key = 198;
                    break;
                case 250:
                    key = 0;
                    break;
                case 251:
                    key = 28;
                    break;
                case 252:
                    key = 251;
                    break;
                case 253:
                    key = 113;
                    break;
                case 254:
                    key = 206;
                    break;
                default:
                    key = 204;
            }

            // salt and seed are XORed, and each of the two low bytes of the result, minus the key,
            // becomes the starting mask for even or odd positions, wrapped into 0 to 255. Example:
            // a low byte of 5 with a key of 10 gives 5 - 10 = -5, and adding 256 gives 251.
            int mixed = salt ^ seed;
            int even = (mixed & 255) - key;
            if (even < 0) {
                even += 256;
            }

            int odd = ((mixed & 0xffff) >>> 8) - key;
            if (odd < 0) {
                odd += 256;
            }

            // Even and odd positions keep separate running masks. After a char is XORed with its
            // mask, the mask becomes its own 8-bit rotate right by three, XORed with the decoded
            // char and kept to 8 bits; for a mask of 1 the rotate gives 32 before that XOR. Each
            // decoded char therefore depends on all earlier chars of the same parity.
            for (int index2 = 0; index2 < chars.length; index2++) {
                if (index2 % 2 == 0) {
                    chars[index2] = (char) (chars[index2] ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[index2]) & 255;
                } else {
                    chars[index2] = (char) (chars[index2] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[index2]) & 255;
                }
            }

            // The result is interned before it is cached, so equal decoded strings share one
            // instance.
            b[slot] = new String(chars).intern();
            return b[slot];
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so no throws clause is required,
        // and the cast is erased, so any Throwable, checked or not, leaves unchanged. The
        // RuntimeException return value is never produced; the return type lets callers write
        // throw rethrow(t) so the compiler sees that path ends there.
        throw (T) thrown;
    }

    // Decodes the encrypted string table read by a(int, int, int).
    static {
        // Fills the 22-slot table from length-prefixed chunks of the data strings, then allocates
        // the cache b with the same length.
        String[] strings = new String[22];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // The first chunk's length is fixed here. Every later chunk's length is the char stored
        // just before that chunk.
        char chunkLength = '\u0012';
        int offset = -1;
        boolean lastPart = false;

        while (true) {
            // offset starts at -1, so this increment gives 0 for the first chunk and, for later
            // chunks, moves to the char after the length prefix. Example: after an 18-char first
            // chunk, offset += 18 gives 18, the length char is read there, and this increment then
            // moves to 19, where the next chunk starts.
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                // Each char is XORed with 7 combined with a key chosen by index % 7. The pattern
                // repeats every seven chars and starts again at index 0 in every chunk.
                switch (index % 7) {
                    case 0:
                        key = 57;
                        break;
                    case 1:
                        key = 42;
                        break;
                    case 2:
                        key = 43;
                        break;
                    case 3:
                        key = 103;
                        break;
                    case 4:
                        key = 13;
                        break;
                    case 5:
                        key = 120;
                        break;
                    default:
                        key = 43;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (7 ^ key));
                index++;
            } while (index < chars.length);

            // Chunks are stored in the order they are read, and count advances by one per chunk.
            strings[count++] = new String(chars).intern();
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }

            // Once the first data string is used up, a second part is set up with its own data, a
            // first length of ten and lastPart set. The loop then stops when that second part is
            // used up too.
            if (lastPart) {
                break;
            }

            data = "";
            dataLength = ""
                    .length();
            chunkLength = '\n';
            offset = -1;
            lastPart = true;
        }

        // a is assigned only after every chunk has been decoded, so a(int, int, int) never sees a
        // partly filled table.
        a = strings;
        b = new String[22];
    }
}
