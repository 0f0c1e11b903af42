package com.jetbrains.beans;

/** The value a check produced. */
public class ValidationResult<T> {
  private final T value;

  public ValidationResult(T value, char keyHigh, int keyMiddle, short keyLow) {
    this.value = value;
  }
}
