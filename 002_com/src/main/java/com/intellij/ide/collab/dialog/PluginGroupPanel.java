package com.intellij.ide.collab.dialog;

import java.awt.LayoutManager;
import javax.swing.JPanel;

/** A row of the plug-in list with its group header, made by the renderer that shows it. */
final class PluginGroupPanel extends JPanel {
  private final PluginListCellRenderer renderer;

  PluginGroupPanel(PluginListCellRenderer renderer, LayoutManager layout) {
    super(layout);
    this.renderer = renderer;
  }
}
