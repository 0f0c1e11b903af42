package com.intellij.ide.collab.dialog;

import com.intellij.openapi.application.Application;

/** Work that runs once the application is there. */
@FunctionalInterface
public interface ApplicationCallback {
  void run(Application application);

  /** Renews what the work took (a licence activation renews its ticket); other work has nothing to renew. */
  default void refreshTicket(long key) {
  }
}
