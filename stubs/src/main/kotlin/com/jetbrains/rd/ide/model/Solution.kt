// Stand-in for the generated protocol model of a client's solution (its project).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

class Solution(val name: String = "") {
  val isLoaded: Property<Boolean> = Property(false)
}
