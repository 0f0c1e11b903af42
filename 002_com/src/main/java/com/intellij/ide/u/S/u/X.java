package com.intellij.ide.u.S.u;

/** The model behind the licence activation page: its reflective callers start (V) and its flags (u).
 */
interface X {
    java.util.concurrent.CompletionStage<Void> V();

    void u(long flag, String value, boolean invert);

    boolean u(String flag, long key);

    boolean u_3(long key);
}
