// Stand-in for the host platform's popup interface.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import javax.swing.JComponent;

public interface JBPopup extends Disposable {
  JComponent getContent();
  boolean isVisible();
  boolean isDisposed();
  void cancel();
  void addListener(JBPopupListener listener);
  void removeListener(JBPopupListener listener);
  void show(@org.jetbrains.annotations.NotNull java.awt.Component owner);
}
