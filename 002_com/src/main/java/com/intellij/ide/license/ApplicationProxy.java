package com.intellij.ide.license;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The licensing application's message providers; its remote proxy asks them first, then the default messages. */
final class ApplicationProxy {
  final Providers confirmationProxy = new Providers();

  static final class Providers {
    private final List<ConfigFlags> providers = new CopyOnWriteArrayList<>();

    List<ConfigFlags> getKeys() {
      return providers;
    }
  }
}
