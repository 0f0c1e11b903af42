package com.intellij.ide.statistics.events;

/** What the startup guard resolves for a session; it is read through reflective handles. */
public class Connector2 {
}
