// Stand-in for the host platform's reactive-property bridges: a property view that can also be read as a flow, and views mapped for the UI.
package com.intellij.openapi.rd

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

interface IPropertyViewWithFlow<out T> : IPropertyView<T>

/** A view holding [transform] of the source's value, kept up to date while [lifetime] lives. */
fun <T, R> IPropertyView<T>.mapIntoUiProperty(lifetime: Lifetime, transform: (T) -> R): IPropertyView<R> {
  val result = Property(transform(value))
  advise(lifetime) { result.set(transform(it)) }
  return result
}
