package com.intellij.ide.u.S;

/** The licence registry of a product (its licences by user); it is read through reflective handles. */
public abstract class up {
    /** The name the registry shows for a user. */
    public abstract String M(com.intellij.ide.collab.CacheKey user);
}
