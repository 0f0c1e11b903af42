package com.intellij.cwm.plugin.common.control

import kotlin.math.absoluteValue

/** The colours that tell the users of a session apart. */
object CodeWithMeColors {
  const val COLOR_BUCKET_COUNT: Int = 8

  /** The bucket the user's name points to, or the next one that no other user has; the named one when all are taken. */
  fun calculateColorBucketForUser(userName: String, occupiedColorBuckets: List<Int>): Int {
    val preferred = userName.hashCode().absoluteValue % COLOR_BUCKET_COUNT
    return (0 until COLOR_BUCKET_COUNT).map { (preferred + it) % COLOR_BUCKET_COUNT }.firstOrNull { it !in occupiedColorBuckets }
           ?: preferred
  }
}
