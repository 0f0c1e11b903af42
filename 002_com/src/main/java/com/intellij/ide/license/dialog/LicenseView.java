package com.intellij.ide.license.dialog;

/** A view of the licence dialog whose choices are applied when the dialog accepts them. */
interface LicenseView {
  void apply(long key);
}
