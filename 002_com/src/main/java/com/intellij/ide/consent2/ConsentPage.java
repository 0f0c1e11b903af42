package com.intellij.ide.consent2;

/** The page the consent panel navigates to; it is read through reflective handles. */
final class ConsentPage {
}
