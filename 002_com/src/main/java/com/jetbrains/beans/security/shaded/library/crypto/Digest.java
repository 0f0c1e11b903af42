package com.jetbrains.beans.security.shaded.library.crypto;

/** A message digest of the shaded crypto library; reset, update, size and finish are reached through reflective handles. */
public interface Digest {
}
