package com.intellij.ide.consent2;

/** Told when the consent panel's card state changes. */
@FunctionalInterface
interface Element2 {
  void stateChanged(ClientState newState);
}
