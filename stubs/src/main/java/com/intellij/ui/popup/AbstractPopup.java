// Stand-in for the host platform's popup: content with a caption and settings; showing records the owner and the place, and cancelling or disposing it tells its listeners once.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.TitlePanel;
import com.intellij.ui.awt.RelativePoint;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class AbstractPopup implements JBPopup {
  private final JComponent content;
  private final List<JBPopupListener> listeners = new CopyOnWriteArrayList<>();
  private final JPanel component = new JPanel(new java.awt.BorderLayout());
  private CaptionPanel caption = new CaptionPanel();
  private String adText;
  private Runnable finalRunnable;
  private boolean requestFocus;
  private Dimension minimumSize;
  private Dimension size;
  private boolean speedSearchAlwaysShown;
  private String speedSearchEmptyText;
  private boolean visible;
  private boolean disposed;
  private boolean ok;
  private Component owner;
  private Point location;
  private Project project;

  public AbstractPopup() { this(new JPanel()); }

  public AbstractPopup(JComponent content) {
    this.content = content;
    component.add(content);
  }

  @Override public JComponent getContent() { return content; }
  public JComponent getComponent() { return component; }
  public Project getProject() { return project; }
  public Component getOwner() { return owner; }
  public Point getLocation() { return location; }
  public String getAdText() { return adText; }

  @Override public void addListener(JBPopupListener listener) { listeners.add(listener); }
  @Override public void removeListener(JBPopupListener listener) { listeners.remove(listener); }

  public void setAdText(String s, int alignment) { adText = s; }

  public CaptionPanel getTitle() { return caption; }

  public void setCaption(String title) {
    TitlePanel panel = new TitlePanel(null, null);
    panel.setText(title);
    caption = panel;
  }

  public boolean isModalContext() { return false; }
  public void setFinalRunnable(Runnable finalRunnable) { this.finalRunnable = finalRunnable; }
  public void setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; }
  public void setMinimumSize(Dimension size) { this.minimumSize = size; }
  public void setSpeedSearchAlwaysShown() { speedSearchAlwaysShown = true; }
  public void setSpeedSearchEmptyText(String text) { speedSearchEmptyText = text; }
  @Override public boolean isVisible() { return visible && !disposed; }
  public boolean isPersistent() { return false; }
  public boolean isFocused() { return visible && requestFocus; }
  public boolean isNativePopup() { return false; }
  public boolean canShow() { return !visible && !disposed; }
  public void setOk(boolean ok) { this.ok = ok; }
  public void setShowHints(boolean show) {}
  public void moveToFitScreen() {}

  /** Hook run before the popup appears. */
  protected void beforeShow() {}

  private void showAt(Component owner, Point location) {
    if (!canShow()) return;
    this.owner = owner;
    this.location = location;
    beforeShow();
    for (JBPopupListener listener : listeners) listener.beforeShown(new LightweightWindowEvent(this));
    visible = true;
  }

  public void showInCenterOf(Component aComponent) {
    showAt(aComponent, new Point(aComponent.getWidth() / 2, aComponent.getHeight() / 2));
  }

  public void showUnderneathOf(Component aComponent) { showUnderneathOf(aComponent, true); }
  public void showUnderneathOf(Component aComponent, boolean useAlignment) { showAt(aComponent, new Point(0, aComponent.getHeight())); }
  public void show(RelativePoint point) { showAt(point.getComponent(), point.getPoint()); }
  public void showInBestPositionFor(DataContext dataContext) { showAt(null, getBestPositionFor(dataContext)); }
  public void showInBestPositionFor(Editor editor) { showAt(editor.getContentComponent(), new Point()); }
  public void showInScreenCoordinates(Component owner, Point point) { showAt(owner, point); }
  public void showInFocusCenter() { showAt(null, new Point()); }
  public void showCenteredInCurrentWindow(Project project) { this.project = project; showAt(null, new Point()); }
  @Override public void show(@org.jetbrains.annotations.NotNull Component owner) { showAt(owner, new Point()); }

  public void showImpl(PopupShowOptionsBuilder showOptions) {
    PopupShowOptionsBuilder.PopupShowOptions options = showOptions.build();
    showAt(options.getOwner(), new Point(options.getScreenX(), options.getScreenY()));
  }

  public Point getBestPositionFor(DataContext dataContext) { return new Point(); }

  public void setSize(Dimension size) { this.size = size; }
  public Dimension getSize() { return size; }
  public void pack(boolean width, boolean height) { size = content.getPreferredSize(); }

  @Override public void cancel() { cancel(null); }

  public void cancel(InputEvent e) {
    if (!visible) return;
    visible = false;
    for (JBPopupListener listener : listeners) listener.onClosed(new LightweightWindowEvent(this, ok));
    if (finalRunnable != null) finalRunnable.run();
  }

  @Override public boolean isDisposed() { return disposed; }

  @Override
  public void dispose() {
    if (disposed) return;
    cancel(null);
    disposed = true;
  }
}
