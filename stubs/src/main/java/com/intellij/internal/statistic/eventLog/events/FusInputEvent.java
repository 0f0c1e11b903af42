// Stand-in for the host platform's usage-event input: the input event and the place it came from.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.InputEvent;

public class FusInputEvent {
  public final InputEvent inputEvent;
  public final String place;

  public FusInputEvent(InputEvent inputEvent, String place) {
    this.inputEvent = inputEvent;
    this.place = place;
  }

  /** The usage event of an action event: an action event carries no input event, so none is kept. */
  public static FusInputEvent from(java.awt.event.ActionEvent event) {
    return event == null ? null : new FusInputEvent(null, null);
  }
}
