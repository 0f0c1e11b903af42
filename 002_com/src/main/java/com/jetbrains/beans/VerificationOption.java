package com.jetbrains.beans;

/** An option of a signature check; the ticket client checks with none. */
public enum VerificationOption {
}
