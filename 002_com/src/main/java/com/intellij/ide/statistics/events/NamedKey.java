package com.intellij.ide.statistics.events;

/** The name of a usage event; it is read through reflective handles. */
public final class NamedKey {
}
