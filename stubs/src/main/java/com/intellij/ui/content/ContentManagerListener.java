// Stand-in for the host platform's content-manager listener.
package com.intellij.ui.content;

public interface ContentManagerListener {
  default void contentAdded(Content content) {}
  default void contentRemoved(Content content) {}
  default void selectionChanged(Content content) {}
}
