package com.intellij.ide.remote;

/** A kind of component that the method proxy resolves to its action (`AbstractMethodProxy.resolveValue`). */
public interface Dispatcher extends Component2 {
}
