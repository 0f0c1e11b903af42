package com.intellij.ide.u.S.u;

/** A licence notice: its title, whether it is an error, and its actions. */
final class j {
    final String title;
    final boolean error;
    final b[] actions;

    j(String title, boolean error, b[] actions) {
        this.title = title;
        this.error = error;
        this.actions = actions;
    }
}
