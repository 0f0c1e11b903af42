// Stand-in for the host platform's editor (Java, for the getter and property forms).
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import javax.swing.JComponent;

public interface Editor extends com.intellij.openapi.util.UserDataHolder {
  Document getDocument();
  Project getProject();
  boolean isDisposed();
  JComponent getContentComponent();
  JComponent getComponent();
  EditorKind getEditorKind();
  LogicalPosition visualToLogicalPosition(VisualPosition visiblePos);
}
