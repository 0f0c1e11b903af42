/*
 * Declares a public class whose companion object currently holds no members.
 */
package com.intellij.platform.split.connection.buffered

class ConnectionUtils {

    companion object {

    }
}
