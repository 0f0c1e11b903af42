package com.jetbrains.rdserver.ui.popup.settings;

import com.intellij.openapi.client.ClientAppSession;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.util.Processor;
import com.jetbrains.rd.ide.model.BeAbstractPopup;
import com.jetbrains.rd.ide.model.BePopupPositionContext;
import com.jetbrains.rd.util.lifetime.LifetimeDefinition;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * The settings of a popup shown to a client, gathered from its builder and the popup itself, and the model made from them.
 * Java, so that callers may use both the property and the setter forms.
 */
public class BePopupSettings {
  /** The title's icons, when the popup is active and when it is not. */
  public static final class TitleIcon {
    private Icon regular;
    private Icon inactive;

    public Icon getRegular() { return regular; }
    public Icon getInactive() { return inactive; }
    public void setRegular(Icon regular) { this.regular = regular; }
    public void setInactive(Icon inactive) { this.inactive = inactive; }
  }

  private final ClientAppSession session;
  private final TitleIcon titleIcon = new TitleIcon();
  private final List<JBPopupListener> popupListeners = new ArrayList<>();
  private String title;
  private String adText;
  private boolean requestFocus = true;
  private Dimension minimumSize;
  private Dimension size;
  private boolean modal;
  private boolean cancelKeyEnabled = true;
  private boolean cancelOnClickOutside = true;
  private boolean cancelOnWindowDeactivation = true;
  private boolean cancelOnOtherWindowOpen;
  private boolean focusable = true;
  private boolean ok;
  private BePopupPositionContext context;
  private Component owner;
  private JComponent footer;
  private Processor<? super JBPopup> pinCallback;
  private boolean resizable;
  private boolean movable;
  private String dimensionServiceKey;
  private boolean useKeyForXYLocation;
  private ActiveComponent rightToolbarComponent;
  private Component leftToolbarComponent;
  private Computable<Boolean> cancelCallback;
  private boolean speedSearchAlwaysShown;
  private String speedSearchEmptyText;

  public BePopupSettings(ClientAppSession session) { this.session = session; }

  public ClientAppSession getSession() { return session; }
  public TitleIcon getTitleIcon() { return titleIcon; }
  public List<JBPopupListener> getPopupListeners() { return popupListeners; }

  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public String getAdText() { return adText; }
  public void setAdText(String adText) { this.adText = adText; }
  public boolean getRequestFocus() { return requestFocus; }
  public void setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; }
  public Dimension getMinimumSize() { return minimumSize; }
  public void setMinimumSize(Dimension minimumSize) { this.minimumSize = minimumSize; }
  public Dimension getSize() { return size; }
  public void setSize(Dimension size) { this.size = size; }
  public boolean isModal() { return modal; }
  public void setModal(boolean modal) { this.modal = modal; }
  public boolean isCancelKeyEnabled() { return cancelKeyEnabled; }
  public void setCancelKeyEnabled(boolean cancelKeyEnabled) { this.cancelKeyEnabled = cancelKeyEnabled; }
  public boolean getCancelOnClickOutside() { return cancelOnClickOutside; }
  public void setCancelOnClickOutside(boolean cancelOnClickOutside) { this.cancelOnClickOutside = cancelOnClickOutside; }
  public boolean isCancelOnWindowDeactivation() { return cancelOnWindowDeactivation; }
  public void setCancelOnWindowDeactivation(boolean value) { this.cancelOnWindowDeactivation = value; }
  public boolean isCancelOnOtherWindowOpen() { return cancelOnOtherWindowOpen; }
  public boolean getCancelOnOtherWindowOpen() { return cancelOnOtherWindowOpen; }
  public void setCancelOnOtherWindowOpen(boolean value) { this.cancelOnOtherWindowOpen = value; }
  public boolean getFocusable() { return focusable; }
  public void setFocusable(boolean focusable) { this.focusable = focusable; }
  public boolean getOk() { return ok; }
  public void setOk(boolean ok) { this.ok = ok; }
  public BePopupPositionContext getContext() { return context; }
  public void setContext(BePopupPositionContext context) { this.context = context; }
  public Component getOwner() { return owner; }
  public void setOwner(Component owner) { this.owner = owner; }
  public JComponent getFooter() { return footer; }
  public void setFooter(JComponent footer) { this.footer = footer; }
  public Processor<? super JBPopup> getPinCallback() { return pinCallback; }
  public void setPinCallback(Processor<? super JBPopup> pinCallback) { this.pinCallback = pinCallback; }
  public boolean isResizable() { return resizable; }
  public void setResizable(boolean resizable) { this.resizable = resizable; }
  public boolean isMovable() { return movable; }
  public void setMovable(boolean movable) { this.movable = movable; }
  public String getDimensionServiceKey() { return dimensionServiceKey; }
  public void setDimensionServiceKey(String key) { this.dimensionServiceKey = key; }
  public boolean getUseKeyForXYLocation() { return useKeyForXYLocation; }
  public void setUseKeyForXYLocation(boolean use) { this.useKeyForXYLocation = use; }
  public ActiveComponent getRightToolbarComponent() { return rightToolbarComponent; }
  public void setRightToolbarComponent(ActiveComponent component) { this.rightToolbarComponent = component; }
  public Component getLeftToolbarComponent() { return leftToolbarComponent; }
  public void setLeftToolbarComponent(Component component) { this.leftToolbarComponent = component; }
  public Computable<Boolean> getCancelCallback() { return cancelCallback; }
  public void setCancelCallback(Computable<Boolean> cancelCallback) { this.cancelCallback = cancelCallback; }
  public boolean getSpeedSearchAlwaysShown() { return speedSearchAlwaysShown; }
  public void setSpeedSearchAlwaysShown(boolean shown) { this.speedSearchAlwaysShown = shown; }
  public String getSpeedSearchEmptyText() { return speedSearchEmptyText; }
  public void setSpeedSearchEmptyText(String text) { this.speedSearchEmptyText = text; }

  /** The popup's model for the client: the provider's content under these settings, living as long as [lifetime]. */
  public BeAbstractPopup getBeModel(LifetimeDefinition lifetime, JBPopup popup, BePopupContentProvider provider) {
    return new BeAbstractPopup(provider.createContent(lifetime, session), title, context, modal, requestFocus);
  }
}
