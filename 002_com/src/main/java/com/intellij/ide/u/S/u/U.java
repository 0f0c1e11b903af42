package com.intellij.ide.u.S.u;

/** The model behind the licence page H: read through reflective handles; i() is the action of the page's button. */
public interface U {
    void i();
}
