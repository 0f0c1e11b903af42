package com.jetbrains.thinclient.connection

internal object NamedKey {
  class UnsupportedOperation : UnsupportedOperationException()
}
