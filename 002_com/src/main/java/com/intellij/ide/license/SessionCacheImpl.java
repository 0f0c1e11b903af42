package com.intellij.ide.license;

import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.collab.dialog.CacheState;

/** A licence entry a licensed session caches: its id, entry, state, request, context and action. */
class SessionCacheImpl {
  private final CodeWithMeSession session;
  private final String id;
  private final CacheKey name;
  private final CacheState state;
  private final CacheRequest request;
  private final CacheContext context;
  private final String actionId;
  private final long key;

  SessionCacheImpl(CodeWithMeSession session, String id, CacheKey name, CacheState state, CacheRequest request,
                   CacheContext context, String actionId, long key) {
    this.session = session;
    this.id = id;
    this.name = name;
    this.state = state;
    this.request = request;
    this.context = context;
    this.actionId = actionId;
    this.key = key;
  }

  /** The plain entry holds nothing beyond its fields, so it has nothing to refresh. */
  public void scheduleRefresh(boolean force, long key) {
  }
}
