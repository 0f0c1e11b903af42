package com.intellij.ide.u.S.u;

/** The model behind the licence remote-action page; it is read through reflective handles. */
interface n {
}
