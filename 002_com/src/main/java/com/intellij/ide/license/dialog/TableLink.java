package com.intellij.ide.license.dialog;

/** The link under the participants table; it is switched on and off through reflective handles. */
class TableLink {
}
