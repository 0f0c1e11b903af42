package com.intellij.ide.u.S.u;

/** The base of the licence models of a user and registry; its members are read through reflective handles. */
abstract class u0 extends com.intellij.ide.remote.EventBus {
    private final com.intellij.ide.collab.ActionContext callback;
    private final com.intellij.ide.collab.CacheKey user;
    private final com.intellij.ide.collab.dialog.SessionContext registry;

    u0(com.intellij.ide.collab.ActionContext callback, com.intellij.ide.collab.CacheKey user, com.intellij.ide.collab.dialog.SessionContext registry, long key,
            com.intellij.ide.collab.dialog.LicenseContext context) {
        super(context, (char) (key >>> 48), (int) (key << 16 >>> 32), (short) (key << 48 >>> 48));
        this.callback = callback;
        this.user = user;
        this.registry = registry;
    }
}
