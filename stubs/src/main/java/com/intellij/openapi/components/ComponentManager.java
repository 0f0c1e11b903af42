// Stand-in for the host platform's component-manager interface (Java, so that Kotlin callers may use both the getter and the property forms).
package com.intellij.openapi.components;

import com.intellij.util.messages.MessageBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ComponentManager {
  <T> @Nullable T getService(@NotNull Class<T> serviceClass);

  <T> @Nullable T getServiceIfCreated(@NotNull Class<T> serviceClass);

  @NotNull MessageBus getMessageBus();

  boolean isDisposed();
}
