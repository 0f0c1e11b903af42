package com.intellij.ide.consent2;

/** The licence consent a dialog asks for; its prompt and card are read through reflective handles. */
public class ConsentRequest {
}
