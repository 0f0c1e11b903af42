package com.intellij.ide.collab.dialog;

import com.intellij.ide.AppLifecycleListener;

/** Runs its work when the application has started. */
final class AppStartedSubscriber implements AppLifecycleListener {
  private final Runnable runnable;

  AppStartedSubscriber(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void appStarted() {
    runnable.run();
  }
}
