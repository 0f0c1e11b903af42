package com.intellij.ide.remote;

import com.intellij.ide.collab.dialog.LicenseContext;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/** A component that holds values on channels and tells subscribers of them. */
public interface Component2 {
  LicenseContext resolve(long seed);

  Disposable2 subscribe(ActionGroups bus, long seed, Consumer consumer);

  Disposable2 subscribePair(char seedHigh, int seedMid, ActionGroups first, ActionGroups second, Consumer consumer, short seedLow);

  void dispatch(ActionGroups bus, long seed, Object value);

  Object fetch(long seed, ActionGroups bus);

  Disposable2 subscribeMapped(long seed, ActionGroups target, ActionGroups source, Function mapper);

  Disposable2 subscribeCombined(ActionGroups target, ActionGroups first, ActionGroups second, long seed, BiFunction combiner);
}
