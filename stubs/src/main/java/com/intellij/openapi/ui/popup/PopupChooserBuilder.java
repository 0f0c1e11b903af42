// Stand-in for the host platform's popup chooser builder: it keeps the settings it is given and builds a popup over the chooser component (a list, table or tree).
package com.intellij.openapi.ui.popup;

import com.intellij.ui.popup.AbstractPopup;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;

public class PopupChooserBuilder<T> implements IPopupChooserBuilder<T> {
  private final JComponent chooserComponent;
  protected final List<JBPopupListener> listeners = new ArrayList<>();
  protected final List<KeyStroke> additionalChooseKeystrokes = new ArrayList<>();
  protected final java.util.Map<KeyStroke, java.awt.event.ActionListener> keyboardActions = new java.util.LinkedHashMap<>();
  protected T preselection;
  protected boolean shouldScrollToPreselection;
  protected boolean hintUpdateSupply;
  protected int adTextAlignment;
  protected String title;
  protected com.intellij.util.Consumer<? super T> itemChosenCallback;
  protected com.intellij.util.Consumer<? super java.util.Set<T>> itemsChosenCallback;
  protected Runnable itemChosenRunnable;
  protected javax.swing.JComponent southComponent;
  protected com.intellij.util.Processor<? super JBPopup> pinCallback;
  protected boolean requestFocus;
  protected boolean resizable;
  protected boolean movable;
  protected String dimensionServiceKey;
  protected boolean useDimensionServiceForXYLocation;
  protected com.intellij.ui.ActiveComponent commandButton;
  protected boolean modalContext;
  protected java.awt.Dimension minSize;
  protected boolean cancelKeyEnabled;
  protected com.intellij.openapi.util.Computable<Boolean> cancelCallback;
  protected boolean cancelOnClickOutside;
  protected java.awt.Component settingButton;
  protected com.intellij.util.Function<Object, String> filteringNamer;
  protected com.intellij.util.Function<? super T, String> itemsNamer;
  protected boolean filterAlwaysVisible;
  protected boolean autoSelectIfEmpty;
  protected int selectionMode;
  protected com.intellij.util.Consumer<? super T> itemSelectedCallback;
  protected java.awt.Font font;
  protected javax.swing.ListCellRenderer<? super T> renderer;
  protected com.intellij.ui.JBSplitter contentSplitter;
  protected String adText;
  protected String accessibleName;
  protected int visibleRowCount;
  protected boolean closeOnEnter;
  protected java.awt.Component[] focusOwners;
  protected javax.swing.JComponent eastComponent;
  protected float alpha;
  protected boolean mayBeParent;
  protected boolean autoselectOnMouseMove;
  protected boolean cancelOnWindowDeactivation;
  protected boolean cancelOnOtherWindowOpen;
  protected boolean autoPackHeightOnFiltering;

  public PopupChooserBuilder(JTable table) { this.chooserComponent = table; }
  public PopupChooserBuilder(JList<T> list) { this.chooserComponent = list; }
  public PopupChooserBuilder(JTree tree) { this.chooserComponent = tree; }

  @Override
  public PopupChooserBuilder<T> setTitle(String title) {
    this.title = title;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setItemChosenCallback(com.intellij.util.Consumer<? super T> callback) {
    this.itemChosenCallback = callback;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setItemsChosenCallback(com.intellij.util.Consumer<? super java.util.Set<T>> callback) {
    this.itemsChosenCallback = callback;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setItemChosenCallback(Runnable runnable) {
    this.itemChosenRunnable = runnable;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setSouthComponent(javax.swing.JComponent cmp) {
    this.southComponent = cmp;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCouldPin(com.intellij.util.Processor<? super JBPopup> callback) {
    this.pinCallback = callback;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setRequestFocus(boolean requestFocus) {
    this.requestFocus = requestFocus;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setResizable(boolean forceResizable) {
    this.resizable = forceResizable;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setMovable(boolean forceMovable) {
    this.movable = forceMovable;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setDimensionServiceKey(String key) {
    this.dimensionServiceKey = key;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setUseDimensionServiceForXYLocation(boolean use) {
    this.useDimensionServiceForXYLocation = use;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCommandButton(com.intellij.ui.ActiveComponent commandButton) {
    this.commandButton = commandButton;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setModalContext(boolean modalContext) {
    this.modalContext = modalContext;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setMinSize(java.awt.Dimension dimension) {
    this.minSize = dimension;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCancelKeyEnabled(boolean enabled) {
    this.cancelKeyEnabled = enabled;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCancelCallback(com.intellij.openapi.util.Computable<Boolean> callback) {
    this.cancelCallback = callback;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCancelOnClickOutside(boolean cancelOnClickOutside) {
    this.cancelOnClickOutside = cancelOnClickOutside;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setSettingButton(java.awt.Component button) {
    this.settingButton = button;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setFilteringEnabled(com.intellij.util.Function<Object, String> namer) {
    this.filteringNamer = namer;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setNamerForFiltering(com.intellij.util.Function<? super T, String> namer) {
    this.itemsNamer = namer;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setFilterAlwaysVisible(boolean state) {
    this.filterAlwaysVisible = state;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAutoSelectIfEmpty(boolean autoSelect) {
    this.autoSelectIfEmpty = autoSelect;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setSelectionMode(int selection) {
    this.selectionMode = selection;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setItemSelectedCallback(com.intellij.util.Consumer<? super T> c) {
    this.itemSelectedCallback = c;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setFont(java.awt.Font f) {
    this.font = f;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setRenderer(javax.swing.ListCellRenderer<? super T> renderer) {
    this.renderer = renderer;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setContentSplitter(com.intellij.ui.JBSplitter splitter) {
    this.contentSplitter = splitter;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAdText(String ad) {
    this.adText = ad;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setAccessibleName(String title) {
    this.accessibleName = title;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setVisibleRowCount(int visibleRowCount) {
    this.visibleRowCount = visibleRowCount;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCloseOnEnter(boolean closeOnEnter) {
    this.closeOnEnter = closeOnEnter;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setFocusOwners(java.awt.Component[] focusOwners) {
    this.focusOwners = focusOwners;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setEastComponent(javax.swing.JComponent cmp) {
    this.eastComponent = cmp;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAlpha(float alpha) {
    this.alpha = alpha;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setMayBeParent(boolean mayBeParent) {
    this.mayBeParent = mayBeParent;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAutoselectOnMouseMove(boolean doAutoSelect) {
    this.autoselectOnMouseMove = doAutoSelect;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCancelOnWindowDeactivation(boolean cancelOnWindowDeactivation) {
    this.cancelOnWindowDeactivation = cancelOnWindowDeactivation;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean cancelOnWindow) {
    this.cancelOnOtherWindowOpen = cancelOnWindow;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setAutoPackHeightOnFiltering(boolean autoPackHeightOnFiltering) {
    this.autoPackHeightOnFiltering = autoPackHeightOnFiltering;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll) {
    this.preselection = preselection;
    this.shouldScrollToPreselection = shouldScroll;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> withHintUpdateSupply() {
    hintUpdateSupply = true;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> addListener(JBPopupListener listener) {
    if (listener != null) listeners.add(listener);
    return this;
  }

  public PopupChooserBuilder<T> registerKeyboardAction(KeyStroke keyStroke, java.awt.event.ActionListener actionListener) {
    keyboardActions.put(keyStroke, actionListener);
    return this;
  }

  public PopupChooserBuilder<T> addAdditionalChooseKeystroke(KeyStroke keyStroke) {
    if (keyStroke != null) additionalChooseKeystrokes.add(keyStroke);
    return this;
  }

  public PopupChooserBuilder<T> setAdText(String ad, int alignment) {
    this.adText = ad;
    this.adTextAlignment = alignment;
    return this;
  }

  public com.intellij.openapi.ui.GenericListComponentUpdater<T> getBackgroundUpdater() { return null; }
  public int getVisibleRowCount() { return visibleRowCount == 0 ? 15 : visibleRowCount; }
  public com.intellij.util.Function<? super T, String> getItemsNamer() { return itemsNamer; }
  public JComponent getChooserComponent() { return chooserComponent; }
  public JComponent getPreferableFocusComponent() { return chooserComponent; }
  public boolean isAutoselectOnMouseMove() { return autoselectOnMouseMove; }
  public boolean isAutoPackHeightOnFiltering() { return autoPackHeightOnFiltering; }

  public void addCenterComponentToContentPane(JPanel contentPane, JComponent component) {
    if (contentPane != null && component != null) contentPane.add(component, java.awt.BorderLayout.CENTER);
  }

  /** A popup with the chooser in a scroll pane, the title, the listeners and the focus and cancel settings given. */
  @Override
  public JBPopup createPopup() {
    JPanel content = new JPanel(new java.awt.BorderLayout());
    addCenterComponentToContentPane(content, new JScrollPane(chooserComponent));
    if (southComponent != null) content.add(southComponent, java.awt.BorderLayout.SOUTH);
    if (eastComponent != null) content.add(eastComponent, java.awt.BorderLayout.EAST);
    AbstractPopup popup = new AbstractPopup(content);
    if (title != null) popup.setCaption(title);
    popup.setRequestFocus(requestFocus);
    popup.setMinimumSize(minSize);
    for (JBPopupListener listener : listeners) popup.addListener(listener);
    return popup;
  }
}
