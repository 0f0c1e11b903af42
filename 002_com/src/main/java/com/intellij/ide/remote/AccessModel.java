package com.intellij.ide.remote;

/** A kind of component that the method proxy resolves to its action (`AbstractMethodProxy.resolveValue`). */
public interface AccessModel extends Component2 {
  void clearContent(char keyHigh, int keyMid, short keyLow);

  void updateView(long key);

  void reloadPage(long key);

  void openBrowser(long key);

  void browseUrl(long key);
}
