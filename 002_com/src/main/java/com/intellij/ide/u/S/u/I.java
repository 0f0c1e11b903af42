package com.intellij.ide.u.S.u;

/** A licence that ends in the given number of days. */
final class I extends K {
    private final int days;

    I(int days) {
        this.days = days;
    }
}
