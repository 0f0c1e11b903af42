// Stand-in for the host platform's popup chooser builder interface: the settings of a popup that lets the user choose items.
package com.intellij.openapi.ui.popup;

public interface IPopupChooserBuilder<T> {
  IPopupChooserBuilder<T> setTitle(String title);
  IPopupChooserBuilder<T> setItemChosenCallback(com.intellij.util.Consumer<? super T> callback);
  IPopupChooserBuilder<T> setItemsChosenCallback(com.intellij.util.Consumer<? super java.util.Set<T>> callback);
  IPopupChooserBuilder<T> setItemChosenCallback(Runnable runnable);
  IPopupChooserBuilder<T> setSouthComponent(javax.swing.JComponent cmp);
  IPopupChooserBuilder<T> setCouldPin(com.intellij.util.Processor<? super JBPopup> callback);
  IPopupChooserBuilder<T> setRequestFocus(boolean requestFocus);
  IPopupChooserBuilder<T> setResizable(boolean forceResizable);
  IPopupChooserBuilder<T> setMovable(boolean forceMovable);
  IPopupChooserBuilder<T> setDimensionServiceKey(String key);
  IPopupChooserBuilder<T> setUseDimensionServiceForXYLocation(boolean use);
  IPopupChooserBuilder<T> setCommandButton(com.intellij.ui.ActiveComponent commandButton);
  IPopupChooserBuilder<T> setModalContext(boolean modalContext);
  IPopupChooserBuilder<T> setMinSize(java.awt.Dimension dimension);
  IPopupChooserBuilder<T> setCancelKeyEnabled(boolean enabled);
  IPopupChooserBuilder<T> setCancelCallback(com.intellij.openapi.util.Computable<Boolean> callback);
  IPopupChooserBuilder<T> setCancelOnClickOutside(boolean cancelOnClickOutside);
  IPopupChooserBuilder<T> setSettingButton(java.awt.Component button);
  IPopupChooserBuilder<T> setFilteringEnabled(com.intellij.util.Function<Object, String> namer);
  IPopupChooserBuilder<T> setNamerForFiltering(com.intellij.util.Function<? super T, String> namer);
  IPopupChooserBuilder<T> setFilterAlwaysVisible(boolean state);
  IPopupChooserBuilder<T> setAutoSelectIfEmpty(boolean autoSelect);
  IPopupChooserBuilder<T> setSelectionMode(int selection);
  IPopupChooserBuilder<T> setItemSelectedCallback(com.intellij.util.Consumer<? super T> c);
  IPopupChooserBuilder<T> setFont(java.awt.Font f);
  IPopupChooserBuilder<T> setRenderer(javax.swing.ListCellRenderer<? super T> renderer);
  IPopupChooserBuilder<T> setContentSplitter(com.intellij.ui.JBSplitter splitter);
  IPopupChooserBuilder<T> setAdText(String ad);
  IPopupChooserBuilder<T> setAccessibleName(String title);
  IPopupChooserBuilder<T> setVisibleRowCount(int visibleRowCount);
  IPopupChooserBuilder<T> setCloseOnEnter(boolean closeOnEnter);
  IPopupChooserBuilder<T> setFocusOwners(java.awt.Component[] focusOwners);
  IPopupChooserBuilder<T> setEastComponent(javax.swing.JComponent cmp);
  IPopupChooserBuilder<T> setAlpha(float alpha);
  IPopupChooserBuilder<T> setMayBeParent(boolean mayBeParent);
  IPopupChooserBuilder<T> setAutoselectOnMouseMove(boolean doAutoSelect);
  IPopupChooserBuilder<T> setCancelOnWindowDeactivation(boolean cancelOnWindowDeactivation);
  IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean cancelOnWindow);
  IPopupChooserBuilder<T> setAutoPackHeightOnFiltering(boolean autoPackHeightOnFiltering);
  IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll);
  IPopupChooserBuilder<T> withHintUpdateSupply();
  IPopupChooserBuilder<T> addListener(JBPopupListener listener);
  JBPopup createPopup();
}
