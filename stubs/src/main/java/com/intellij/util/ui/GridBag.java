// Stand-in for the host platform's grid-bag constraints builder: defaults for every cell, one row per line.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;

public class GridBag extends GridBagConstraints {
  private int defaultFill = NONE;
  private int defaultAnchor = CENTER;
  private double defaultWeightX;
  private int defaultPaddingX;
  private double defaultWeightY;
  private java.awt.Insets defaultInsets = new java.awt.Insets(0, 0, 0, 0);
  private final java.util.Map<Integer, Double> columnWeightX = new java.util.HashMap<>();

  public GridBag() {
    gridx = -1;
    gridy = -1;
  }

  public GridBag setDefaultFill(int fill) {
    defaultFill = fill;
    return this;
  }

  public GridBag setDefaultAnchor(int anchor) {
    defaultAnchor = anchor;
    return this;
  }

  public GridBag setDefaultWeightX(double weightX) {
    defaultWeightX = weightX;
    return this;
  }

  public GridBag setDefaultWeightX(int column, double weightX) {
    columnWeightX.put(column, weightX);
    return this;
  }

  public GridBag setDefaultWeightY(double weightY) {
    defaultWeightY = weightY;
    return this;
  }

  public GridBag setDefaultInsets(java.awt.Insets insets) {
    defaultInsets = insets;
    return this;
  }

  public GridBag insets(int top, int left, int bottom, int right) {
    insets = new java.awt.Insets(top, left, bottom, right);
    return this;
  }

  public GridBag insets(java.awt.Insets insets) {
    this.insets = (java.awt.Insets) insets.clone();
    return this;
  }

  public GridBag weightx(double weightX) {
    weightx = weightX;
    return this;
  }

  public GridBag coverLine(int cells) {
    gridwidth = cells;
    return this;
  }

  public GridBag fillCellNone() {
    fill = NONE;
    return this;
  }

  public GridBag setDefaultPaddingX(int paddingX) {
    defaultPaddingX = paddingX;
    return this;
  }

  public GridBag insetTop(int top) {
    insets = new java.awt.Insets(top, insets.left, insets.bottom, insets.right);
    return this;
  }

  public GridBag insetBottom(int bottom) {
    insets = new java.awt.Insets(insets.top, insets.left, bottom, insets.right);
    return this;
  }

  public GridBag weighty(double weightY) {
    weighty = weightY;
    return this;
  }

  public GridBag coverLine() {
    gridwidth = REMAINDER;
    return this;
  }

  public GridBag fillCell() {
    fill = BOTH;
    return this;
  }

  public GridBag nextLine() {
    gridy++;
    gridx = -1;
    return next();
  }

  public GridBag next() {
    gridx++;
    if (gridy < 0) gridy = 0;
    fill = defaultFill;
    anchor = defaultAnchor;
    weightx = columnWeightX.getOrDefault(gridx, defaultWeightX);
    ipadx = defaultPaddingX;
    weighty = defaultWeightY;
    gridwidth = 1;
    insets = (java.awt.Insets) defaultInsets.clone();
    return this;
  }
}
