// Stand-in for the rd framework's printing of model values.
package com.jetbrains.rd.util.string

fun printToString(value: Any?): String = value.toString()
