package com.intellij.platform.split.connection.u.u.M

import com.intellij.platform.split.connection.wire.Wire
import com.jetbrains.rd.util.lifetime.Lifetime

/** How to open one connection: it opens the wire, which lives as long as the given lifetime. */
fun interface A {
  suspend fun open(lifetime: Lifetime): Wire
}
