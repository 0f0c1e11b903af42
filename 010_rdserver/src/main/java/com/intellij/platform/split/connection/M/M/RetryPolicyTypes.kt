package com.intellij.platform.split.connection.M.M

/** A connection's retry policy, as the connection layer knows it (its members are those of the implementing policies). */
interface A

/** One timed stage of a retry policy (the primary attempt, a retry, a pending wait). */
interface c
