package com.intellij.ide.u.S.u;

/** The base of the licence models that also read the licensing settings. */
abstract class u9 extends u0 {
    private final com.intellij.ide.u.M.J settings;

    u9(com.intellij.ide.u.U callback, com.intellij.ide.u.p user, com.intellij.ide.u.S.up registry, long key,
            com.intellij.ide.u.M.J settings, com.intellij.ide.collab.dialog.LicenseContext context) {
        super(callback, user, registry, key, context);
        this.settings = settings;
    }
}
