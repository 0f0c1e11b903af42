package com.intellij.ide.statistics.events;

/** The handler whose use a usage event records; it is read through reflective handles. */
public interface ActionHandler {
}
