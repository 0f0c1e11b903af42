package com.intellij.ide.remote;

/** A kind of component that the method proxy resolves to its action (`AbstractMethodProxy.resolveValue`). */
public interface Group extends Component2 {
  void setItemEnabled(char keyHigh, ParticipantInfo info, boolean enabled, int keyMiddle, short keyLow);

  void applyChanges(long key);
}
