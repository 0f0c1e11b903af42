package com.intellij.ide.u.S.u;

/** No expiry notice. */
final class H extends K {
}
