package com.intellij.ide.u.S.u;

/** No valid licence. */
final class R extends K {
}
