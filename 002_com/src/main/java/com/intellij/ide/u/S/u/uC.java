package com.intellij.ide.u.S.u;

/** The model behind the licence list page k: its state and entries are read through reflective handles. */
public interface uC {
}
