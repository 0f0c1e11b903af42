package com.intellij.ide.u.S.u;

/** The model behind the licence page Q: read through reflective handles; q() is the action of the page's button. */
public interface x {
    void q();
}
