package com.jetbrains.rdserver.connection

/** The host's answer to a client asking to join. */
enum class ConfirmationState { ACCEPTED, DECLINED, GUEST_LIMIT_REACHED, PASSWORD_REQUIRED }
