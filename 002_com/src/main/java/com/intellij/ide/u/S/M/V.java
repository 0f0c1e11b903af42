package com.intellij.ide.u.S.M;

/** The builder of a licence entry's row on the licence list page (k); it is configured through reflective handles. */
final class V {
    private final com.intellij.ide.u.S.B owner;

    V(com.intellij.ide.u.S.B owner, long key) {
        this.owner = owner;
    }
}
