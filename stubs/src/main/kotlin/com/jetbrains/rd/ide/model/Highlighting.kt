// Stand-in for the generated protocol model of highlighters.
package com.jetbrains.rd.ide.model

data class TextAttributesKeyModel(val externalName: String)

data class HighlighterProperties(val attributesKey: String, val layer: Int)
