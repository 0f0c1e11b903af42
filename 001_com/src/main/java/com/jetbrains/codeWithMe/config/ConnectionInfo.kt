/*
 * Holds a serializable record of connection settings, where every field except name is optional
 * and defaults to null. Its toString puts a label text before each field, and the companion object
 * decodes each label on demand. A packed string table is built once when the companion object is
 * initialised. Each label is decoded from that table and cached the first time it is requested.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.Serializable

@Serializable
public data class ConnectionInfo(
  val name: String,
  val description: String? = null,
  val host: String? = null,
  val token: String? = null,
  val label: String? = null,
  val extra: String? = null
) {

  /**
   * Null fields appear as the text null, because Kotlin string concatenation renders null that
   * way. Each label call passes its own index and seed together with a shared key.
   */
  public override fun toString(): String {
    val name = this.name
    val description = this.description
    val host = this.host
    val token = this.token
    val label = this.label
    val extra = this.extra
    return decryptString(-414394499, 414390668, 414410051) + name +
      decryptString(-414394500, 414392195, 414410051) + description +
      decryptString(-414394501, 414414856, 414410051) + host +
      decryptString(-414394502, -414392160, 414410051) + token +
      decryptString(-414394503, 414404242, 414410051) + label +
      decryptString(-414394504, 414403412, 414410051) + extra + ""
  }

  companion object {

    // Per-position mask used when unpacking the packed string table
    private val segmentMask: IntArray = intArrayOf(57, 107, 89, 110, 67, 32, 59)

    // Key offset chosen by the first character of an encoded string
    private val cases: IntArray = intArrayOf(
      83, 87, 232, 59, 240, 46, 14, 174, 129, 224,
      144, 161, 96, 92, 103, 225, 115, 209, 68, 164,
      201, 248, 15, 247, 82, 245, 146, 244, 52, 3,
      154, 178, 192, 51, 203, 10, 222, 122, 24, 181,
      142, 120, 111, 199, 44, 97, 8, 108, 128, 126,
      12, 210, 170, 18, 196, 73, 189, 116, 211, 20,
      246, 216, 71, 37, 78, 26, 213, 95, 255, 48,
      40, 124, 112, 236, 34, 175, 62, 90, 239, 0,
      72, 133, 155, 89, 60, 136, 137, 223, 106, 105,
      84, 113, 176, 135, 4, 207, 53, 206, 67, 166,
      66, 194, 184, 47, 173, 147, 43, 182, 250, 214,
      50, 212, 197, 81, 58, 221, 143, 104, 200, 234,
      11, 5, 38, 233, 13, 132, 2, 249, 27, 242,
      100, 49, 145, 141, 185, 99, 190, 32, 158, 226,
      134, 195, 57, 98, 77, 79, 102, 238, 241, 1,
      41, 168, 156, 91, 6, 131, 54, 123, 230, 65,
      109, 186, 114, 228, 183, 88, 237, 21, 63, 139,
      9, 162, 157, 198, 64, 28, 101, 218, 19, 121,
      204, 80, 86, 253, 30, 191, 107, 118, 227, 33,
      55, 36, 243, 69, 16, 219, 169, 149, 7, 160,
      151, 61, 165, 148, 119, 229, 172, 23, 193, 251,
      188, 215, 76, 117, 94, 85, 29, 202, 138, 93,
      22, 25, 75, 150, 167, 152, 252, 110, 177, 130,
      17, 217, 231, 180, 56, 235, 187, 153, 208, 127,
      31, 179, 70, 254, 140, 220, 171, 35, 45, 42,
      125, 39, 163, 205, 74, 159
    )

    /**
     * This is declared after segmentMask, which unpackSegment reads, so the mask is already
     * initialised when this runs.
     */
    private val stringTable: Array<String?> = unpackStrings()

    /**
     * Holds decoded entries by slot; a null entry means that slot has not been decoded yet.
     */
    private val stringCache: Array<String?> = arrayOfNulls(11)

    // Builds the encoded string table from its two packed segments
    private fun unpackStrings(): Array<String?> {
      val table = arrayOfNulls<String>(11)
      // The return value is the next free slot, so the second segment fills the table after the
      // first one.
      val next = unpackSegment(table, 0, "", 9, 118)
      unpackSegment(table, next, "", 6, 115)
      return table
    }

    // Each entry is preceded by its length, except the first, whose length is given
    private fun unpackSegment(table: Array<String?>, start: Int, packed: String, firstLength: Int, key: Int): Int {
      var slot = start
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = packed.substring(pos, pos + length).toCharArray()
        for (i in chars.indices) {
          // Each char is xored with the segment key combined with a mask value that repeats every
          // seven positions.
          chars[i] = (chars[i].code xor (key xor segmentMask[i % 7])).toChar()
        }
        table[slot++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) {
          return slot
        }
        // The length of each later entry is the char code of the single char that comes just
        // before it.
        length = packed[pos].code
        pos++
      }
    }

    // Decodes and caches one entry of the string table
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Folds index and key into a table slot masked to 16 bits; the result must be below 11 to
      // address the table.
      val slot = ((index xor key xor 0xffffb23c.toInt()) and 65535)
      if (stringCache[slot] == null) {
        val chars = stringTable[slot]!!.toCharArray()
        // The low byte of the first encoded char picks one of the 256 entries in cases as the
        // shift.
        val shift = cases[chars[0].code and 255]
        val mixed = seed xor key
        // Even positions start from the low byte of seed xor key, and odd positions start from the
        // next byte. Each start value is lowered by the shift and wrapped into 0..255; for
        // example, 10 minus a shift of 83 gives -73, which becomes 183.
        var evenKey = (mixed and 255) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 65535) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the key byte right by three bits and mixes in the just-decoded char, so each
            // key depends on earlier output of the same parity; for example, key 1 rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 255
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 255
          }
        }
        // Interning returns the canonical String instance, and later calls for this slot return
        // the cached value without decoding again.
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }
  }
}
