package com.intellij.jba.N.u;

/** The failure the obfuscated account classes pass through their rethrow helpers. */
public class z extends RuntimeException {
}
