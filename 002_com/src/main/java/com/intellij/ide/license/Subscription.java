package com.intellij.ide.license;

import com.intellij.ide.collab.license.JoinEvent;

import java.util.function.Consumer;

/** A request to join a session by its link: the link, the caller's key and who hears of the join. */
public final class Subscription {
  private final String link;
  private final long key;
  private final Consumer<JoinEvent> listener;

  public Subscription(String link, long key, Consumer<JoinEvent> listener) {
    this.link = link;
    this.key = key;
    this.listener = listener;
  }
}
