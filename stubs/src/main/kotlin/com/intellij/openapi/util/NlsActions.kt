// Stand-in for the host platform's localization annotations of action texts.
package com.intellij.openapi.util

class NlsActions {
  @Target(AnnotationTarget.TYPE, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
  annotation class ActionText
}
