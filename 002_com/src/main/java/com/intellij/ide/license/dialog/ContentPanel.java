package com.intellij.ide.license.dialog;

import javax.swing.JPanel;

/** The content a licence page shows for its state (its sections, the permissions page's participants table); it is created through reflective handles. */
public class ContentPanel extends JPanel {
}
