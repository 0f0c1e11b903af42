package com.intellij.ide.license;

import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.collab.dialog.CachePolicy;
import com.intellij.ide.collab.dialog.CacheState;
import com.intellij.ide.collab.dialog.SessionContext;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/**
 * A licensed collaboration session: its parameters, the licence it waits for, and the steps a session kind fills in
 * (its watcher, its request contexts, its start, its feature switch). The char/int/short and long parameters carry
 * the caller's key.
 */
public abstract class CodeWithMeBase {
  private final long key;
  private final SessionParams params;
  private final CompletableDeferred<Object> license = CompletableDeferredKt.CompletableDeferred(null);

  protected CodeWithMeBase(long key, SessionParams params) {
    this.key = key;
    this.params = params;
  }

  protected abstract boolean isFeatureEnabled(char keyHigh, int keyMiddle, short keyLow);

  public abstract ConfirmationController getSettings(long key);

  protected abstract RouterSession createWatcher(long key);

  protected abstract SessionContext createSessionContext(CacheKey cacheKey, long key, CacheState state, CachePolicy policy,
                                                         CacheContext context, String message);

  public abstract void startSession(CacheContext context, long key);

  protected abstract void disable(long key);

  protected abstract void enable(long key);

  /** The base session resolves no filter of its own for a client; a session kind does. */
  protected EntryFilter resolveState(long key, RouterSession remoteClient, boolean newConnection) {
    return null;
  }

  /** The licence this session waits for; it completes only when a licence is granted. */
  public Deferred getLicenseDeferred(long key) {
    return license;
  }

  /** Stops waiting for the licence. */
  protected void disposeSession(long key) {
    license.cancel(null);
  }
}
