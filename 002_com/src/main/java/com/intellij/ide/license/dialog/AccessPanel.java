package com.intellij.ide.license.dialog;

import javax.swing.JPanel;

/** The access panel of the collaboration dialog; it is built through reflective handles. */
public class AccessPanel extends JPanel {
}
