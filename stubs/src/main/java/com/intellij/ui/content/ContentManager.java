// Stand-in for the host platform's content manager: the tabs of a tool window.
package com.intellij.ui.content;

import com.intellij.openapi.Disposable;
import javax.swing.JComponent;

public interface ContentManager extends Disposable {
  JComponent getComponent();
  Content getSelectedContent();
  Content[] getContents();
  void addContent(Content content);
  boolean removeContent(Content content, boolean dispose);
  void setSelectedContent(Content content);
  void addContentManagerListener(ContentManagerListener listener);
  void removeContentManagerListener(ContentManagerListener listener);
}
