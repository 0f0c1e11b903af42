// Stand-in for the rd platform's constants: the characters a user's shown name may not hold (control characters and markup brackets).
package com.jetbrains.rd.platform

object RdConstants {
  val notAllowedNameCharactersRegex: Regex = Regex("[\\p{Cntrl}<>]")
}
