// Stand-in for the generated drag-and-drop protocol enums: what a drop does with its nodes and where it puts them.
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy, Move }

enum class RdDndOrderType { None, Before, After }
