// Stand-in for the host platform's function interface (Java, so its parameter is a platform type to Kotlin callers).
package com.intellij.util;

@FunctionalInterface
public interface Function<Param, Result> {
  Result fun(Param param);
}
