// Stand-in for the rd framework's task results (a call hands them to a scheduler with startAndAdviseOn).
package com.jetbrains.rd.framework


sealed class RdTaskResult<out T> {
  class Success<out T>(val value: T) : RdTaskResult<T>()
  class Cancelled<out T> : RdTaskResult<T>()
  class Fault<out T>(val error: Throwable) : RdTaskResult<T>()
}

