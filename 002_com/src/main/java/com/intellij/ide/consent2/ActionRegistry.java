package com.intellij.ide.consent2;

/** The consents a collaboration session keeps; it is read through reflective handles. */
public class ActionRegistry {
}
