package com.intellij.ide.statistics.events;

/** The result a usage event records; it is read through reflective handles. */
public final class ResultHolder {
}
