// Stand-in for the host platform's splash screen: there is no splash window here, so hiding it has nothing to do.
package com.intellij.platform.ide.bootstrap

fun hideSplash() {
}
