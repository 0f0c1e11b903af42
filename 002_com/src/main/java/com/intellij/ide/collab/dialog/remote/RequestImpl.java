package com.intellij.ide.collab.dialog.remote;

import com.intellij.icons.AllIcons;
import com.intellij.ide.collab.ActionContext;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.consent2.ActionRegistry;
import com.intellij.ide.collab.dialog.ActionDescriptor;
import com.intellij.ide.collab.dialog.LicenseContext;
import com.intellij.ide.collab.dialog.RemoteSessionProxy;
import com.intellij.ide.collab.dialog.SessionContext;
import com.intellij.jba.event.ActionEvent2;
import com.intellij.ide.remote.AbstractHelpAction;
import com.intellij.ide.remote.ActionGroups;
import com.intellij.ide.remote.HelpLinkProvider;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Besides the inherited help-action behaviour, it supplies reloadLinks and the private link setup
 * that the constructor starts; all of the link state lives in properties that are set through the
 * reflectively resolved method.
 */
public final class RequestImpl extends AbstractHelpAction implements HelpLinkProvider {
    /**
     * Final and assigned only from the constructor argument named appTextProvider.
     */
    @NotNull
    private final Executor executor;
    @NotNull
    private RemoteSessionProxy state;

    public RequestImpl(@NotNull ActionContext session, @NotNull CacheKey key, @NotNull SessionContext url,
            @NotNull ActionRegistry consentData, @NotNull Executor appTextProvider, @NotNull long seed,
            @NotNull LicenseContext listener) {
        // The supertype gets its own key, the seed XORed with a fixed constant, together with the
        // session, cache key, session context, consent registry and license context, so each
        // consumer of the seed sees a different derived value.
        super(session, key, url, seed ^ 0x7733cd8770daL, consentData, listener);
        try {
            // Three separate keys come from the one seed: one for the proxy built below and one
            // that is split up and passed to the link setup.
            long proxyKey = seed ^ 0x3a3989898972L;
            long linksKey = seed ^ 0x8b9d90ef769L;
            // the links key is split into the three arguments of addLinks
            int high = (int) (linksKey >>> 48);
            // Shifting left by 16 drops the top 16 bits, and the unsigned right shift by 32 then
            // leaves bits 16 to 47. If linksKey were 0x0001_2345_6789_ABCD, then high = 0x0001,
            // middle = 0x23456789 and low = 0xABCD.
            int middle = (int) (linksKey << 16 >>> 32);
            // Keeps only the low 16 bits. The cast to short at the call site can make this part
            // negative, which decides the ignoreCase > 0 test in addLinks.
            int low = (int) (linksKey << 48 >>> 48);
            // Assigned before any reflective call below, so the field is already set if anything
            // they reach reads it; a final field must also be assigned on every normal exit.
            this.executor = appTextProvider;

            // The proxy is created once per instance from the derived proxy key, the consent
            // registry, the session context and the cache key, and it is stored in a field of this
            // object by the next call.
            RemoteSessionProxy proxy = new RemoteSessionProxy(proxyKey, consentData, url, key);
            // members are looked up reflectively by key
            ArgumentPacker.resolveField(-2747930136893136030L, seed).set(this, proxy);
            // The casts to char and short make the boxed arguments match the parameter types of
            // addLinks(char, int, short), which rebuilds the 64-bit key from them.
            Object[] args = ArgumentPacker.packArgs((char) high, middle, (short) low);
            Method method = ArgumentPacker.resolveMethod(-2747798831259658870L, seed);
            try {
                // The method is invoked on this object. Returning right after a successful call
                // ends the constructor, so the catch below handles only failures.
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                // Method.invoke wraps anything the callee throws, so the wrapped exception is
                // thrown instead; callers then see the real failure and not the reflection
                // wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable r) {
            // Any Throwable, including a checked one, leaves the constructor unchanged. rethrow
            // never returns normally, and the throw keyword only satisfies the compiler's flow
            // analysis.
            throw rethrow(r);
        }
    }

    /**
     * Receives a 64-bit key split into three parts and fills up to three link properties. The
     * first two links always get the primary URL. The third link gets the secondary URL, unless
     * the optional check below fails and the method returns before it.
     */
    private void addLinks(char a1, int bom_0x60_61, short ignoreCase) {
        try {
            // Reverses the constructor's split. The char fills bits 48 to 63. The int is shifted
            // so that its sign extension falls off, which puts it in bits 16 to 47. The short is
            // masked back to 16 bits. For example, 0x0001, 0x23456789 and (short) 0xABCD give
            // 0x0001_2345_6789_ABCD again.
            long seed = (long) a1 << 48 | (long) bom_0x60_61 << 32 >>> 16 | (long) ignoreCase << 48 >>> 48;
            // Each key is the rebuilt seed XORed with its own constant and is passed to exactly
            // one kind of call below: property setting, descriptor query, message lookup, LinkItem
            // construction or the enabling check.
            long propertyKey = seed ^ 0xf6b34f635a8L;
            long consentInJson = seed ^ 0x36d0eaf95e50L;
            long ON = seed ^ 0x695d0a9924c9L;
            long linkKey = seed ^ 0x1649033a1717L;
            long predicate = seed ^ 0x91cecde2a93L;

            // Before any link is built, the property named by this static field is set to false
            // under propertyKey. The optional block later sets it to true only when the enablement
            // test passes.
            Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(3366051025479426274L, seed).get(null),
                    propertyKey, Boolean.valueOf(false));
            Method setProperty = ArgumentPacker.resolveMethod(3417961149606460176L, seed);
            try {
                setProperty.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The descriptor source is read from an instance field of this object each time it is
            // needed; the third link reads it again instead of reusing this value.
            Object source = ArgumentPacker.resolveField(3399992877692301456L, seed).get(this);
            args = ArgumentPacker.packArgs(consentInJson);
            Method query = ArgumentPacker.resolveMethod(3366693008705450703L, seed);
            Object queried;
            try {
                // The query is called on the source object with the consentInJson key. Its result
                // is passed to a static wrapper and then mapped through
                // ActionDescriptor::getPrimaryLink.
                queried = query.invoke(source, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgumentPacker.packArgs(queried);
            Method wrap = ArgumentPacker.resolveMethod(3389381107374422836L, seed);
            Object wrapped;
            try {
                // A null receiver means the resolved wrapper is a static method.
                wrapped = wrap.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgumentPacker.packArgs((Function<ActionDescriptor, String>) ActionDescriptor::getPrimaryLink);
            Method map = ArgumentPacker.resolveMethod(3389052126479503878L, seed);
            Object mapped;
            try {
                mapped = map.invoke(wrapped, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgumentPacker.packArgs("");
            Method orElse = ArgumentPacker.resolveMethod(3336263616896142420L, seed);
            Object primary;
            try {
                // The method resolved as orElse is called on the mapped object with an empty
                // string, and its result is cast to String at the next step for use as the link
                // URL.
                primary = orElse.invoke(mapped, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String primaryLink = (String) primary;

            // The property that receives the first link is named by a static field value, not by a
            // literal.
            Object firstGroup = ArgumentPacker.resolveField(3365688280546959777L, seed).get(null);
            // The title text comes from decodeString. Its first argument and the low bits of the
            // seed together select the table entry, and the result is passed to a static message
            // method along with the ON key and an empty Object[] for any format arguments.
            args = ArgumentPacker.packArgs(decodeString(640145880 + (char) -15138, -640145880 + -(char) -13219,
                    (int) seed), ON, new Object[0]);
            Method message = ArgumentPacker.resolveMethod(3187211211462463668L, seed);
            String firstTitle;
            try {
                firstTitle = (String) message.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgumentPacker.packArgs(firstGroup, propertyKey,
                    new LinkItem(firstTitle, linkKey, AllIcons.Ide.External_link_arrow, primaryLink));
            setProperty = ArgumentPacker.resolveMethod(3417961149606460176L, seed);
            try {
                setProperty.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The active contexts are read here, before the second link is set, and the optional
            // block below uses this same snapshot rather than reading them again.
            ActionContext[] contexts = ActionGroups.activeContexts();
            Object secondGroup = ArgumentPacker.resolveField(3365613893688425148L, seed).get(null);
            args = ArgumentPacker.packArgs(decodeString(640145880 + (char) -15137, 640145880 + (char) -3459,
                    (int) seed), ON, new Object[0]);
            message = ArgumentPacker.resolveMethod(3187211211462463668L, seed);
            String secondTitle;
            try {
                secondTitle = (String) message.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgumentPacker.packArgs(secondGroup, propertyKey,
                    new LinkItem(secondTitle, linkKey, AllIcons.Ide.External_link_arrow, primaryLink));
            setProperty = ArgumentPacker.resolveMethod(3417961149606460176L, seed);
            try {
                setProperty.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Breaking out of this labelled block skips the enablement check and goes straight to
            // building the third link.
            optional:
            {
                try {
                    args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(3365834690392465217L, seed).get(null),
                            propertyKey, Boolean.valueOf(false));
                    setProperty = ArgumentPacker.resolveMethod(3417961149606460176L, seed);
                    try {
                        setProperty.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(3365764916531497830L, seed).get(null),
                            propertyKey, null);
                    setProperty = ArgumentPacker.resolveMethod(3417961149606460176L, seed);
                    try {
                        setProperty.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object enabled = contexts;
                    // This test is true only when the rebuilt low 16 bits are non-zero with bit 15
                    // clear. With 0xABCD it is negative, so this branch is skipped.
                    if (ignoreCase > 0) {
                        if (enabled != null) {
                            // Non-null active contexts count as enabled. The break skips both the
                            // static check and the setting of the flag to true, so the flag stays
                            // false while the third link is still built.
                            break optional;
                        }
                        args = ArgumentPacker.packArgs(predicate);
                        Method check = ArgumentPacker.resolveMethod(3392926380571839199L, seed);
                        try {
                            // With no active contexts, enablement comes from a static check keyed
                            // by predicate, and its result must be a Boolean for the test below.
                            enabled = check.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    if (!(Boolean) enabled) {
                        // A false result ends addLinks here. The third link stays null and the
                        // flag stays false.
                        return;
                    }
                } catch (IllegalArgumentException e) {
                    // error returns its argument unchanged, so the same IllegalArgumentException
                    // goes up to the outer catch and on to rethrow.
                    throw error(e);
                }
                try {
                    args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(3365834690392465217L, seed).get(null),
                            propertyKey, Boolean.valueOf(true));
                    setProperty = ArgumentPacker.resolveMethod(3417961149606460176L, seed);
                    try {
                        setProperty.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    throw error(e);
                }
            }

            // The same static field as the property cleared to null in the optional block, so this
            // step fills that entry.
            Object thirdGroup = ArgumentPacker.resolveField(3365764916531497830L, seed).get(null);
            args = ArgumentPacker.packArgs(decodeString(640145880 + (char) -15140, 640276950 - (char) -3194,
                    (int) seed), ON, new Object[0]);
            message = ArgumentPacker.resolveMethod(3187211211462463668L, seed);
            String thirdTitle;
            try {
                thirdTitle = (String) message.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Icon icon = AllIcons.Ide.External_link_arrow;
            // The descriptor source is read again from the field rather than reused, so the
            // secondary URL comes from the field's current value.
            source = ArgumentPacker.resolveField(3399992877692301456L, seed).get(this);
            args = ArgumentPacker.packArgs(consentInJson);
            query = ArgumentPacker.resolveMethod(3366693008705450703L, seed);
            try {
                queried = query.invoke(source, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgumentPacker.packArgs(queried);
            wrap = ArgumentPacker.resolveMethod(3389381107374422836L, seed);
            try {
                wrapped = wrap.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Same chain as for the primary URL, with the same empty-string argument to the last
            // call, but mapped through getSecondaryLink.
            args = ArgumentPacker.packArgs((Function<ActionDescriptor, String>) ActionDescriptor::getSecondaryLink);
            map = ArgumentPacker.resolveMethod(3389052126479503878L, seed);
            try {
                mapped = map.invoke(wrapped, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgumentPacker.packArgs("");
            orElse = ArgumentPacker.resolveMethod(3336263616896142420L, seed);
            Object secondary;
            try {
                secondary = orElse.invoke(mapped, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgumentPacker.packArgs(thirdGroup, propertyKey,
                    new LinkItem(thirdTitle, linkKey, icon, (String) secondary));
            setProperty = ArgumentPacker.resolveMethod(3417961149606460176L, seed);
            try {
                setProperty.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable r) {
            // Any failure in any step, including an early one, escapes unchanged. Properties that
            // were already set stay set.
            throw rethrow(r);
        }
    }

    /**
     * Uses a fixed seed instead of the per-instance one, so the derived keys are the same for
     * every instance. Choosing the list and setting properties happen on the calling thread; the
     * result is handled by the completion handler registered at the end.
     */
    @Override
    public void reloadLinks() {
        try {
            long seed = 139272091049937L;
            long flagKey = seed ^ 0x5544f8da8a9fL;
            long reportKey = seed ^ 0x6f93aea36795L;
            long propertyKey = seed ^ 0x4db22a28726L;
            long loadKey = seed ^ 0x3bca6d2c4b47L;

            List links;
            // Both branches of this labelled block assign links, which the compiler needs because
            // links is read after the block.
            resolved:
            {
                try {
                    Object[] args = ArgumentPacker.packArgs(flagKey,
                            ArgumentPacker.resolveField(-7189831729037782420L, seed).get(null));
                    Method readFlag = ArgumentPacker.resolveMethod(-7088746302818913052L, seed);
                    Object flag;
                    try {
                        // The flag is read through a method on this object, keyed by flagKey and a
                        // static field value; its result must be a Boolean for the test below.
                        flag = readFlag.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if ((Boolean) flag) {
                        // When the flag is true, the list is produced by a static parse of a
                        // decoded string, and the break skips the default list.
                        args = ArgumentPacker.packArgs(decodeString(813420420 + 23735, -813420420 - 15787, (int) seed));
                        Method parse = ArgumentPacker.resolveMethod(-7091824494107830264L, seed);
                        try {
                            links = (List) parse.invoke(null, args);
                            break resolved;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw error(e);
                }
                Object[] args = ArgumentPacker.noArgs();
                // Reached when the flag is false: the list comes from a static method that takes
                // no arguments.
                Method defaults = ArgumentPacker.resolveMethod(-7029320236089014683L, seed);
                try {
                    links = (List) defaults.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // The second flag read uses the same method and key as the first but a different
            // static field, so it may read a different setting.
            Object[] args = ArgumentPacker.packArgs(flagKey,
                    ArgumentPacker.resolveField(-7188919964658356785L, seed).get(null));
            Method readFlag = ArgumentPacker.resolveMethod(-7088746302818913052L, seed);
            Object flag;
            try {
                flag = readFlag.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgumentPacker.packArgs((Boolean) flag, reportKey);
            Method report = ArgumentPacker.resolveMethod(-7094800909380201441L, seed);
            try {
                // The second flag's value is passed to a static reporting method, whatever it is.
                report.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object property = ArgumentPacker.resolveField(-7080194079741208010L, seed).get(null);
            args = ArgumentPacker.noArgs();
            Method current = ArgumentPacker.resolveMethod(-7086002678635569654L, seed);
            Object value;
            try {
                // The value comes from a static no-argument method and is stored under propertyKey
                // before loading starts, so this property is set even if the load fails later.
                value = current.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgumentPacker.packArgs(property, propertyKey, value);
            Method setProperty = ArgumentPacker.resolveMethod(-7070367473002591842L, seed);
            try {
                setProperty.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The monitor of the instance's SessionContext field is held only while the load is
            // started and the handler registered, so two reloads on the same context cannot
            // interleave those two steps.
            synchronized ((SessionContext) ArgumentPacker.resolveField(-7088322550167404002L, seed).get(this)) {
                Object proxy = ArgumentPacker.resolveField(-7189320535422097787L, seed).get(this);
                args = ArgumentPacker.packArgs(loadKey, links);
                Method load = ArgumentPacker.resolveMethod(-7189893868131557134L, seed);
                Object future;
                try {
                    // The proxy is taken from an instance field and asked to load the chosen list
                    // under loadKey. The returned object gets the completion handler below.
                    future = load.invoke(proxy, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The handler receives the event and a Throwable, and it has three outcomes:
                // success stores the converted event, a failure resets the result and then stores
                // a description, and active contexts send control directly to the description
                // step.
                args = ArgumentPacker.packArgs((BiConsumer<ActionEvent2, Throwable>) (event, failure) -> {
                    try {
                        // A fixed seed of its own, so the handler's derived keys do not depend on
                        // the instance or on the enclosing method's seed.
                        long handlerSeed = 38088873458280L;
                        long linksKey = handlerSeed ^ 0x968ceb55501L;
                        // Split the same way as in the constructor: bits 48 to 63, bits 16 to 47
                        // and bits 0 to 15 are passed as char, int and short to the refresh call
                        // below.
                        int high = (int) (linksKey >>> 48);
                        int middle = (int) (linksKey << 16 >>> 32);
                        int low = (int) (linksKey << 48 >>> 48);
                        long resultKey = handlerSeed ^ 0x58d5ace4a29fL;
                        long clearKey = handlerSeed ^ 0x56b13650b691L;
                        long failureKey = handlerSeed ^ 0x4bf3a08e95eaL;
                        // Read when the handler runs, not when it was registered, so the branch
                        // depends on the contexts active at completion.
                        ActionContext[] groups = ActionGroups.activeContexts();

                        reported:
                        {
                            failed:
                            {
                                if (groups != null) {
                                    // With active contexts, both inner sections are skipped and
                                    // control goes straight to the description step, using failure
                                    // as received, which may be null.
                                    break reported;
                                }
                                if (failure != null) {
                                    // A non-null failure skips the success section and goes to the
                                    // reset section.
                                    break failed;
                                }
                                try {
                                    Object[] callArgs = ArgumentPacker.packArgs((char) high, middle, (short) low,
                                            ArgumentPacker.resolveField(-5182519745838587274L, handlerSeed).get(null));
                                    Method refresh = ArgumentPacker.resolveMethod(-5183050741510010044L, handlerSeed);
                                    try {
                                        // Success path: the refresh is invoked on this object with
                                        // the three key parts and a static field value, before the
                                        // result is stored.
                                        refresh.invoke(this, callArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    Object resultProperty = ArgumentPacker.resolveField(-5186100640954859633L, handlerSeed)
                                            .get(null);
                                    callArgs = ArgumentPacker.packArgs(event);
                                    Method convert = ArgumentPacker.resolveMethod(-5181230500710305578L, handlerSeed);
                                    Object converted;
                                    try {
                                        // The event is converted by a static method, and the
                                        // converted value is stored in the result property under
                                        // resultKey.
                                        converted = convert.invoke(null, callArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    callArgs = ArgumentPacker.packArgs(resultProperty, resultKey, converted);
                                    Method update = ArgumentPacker.resolveMethod(-5163273408595465177L, handlerSeed);
                                    try {
                                        update.invoke(this, callArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    // Setting the failure property to null on success drops any
                                    // description left by an earlier failed load. The same field
                                    // receives the description on the failure path.
                                    callArgs = ArgumentPacker.packArgs(
                                            ArgumentPacker.resolveField(-5179549176176596346L, handlerSeed).get(null),
                                            clearKey, null);
                                    Method clear = ArgumentPacker.resolveMethod(-5182876790661709822L, handlerSeed);
                                    try {
                                        clear.invoke(this, callArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    if (groups != null) {
                                        break failed;
                                    }
                                    // A successful completion ends here; nothing is passed to the
                                    // failure describer.
                                    return;
                                } catch (IllegalArgumentException ex) {
                                    throw error(ex);
                                }
                            }
                            // failure: the result is reset before the error is reported
                            try {
                                Object resultProperty = ArgumentPacker.resolveField(-5186100640954859633L, handlerSeed)
                                        .get(null);
                                // Failure path: converting null through the same static method
                                // gives the reset value, which replaces the result before the
                                // description is stored.
                                Object[] callArgs = ArgumentPacker.packArgs((Object) null);
                                Method convert = ArgumentPacker.resolveMethod(-5181230500710305578L, handlerSeed);
                                Object converted;
                                try {
                                    converted = convert.invoke(null, callArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                callArgs = ArgumentPacker.packArgs(resultProperty, resultKey, converted);
                                Method update = ArgumentPacker.resolveMethod(-5163273408595465177L, handlerSeed);
                                try {
                                    update.invoke(this, callArgs);
                                    // The break leaves both labelled blocks and continues with the
                                    // description step.
                                    break reported;
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            } catch (IllegalArgumentException ex) {
                                throw error(ex);
                            }
                        }
                        // The description comes from a static method given the failure and
                        // failureKey. It is stored in the failure property, still under resultKey.
                        Object failureProperty = ArgumentPacker.resolveField(-5179549176176596346L, handlerSeed).get(null);
                        Object[] callArgs = ArgumentPacker.packArgs(failure, failureKey);
                        Method describe = ArgumentPacker.resolveMethod(-5182975929030186584L, handlerSeed);
                        Object described;
                        try {
                            described = describe.invoke(null, callArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        callArgs = ArgumentPacker.packArgs(failureProperty, resultKey, described);
                        Method update = ArgumentPacker.resolveMethod(-5163273408595465177L, handlerSeed);
                        try {
                            update.invoke(this, callArgs);
                            return;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                }, ArgumentPacker.resolveField(-7189415912109711952L, seed).get(this));
                Method whenComplete = ArgumentPacker.resolveMethod(-7085862943614365197L, seed);
                try {
                    // The handler is attached by calling the resolved method on the object the
                    // load returned.
                    whenComplete.invoke(future, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable r) {
            // Failures in choosing the list, setting properties or registering the handler leave
            // reloadLinks unchanged. Exceptions thrown by the handler are re-thrown inside the
            // handler, not here.
            throw rethrow(r);
        }
    }

    /**
     * An identity function: the exception keeps its type and stack trace and is rethrown by the
     * caller.
     */
    private static IllegalArgumentException error(IllegalArgumentException child) {
        return child;
    }

    /**
     * The 13 entries built by the static initializer, in the order they were read; decodeString
     * reads them by index and never changes them.
     */
    private static final String[] encryptedStrings;
    /**
     * The same size as the source table. A null slot means that index has not been computed yet,
     * and a filled slot is returned on later calls.
     */
    private static final String[] decryptedStrings;

    static {
        // The table holds 13 entries, and the loop below fills it in reading order across two
        // sections.
        String[] result = new String[13];
        int resultIndex = 0;
        String packedStrings = "";
        int endIndex = "".length();
        // The length of the record about to be read. Only the first length is fixed here; each
        // later one is read from the character after a record.
        char ch = (char) 25;
        // Starting at -1 means the increment before each read moves past a length character, or to
        // position 0 for the first record.
        int startIndex = -1;

        label1:
        while (true) {
            int decryptKey = 15;
            startIndex++;
            // Each record is the ch characters that follow its length character.
            String plainText = packedStrings.substring(startIndex, startIndex + ch);
            // -1 while reading the first table, 0 while reading the second one
            int stage = -1;

            while (true) {
                char[] chars = plainText.toCharArray();
                int i = 0;
                // at least one character is always decoded
                do {
                    int mask;
                    // The mask repeats every seven positions and is combined with the section's
                    // key, so equal characters at positions seven apart get the same change.
                    switch (i % 7) {
                    case 0:
                        mask = 29;
                        break;
                    case 1:
                        mask = 110;
                        break;
                    case 2:
                        mask = 10;
                        break;
                    case 3:
                        mask = 80;
                        break;
                    case 4:
                        mask = 25;
                        break;
                    case 5:
                        mask = 23;
                        break;
                    default:
                        mask = 73;
                        break;
                    }
                    // Each character is changed by XOR with the section key XORed with the
                    // positional mask. XOR is its own inverse, so the same step undoes itself.
                    chars[i] = (char) (chars[i] ^ (decryptKey ^ mask));
                    i++;
                } while (i < chars.length);

                // The entry is interned before storing, so equal strings share one instance.
                result[resultIndex++] = new String(chars).intern();

                // Moves past the record just read. If characters remain, the next character is the
                // length of the following record.
                if ((startIndex += ch) < endIndex) {
                    ch = packedStrings.charAt(startIndex);
                    if (stage != 0) {
                        // In the first section, restarting the outer loop resets the key to 15 for
                        // the next record.
                        continue label1;
                    }
                } else if (stage == 0) {
                    // The end of the second section ends the build, leaving resultIndex at the
                    // number of records read.
                    break label1;
                } else {
                    // The end of the first section switches to the second source. The reset
                    // position and length set up its first read, which falls through to the key-55
                    // step below.
                    packedStrings = "";
                    endIndex = "".length();
                    ch = (char) 25;
                    startIndex = -1;
                }

                // Records in the second section use key 55 and stay in the inner loop, because
                // stage is now 0.
                decryptKey = 55;
                startIndex++;
                plainText = packedStrings.substring(startIndex, startIndex + ch);
                stage = 0;
            }
        }
        encryptedStrings = result;
        decryptedStrings = new String[13];
    }

    /**
     * Returns the cached entry for an index chosen from the first and third arguments, computing
     * it on the first request. The index is (encryptedStringIndex ^ eww ^ mask) & 0xFFFF and must
     * be below 13, or the array access throws. The key comes from magicFraction ^ eww, so the same
     * entry decoded with different third arguments gives different text.
     */
    private static String decodeString(int encryptedStringIndex, int magicFraction, int eww) {

        int trollish = 0xffffb3e9;
        int index = (encryptedStringIndex ^ eww ^ trollish) & 0xFFFF;
        int result = 0;
        int encryptKey = 0;
        // Only the first request for an index does the work. Later requests skip to the return and
        // get the interned string stored here.
        if (RequestImpl.decryptedStrings[index] == null) {
            char[] chars = RequestImpl.encryptedStrings[index].toCharArray();
            // The low byte of the entry's first character selects one value from a 256-way table,
            // which is then taken away from both key bytes.
            switch (chars[result] & 0xff) {
            case 0:
                encryptKey = 29;
                break;
            case 1:
                encryptKey = 196;
                break;
            case 2:
                encryptKey = 128;
                break;
            case 3:
                encryptKey = 57;
                break;
            case 4:
                encryptKey = 10;
                break;
            case 5:
                encryptKey = 68;
                break;
            case 6:
                encryptKey = 4;
                break;
            case 7:
                encryptKey = 171;
                break;
            case 8:
                encryptKey = 92;
                break;
            case 9:
                encryptKey = 199;
                break;
            case 10:
                encryptKey = 126;
                break;
            case 11:
                encryptKey = 216;
                break;
            case 12:
                encryptKey = 6;
                break;
            case 13:
                encryptKey = 41;
                break;
            case 14:
                encryptKey = 51;
                break;
            case 15:
                encryptKey = 245;
                break;
            case 16:
                encryptKey = 27;
                break;
            case 17:
                encryptKey = 187;
                break;
            case 18:
                encryptKey = 61;
                break;
            case 19:
                encryptKey = 109;
                break;
            case 20:
                encryptKey = 188;
                break;
            case 21:
                encryptKey = 210;
                break;
            case 22:
                encryptKey = 37;
                break;
            case 23:
                encryptKey = 229;
                break;
            case 24:
                encryptKey = 224;
                break;
            case 25:
                encryptKey = 93;
                break;
            case 26:
                encryptKey = 23;
                break;
            case 27:
                encryptKey = 33;
                break;
            case 28:
                encryptKey = 154;
                break;
            case 29:
                encryptKey = 49;
                break;
            case 30:
                encryptKey = 34;
                break;
            case 31:
                encryptKey = 38;
                break;
            case 32:
                encryptKey = 95;
                break;
            case 33:
                encryptKey = 193;
                break;
            case 34:
                encryptKey = 191;
                break;
            case 35:
                encryptKey = 16;
                break;
            case 36:
                encryptKey = 211;
                break;
            case 37:
                encryptKey = 7;
                break;
            case 38:
                encryptKey = 115;
                break;
            case 39:
                encryptKey = 249;
                break;
            case 40:
                encryptKey = 167;
                break;
            case 41:
                encryptKey = 242;
                break;
            case 42:
                encryptKey = 227;
                break;
            case 43:
                encryptKey = 97;
                break;
            case 44:
                encryptKey = 101;
                break;
            case 45:
                encryptKey = 72;
                break;
            case 46:
                encryptKey = 112;
                break;
            case 47:
                encryptKey = 153;
                break;
            case 48:
                encryptKey = 125;
                break;
            case 49:
                encryptKey = 36;
                break;
            case 50:
                encryptKey = 40;
                break;
            case 51:
                encryptKey = 121;
                break;
            case 52:
                encryptKey = 24;
                break;
            case 53:
                encryptKey = 123;
                break;
            case 54:
                encryptKey = 26;
                break;
            case 55:
                encryptKey = 25;
                break;
            case 56:
                encryptKey = 99;
                break;
            case 57:
                encryptKey = 228;
                break;
            case 58:
                encryptKey = 84;
                break;
            case 59:
                encryptKey = 120;
                break;
            case 60:
                encryptKey = 207;
                break;
            case 61:
                encryptKey = 213;
                break;
            case 62:
                encryptKey = 67;
                break;
            case 63:
                encryptKey = 170;
                break;
            case 64:
                encryptKey = 28;
                break;
            case 65:
                encryptKey = 138;
                break;
            case 66:
                encryptKey = 45;
                break;
            case 67:
                encryptKey = 231;
                break;
            case 68:
                encryptKey = 17;
                break;
            case 69:
                encryptKey = 64;
                break;
            case 70:
                encryptKey = 82;
                break;
            case 71:
                encryptKey = 131;
                break;
            case 72:
                encryptKey = 13;
                break;
            case 73:
                encryptKey = 76;
                break;
            case 74:
                encryptKey = 206;
                break;
            case 75:
                encryptKey = 161;
                break;
            case 76:
                encryptKey = 149;
                break;
            case 77:
                encryptKey = 236;
                break;
            case 78:
                encryptKey = 35;
                break;
            case 79:
                encryptKey = 83;
                break;
            case 80:
                encryptKey = 165;
                break;
            case 81:
                encryptKey = 151;
                break;
            case 82:
                encryptKey = 130;
                break;
            case 83:
                encryptKey = 75;
                break;
            case 84:
                encryptKey = 246;
                break;
            case 85:
                encryptKey = 100;
                break;
            case 86:
                encryptKey = 168;
                break;
            case 87:
                encryptKey = 42;
                break;
            case 88:
                encryptKey = 150;
                break;
            case 89:
                encryptKey = 87;
                break;
            case 90:
                encryptKey = 208;
                break;
            case 91:
                encryptKey = 54;
                break;
            case 92:
                encryptKey = 195;
                break;
            case 93:
                encryptKey = 30;
                break;
            case 94:
                encryptKey = 78;
                break;
            case 95:
                encryptKey = 20;
                break;
            case 96:
                encryptKey = 89;
                break;
            case 97:
                encryptKey = 69;
                break;
            case 98:
                encryptKey = 152;
                break;
            case 99:
                encryptKey = 209;
                break;
            case 100:
                encryptKey = 135;
                break;
            case 101:
                encryptKey = 53;
                break;
            case 102:
                encryptKey = 21;
                break;
            case 103:
                encryptKey = 172;
                break;
            case 104:
                encryptKey = 222;
                break;
            case 105:
                encryptKey = 182;
                break;
            case 106:
                encryptKey = 221;
                break;
            case 107:
                encryptKey = 43;
                break;
            case 108:
                encryptKey = 86;
                break;
            case 109:
                encryptKey = 239;
                break;
            case 110:
                encryptKey = 119;
                break;
            case 111:
                encryptKey = 185;
                break;
            case 112:
                encryptKey = 164;
                break;
            case 113:
                encryptKey = 55;
                break;
            case 114:
                encryptKey = 212;
                break;
            case 115:
                encryptKey = 141;
                break;
            case 116:
                encryptKey = 12;
                break;
            case 117:
                encryptKey = 88;
                break;
            case 118:
                encryptKey = 102;
                break;
            case 119:
                encryptKey = 226;
                break;
            case 120:
                encryptKey = 194;
                break;
            case 121:
                encryptKey = 133;
                break;
            case 122:
                encryptKey = 107;
                break;
            case 123:
                encryptKey = 243;
                break;
            case 124:
                encryptKey = 143;
                break;
            case 125:
                encryptKey = 114;
                break;
            case 126:
                encryptKey = 219;
                break;
            case 127:
                encryptKey = 122;
                break;
            case 128:
                encryptKey = 110;
                break;
            case 129:
                encryptKey = 181;
                break;
            case 130:
                encryptKey = 90;
                break;
            case 131:
                encryptKey = 174;
                break;
            case 132:
                encryptKey = 96;
                break;
            case 133:
                encryptKey = 255;
                break;
            case 134:
                encryptKey = 77;
                break;
            case 135:
                encryptKey = 205;
                break;
            case 136:
                encryptKey = 159;
                break;
            case 137:
                encryptKey = 179;
                break;
            case 138:
                encryptKey = 158;
                break;
            case 139:
                encryptKey = 129;
                break;
            case 140:
                encryptKey = 47;
                break;
            case 141:
                encryptKey = 127;
                break;
            case 142:
                encryptKey = 132;
                break;
            case 143:
                encryptKey = 145;
                break;
            case 144:
                encryptKey = 230;
                break;
            case 145:
                encryptKey = 5;
                break;
            case 146:
                encryptKey = 198;
                break;
            case 147:
                encryptKey = 70;
                break;
            case 148:
                encryptKey = 162;
                break;
            case 149:
                encryptKey = 183;
                break;
            case 150:
                encryptKey = 217;
                break;
            case 151:
                encryptKey = 117;
                break;
            case 152:
                encryptKey = 48;
                break;
            case 153:
                encryptKey = 2;
                break;
            case 154:
                encryptKey = 91;
                break;
            case 155:
                encryptKey = 73;
                break;
            case 156:
                encryptKey = 201;
                break;
            case 157:
                encryptKey = 189;
                break;
            case 158:
                encryptKey = 58;
                break;
            case 159:
                encryptKey = 50;
                break;
            case 160:
                encryptKey = 186;
                break;
            case 161:
                encryptKey = 116;
                break;
            case 162:
                encryptKey = 31;
                break;
            case 163:
                encryptKey = 180;
                break;
            case 164:
                encryptKey = 235;
                break;
            case 165:
                encryptKey = 140;
                break;
            case 166:
                encryptKey = 148;
                break;
            case 167:
                encryptKey = 177;
                break;
            case 168:
                encryptKey = 118;
                break;
            case 169:
                encryptKey = 111;
                break;
            case 170:
                encryptKey = 11;
                break;
            case 171:
                encryptKey = 223;
                break;
            case 172:
                encryptKey = 22;
                break;
            case 173:
                encryptKey = 80;
                break;
            case 174:
                encryptKey = 197;
                break;
            case 175:
                encryptKey = 144;
                break;
            case 176:
                encryptKey = 108;
                break;
            case 177:
                encryptKey = 175;
                break;
            case 178:
                encryptKey = 166;
                break;
            case 179:
                encryptKey = 56;
                break;
            case 180:
                encryptKey = 232;
                break;
            case 181:
                encryptKey = 252;
                break;
            case 182:
                encryptKey = 156;
                break;
            case 183:
                encryptKey = 244;
                break;
            case 184:
                encryptKey = 173;
                break;
            case 185:
                encryptKey = 234;
                break;
            case 186:
                encryptKey = 240;
                break;
            case 187:
                encryptKey = 79;
                break;
            case 188:
                encryptKey = 46;
                break;
            case 189:
                encryptKey = 74;
                break;
            case 190:
                encryptKey = 169;
                break;
            case 191:
                encryptKey = 63;
                break;
            case 192:
                encryptKey = 190;
                break;
            case 193:
                encryptKey = 251;
                break;
            case 194:
                encryptKey = 254;
                break;
            case 195:
                encryptKey = 105;
                break;
            case 196:
                encryptKey = 85;
                break;
            case 197:
                encryptKey = 203;
                break;
            case 198:
                encryptKey = 176;
                break;
            case 199:
                encryptKey = 220;
                break;
            case 200:
                encryptKey = 253;
                break;
            case 201:
                encryptKey = 238;
                break;
            case 202:
                encryptKey = 106;
                break;
            case 203:
                encryptKey = 250;
                break;
            case 204:
                encryptKey = 71;
                break;
            case 205:
                encryptKey = 62;
                break;
            case 206:
                encryptKey = 9;
                break;
            case 207:
                encryptKey = 98;
                break;
            case 208:
                encryptKey = 155;
                break;
            case 209:
                encryptKey = 124;
                break;
            case 210:
                encryptKey = 15;
                break;
            case 211:
                encryptKey = 103;
                break;
            case 212:
                encryptKey = 225;
                break;
            case 213:
                encryptKey = 39;
                break;
            case 214:
                encryptKey = 247;
                break;
            case 215:
                encryptKey = 0;
                break;
            case 216:
                encryptKey = 202;
                break;
            case 217:
                encryptKey = 19;
                break;
            case 218:
                encryptKey = 200;
                break;
            case 219:
                encryptKey = 178;
                break;
            case 220:
                encryptKey = 136;
                break;
            case 221:
                encryptKey = 60;
                break;
            case 222:
                encryptKey = 215;
                break;
            case 223:
                encryptKey = 59;
                break;
            case 224:
                encryptKey = 157;
                break;
            case 225:
                encryptKey = 248;
                break;
            case 226:
                encryptKey = 66;
                break;
            case 227:
                encryptKey = 8;
                break;
            case 228:
                encryptKey = 147;
                break;
            case 229:
                encryptKey = 146;
                break;
            case 230:
                encryptKey = 134;
                break;
            case 231:
                encryptKey = 241;
                break;
            case 232:
                encryptKey = 18;
                break;
            case 233:
                encryptKey = 81;
                break;
            case 234:
                encryptKey = 104;
                break;
            case 235:
                encryptKey = 237;
                break;
            case 236:
                encryptKey = 65;
                break;
            case 237:
                encryptKey = 139;
                break;
            case 238:
                encryptKey = 52;
                break;
            case 239:
                encryptKey = 218;
                break;
            case 240:
                encryptKey = 204;
                break;
            case 241:
                encryptKey = 233;
                break;
            case 242:
                encryptKey = 192;
                break;
            case 243:
                encryptKey = 113;
                break;
            case 244:
                encryptKey = 1;
                break;
            case 245:
                encryptKey = 137;
                break;
            case 246:
                encryptKey = 214;
                break;
            case 247:
                encryptKey = 142;
                break;
            case 248:
                encryptKey = 44;
                break;
            case 249:
                encryptKey = 163;
                break;
            case 250:
                encryptKey = 3;
                break;
            case 251:
                encryptKey = 14;
                break;
            case 252:
                encryptKey = 184;
                break;
            case 253:
                encryptKey = 160;
                break;
            case 254:
                encryptKey = 94;
                break;
            default:
                encryptKey = 32;
                break;
            }

            // Both rolling keys start from this value: its low byte for even positions and its
            // second byte for odd positions.
            final int passwordSHA256 = magicFraction ^ eww;

            // The subtraction is wrapped into 0 to 255. For example, a low byte of 0x10 with an
            // encryptKey of 0x20 gives -16, which becomes 240.
            int keyA = ((passwordSHA256) & 0xff) - encryptKey;
            if (keyA < 0) {
                keyA += 0x100;
            }

            int keyB = ((passwordSHA256 & 0xFFFF) >>> 8) - encryptKey;
            if (keyB < 0) {
                keyB += 0x100;
            }

            // even and odd positions use separate rolling keys
            for (int ii = 0; ii < chars.length; ii++) {
                if (ii % 2 == 0) {
                    chars[ii] = (char) (chars[ii] ^ keyA);
                    // The key is rotated right by 3 within 8 bits and then XORed with the
                    // character just produced. For example, 0x01 becomes 0x20 before the XOR, so
                    // each output depends on every earlier character in the same position class.
                    keyA = ((keyA >>> 3 | keyA << 5) ^ chars[ii]) & 0xFF;
                } else {
                    chars[ii] = (char) (chars[ii] ^ keyB);
                    // Odd positions follow the same rule with their own key, so the even and odd
                    // sequences do not affect each other.
                    keyB = ((keyB >>> 3 | keyB << 5) ^ chars[ii]) & 0xFF;
                }
            }

            // Interned and stored in the shared cache, so later calls with the same index return
            // this same instance.
            RequestImpl.decryptedStrings[index] = new String(chars).intern();
        }

        return RequestImpl.decryptedStrings[index];
    }

    /**
     * T is inferred as RuntimeException at each call site, so the compiler needs no throws clause.
     * Generic erasure removes the cast, so the original Throwable is thrown unchanged, checked or
     * not. The RuntimeException return type exists only so that callers can write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T { throw (T) exception; }
}
