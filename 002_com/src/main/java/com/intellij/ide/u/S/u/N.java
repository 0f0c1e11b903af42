package com.intellij.ide.u.S.u;

/** A state of a licence list view; it is compared through reflective handles. */
class N {
}
