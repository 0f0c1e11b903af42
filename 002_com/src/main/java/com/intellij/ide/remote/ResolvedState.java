package com.intellij.ide.remote;

import com.intellij.ide.license.CacheRequest;
import com.intellij.ide.license.ConsentContext;

/** What resolving the licence session gives: the session part that answered and the consents it asks for; read through reflective handles. */
final class ResolvedState {
  private final CacheRequest source;
  private final ConsentContext consent;

  ResolvedState(CacheRequest source, ConsentContext consent) {
    this.source = source;
    this.consent = consent;
  }
}
