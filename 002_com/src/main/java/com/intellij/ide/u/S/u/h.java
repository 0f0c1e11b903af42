package com.intellij.ide.u.S.u;

/** The model behind the licence list: n() refreshes its views. */
interface h {
    void n(long seed);
}
