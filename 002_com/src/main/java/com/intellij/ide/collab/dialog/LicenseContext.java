package com.intellij.ide.collab.dialog;

/** The side a licence or collaboration panel is built for. */
public enum LicenseContext {
  Host,
  Guest
}
