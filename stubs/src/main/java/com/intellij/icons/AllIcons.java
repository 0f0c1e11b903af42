// Stand-in for the host platform's icons: no image resources here, so each icon is an empty 16-pixel icon.
package com.intellij.icons;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {
  private AllIcons() {
  }

  private static Icon icon() {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }

  public static final class Debugger {
    public static final Icon Console = icon();
  }

  public static final class Actions {
    public static final Icon Back = icon();
  }

  public static final class General {
    public static final Icon ArrowDown = icon();
    public static final Icon NotificationWarning = icon();
    public static final Icon SuccessLogin = icon();
  }

  public static final class Plugins {
    public static final Icon PluginLogo = icon();
    public static final Icon Disabled = icon();
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = icon();
  }

  public static final class Ide {
    public static final Icon External_link_arrow = icon();
  }
}
