package com.intellij.ide.license.dialog;

import javax.swing.JPanel;

/** The participants table of the permissions page; it is built through reflective handles. */
class ParticipantsTable extends JPanel {
}
