package com.jetbrains.util.bytes;

/** The lookup entry of a class: its key, the class and the number of its forms. */
final class Lookup implements Handle {
  final long key;
  final Class<?> owner;
  final int forms;

  Lookup(long key, Class<?> owner, int forms) {
    this.key = key;
    this.owner = owner;
    this.forms = forms;
  }
}
