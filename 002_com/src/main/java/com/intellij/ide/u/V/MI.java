package com.intellij.ide.u.V;

/** A product property the matcher looks for; it is tested through reflective handles. */
class MI {
}
