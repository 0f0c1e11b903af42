/*
 * Decrypts one date pattern with DES when the class initializes, and formatDate uses it to turn a
 * date into an int. The initializer also installs a five-slot array through setStrings, which
 * getStrings returns. Any failure during setup is rethrown unchecked, so the class fails to load.
 */
package com.intellij.cipher.strings;

import com.intellij.ide.cipher.keys.SeedProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Holds a DES-encrypted date pattern that is decrypted once when the class
 * is loaded, plus a settable string array.
 *
 * The decrypted bytes are decoded according to a modified form of Java UTF-8.
 */
public class StringDecoder {
  private static final long seed = SeedProvider.create(-5787639462075709385L, 1593218410616009207L, null).derive(30319015675494L);
  private static final String datePattern;

  static {
    try {
      String[] result_array = null;
      long key = seed ^ 0x516AEA28B84DL;
      result_array = new String[5];
      setStrings(result_array);

      Cipher decodeCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
      byte[] keyAsBytes = new byte[8];
      // Splits the key into eight bytes, most significant first: shifting left by i*8 and then
      // unsigned right by 56 isolates byte i, so 0x0102030405060708 gives bytes 01 through 08.
      keyAsBytes[0] = (byte) (key >>> 56);
      for (int i = 1; i < 8; ++i) {
        keyAsBytes[i] = (byte) ((key << i * 8) >>> 56);
      }
      DESKeySpec desKeySpec = new DESKeySpec(keyAsBytes);
      SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
      decodeCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[8]));
      datePattern = decodeModifiedUtf8(decodeCipher.doFinal("".getBytes("ISO-8859-1"))).intern();
    }
    catch (Throwable exception) {
      throw rethrow(exception);
    }

  }

  public static int formatDate(char input1, Date input2, int input3, short input4) {
    long key = ((long) input1 << 48 | ((long) input3 << 32) >>> 16 | ((long) input4 << 48) >>> 48) ^ seed;
    // Integer.valueOf throws NumberFormatException unless the formatted date is a plain decimal
    // number, and Locale.US keeps the output independent of the default locale.
    int dummy = Integer.valueOf(new SimpleDateFormat(datePattern, Locale.US).format(input2));
    return dummy;
  }

  private static String strings[];

  public static void setStrings(String newStrings[]) {
    strings = newStrings;
  }

  public static String[] getStrings() {
    return strings;
  }

  /**
   * Bytes below 0xC0 become one char, 0xC0 to 0xDF lead two-byte sequences and higher bytes lead
   * three-byte ones, so E2 82 AC gives (2<<12)|(2<<6)|0x2C = 0x20AC; a three-byte lead in the last
   * two positions is skipped.
   */
  private static String decodeModifiedUtf8(byte[] result_bytes) {
    char[] result_chars = new char[result_bytes.length];
    int index = 0;

    for (int i = 0; i < result_bytes.length; i++) {
      int c = result_bytes[i] & 0xFF;
      if (c < 0xC0) { // 1 byte sequence
        result_chars[index++] = (char) c;
      }
      else if (c < 0xE0) { // 2 byte sequence
        result_chars[index++] = (char) ((c & 0x1F) << 6 | (result_bytes[++i] & 0x3F));
      }
      else if (i < result_bytes.length - 2) { // 3 byte sequence
        result_chars[index++] = (char) ((c & 0xF) << 12 | (result_bytes[++i] & 0x3F) << 6 | (result_bytes[++i] & 0x3F));
      }
    }
    return new String(result_chars, 0, index);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
