package com.jetbrains.beans;

/** A provider of the registry (installed when the registry loads): gives the digest pair registered for a name. */
class StreamProvider extends ProviderRegistry {
  @Override
  public NotificationPair create(long key, String name, String value) {
    return lookup(name, key);
  }
}
