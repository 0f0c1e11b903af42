package com.intellij.ide.u.S.u;

/** The base of the licence page models made for a licence context; its members are read through reflective handles. */
abstract class uv {
    private final com.intellij.ide.u.S.ua context;

    uv(com.intellij.ide.u.S.ua context, char keyHigh, int keyMiddle, short keyLow) {
        this.context = context;
    }
}
