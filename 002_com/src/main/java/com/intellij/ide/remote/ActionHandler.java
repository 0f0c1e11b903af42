package com.intellij.ide.remote;

/** A kind of choice of the licence dialog; it is read through reflective handles. */
public interface ActionHandler extends ActionItem {
}
