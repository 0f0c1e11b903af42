package com.intellij.ide.u.S.u;

/** The configuration the licence list model checks; it is read through reflective handles. */
class d {
}
