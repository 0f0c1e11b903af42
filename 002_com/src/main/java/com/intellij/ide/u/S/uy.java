package com.intellij.ide.u.S;

import com.intellij.openapi.ui.DialogWrapper;

/** The licence dialog; whether it is focused is asked through reflective handles. */
public abstract class uy extends DialogWrapper {
    protected uy() {
        super(true);
    }
}
