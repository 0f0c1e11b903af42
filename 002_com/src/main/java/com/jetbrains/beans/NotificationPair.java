package com.jetbrains.beans;

/** Two values kept together (a title and its message, a digest and its algorithm's identifier, …). */
public class NotificationPair<A, B> {
  private final A first;
  private final B second;

  public NotificationPair(A first, B second) {
    this.first = first;
    this.second = second;
  }
}
