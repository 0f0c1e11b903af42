package com.intellij.ide.u.S.u;

/** A licence state the expiry model (uw) computes: H (no notice), R (no valid licence) or I (days left). */
abstract class K {
}
