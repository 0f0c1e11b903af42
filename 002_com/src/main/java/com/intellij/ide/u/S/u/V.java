package com.intellij.ide.u.S.u;

/** A view of the licence list model; it is read through reflective handles. */
class V {
}
