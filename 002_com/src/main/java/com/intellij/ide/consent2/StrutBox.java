package com.intellij.ide.consent2;

import com.intellij.ui.components.JBBox;

/** A box laid out along the given axis, as the consent panel's rows use. */
final class StrutBox extends JBBox {
  StrutBox(int axis) {
    super(axis);
  }
}
