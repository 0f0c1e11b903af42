package com.intellij.licensing.model;

/** The licence state a session router reports; it is read through reflective handles. */
public class LicenseState {
}
