package com.intellij.ide.u.S;

/** The licence collector of a licence model; it is called through reflective handles. */
public class uu {
    public uu(long key, com.intellij.ide.consent2.ActionRegistry settings, up registry, com.intellij.ide.collab.CacheKey user) {
    }
}
