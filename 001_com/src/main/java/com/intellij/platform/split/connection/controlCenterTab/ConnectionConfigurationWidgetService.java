package com.intellij.platform.split.connection.controlCenterTab;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState;

/**
 * Whether the connection widget's settings are switched on, and their state; switching tells the
 * {@link ConnectionConfigurationWidgetInternalListener#TOPIC} listeners.
 */
public final class ConnectionConfigurationWidgetService {
  private final ConnectionConfigurationWidgetState state = new ConnectionConfigurationWidgetState();
  private volatile boolean enabled;

  /** The internal tab is shown in internal mode only. */
  public boolean isAvailable() {
    return ApplicationManager.getApplication().isInternal();
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    if (this.enabled == enabled) return;
    this.enabled = enabled;
    ApplicationManager.getApplication().getMessageBus()
      .syncPublisher(ConnectionConfigurationWidgetInternalListener.TOPIC).onStateChanged(enabled);
  }

  public ConnectionConfigurationWidgetState getState() {
    return state;
  }
}
