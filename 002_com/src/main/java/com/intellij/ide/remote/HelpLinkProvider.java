package com.intellij.ide.remote;

/** A kind of component that the method proxy resolves to its action (`AbstractMethodProxy.resolveValue`); it reloads the help links it shows. */
public interface HelpLinkProvider extends Component2 {
  void reloadLinks();
}
