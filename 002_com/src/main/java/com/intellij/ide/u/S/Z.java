package com.intellij.ide.u.S;

/** A licence line of an account: its name (z) and its id (S). */
public interface Z {
    String z();

    String S();
}
