// Stand-in for the frontend's rich-text HTML helpers; the host's attributed-text highlighting is not rebuilt: the HTML is kept as given.
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  fun highlightAttributedParts(html: String): String? = html
}
