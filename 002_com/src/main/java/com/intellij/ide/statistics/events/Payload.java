package com.intellij.ide.statistics.events;

/** The payload a usage event carries; it is read through reflective handles. */
public final class Payload {
}
