// Stand-in for the host platform's small list: a list of few elements.
package com.intellij.util

class SmartList<E> : ArrayList<E>()
