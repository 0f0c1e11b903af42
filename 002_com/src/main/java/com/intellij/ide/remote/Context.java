package com.intellij.ide.remote;

import java.util.concurrent.CompletionStage;

/** A component kind that the method proxy resolves to its action; the options page waits for its completion. */
public interface Context extends Component2 {
  CompletionStage<?> completion();
}
