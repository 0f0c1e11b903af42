package com.intellij.ide.license.dialog.model;

/** A state of a licence wizard step, for which the wizard shows a view. */
public class StepState {
}
