// Stand-in for the generated icon model: an icon as the client draws it (its size and pixels).
package com.jetbrains.rd.ide.model

class IconModel(val width: Int, val height: Int, val argb: IntArray)
