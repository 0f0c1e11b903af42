package com.intellij.ide.u.S.M;

import javax.swing.JPanel;

/** A licence page over its model (k): the model and the page's members are read through reflective handles. */
abstract class p<T> extends JPanel {
    private final T model;

    p(T model, long key) {
        this.model = model;
    }

    abstract void z(char keyHigh, int keyMid, short keyLow);
}
