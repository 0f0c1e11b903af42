// Stand-in for the host platform's declarative inlay hints: the data of an inlay and the action an inlay part runs.
package com.intellij.codeInsight.hints.declarative

import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree

class InlayActionData(val payload: Any?, val handlerId: String)

data class HintFormat(val colorKind: String = "default", val fontSize: String = "default")

class InlayTreeData(val tree: TinyTree<Any?>)
