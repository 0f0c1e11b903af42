package com.intellij.ide.remote;

/** The last value sent on a channel of the event bus. */
public record Holder2<T>(T value) {
}
