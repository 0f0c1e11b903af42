// Stand-in for the host platform's target presentation: how a documentation target is named to the user.
package com.intellij.platform.backend.presentation;

import com.intellij.openapi.editor.colors.TextAttributes;
import java.awt.Color;
import javax.swing.Icon;

public interface TargetPresentation {
  String getPresentableText();

  default Icon getIcon() { return null; }

  default TextAttributes getPresentableTextAttributes() { return null; }

  default String getContainerText() { return null; }

  default TextAttributes getContainerTextAttributes() { return null; }

  default String getLocationText() { return null; }

  default Icon getLocationIcon() { return null; }

  default Color getBackgroundColor() { return null; }
}
