// Stand-in for the host platform's tiny tree: nodes with a byte tag and a payload, each added under a parent (the root is node 0).
package com.intellij.codeInsight.hints.declarative.impl.util

class TinyTree<T>(rootTag: Byte, rootPayload: T) {
  private val parents = ArrayList<Byte>().apply { add(-1) }
  private val tags = ArrayList<Byte>().apply { add(rootTag) }
  private val payloads = ArrayList<T>().apply { add(rootPayload) }

  val size: Int get() = tags.size

  /** Adds a node under [parent] and returns its index. */
  fun add(parent: Byte, tag: Byte, payload: T): Byte {
    require(parent in 0 until size) { "No node $parent" }
    parents += parent
    tags += tag
    payloads += payload
    return (size - 1).toByte()
  }

  fun getBytePayload(index: Byte): Byte = tags[index.toInt()]
  fun getDataPayload(index: Byte): T = payloads[index.toInt()]

  /** The same shape, with tags and payloads that the comparators take as equal node by node. */
  fun isSameAs(other: TinyTree<T>, tagComparator: (Byte, Byte) -> Boolean, payloadComparator: (T, T) -> Boolean): Boolean {
    if (size != other.size) return false
    for (i in 0 until size) {
      if (parents[i] != other.parents[i]) return false
      if (!tagComparator(tags[i], other.tags[i])) return false
      if (!payloadComparator(payloads[i], other.payloads[i])) return false
    }
    return true
  }
}
