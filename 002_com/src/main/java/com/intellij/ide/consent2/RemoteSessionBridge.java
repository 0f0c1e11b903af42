package com.intellij.ide.consent2;

import com.intellij.ide.license.ConsentContext;
import com.intellij.ide.license.ConsentSettings;

/** The consents of a licence consent request: the consent registry the consent panel works on for that request. */
public final class RemoteSessionBridge extends ActionRegistry {
  private final ConsentContext context;
  private final ConsentSettings settings;

  public RemoteSessionBridge(ConsentContext context, ConsentSettings settings) {
    this.context = context;
    this.settings = settings;
  }
}
