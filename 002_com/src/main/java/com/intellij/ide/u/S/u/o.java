package com.intellij.ide.u.S.u;

/** A named value the licence activation model reports (a name and its value). */
final class o {
    final String name;
    final String value;

    o(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
