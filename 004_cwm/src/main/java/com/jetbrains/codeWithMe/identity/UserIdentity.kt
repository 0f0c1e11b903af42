package com.jetbrains.codeWithMe.identity

/** Who a connected user is, as the user's sign-in names it. */
data class UserIdentity(val subject: String)
