package com.intellij.ide.license.dialog;

import javax.swing.JPanel;

/** The content the options page shows for its state; it is created through reflective handles. */
public class ContentPanel extends JPanel {
}
