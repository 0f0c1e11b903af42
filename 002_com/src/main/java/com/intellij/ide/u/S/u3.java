package com.intellij.ide.u.S;

/** The factory of licence collectors (RemoteSessionProxy) the licence page model is made with; it is called through reflective handles. */
public class u3 {
}
