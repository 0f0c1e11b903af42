package com.intellij.jba.event;

/** An account event the dialogs describe; it is read through reflective handles. */
public class ActionEvent2 {
}
