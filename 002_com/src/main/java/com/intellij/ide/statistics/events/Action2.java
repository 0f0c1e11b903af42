package com.intellij.ide.statistics.events;

/** The action a component stands for, as the usage events record it. */
public interface Action2 {
}
