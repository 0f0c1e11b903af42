package com.intellij.ide.u.S.M;

/** The branch switch the licence pages read: off. */
final class j {
    private static int mode;

    private j() {
    }

    static int u() {
        return mode;
    }

    static int M() {
        return mode;
    }
}
