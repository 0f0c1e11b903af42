package com.intellij.ide.u.S.u;

/** The licence list view of the account licences; it is read through reflective handles. */
class y extends V {
}
