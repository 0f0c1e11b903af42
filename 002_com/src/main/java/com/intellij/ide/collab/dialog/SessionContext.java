package com.intellij.ide.collab.dialog;

import com.intellij.ide.collab.CacheKey;
import com.intellij.openapi.application.ApplicationNamesInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The collaboration session a dialog belongs to: its own product's key, the products' names and subscriptions (filled through reflective handles). */
public class SessionContext {
  private final CacheKey productKey = new CacheKey();
  private final Map<CacheKey, String> displayNames = new HashMap<>();
  private final Set<CacheKey> subscriptions = new HashSet<>();

  /** The key of this session's own product; the three parts carry the caller's key. */
  public CacheKey key(char keyHigh, int keyMiddle, short keyLow) {
    return productKey;
  }

  public String getDisplayName(CacheKey key) {
    String name = displayNames.get(key);
    return name != null || !productKey.equals(key) ? name : ApplicationNamesInfo.getInstance().getFullProductName();
  }

  public boolean isSubscribed(CacheKey key, char keyHigh, int keyMiddle, short keyLow) {
    return subscriptions.contains(key);
  }
}
