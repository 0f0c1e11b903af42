package com.intellij.ide.statistics.events;

/** The access settings a component is shown with. */
public final class AccessSettings {
}
