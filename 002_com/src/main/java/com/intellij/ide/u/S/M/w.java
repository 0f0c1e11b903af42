package com.intellij.ide.u.S.M;

import com.intellij.util.ui.JBEmptyBorder;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/** Keeps the licence list's view border in step with its vertical scroll bar: the top gap while the bar shows. */
final class w extends ComponentAdapter {
    private final JPanel owner;
    private final JScrollPane pane;
    private final JBEmptyBorder topBorder;

    w(JPanel owner, JSeparator topSeparator, JSeparator bottomSeparator, JScrollPane pane, JBEmptyBorder topBorder,
            JComponent component) {
        this.owner = owner;
        this.pane = pane;
        this.topBorder = topBorder;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        update(true);
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        update(false);
    }

    private void update(boolean scrolling) {
        Component view = pane.getViewport().getView();
        if (view instanceof JComponent) {
            ((JComponent) view).setBorder(scrolling ? topBorder : null);
        }
        owner.revalidate();
        owner.repaint();
    }
}
