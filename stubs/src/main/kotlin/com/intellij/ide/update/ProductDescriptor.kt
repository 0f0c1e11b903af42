// Stand-in for the host platform's product descriptor: a product an update or licence names.
package com.intellij.ide.update

open class ProductDescriptor
