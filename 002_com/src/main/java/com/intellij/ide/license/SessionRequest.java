package com.intellij.ide.license;

import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.collab.dialog.CachePolicy;
import com.intellij.ide.collab.dialog.CacheState;
import com.intellij.ide.collab.dialog.SessionContext;

/** The dialog context a licensed session hands out for one licence entry: its state, policy and message. */
final class SessionRequest extends SessionContext {
  private final CodeWithMeSession session;
  private final String userName;
  private final CacheKey cacheKey;
  private final long key;
  private final CacheState state;
  private final CachePolicy policy;
  private final CacheContext context;
  private final String message;

  SessionRequest(CodeWithMeSession session, String userName, CacheKey cacheKey, long key, CacheState state,
                 CachePolicy policy, CacheContext context, String message) {
    this.session = session;
    this.userName = userName;
    this.cacheKey = cacheKey;
    this.key = key;
    this.state = state;
    this.policy = policy;
    this.context = context;
    this.message = message;
  }
}
