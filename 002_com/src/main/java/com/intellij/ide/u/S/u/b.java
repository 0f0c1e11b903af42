package com.intellij.ide.u.S.u;

import java.util.function.Consumer;

/** An action of a licence notice: its text and what it runs. */
final class b {
    final String text;
    final Consumer<Object> action;

    b(String text, Consumer<Object> action) {
        this.text = text;
        this.action = action;
    }
}
