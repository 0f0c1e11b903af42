package com.intellij.ide.license.dialog.model;

/** The model of a licence wizard step; it is read and applied through reflective handles. */
public class StepModel {
}
