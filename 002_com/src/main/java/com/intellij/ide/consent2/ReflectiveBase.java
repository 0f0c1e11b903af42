package com.intellij.ide.consent2;

/** The object whose enabled check the consent panel asks through a reflective handle. */
class ReflectiveBase {
}
