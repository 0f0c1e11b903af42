package com.intellij.ide.u.S.u;

/** The base of the licence models that also read the licensing settings. */
abstract class u9 extends u0 {
    private final com.intellij.ide.consent2.ActionRegistry settings;

    u9(com.intellij.ide.collab.ActionContext callback, com.intellij.ide.collab.CacheKey user, com.intellij.ide.collab.dialog.SessionContext registry, long key,
            com.intellij.ide.consent2.ActionRegistry settings, com.intellij.ide.collab.dialog.LicenseContext context) {
        super(callback, user, registry, key, context);
        this.settings = settings;
    }
}
