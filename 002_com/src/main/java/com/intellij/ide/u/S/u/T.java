package com.intellij.ide.u.S.u;

/** The model behind the licence expiry page; it is read through reflective handles. */
interface T {
}
