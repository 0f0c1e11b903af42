package com.intellij.ide.remote;

import java.util.concurrent.CompletionStage;

/** A choice of the licence dialog that runs a step and completes when it is done. */
public interface ActionTargetWithPath extends ActionItem {
  CompletionStage<?> perform();
}
