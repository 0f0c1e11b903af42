// Stand-in for the host platform's HTML builder: escaped text, line breaks, elements wrapping content.
package com.intellij.openapi.util.text

open class HtmlChunk private constructor(private val html: String) {
  override fun toString(): String = html

  /** This element with [content] inside it. */
  fun child(content: HtmlChunk): HtmlChunk = HtmlChunk(html.replaceFirst("></", ">$content</"))

  /** [element] with this chunk inside it. */
  fun wrapWith(element: Element): HtmlChunk = element.child(this)

  /** An element, empty until content is added. */
  class Element internal constructor(html: String) : HtmlChunk(html) {
    fun addRaw(html: String): Element = Element(child(raw(html)).toString())
  }

  companion object {
    @JvmStatic
    fun text(text: String): HtmlChunk = HtmlChunk(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))

    @JvmStatic
    fun raw(html: String): HtmlChunk = HtmlChunk(html)

    @JvmStatic
    fun html(): Element = tag("html")

    @JvmStatic
    fun body(): Element = tag("body")

    @JvmStatic
    fun tag(name: String): Element = Element("<$name></$name>")

    @JvmStatic
    fun br(): HtmlChunk = HtmlChunk("<br>")
  }
}

class HtmlBuilder {
  private val content = StringBuilder()

  fun append(text: String): HtmlBuilder = apply { content.append(HtmlChunk.text(text)) }

  fun append(chunk: HtmlChunk): HtmlBuilder = apply { content.append(chunk) }

  fun br(): HtmlBuilder = append(HtmlChunk.br())

  fun wrapWith(element: HtmlChunk): HtmlChunk = element.child(HtmlChunk.raw(content.toString()))

  override fun toString(): String = content.toString()
}
