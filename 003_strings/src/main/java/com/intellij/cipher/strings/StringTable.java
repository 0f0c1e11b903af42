/*
 * Decrypts a table of strings when the class loads and serves them through resolveKey. resolveKey
 * packs its char, int and short arguments with a seed into a 64-bit key, then picks a slot number
 * and a key constant by the int argument. decryptEntry turns that pair into a table index and a
 * DES key, decrypts the entry with a per-thread cipher set and keeps the text in cache, so later
 * calls for the same index skip decryption.
 */
package com.intellij.cipher.strings;

import com.intellij.ide.cipher.keys.SeedProvider;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Holds a table of DES-encrypted strings.
 *
 * A particular string is obtained with the resolveKey method, which derives
 * the entry's index and decryption key from its arguments. The encrypted data
 * is decrypted, decoded according to a modified form of Java UTF-8 and cached.
 */
public class StringTable {
  /**
   * Maps a thread id to an array holding a Cipher, a key factory and an IV, so each thread reuses
   * its own stateful Cipher.
   */
  private static final Map threadCiphers = new HashMap(13);
  private static final long seed = SeedProvider.create(-1197821146590648801L, 4787640272725320572L, null).derive(68443073801475L);
  private static final String strings[];
  private static final String cache[];

  static {
    try {
      long key = seed ^ 0x68750810E9D3L;
      Cipher decodeCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
      byte[] keyAsBytes = new byte[8];
      keyAsBytes[0] = (byte) (key >>> 56);
      for (int i = 1; i < 8; ++i) {
        keyAsBytes[i] = (byte) ((key << i * 8) >>> 56);
      }
      DESKeySpec desKeySpec = new DESKeySpec(keyAsBytes);
      SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
      decodeCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(new byte[8]));
      // Ten slots, filled by two passes over length-prefixed chunks: offset starts at -1, so the
      // first chunk is chars 0 to 15, then charAt(16) gives the next length n, and offset++ steps
      // past it so the next chunk is chars 17 to 16+n.
      String[] resultArray = new String[10];
      int index = 0;
      String data = "";
      int offset = -1;
      int dataLength = data.length();
      char chunkLength = 16;
      while (true) {
        offset++;
        byte[] chunk = decodeCipher.doFinal(data.substring(offset, offset + chunkLength).getBytes("ISO-8859-1"));
        String resultString = decodeModifiedUtf8(chunk).intern();
        resultArray[index++] = resultString;
        offset += chunkLength;
        if (offset < dataLength) {
          chunkLength = data.charAt(offset);
        }
        else {
          break;
        }
      }
      // The second pass resets offset and chunk length but keeps index, so its entries follow
      // those of the first pass.
      data = "";
      offset = -1;
      dataLength = data.length();
      chunkLength = 16;
      while (true) {
        offset++;
        byte[] chunk = decodeCipher.doFinal(data.substring(offset, offset + chunkLength).getBytes("ISO-8859-1"));
        String resultString = decodeModifiedUtf8(chunk).intern();
        resultArray[index++] = resultString;
        offset += chunkLength;
        if (offset < dataLength) {
          chunkLength = data.charAt(offset);
        }
        else {
          break;
        }
      }
      strings = resultArray;
      // Same size as strings and addressed by the same index, with each slot null until first
      // decrypted.
      cache = new String[10];
    }
    catch (Throwable exception) {
      throw rethrow(exception);
    }
  }

  public static String resolveKey(char input1, int input2, int input3, short input4) {
    // input1 fills bits 48 to 63, all 32 bits of input3 fill bits 16 to 47, and the low 16 bits of
    // input4 fill bits 0 to 15, because the shifts discard sign extension; the seed is then XORed
    // in.
    long key = ((long) input1 << 48 | ((long) input3 << 32) >>> 16 | ((long) input4 << 48) >>> 48) ^ seed;

    // Each case passes a fixed slot number and the key XORed with a fixed constant, and
    // decryptEntry derives both the table index and the DES key from that pair.
    switch (input2) {
      case 1:
        return decryptEntry(13538, 0x240246D6B64E4B06L ^ key);

      case 4:
        return decryptEntry(17940, 0x697A95EA9DFCB9F1L ^ key);

      case 5:
        return decryptEntry(2049, 0x74D2F2117B0277E7L ^ key);

      case 6:
        return decryptEntry(30029, 0x29621469F8108AAAL ^ key);

      case 7:
        return decryptEntry(18182, 0x40600DF5E51F38E6L ^ key);

      case 8:
        return decryptEntry(8185, 0x5816703C162D6018L ^ key);

      case 9:
        return decryptEntry(10256, 0x1771C13B5A5457F2L ^ key);

      case 10:
        return decryptEntry(28809, 0x679E9E414D40F6AL ^ key);

      case 11:
        return decryptEntry(21104, 0x5A8C87158F1BAD9CL ^ key);
    }
    // Selectors not listed, such as 2 or 3, end here, and the message is itself a table entry with
    // the selector appended.
    throw new IllegalArgumentException(decryptEntry(5235, 0x0FA9087B4EA96B9EL ^ key) + input2);
  }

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

  private static String decryptEntry(int stringsIndex, long key) {
    try {
      // The key's low 15 bits XORed with the slot number and 0x7ECE give the index, which must
      // fall in 0 to 9; otherwise the array access throws, and the outer catch rethrows it.
      int index = (int) (key & 0x7fff);
      index = stringsIndex ^ index ^ 0x7ECE;
      if (cache[index] == null) { // Only if not cached
        Cipher decodeCipher;
        SecretKeyFactory secretKeyFactory;
        IvParameterSpec ivParameterSpec;
        // The cipher set is created on a thread's first cache miss and reused afterwards, because
        // init and doFinal change a Cipher's state.
        Long threadId = Long.valueOf(Thread.currentThread().getId());
        Object[] params = (Object[]) threadCiphers.get(threadId);
        try {
          if (params == null) {
            params = new Object[3];
            params[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
            params[1] = SecretKeyFactory.getInstance("DES");
            params[2] = new IvParameterSpec(new byte[8]);
            threadCiphers.put(threadId, params);
          }
        }
        catch (Exception exception) {
          throw new RuntimeException("", exception);
        }
        decodeCipher = (Cipher) params[0];
        secretKeyFactory = (SecretKeyFactory) params[1];
        ivParameterSpec = (IvParameterSpec) params[2];
        byte[] keyAsBytes = new byte[8];
        keyAsBytes[0] = (byte) (key >>> 56);
        for (int i = 1; i < 8; ++i) {
          keyAsBytes[i] = (byte) ((key << i * 8) >>> 56);
        }
        DESKeySpec desKeySpec = new DESKeySpec(keyAsBytes);
        SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
        decodeCipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        byte[] temp = strings[index].getBytes("ISO-8859-1");
        // Later calls that reach this index return the cached text without using their key.
        cache[index] = decodeModifiedUtf8(decodeCipher.doFinal(temp));
      }
      return cache[index];
    }
    catch (Throwable exception) {
      throw rethrow(exception);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
