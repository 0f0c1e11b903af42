// Stand-in for the host platform's completion lookups: the lookup open in an editor, kept in the editor's user data.
package com.intellij.codeInsight.lookup

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

interface Lookup

object LookupManager {
  @JvmField val ACTIVE_LOOKUP: Key<Lookup> = Key.create("ActiveLookup")

  @JvmStatic
  fun getActiveLookup(editor: Editor?): Lookup? = editor?.getUserData(ACTIVE_LOOKUP)
}
