package com.intellij.ide.u.S.u;

/** The branch switch the licence models read: off (no guard array).
 */
final class J {
    private static com.intellij.ide.collab.ActionContext[] guard;

    private J() {
    }

    static com.intellij.ide.collab.ActionContext[] u() {
        return guard;
    }
}
