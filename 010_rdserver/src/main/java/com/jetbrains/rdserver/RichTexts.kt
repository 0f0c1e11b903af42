package com.jetbrains.rdserver

import com.jetbrains.ide.model.uiautomation.RichText
import java.awt.Color

/** The text as a client shows it, with the client's default colours. */
fun String.toRichAttributedText(): RichText = RichText(this)

/** The text as a client shows it, in [foreground] when that is set; no text is shown as an empty one. */
fun String?.toRichText(foreground: Color?): RichText = RichText(this.orEmpty(), foreground)
