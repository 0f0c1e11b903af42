package com.intellij.ide.remote;

import com.intellij.ide.collab.ActionContext;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.collab.dialog.LicenseContext;
import com.intellij.ide.collab.dialog.SessionContext;
import com.intellij.ide.consent2.ActionRegistry;

/**
 * A page model of the collaboration dialogs: an event bus for its values that keeps the account context, the product's
 * key, the session and the consent registry it was made for. The long argument carries the caller's key.
 */
public abstract class AbstractHelpAction extends EventBus {
  protected final ActionContext context;
  protected final CacheKey key;
  protected final SessionContext session;
  protected final ActionRegistry registry;

  protected AbstractHelpAction(ActionContext context, CacheKey key, SessionContext session, long seed,
                               ActionRegistry registry, LicenseContext licenseContext) {
    super(licenseContext, (char) (seed >>> 48), (int) (seed << 16 >>> 32), (short) (seed << 48 >>> 48));
    this.context = context;
    this.key = key;
    this.session = session;
    this.registry = registry;
  }
}
