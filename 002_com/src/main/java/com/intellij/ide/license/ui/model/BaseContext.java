package com.intellij.ide.license.ui.model;

/** The model behind a licence page (the pages' model field); it is read through reflective handles. */
public class BaseContext {
}
