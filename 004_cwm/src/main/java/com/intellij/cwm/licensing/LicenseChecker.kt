/*
 * Decides whether the product is licensed by asking a licensing facade for a confirmation stamp
 * for each product code from getProductCodes, then judging that stamp. hasActiveLicense only
 * checks that some code has a stamp. isLicenseValid also reads the stamp's prefix and validates it
 * in one of three ways: as a license key, as a signed stamp checked against a certificate chain
 * and an age limit, or as an expiry time that is accepted only on EAP builds. Both checks return
 * false whenever ProductConfig.legacyCodes() is non-null. The strings they use come from a table
 * in the companion object, which decodeString decodes on first use and then caches.
 */
package com.intellij.cwm.licensing

import com.intellij.cwm.project.service.license.ProductLicense
import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.codeWithMe.ticket.CertPathBuilder
import com.jetbrains.codeWithMe.verification.LicenseKey
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date

/**
 * Holds no state; getInstance builds a new instance on every call.
 */
internal class LicenseChecker private constructor() {

  fun isRegistryFlagSet(): Boolean {
    // The registry key comes from slot (index xor salt xor 0x3e14) and 0xffff of the string table,
    // decoded with key xor salt; the Long's toInt() keeps only its low 32 bits.
    return Registry.`is`(decodeString(1686243293, -1686253658, 21961854040521L.toInt()))
  }

  /**
   * Checks only that a stamp exists, not its contents. firstOrNull stops at the first code whose
   * stamp is non-null, so an empty code list gives false.
   */
  fun hasActiveLicense(): Boolean {
    val key = 76744277384972L
    val legacyCodes = ProductConfig.legacyCodes()
    return getProductCodes().firstOrNull { code ->
      ArgumentPacker.resolveField(6756101129841542175L, key).get(null) as ProductLicense
      val confirmationStamp = if (legacyCodes == null) {
        // No runCatching here, so an exception from the facade lookup propagates out of
        // hasActiveLicense instead of counting as false.
        val cwmFacade = ArgumentPacker.resolveMethod(6755854411510636985L, key).call(null, *ArgumentPacker.noArgs()) as LicensingFacade?
        if (cwmFacade != null) {
          ArgumentPacker.resolveMethod(6755986821526627721L, key).call(cwmFacade, *ArgumentPacker.packArgs(code)) as String?
        }
        else {
          null
        }
      }
      else {
        null
      }
      confirmationStamp != null
    } != null
  }

  /**
   * The order of this list decides which code is tried first; both checks stop at the first code
   * that passes.
   */
  fun getProductCodes(): List<String> {
    return ProductConfig.getProductCodes()
  }

  /**
   * Each XOR against key below produces the argument for one string-producing call, so key and
   * these constants must change together.
   */
  fun isLicenseValid(): Boolean {
    val key = 28277785711704L
    val firstPrefixKey = key xor 0x309ba74edeeeL
    val secondPrefixKey = key xor 0x23fc64dff8f1L
    // Splits the 64-bit value into a char from bits 48–63, an int from bits 16–47 (shl 16 drops
    // the top 16 bits, ushr 32 keeps the next 32) and a short from bits 0–15; for example,
    // 0x0001_00000002_0003 gives char 1, int 2, short 3.
    val secondPrefixChar = (secondPrefixKey ushr 48).toInt()
    val secondPrefixInt = (secondPrefixKey shl 16 ushr 32).toInt()
    val secondPrefixShort = (secondPrefixKey shl 48 ushr 48).toInt()
    val firstRootKey = key xor 0x7c407c323423L
    val firstRootChar = (firstRootKey ushr 48).toInt()
    val firstRootInt = (firstRootKey shl 16 ushr 32).toInt()
    val firstRootShort = (firstRootKey shl 48 ushr 48).toInt()
    val secondRootKey = key xor 0x488f91f95f5aL
    val maxAgeKey = key xor 0x5140de3dd3c6L
    val thirdPrefixKey = key xor 0x6e8a3263d72fL
    val legacyCodes = ProductConfig.legacyCodes()

    // Any exception inside a code's check is caught by the runCatching below and counts as false
    // for that code, so the loop moves on to the next code.
    return getProductCodes().firstOrNull { productCode ->
      ArgumentPacker.resolveField(6239212082821664587L, key).get(null) as ProductLicense
      if (legacyCodes != null) {
        return@firstOrNull false
      }
      runCatching {
        // A null facade or a null stamp fails only this code.
        val cwmFacade = ArgumentPacker.resolveMethod(6239105822939671277L, key).call(null, *ArgumentPacker.noArgs()) as LicensingFacade?
                        ?: return@runCatching false
        val stamp = ArgumentPacker.resolveMethod(6239255988217294557L, key).call(cwmFacade, *ArgumentPacker.packArgs(productCode)) as String?
                    ?: return@runCatching false

        // The prefixes are tested in this order, so a stamp that matches the first prefix is never
        // tried against the later ones.
        when {
          stamp.startsWith(ArgumentPacker.resolveMethod(6239345319650189648L, key).call(null, *ArgumentPacker.packArgs(firstPrefixKey)) as String) -> {
            ArgumentPacker.resolveField(6239212082821664587L, key).get(null) as ProductLicense
            val prefix = ArgumentPacker.resolveMethod(6239345319650189648L, key).call(null, *ArgumentPacker.packArgs(firstPrefixKey)) as String
            val confirmationString = stamp.substring(prefix.length)
            runCatching {
              // The remainder after the prefix is wrapped in LicenseKey and passed with the
              // product code; the branch yields the negation of the returned Boolean, and any
              // exception gives false.
              !(ArgumentPacker.resolveMethod(6239413466590278243L, key).call(LicenseKey(confirmationString), *ArgumentPacker.packArgs(productCode)) as Boolean)
            }.getOrElse { false }
          }
          stamp.startsWith(ArgumentPacker.resolveMethod(6239518142184185085L, key).call(null, *ArgumentPacker.packArgs(secondPrefixChar.toChar(), secondPrefixInt, secondPrefixShort.toShort())) as String) -> {
            ArgumentPacker.resolveField(6239212082821664587L, key).get(null) as ProductLicense
            val prefix = ArgumentPacker.resolveMethod(6239518142184185085L, key).call(null, *ArgumentPacker.packArgs(secondPrefixChar.toChar(), secondPrefixInt, secondPrefixShort.toShort())) as String
            val confirmationString = stamp.substring(prefix.length)
            runCatching {
              val confirmationSplit = confirmationString.split("")
              val decoder = ArgumentPacker.resolveMethod(6239557703056193511L, key).call(null, *ArgumentPacker.noArgs()) as Base64.Decoder
              // Fields by position: owner, decimal timestamp, signed value, algorithm name, Base64
              // signature and Base64 leaf certificate. Fewer than six fields, a non-numeric
              // timestamp or bad Base64 throws, and the surrounding runCatching turns that into
              // false.
              val stampOwner = confirmationSplit[0]
              val timestamp = confirmationSplit[1].toLong()
              val signedValue = confirmationSplit[2]
              val algorithm = confirmationSplit[3]
              val signatureBytes = decoder.decode(confirmationSplit[4].toByteArray(StandardCharsets.UTF_8))
              val certificateBytes = decoder.decode(confirmationSplit[5].toByteArray(StandardCharsets.UTF_8))
              val intermediateCertificates = ArrayList<ByteArray>()
              // Every field from index 6 on is an intermediate certificate; with exactly six
              // fields the list stays empty.
              for (index in 6 until confirmationSplit.size) {
                intermediateCertificates.add(decoder.decode(confirmationSplit[index].toByteArray(StandardCharsets.UTF_8)))
              }
              // The Signature is created for whatever algorithm name the stamp itself carries.
              val signature = ArgumentPacker.resolveMethod(6239610685561953147L, key).call(null, *ArgumentPacker.packArgs(algorithm)) as Signature
              ArgumentPacker.resolveField(6239212082821664587L, key).get(null) as ProductLicense
              // Two root certificates, taken from decoded strings as UTF-8 bytes, form the trust
              // anchors given to CertPathBuilder.
              val rootCertificates = listOf(
                (ArgumentPacker.resolveMethod(6239682855696279682L, key).call(null, *ArgumentPacker.packArgs(firstRootChar.toChar(), firstRootInt, firstRootShort.toShort())) as String)
                  .toByteArray(StandardCharsets.UTF_8),
                (ArgumentPacker.resolveMethod(6235237630112276792L, key).call(null, *ArgumentPacker.packArgs(secondRootKey)) as String)
                  .toByteArray(StandardCharsets.UTF_8))
              val verifier = CertPathBuilder(rootCertificates)
              // Builds a path from the leaf certificate bytes and the intermediates; the
              // certificate taken from the result is what the signature is checked against.
              val verificationResult = ArgumentPacker.resolveMethod(6235321823688185103L, key)
                .call(verifier, *ArgumentPacker.pack(certificateBytes, intermediateCertificates, true))
              val certificate = ArgumentPacker.resolveMethod(6235395078480240729L, key).call(verificationResult, *ArgumentPacker.noArgs()) as X509Certificate
              // The certificate is passed to the Signature, then the data bytes, then the
              // signature bytes, whose Boolean result is the verification outcome.
              ArgumentPacker.resolveMethod(6235465505717520525L, key).call(signature, *ArgumentPacker.packArgs(certificate))
              // The signed data is the timestamp's decimal digits followed by the signed value;
              // timestamp 1700 and value "abc" give "1700abc".
              val signedData = "$timestamp$signedValue"
              ArgumentPacker.resolveMethod(6235555439633725505L, key).call(signature, *ArgumentPacker.packArgs(signedData.toByteArray(StandardCharsets.UTF_8)))
              val verified = ArgumentPacker.resolveMethod(6235611408315696224L, key).call(signature, *ArgumentPacker.packArgs(signatureBytes)) as Boolean
              // All three must hold, and && short-circuits, so the current time is read only after
              // the signature verifies and the owner matches the signed value.
              verified && stampOwner == signedValue && run {
                val now = ArgumentPacker.resolveMethod(6184635787198742149L, key).call(null, *ArgumentPacker.noArgs()) as Long
                // Math.abs limits the distance in both directions: with now 1000 and timestamp
                // 1300 the age is 300, so stamps dated in the future are also bounded.
                val age = Math.abs(now - timestamp)
                // The stamp is only accepted while it is younger than the configured limit
                age < ArgumentPacker.resolveMethod(6235681507762519599L, key).call(null, *ArgumentPacker.packArgs(maxAgeKey)) as Long
              }
            }.getOrElse { false }
          }
          // The stamp must have the third prefix and the build must be EAP; on other builds such a
          // stamp falls through to else and gives false.
          stamp.startsWith(ArgumentPacker.resolveMethod(6235763638006174640L, key).call(null, *ArgumentPacker.packArgs(thirdPrefixKey)) as String)
          && ApplicationInfoImpl.getShadowInstance().isEAP -> {
            ArgumentPacker.resolveField(6239212082821664587L, key).get(null) as ProductLicense
            val prefix = ArgumentPacker.resolveMethod(6235763638006174640L, key).call(null, *ArgumentPacker.packArgs(thirdPrefixKey)) as String
            val expirationString = stamp.substring(prefix.length)
            runCatching {
              // The remainder is read as epoch milliseconds, and the stamp holds only while the
              // current time is before it; text that is not a number gives false.
              Date().before(Date(expirationString.toLong()))
            }.getOrElse { false }
          }
          else -> false
        }
      }.getOrElse { false }
    } != null
  }

  companion object {
    fun getInstance(): LicenseChecker = LicenseChecker()

    // Encrypted string table, decoded lazily by decodeString
    private val encryptedStrings: Array<String?>
    /**
     * Has the same nine slots as encryptedStrings; decodeString fills each slot the first time it
     * is used.
     */
    private val decodedStrings: Array<String?>

    /**
     * Splits each source into chunks, where the character right after a chunk gives the next
     * chunk's length. Each character is XORed with xorKey xor a mask chosen by index % 7; for
     * example, index 9 gives 9 % 7 = 2, mask 121, and 22 xor 121 = 111.
     */
    init {
      // Both sources together must produce at most nine chunks, or strings[count++] throws.
      val strings = arrayOfNulls<String>(9)
      var count = 0
      var source = ""
      var length = source.length
      var chunkLength = 24
      var position = -1
      var xorKey = 22
      var secondSource = false
      while (true) {
        // Starting position at -1 and incrementing here skips each length character: a 24-long
        // chunk covers 0–23, its length character sits at 24, and the next chunk starts at 25.
        position++
        val chars = source.substring(position, position + chunkLength).toCharArray()
        for (index in chars.indices) {
          val mask = when (index % 7) {
            0 -> 9
            1 -> 119
            2 -> 121
            3 -> 20
            4 -> 63
            5 -> 75
            else -> 117
          }
          chars[index] = (chars[index].code xor (xorKey xor mask)).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < length) {
          chunkLength = source[position].code
          continue
        }
        // When the first source runs out, the loop restarts on the second source with its own
        // first chunk length and xorKey; when the second runs out, it stops.
        if (secondSource) {
          break
        }
        source = ""
        length = source.length
        chunkLength = 11
        position = -1
        xorKey = 107
        secondSource = true
      }
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(9)
    }

    private fun decodeString(index: Int, key: Int, salt: Int): String {
      // Only the low 16 bits are kept, and the result must fall in 0–8 or the array access throws.
      val slot = (index xor salt xor 0x3e14) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first encrypted character picks a shift from this fixed table; 255
        // falls to else.
        val shift = when (chars[0].code and 0xff) {
          0 -> 78; 1 -> 71; 2 -> 250; 3 -> 147; 4 -> 87; 5 -> 255; 6 -> 230; 7 -> 112
          8 -> 144; 9 -> 119; 10 -> 240; 11 -> 8; 12 -> 16; 13 -> 100; 14 -> 161; 15 -> 72
          16 -> 242; 17 -> 106; 18 -> 247; 19 -> 170; 20 -> 244; 21 -> 26; 22 -> 185; 23 -> 162
          24 -> 211; 25 -> 53; 26 -> 243; 27 -> 32; 28 -> 73; 29 -> 186; 30 -> 33; 31 -> 245
          32 -> 49; 33 -> 113; 34 -> 179; 35 -> 191; 36 -> 187; 37 -> 3; 38 -> 50; 39 -> 27
          40 -> 229; 41 -> 38; 42 -> 221; 43 -> 141; 44 -> 88; 45 -> 20; 46 -> 139; 47 -> 81
          48 -> 210; 49 -> 89; 50 -> 232; 51 -> 80; 52 -> 203; 53 -> 134; 54 -> 175; 55 -> 109
          56 -> 44; 57 -> 82; 58 -> 98; 59 -> 28; 60 -> 35; 61 -> 10; 62 -> 18; 63 -> 25
          64 -> 56; 65 -> 156; 66 -> 188; 67 -> 183; 68 -> 46; 69 -> 227; 70 -> 206; 71 -> 30
          72 -> 190; 73 -> 154; 74 -> 201; 75 -> 105; 76 -> 202; 77 -> 34; 78 -> 241; 79 -> 85
          80 -> 29; 81 -> 152; 82 -> 153; 83 -> 160; 84 -> 5; 85 -> 23; 86 -> 126; 87 -> 205
          88 -> 226; 89 -> 51; 90 -> 254; 91 -> 64; 92 -> 212; 93 -> 39; 94 -> 143; 95 -> 155
          96 -> 196; 97 -> 90; 98 -> 251; 99 -> 233; 100 -> 234; 101 -> 84; 102 -> 228; 103 -> 11
          104 -> 97; 105 -> 237; 106 -> 62; 107 -> 192; 108 -> 124; 109 -> 140; 110 -> 103; 111 -> 200
          112 -> 6; 113 -> 94; 114 -> 123; 115 -> 146; 116 -> 102; 117 -> 135; 118 -> 148; 119 -> 101
          120 -> 2; 121 -> 42; 122 -> 61; 123 -> 222; 124 -> 127; 125 -> 149; 126 -> 69; 127 -> 150
          128 -> 125; 129 -> 136; 130 -> 198; 131 -> 45; 132 -> 110; 133 -> 195; 134 -> 235; 135 -> 68
          136 -> 151; 137 -> 121; 138 -> 214; 139 -> 180; 140 -> 41; 141 -> 169; 142 -> 165; 143 -> 52
          144 -> 47; 145 -> 131; 146 -> 107; 147 -> 137; 148 -> 181; 149 -> 1; 150 -> 59; 151 -> 65
          152 -> 4; 153 -> 12; 154 -> 37; 155 -> 209; 156 -> 130; 157 -> 238; 158 -> 220; 159 -> 163
          160 -> 115; 161 -> 166; 162 -> 86; 163 -> 225; 164 -> 67; 165 -> 77; 166 -> 224; 167 -> 184
          168 -> 15; 169 -> 249; 170 -> 216; 171 -> 75; 172 -> 116; 173 -> 159; 174 -> 74; 175 -> 117
          176 -> 13; 177 -> 129; 178 -> 95; 179 -> 93; 180 -> 63; 181 -> 231; 182 -> 168; 183 -> 193
          184 -> 142; 185 -> 118; 186 -> 213; 187 -> 111; 188 -> 178; 189 -> 66; 190 -> 0; 191 -> 182
          192 -> 176; 193 -> 92; 194 -> 7; 195 -> 55; 196 -> 104; 197 -> 189; 198 -> 22; 199 -> 36
          200 -> 173; 201 -> 99; 202 -> 132; 203 -> 138; 204 -> 157; 205 -> 76; 206 -> 83; 207 -> 207
          208 -> 114; 209 -> 43; 210 -> 248; 211 -> 174; 212 -> 208; 213 -> 58; 214 -> 70; 215 -> 253
          216 -> 96; 217 -> 252; 218 -> 21; 219 -> 31; 220 -> 239; 221 -> 145; 222 -> 19; 223 -> 48
          224 -> 236; 225 -> 122; 226 -> 217; 227 -> 167; 228 -> 194; 229 -> 79; 230 -> 120; 231 -> 60
          232 -> 215; 233 -> 54; 234 -> 218; 235 -> 158; 236 -> 199; 237 -> 128; 238 -> 197; 239 -> 108
          240 -> 219; 241 -> 171; 242 -> 17; 243 -> 204; 244 -> 40; 245 -> 57; 246 -> 9; 247 -> 133
          248 -> 91; 249 -> 164; 250 -> 172; 251 -> 223; 252 -> 246; 253 -> 177; 254 -> 14
          else -> 24
        }
        val mixed = key xor salt
        // The even and odd keys come from the low and second bytes of key xor salt, minus shift
        // and wrapped into 0–255; a low byte of 10 with shift 78 gives 10 − 78 + 256 = 188.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            // After each character the key of its parity rotates right by 3 within 8 bits and is
            // XORed with the decoded character. Rotating 188 gives 23 | 128 = 151. Each key
            // therefore depends on earlier characters, so decoding must run in order.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        // The result is interned and cached, so later calls for this slot return it without
        // decoding again.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    fun unwrapException(exception: Throwable): Throwable {
      // Unwraps only InvocationTargetException; other exceptions pass through unchanged.
      return when (exception) {
        is InvocationTargetException -> exception.targetException
        else -> exception
      }
    }

    /**
     * Invokes reflectively but throws the invoked method's own exception instead of the reflection
     * wrapper. Other reflection failures, such as access errors, are thrown unchanged.
     */
    fun Method.call(target: Any?, vararg args: Any?): Any? {
      return try {
        invoke(target, *args)
      }
      catch (exception: InvocationTargetException) {
        throw unwrapException(exception)
      }
    }

  }
}
