// Stand-in for the host platform's text attributes under their markup package: the colour schemes' attributes.
package com.intellij.openapi.editor.markup

typealias TextAttributes = com.intellij.openapi.editor.colors.TextAttributes
