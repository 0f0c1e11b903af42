/*
 * Builds license ticket requests for ping, obtain, prolong and release, sends them to a server
 * URL, and checks the answer before handing it back. Each public method takes a 64-bit key, either
 * as one long or split into a char, an int and a short, and XORs it with fixed constants to get a
 * separate key for each step. The same key also picks, through ArgumentPacker.resolveMethod and
 * resolveField, the methods and the field that are then called reflectively to fill and send the
 * request. The send step packs its arguments in the same order as sendFloatingRequest's
 * parameters. Text comes from a static table that the static initializer fills once and
 * decodeString finishes lazily into decodeCache. Failures, including the real cause inside an
 * InvocationTargetException, reach the caller unwrapped through sneakyThrow.
 */
package com.jetbrains.beans;

import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Extends AbstractRpcService but uses only static members in this class, so its methods are called
 * without creating a client, and there is no per-instance state.
 */
public class TicketRpcClient
  extends AbstractRpcService
{
  /**
   * Holds the three entries produced by the static initializer's first stage; decodeString indexes
   * it by an id computed from its arguments and never changes it.
   */
  private static final String[] decodedStrings;
  /**
   * Same length as decodedStrings; each slot is null until decodeString finishes that entry, then
   * keeps the interned result so later calls skip the second stage.
   */
  private static final String[] decodeCache;

  // first decoding stage of the packed string table
  static
  {
    // Fixed capacity of three: count must not pass it, and decodeCache is created with the same
    // size at the end.
    String[] strings = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Length of the first chunk; every later chunk's length is read from the char that precedes
    // that chunk in packed.
    char chunkLength = 'K';
    // Starts at -1 because each pass of the outer loop first increments offset, which for later
    // chunks also steps over the length char.
    int offset = -1;
    outer: while (true)
    {
      offset++;
      // The chunk is copied into its own char array, which is decoded in place and becomes the
      // stored string.
      char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
      int chunkSize = chunk.length;
      int position = 0;
      int limit = chunkSize;
      char[] buffer = chunk;
      // Every char of the chunk is XORed with this seed together with a salt that depends on its
      // position.
      int seed = 56;
      int state;
      // A chunk of at most one char goes straight to decoding; a longer one first passes the
      // end-of-chunk check, and both paths decode each position before the chunk is stored.
      if (chunkSize <= 1)
      {
        state = 0;
      }
      else
      {
        state = 1;
      }
      while (true)
      {
        // State 0 decodes the char at position and then hands back to the end-of-chunk check in
        // state 1.
        if (state == 0)
        {
          int currentSeed = seed;
          char[] target = buffer;
          int index = position;
          while (true)
          {
            char[] output = target;
            int outputIndex = index;
            int mixSeed = currentSeed;
            char current = target[index];
            int salt;
            // The salt repeats every seven positions; for position 3 the salt is 65, so that char
            // is XORed with 56 ^ 65 = 121.
            switch (position % 7)
            {
              case 0:
                salt = 115;
                break;
              case 1:
                salt = 56;
                break;
              case 2:
                salt = 54;
                break;
              case 3:
                salt = 65;
                break;
              case 4:
                salt = 104;
                break;
              case 5:
                salt = 3;
                break;
              default:
                salt = 7;
                break;
            }
            output[outputIndex] = (char) (current ^ (mixSeed ^ salt));
            position++;
            // seed is a local that is never changed and is not zero, so this inner loop always
            // exits after one char.
            if (seed != 0)
            {
              break;
            }
            currentSeed = seed;
            target = buffer;
            index = seed;
          }
          state = 1;
          continue;
        }
        int currentLimit = limit;
        char[] bufferCopy = buffer;
        int seedCopy = seed;
        limit = currentLimit;
        // Once position reaches the chunk length the whole chunk has been decoded and is stored.
        if (currentLimit <= position)
        {
          // Interned, so equal texts share one String instance.
          String decoded = new String(buffer).intern();
          int limitCopy = limit;
          strings[count++] = decoded;
          // Moves past the chunk; if text remains, the next char gives the next chunk's length and
          // the outer loop restarts, incrementing offset past that char.
          if ((offset += chunkLength) < packedLength)
          {
            chunkLength = packed.charAt(offset);
            break;
          }
          // Both final fields are assigned only here, after the last chunk, so each is set exactly
          // once.
          decodedStrings = strings;
          decodeCache = new String[3];
          break outer;
        }
        state = 0;
      }
    }
  }

  /**
   * Fills a PingRequest through reflectively resolved setters and sends it, returning the server's
   * PingResponse. The values come from a call keyed by clientId, two keyed info getters, the build
   * number, a generated long and the caller's map; every setter runs before the send.
   * CryptoException and IOException escape through sneakyThrow even when they arrive wrapped by
   * reflection.
   */
  public static PingResponse ping(char keyHigh, String serverUrl, int keyMiddle, String clientId, Map map, short keyLow)
    throws CryptoException, IOException
  {
    try
    {
      // the three key parts form one key from which every call key is derived
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      // Each constant gives an independent key per step: deriveKey and sendKey are split back into
      // char, int and short parts, the other keys are passed whole.
      long deriveKey = key ^ 0x4dd97585be68L;
      // Reverse of the combination: >>>48 takes bits 48-63, <<16>>>32 takes bits 16-47, and
      // <<48>>>48 takes bits 0-15.
      int deriveKeyHigh = (int) (deriveKey >>> 48);
      int deriveKeyMiddle = (int) (deriveKey << 16 >>> 32);
      int deriveKeyLow = (int) (deriveKey << 48 >>> 48);
      long firstInfoKey = key ^ 0x33b9fabf88L;
      long secondInfoKey = key ^ 0x54f96add920bL;
      long buildNumberKey = key ^ 0x185e4b6ac0cbL;
      long sendKey = key ^ 0x2b082832fd7aL;
      int sendKeyHigh = (int) (sendKey >>> 48);
      int sendKeyMiddle = (int) (sendKey << 16 >>> 32);
      int sendKeyLow = (int) (sendKey << 48 >>> 48);
      PingRequest request = new PingRequest();
      // The derive call gets clientId together with the split deriveKey; its result is the first
      // value set on the request.
      Object[] deriveArgs = ArgumentPacker.pack(clientId, (char) deriveKeyHigh, deriveKeyMiddle, (short) deriveKeyLow);
      // The first argument selects which method is resolved; the combined key is passed along with
      // it, and the same key goes to every resolveMethod call in this method.
      Method deriveMethod = ArgumentPacker.resolveMethod(4754493750491354722L, key);
      Object derivedValue;
      try
      {
        derivedValue = deriveMethod.invoke(null, deriveArgs);
      }
      catch (InvocationTargetException e)
      {
        // Unwraps the reflective wrapper so the caller sees the exception the invoked method
        // threw; the outer catch rethrows it unchanged, and every other catch of this kind in the
        // class works the same way.
        throw e.getTargetException();
      }
      // The derived value is packed into the setter's argument array, and the setter is invoked on
      // request rather than statically.
      Object[] derivedSetterArgs = ArgumentPacker.packArgs(derivedValue);
      Method derivedSetter = ArgumentPacker.resolveMethod(4641181161944750720L, key);
      try
      {
        derivedSetter.invoke(request, derivedSetterArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] firstInfoArgs = ArgumentPacker.packArgs(firstInfoKey);
      Method firstInfoGetter = ArgumentPacker.resolveMethod(4641290263051439026L, key);
      Object firstInfo;
      try
      {
        // Static getter, invoked with a null target, keyed by firstInfoKey; the second getter
        // below follows the same pattern with secondInfoKey.
        firstInfo = firstInfoGetter.invoke(null, firstInfoArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] firstInfoSetterArgs = ArgumentPacker.packArgs(firstInfo);
      Method firstInfoSetter = ArgumentPacker.resolveMethod(4641318220803616496L, key);
      try
      {
        firstInfoSetter.invoke(request, firstInfoSetterArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] secondInfoArgs = ArgumentPacker.packArgs(secondInfoKey);
      Method secondInfoGetter = ArgumentPacker.resolveMethod(4641439634800079741L, key);
      Object secondInfo;
      try
      {
        secondInfo = secondInfoGetter.invoke(null, secondInfoArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] secondInfoSetterArgs = ArgumentPacker.packArgs(secondInfo);
      Method secondInfoSetter = ArgumentPacker.resolveMethod(4641493809419854672L, key);
      try
      {
        secondInfoSetter.invoke(request, secondInfoSetterArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] clientIdSetterArgs = ArgumentPacker.packArgs(clientId);
      Method clientIdSetter = ArgumentPacker.resolveMethod(4642699157348003148L, key);
      try
      {
        clientIdSetter.invoke(request, clientIdSetterArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] buildNumberArgs = ArgumentPacker.packArgs(buildNumberKey);
      Method buildNumberGetter = ArgumentPacker.resolveMethod(4780817547243188091L, key);
      String buildNumber;
      try
      {
        // Unlike the other values, the build number is applied with a direct setBuildNumber call.
        buildNumber = (String) buildNumberGetter.invoke(null, buildNumberArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      request.setBuildNumber(buildNumber);
      // In ping the generated value is fetched only after the build number, while the other three
      // request methods fetch it first.
      Object[] generatorArgs = ArgumentPacker.noArgs();
      Method generator = ArgumentPacker.resolveMethod(4784511679028275511L, key);
      long generatedValue;
      try
      {
        // The boxed Long is unboxed on assignment, so a null return would throw
        // NullPointerException here.
        generatedValue = (Long) generator.invoke(null, generatorArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] generatedValueSetterArgs = ArgumentPacker.packArgs(generatedValue);
      Method generatedValueSetter = ArgumentPacker.resolveMethod(4642771357809140331L, key);
      try
      {
        generatedValueSetter.invoke(request, generatedValueSetterArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      // The caller's map is passed as is to the setter.
      Object[] mapSetterArgs = ArgumentPacker.packArgs(map);
      Method mapSetter = ArgumentPacker.resolveMethod(4642798356006994787L, key);
      try
      {
        mapSetter.invoke(request, mapSetterArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      // The send arguments follow the same order as sendFloatingRequest's parameters: key parts
      // around serverUrl, then the finished request.
      Object[] sendArgs = ArgumentPacker.pack((char) sendKeyHigh, serverUrl, sendKeyMiddle, (short) sendKeyLow, request);
      Method sendMethod = ArgumentPacker.resolveMethod(4642867187387035893L, key);
      Object response;
      try
      {
        response = sendMethod.invoke(null, sendArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      // The cast throws ClassCastException if the send call returns a different response type.
      return (PingResponse) response;
    }
    catch (Throwable thrown)
    {
      // sneakyThrow never returns; writing throw keeps the compiler from requiring a return value
      // after the catch.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds an ObtainTicketRequest and sends it. Unlike ping, the generated value, derived value
   * and three info strings are collected first and passed to the constructor together with
   * clientId, the two int settings and the flag. The build number and map are set afterwards, and
   * the request is sent last.
   */
  public static ObtainTicketResponse obtainTicket(char keyHigh, String serverUrl, String clientId, int firstSetting, int secondSetting, boolean enabled, int keyMiddle, short keyLow,
      Map map)
    throws CryptoException, IOException
  {
    try
    {
      // keyHigh fills bits 48-63, all 32 bits of keyMiddle fill bits 16-47, and keyLow fills bits
      // 0-15 with its sign bits masked off; for keyHigh 1, keyMiddle 2, keyLow 3 the key is
      // 0x0001000000020003, and keyLow -1 contributes only 0xFFFF.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long deriveKey = key ^ 0x1b0c4bea7577L;
      int deriveKeyHigh = (int) (deriveKey >>> 48);
      int deriveKeyMiddle = (int) (deriveKey << 16 >>> 32);
      int deriveKeyLow = (int) (deriveKey << 48 >>> 48);
      long firstInfoKey = key ^ 0x22c54b25914L;
      long secondInfoKey = key ^ 0x56e687957497L;
      long thirdInfoKey = key ^ 0x1734c75190fdL;
      long buildNumberKey = key ^ 0x4e8b75050bd4L;
      long sendKey = key ^ 0x7ddd165d3665L;
      int sendKeyHigh = (int) (sendKey >>> 48);
      int sendKeyMiddle = (int) (sendKey << 16 >>> 32);
      int sendKeyLow = (int) (sendKey << 48 >>> 48);
      Object[] generatorArgs = ArgumentPacker.noArgs();
      // The generated long is fetched first because the constructor below needs it.
      Method generator = ArgumentPacker.resolveMethod(-8540699762911878616L, key);
      long generatedValue;
      try
      {
        generatedValue = (Long) generator.invoke(null, generatorArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] deriveArgs = ArgumentPacker.pack(clientId, (char) deriveKeyHigh, deriveKeyMiddle, (short) deriveKeyLow);
      Method deriveMethod = ArgumentPacker.resolveMethod(-8438606379698758275L, key);
      String derivedValue;
      try
      {
        derivedValue = (String) deriveMethod.invoke(null, deriveArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] firstInfoArgs = ArgumentPacker.packArgs(firstInfoKey);
      Method firstInfoGetter = ArgumentPacker.resolveMethod(-8397275877095589790L, key);
      String firstInfo;
      try
      {
        firstInfo = (String) firstInfoGetter.invoke(null, firstInfoArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] secondInfoArgs = ArgumentPacker.packArgs(secondInfoKey);
      Method secondInfoGetter = ArgumentPacker.resolveMethod(-8397390098227347283L, key);
      String secondInfo;
      try
      {
        secondInfo = (String) secondInfoGetter.invoke(null, secondInfoArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] thirdInfoArgs = ArgumentPacker.packArgs(thirdInfoKey);
      Method thirdInfoGetter = ArgumentPacker.resolveMethod(-8554619334085510915L, key);
      String thirdInfo;
      try
      {
        thirdInfo = (String) thirdInfoGetter.invoke(null, thirdInfoArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      // Constructor argument order: generated value, clientId, the two settings, the flag, then
      // the derived value and the three info strings.
      ObtainTicketRequest request = new ObtainTicketRequest(generatedValue, clientId, firstSetting, secondSetting, enabled, derivedValue, firstInfo, secondInfo, thirdInfo);
      Object[] buildNumberArgs = ArgumentPacker.packArgs(buildNumberKey);
      Method buildNumberGetter = ArgumentPacker.resolveMethod(-8554667827254156188L, key);
      String buildNumber;
      try
      {
        buildNumber = (String) buildNumberGetter.invoke(null, buildNumberArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      request.setBuildNumber(buildNumber);
      Object[] mapSetterArgs = ArgumentPacker.packArgs(map);
      Method mapSetter = ArgumentPacker.resolveMethod(-8398687374825011076L, key);
      try
      {
        mapSetter.invoke(request, mapSetterArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] sendArgs = ArgumentPacker.pack((char) sendKeyHigh, serverUrl, sendKeyMiddle, (short) sendKeyLow, request);
      Method sendMethod = ArgumentPacker.resolveMethod(-8398771513470567446L, key);
      Object response;
      try
      {
        response = sendMethod.invoke(null, sendArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      return (ObtainTicketResponse) response;
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Takes the already combined key as one long instead of three parts, but otherwise follows
   * obtainTicket's order. The generated value, derived value and three info strings go into the
   * constructor, the build number and map are set next, and the request is sent last. ticketId
   * goes into the request right after the generated value.
   */
  public static ProlongTicketResponse prolongTicket(String serverUrl, String ticketId, String clientId, Map map, long key)
    throws CryptoException, IOException
  {
    try
    {
      // The XOR constants differ from those in the other methods, so each method derives its own
      // set of step keys from the same key.
      long deriveKey = key ^ 0x46b9fefdce9fL;
      int deriveKeyHigh = (int) (deriveKey >>> 48);
      int deriveKeyMiddle = (int) (deriveKey << 16 >>> 32);
      int deriveKeyLow = (int) (deriveKey << 48 >>> 48);
      long firstInfoKey = key ^ 0x5f99e1a5e2fcL;
      long secondInfoKey = key ^ 0xb533282cf7fL;
      long thirdInfoKey = key ^ 0x4a8172462b15L;
      long buildNumberKey = key ^ 0x133ec012b03cL;
      long sendKey = key ^ 0x2068a34a8d8dL;
      int sendKeyHigh = (int) (sendKey >>> 48);
      int sendKeyMiddle = (int) (sendKey << 16 >>> 32);
      int sendKeyLow = (int) (sendKey << 48 >>> 48);
      Object[] generatorArgs = ArgumentPacker.noArgs();
      Method generator = ArgumentPacker.resolveMethod(3643706103134968256L, key);
      long generatedValue;
      try
      {
        generatedValue = (Long) generator.invoke(null, generatorArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] deriveArgs = ArgumentPacker.pack(clientId, (char) deriveKeyHigh, deriveKeyMiddle, (short) deriveKeyLow);
      Method deriveMethod = ArgumentPacker.resolveMethod(3534289420589098645L, key);
      String derivedValue;
      try
      {
        derivedValue = (String) deriveMethod.invoke(null, deriveArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] firstInfoArgs = ArgumentPacker.packArgs(firstInfoKey);
      Method firstInfoGetter = ArgumentPacker.resolveMethod(3503448259120399242L, key);
      String firstInfo;
      try
      {
        firstInfo = (String) firstInfoGetter.invoke(null, firstInfoArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] secondInfoArgs = ArgumentPacker.packArgs(secondInfoKey);
      Method secondInfoGetter = ArgumentPacker.resolveMethod(3503281024669940549L, key);
      String secondInfo;
      try
      {
        secondInfo = (String) secondInfoGetter.invoke(null, secondInfoArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] thirdInfoArgs = ArgumentPacker.packArgs(thirdInfoKey);
      Method thirdInfoGetter = ArgumentPacker.resolveMethod(3652347552754516757L, key);
      String thirdInfo;
      try
      {
        thirdInfo = (String) thirdInfoGetter.invoke(null, thirdInfoArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      // ticketId comes before clientId in this constructor, while ReleaseTicketRequest takes
      // clientId first; keep each order when editing.
      ProlongTicketRequest prolongTicketRequest = new ProlongTicketRequest(generatedValue, ticketId, clientId, derivedValue, firstInfo, secondInfo, thirdInfo);
      Object[] buildNumberArgs = ArgumentPacker.packArgs(buildNumberKey);
      Method buildNumberGetter = ArgumentPacker.resolveMethod(3652396595608690572L, key);
      String buildNumber;
      try
      {
        buildNumber = (String) buildNumberGetter.invoke(null, buildNumberArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      prolongTicketRequest.setBuildNumber(buildNumber);
      Object[] mapSetterArgs = ArgumentPacker.packArgs(map);
      Method mapSetter = ArgumentPacker.resolveMethod(3501975188166734740L, key);
      try
      {
        mapSetter.invoke(prolongTicketRequest, mapSetterArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] sendArgs = ArgumentPacker.pack((char) sendKeyHigh, serverUrl, sendKeyMiddle, (short) sendKeyLow, prolongTicketRequest);
      Method sendMethod = ArgumentPacker.resolveMethod(3502055014597984258L, key);
      Object response;
      try
      {
        response = sendMethod.invoke(null, sendArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      return (ProlongTicketResponse) response;
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Mirrors prolongTicket with its own key constants and method ids, building a
   * ReleaseTicketRequest and returning the ReleaseTicketResponse.
   */
  public static ReleaseTicketResponse releaseTicket(String serverUrl, String ticketId, String clientId, Map map, long key)
    throws CryptoException, IOException
  {
    try
    {
      long deriveKey = key ^ 0x4577fa72f8a9L;
      int deriveKeyHigh = (int) (deriveKey >>> 48);
      int deriveKeyMiddle = (int) (deriveKey << 16 >>> 32);
      int deriveKeyLow = (int) (deriveKey << 48 >>> 48);
      long firstInfoKey = key ^ 0x5c57e52ad4caL;
      long secondInfoKey = key ^ 0x89d360df949L;
      long thirdInfoKey = key ^ 0x494f76c91d23L;
      long buildNumberKey = key ^ 0x10f0c49d860aL;
      long sendKey = key ^ 0x23a6a7c5bbbbL;
      int sendKeyHigh = (int) (sendKey >>> 48);
      int sendKeyMiddle = (int) (sendKey << 16 >>> 32);
      int sendKeyLow = (int) (sendKey << 48 >>> 48);
      Object[] generatorArgs = ArgumentPacker.noArgs();
      Method generator = ArgumentPacker.resolveMethod(335246228931964918L, key);
      long generatedValue;
      try
      {
        generatedValue = (Long) generator.invoke(null, generatorArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] deriveArgs = ArgumentPacker.pack(clientId, (char) deriveKeyHigh, deriveKeyMiddle, (short) deriveKeyLow);
      Method deriveMethod = ArgumentPacker.resolveMethod(520819204613296291L, key);
      String derivedValue;
      try
      {
        derivedValue = (String) deriveMethod.invoke(null, deriveArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] firstInfoArgs = ArgumentPacker.packArgs(firstInfoKey);
      Method firstInfoGetter = ArgumentPacker.resolveMethod(479840545936127420L, key);
      String firstInfo;
      try
      {
        firstInfo = (String) firstInfoGetter.invoke(null, firstInfoArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] secondInfoArgs = ArgumentPacker.packArgs(secondInfoKey);
      Method secondInfoGetter = ArgumentPacker.resolveMethod(479673259946560883L, key);
      String secondInfo;
      try
      {
        secondInfo = (String) secondInfoGetter.invoke(null, secondInfoArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] thirdInfoArgs = ArgumentPacker.packArgs(thirdInfoKey);
      Method thirdInfoGetter = ArgumentPacker.resolveMethod(331504342945002787L, key);
      String thirdInfo;
      try
      {
        thirdInfo = (String) thirdInfoGetter.invoke(null, thirdInfoArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      // clientId precedes ticketId in this constructor, the reverse of ProlongTicketRequest.
      ReleaseTicketRequest localReleaseTicketRequest = new ReleaseTicketRequest(generatedValue, clientId, ticketId, derivedValue, firstInfo, secondInfo, thirdInfo);
      Object[] buildNumberArgs = ArgumentPacker.packArgs(buildNumberKey);
      Method buildNumberGetter = ArgumentPacker.resolveMethod(331551770890545594L, key);
      String buildNumber;
      try
      {
        buildNumber = (String) buildNumberGetter.invoke(null, buildNumberArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      localReleaseTicketRequest.setBuildNumber(buildNumber);
      Object[] mapSetterArgs = ArgumentPacker.packArgs(map);
      Method mapSetter = ArgumentPacker.resolveMethod(481744624946759074L, key);
      try
      {
        mapSetter.invoke(localReleaseTicketRequest, mapSetterArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] sendArgs = ArgumentPacker.pack((char) sendKeyHigh, serverUrl, sendKeyMiddle, (short) sendKeyLow, localReleaseTicketRequest);
      Method sendMethod = ArgumentPacker.resolveMethod(481832062193645108L, key);
      Object response;
      try
      {
        response = sendMethod.invoke(null, sendArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      return (ReleaseTicketResponse) response;
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sends request to serverUrl and returns the response read from the transport result. The
   * response is returned unchecked when verification is disabled or its code is not OK. Otherwise
   * its stamped value must pass the verify call and the time before its colon must pass the clock
   * comparison, or a CryptoException is thrown.
   */
  @NotNull
  public static AbstractFloatingResponse sendFloatingRequest(char keyHigh, String serverUrl, int keyMiddle, short keyLow, AbstractRequest request)
    throws CryptoException, IOException
  {
    try
    {
      // Same combination of the three key parts as in ping and obtainTicket.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      // transportKey and verifyKey are passed whole; this method splits no derived key into parts.
      long transportKey = key ^ 0x498e213d8e4cL;
      long verifyKey = key ^ 0x55d7ceae5ad3L;
      // Read once per call, so the same flag decides both the early return and the later checks.
      int skipChecks = CryptoException.isVerificationDisabled() ? 1 : 0;
      Object[] transportArgs = ArgumentPacker.pack(serverUrl, transportKey, request);
      Method transportMethod = ArgumentPacker.resolveMethod(-4821892850897540080L, key);
      Object transportResult;
      try
      {
        transportResult = transportMethod.invoke(null, transportArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      // The response is a field of the transport result, located through resolveField with the
      // same key.
      AbstractFloatingResponse response = (AbstractFloatingResponse) ArgumentPacker.resolveField(-4620167277861589915L,
          key).get(transportResult);
      int skipFlag = skipChecks;
      AbstractFloatingResponse checked;
      try
      {
        if (false)
        {
          throw (CryptoException) null;
        }
        checked = response;
        // With verification disabled, the response is returned before its code, stamp or time is
        // examined.
        if (skipFlag != 0)
        {
          return checked;
        }
        // A response whose code is not OK is returned as is; only OK responses go on to
        // verification.
        if (checked.getResponseCode() != ResponseCode.OK)
        {
          checked = response;
          return checked;
        }
      }
      catch (CryptoException caught)
      {
        throw passThrough(caught);
      }
      Object[] stampArgs = ArgumentPacker.noArgs();
      Method stampGetter = ArgumentPacker.resolveMethod(-4821829440965917106L, key);
      String stampedValue;
      try
      {
        // The stamped value is read from the response by an instance method that takes no
        // arguments.
        stampedValue = (String) stampGetter.invoke(response, stampArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      CryptoException failure;
      // a successful response is returned only after its stamped value was verified and its time checked
      invalid:
      {
        String stampText;
        int separator;
        parse:
        {
          verified:
          {
            CryptoException error;
            try
            {
              if (false)
              {
                throw (CryptoException) null;
              }
              stampText = stampedValue;
              separator = skipFlag;
              if (keyHigh < '\0')
              {
                break parse;
              }
              if (separator != 0)
              {
                break verified;
              }
              // An OK response without a stamped value fails: the block exits to the final
              // CryptoException.
              if (stampText == null)
              {
                break invalid;
              }
            }
            catch (CryptoException caught)
            {
              try
              {
                throw passThrough(caught);
              }
              catch (CryptoException rethrown)
              {
                error = rethrown;
                throw passThrough(error);
              }
            }
            try
            {
              Object[] verificationDataArgs = ArgumentPacker.noArgs();
              Method verificationDataGetter = ArgumentPacker.resolveMethod(-4821738267126020336L, key);
              Object verificationData;
              try
              {
                // The data the stamp is verified against also comes from the response itself.
                verificationData = verificationDataGetter.invoke(response, verificationDataArgs);
              }
              catch (InvocationTargetException e)
              {
                throw e.getTargetException();
              }
              // An empty VerificationOption array is passed, so verify runs with no options.
              Object[] verifyArgs = ArgumentPacker.packArgs(verifyKey, stampedValue, verificationData,
                  new VerificationOption[]{});
              Method verifyMethod = ArgumentPacker.resolveMethod(-4671327501535478578L, key);
              try
              {
                // Verify returns normally on success; a CryptoException from it is unwrapped and
                // rethrown, so only a verified stamp reaches the time parse.
                verifyMethod.invoke(null, verifyArgs);
                stampText = stampedValue;
                break verified;
              }
              catch (InvocationTargetException e)
              {
                throw e.getTargetException();
              }
            }
            catch (CryptoException caught)
            {
              error = caught;
            }
            throw passThrough(error);
          }
          // 58 is the char code of ':', so the parse below reads the text before the first colon.
          separator = 58;
        }
        // For a stamp such as 1000:rest the time is 1000; a stamp without ':' makes indexOf return
        // -1 and substring throw, and non-numeric text makes parseLong throw
        // NumberFormatException.
        long stampTime = Long.parseLong(stampedValue.substring(0, stampText.indexOf(separator)));
        int comparison;
        compared:
        {
          try
          {
            Object[] clockArgs = ArgumentPacker.noArgs();
            Method clock = ArgumentPacker.resolveMethod(-4675814974457457587L, key);
            long referenceTime;
            try
            {
              referenceTime = (Long) clock.invoke(null, clockArgs);
            }
            catch (InvocationTargetException e)
            {
              throw e.getTargetException();
            }
            // comparison is -1, 0 or 1 as stampTime is below, equal to or above the time returned
            // by the clock call.
            comparison = stampTime < referenceTime ? -1 : stampTime == referenceTime ? 0 : 1;
            // When keyLow is positive this raw comparison is kept, so the response is returned
            // only if both times are equal; otherwise an earlier stamp throws, and a later or
            // equal one sets comparison to skipFlag.
            if (keyLow > 0)
            {
              break compared;
            }
            if (comparison < 0)
            {
              // The message text comes from decodeString, with the key's low 32 bits as salt.
              throw new CryptoException(decodeString(-310111620 - -17956, -310111620 - -80, (int) key));
            }
          }
          catch (CryptoException caught)
          {
            throw passThrough(caught);
          }
          try
          {
            if (false)
            {
              throw (CryptoException) null;
            }
            comparison = skipFlag;
          }
          catch (CryptoException caught)
          {
            failure = caught;
            throw passThrough(failure);
          }
        }
        try
        {
          if (false)
          {
            throw (CryptoException) null;
          }
          // A non-zero comparison falls through to the CryptoException below.
          if (comparison == 0)
          {
            checked = response;
            return checked;
          }
        }
        catch (CryptoException caught)
        {
          failure = caught;
          throw passThrough(failure);
        }
      }
      try
      {
        // Shared failure for a missing stamp and a failed time comparison.
        throw new CryptoException(decodeString(-310111620 - -17957, -310111620 - -12241, (int) key));
      }
      catch (CryptoException caught)
      {
        failure = caught;
      }
      throw passThrough(failure);
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a text decoded from the static table, or, when lookup is enabled, the result of one of
   * two keyed lookups. The lookup keyed by matchKey runs if the decoded text equals name, and the
   * one keyed by otherKey runs otherwise. Every failure reaches the caller through sneakyThrow.
   */
  public static String lookupValue(String name, char keyHigh, int keyMiddle, short keyLow)
  {
    try
    {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long matchKey = key ^ 0x74f2471ae54eL;
      long otherKey = key ^ 0x70b3985fe90eL;
      // Read once; when false, name is ignored and the decoded text itself is returned.
      boolean lookupEnabled = CryptoException.isLookupEnabled();
      String value;
      mismatch:
      {
        com.intellij.licensing.support.util.ClientException failure;
        try
        {
          // Decoded with the key's low 32 bits as salt, so the same key always selects the same
          // entry.
          value = decodeString(-1338880050 - -(char) -13342, -1338880050 - -(char) -16649, (int) key);
          if (!lookupEnabled)
          {
            return value;
          }
          // equals is called on the decoded text, so a null name counts as a mismatch.
          if (!value.equals(name))
          {
            break mismatch;
          }
        }
        catch (com.intellij.licensing.support.util.ClientException caught)
        {
          try
          {
            throw passThrough(caught);
          }
          catch (com.intellij.licensing.support.util.ClientException rethrown)
          {
            failure = rethrown;
            throw passThrough(failure);
          }
        }
        try
        {
          Object[] matchArgs = ArgumentPacker.packArgs(matchKey);
          Method matchLookup = ArgumentPacker.resolveMethod(-142884236155869653L, key);
          try
          {
            // Static lookup keyed by matchKey; its String result is returned directly.
            return (String) matchLookup.invoke(null, matchArgs);
          }
          catch (InvocationTargetException e)
          {
            throw e.getTargetException();
          }
        }
        catch (com.intellij.licensing.support.util.ClientException caught)
        {
          failure = caught;
        }
        throw passThrough(failure);
      }
      Object[] otherArgs = ArgumentPacker.packArgs(otherKey);
      Method otherLookup = ArgumentPacker.resolveMethod(-273619100473187992L, key);
      try
      {
        // Mismatch path: a different lookup keyed by otherKey.
        value = (String) otherLookup.invoke(null, otherArgs);
        return value;
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns its argument unchanged; callers write throw passThrough(e), which rethrows e with its
   * original type and stack trace.
   */
  private static Exception passThrough(Exception paramException)
  {
    return paramException;
  }

  /**
   * Second stage for the static table: idCode and salt choose the entry, keyCode and salt set the
   * two starting masks, and the finished text is cached so that each entry is normally decoded
   * once. There is no locking; the result depends only on the inputs and the table, so concurrent
   * decodes of one entry compute and store the same interned string.
   */
  private static String decodeString(int idCode, int keyCode, int salt)
  {
    // Only the low 16 bits select the entry, so the id must be below the table length of three or
    // the array access throws.
    int id = (idCode ^ salt ^ 0xFFFFE630) & 0xFFFF;
    String cachedVal = decodeCache[id];
    if (cachedVal == null)
    {
      char[] cypherText = decodedStrings[id].toCharArray();

      int key;
      // The low byte of the entry's first char picks the starting key from a fixed table of 256
      // values.
      switch(cypherText[0] & 0xFF)
      {
        case 0:
          key = 0x83; break;
        case 1:
          key = 0xEE; break;
        case 2:
          key = 0xD1; break;
        case 3:
          key = 0xB7; break;
        case 4:
          key = 0xE1; break;
        case 5:
          key = 0xBB; break;
        case 6:
          key = 0x40; break;
        case 7:
          key = 0x0D; break;
        case 8:
          key = 0x7E; break;
        case 9:
          key = 0xAE; break;
        case 10:
          key = 0x30; break;
        case 11:
          key = 0x3A; break;
        case 12:
          key = 0x05; break;
        case 13:
          key = 0x53; break;
        case 14:
          key = 0x2A; break;
        case 15:
          key = 0xBF; break;
        case 16:
          key = 0x9A; break;
        case 17:
          key = 0x90; break;
        case 18:
          key = 0x4F; break;
        case 19:
          key = 0x51; break;
        case 20:
          key = 0x3C; break;
        case 21:
          key = 0xFB; break;
        case 22:
          key = 0x8A; break;
        case 23:
          key = 0x6F; break;
        case 24:
          key = 0x2E; break;
        case 25:
          key = 0x58; break;
        case 26:
          key = 0xB8; break;
        case 27:
          key = 0x0B; break;
        case 28:
          key = 0x76; break;
        case 29:
          key = 0x8C; break;
        case 30:
          key = 0x72; break;
        case 31:
          key = 0xAF; break;
        case 32:
          key = 0x5C; break;
        case 33:
          key = 0x3F; break;
        case 34:
          key = 0x5D; break;
        case 35:
          key = 0x80; break;
        case 36:
          key = 0xEC; break;
        case 37:
          key = 0x9F; break;
        case 38:
          key = 0x82; break;
        case 39:
          key = 0x7B; break;
        case 40:
          key = 0xC3; break;
        case 41:
          key = 0xE6; break;
        case 42:
          key = 0x04; break;
        case 43:
          key = 0xAB; break;
        case 44:
          key = 0x10; break;
        case 45:
          key = 0xFC; break;
        case 46:
          key = 0x39; break;
        case 47:
          key = 0x13; break;
        case 48:
          key = 0x56; break;
        case 49:
          key = 0x9B; break;
        case 50:
          key = 0x84; break;
        case 51:
          key = 0x66; break;
        case 52:
          key = 0xFE; break;
        case 53:
          key = 0x00; break;
        case 54:
          key = 0x37; break;
        case 55:
          key = 0x9C; break;
        case 56:
          key = 0xFF; break;
        case 57:
          key = 0xF7; break;
        case 58:
          key = 0xAA; break;
        case 59:
          key = 0xC0; break;
        case 60:
          key = 0x89; break;
        case 61:
          key = 0x9D; break;
        case 62:
          key = 0x85; break;
        case 63:
          key = 0x88; break;
        case 64:
          key = 0x5E; break;
        case 65:
          key = 0x49; break;
        case 66:
          key = 0x50; break;
        case 67:
          key = 0xDF; break;
        case 68:
          key = 0xE3; break;
        case 69:
          key = 0x43; break;
        case 70:
          key = 0xCC; break;
        case 71:
          key = 0xEB; break;
        case 72:
          key = 0xBC; break;
        case 73:
          key = 0xAC; break;
        case 74:
          key = 0xB4; break;
        case 75:
          key = 0x5B; break;
        case 76:
          key = 0x91; break;
        case 77:
          key = 0x35; break;
        case 78:
          key = 0x8E; break;
        case 79:
          key = 0x97; break;
        case 80:
          key = 0xC6; break;
        case 81:
          key = 0xD3; break;
        case 82:
          key = 0x12; break;
        case 83:
          key = 0x07; break;
        case 84:
          key = 0x3E; break;
        case 85:
          key = 0xBD; break;
        case 86:
          key = 0x57; break;
        case 87:
          key = 0x74; break;
        case 88:
          key = 0x6A; break;
        case 89:
          key = 0x62; break;
        case 90:
          key = 0x65; break;
        case 91:
          key = 0xC7; break;
        case 92:
          key = 0xDC; break;
        case 93:
          key = 0x48; break;
        case 94:
          key = 0xDE; break;
        case 95:
          key = 0xB9; break;
        case 96:
          key = 0xFD; break;
        case 97:
          key = 0x16; break;
        case 98:
          key = 0x6D; break;
        case 99:
          key = 0xB5; break;
        case 100:
          key = 0xBE; break;
        case 101:
          key = 0x7C; break;
        case 102:
          key = 0x6B; break;
        case 103:
          key = 0x87; break;
        case 104:
          key = 0x75; break;
        case 105:
          key = 0xE2; break;
        case 106:
          key = 0xE4; break;
        case 107:
          key = 0x63; break;
        case 108:
          key = 0x1D; break;
        case 109:
          key = 0xE8; break;
        case 110:
          key = 0x4B; break;
        case 111:
          key = 0x8B; break;
        case 112:
          key = 0xA3; break;
        case 113:
          key = 0xB2; break;
        case 114:
          key = 0x68; break;
        case 115:
          key = 0xA7; break;
        case 116:
          key = 0x55; break;
        case 117:
          key = 0xCE; break;
        case 118:
          key = 0x27; break;
        case 119:
          key = 0x59; break;
        case 120:
          key = 0x2C; break;
        case 121:
          key = 0x36; break;
        case 122:
          key = 0xEA; break;
        case 123:
          key = 0xD5; break;
        case 124:
          key = 0x69; break;
        case 125:
          key = 0xC2; break;
        case 126:
          key = 0x6E; break;
        case 127:
          key = 0x21; break;
        case 128:
          key = 0x08; break;
        case 129:
          key = 0x78; break;
        case 130:
          key = 0x31; break;
        case 131:
          key = 0x42; break;
        case 132:
          key = 0x03; break;
        case 133:
          key = 0x60; break;
        case 134:
          key = 0xC4; break;
        case 135:
          key = 0x8D; break;
        case 136:
          key = 0x79; break;
        case 137:
          key = 0x34; break;
        case 138:
          key = 0xA5; break;
        case 139:
          key = 0x41; break;
        case 140:
          key = 0x1F; break;
        case 141:
          key = 0xB6; break;
        case 142:
          key = 0xC5; break;
        case 143:
          key = 0xE0; break;
        case 144:
          key = 0xAD; break;
        case 145:
          key = 0xCA; break;
        case 146:
          key = 0xF9; break;
        case 147:
          key = 0xD6; break;
        case 148:
          key = 0x8F; break;
        case 149:
          key = 0x15; break;
        case 150:
          key = 0x54; break;
        case 151:
          key = 0x44; break;
        case 152:
          key = 0xA8; break;
        case 153:
          key = 0x71; break;
        case 154:
          key = 0x32; break;
        case 155:
          key = 0xCD; break;
        case 156:
          key = 0x2B; break;
        case 157:
          key = 0x3D; break;
        case 158:
          key = 0x24; break;
        case 159:
          key = 0xCB; break;
        case 160:
          key = 0x95; break;
        case 161:
          key = 0x23; break;
        case 162:
          key = 0x33; break;
        case 163:
          key = 0x4E; break;
        case 164:
          key = 0xD7; break;
        case 165:
          key = 0x1A; break;
        case 166:
          key = 0x64; break;
        case 167:
          key = 0x5A; break;
        case 168:
          key = 0x4D; break;
        case 169:
          key = 0xF0; break;
        case 170:
          key = 0x02; break;
        case 171:
          key = 0x92; break;
        case 172:
          key = 0xA1; break;
        case 173:
          key = 0xF8; break;
        case 174:
          key = 0xCF; break;
        case 175:
          key = 0x0E; break;
        case 176:
          key = 0x77; break;
        case 177:
          key = 0x19; break;
        case 178:
          key = 0x5F; break;
        case 179:
          key = 0x1E; break;
        case 180:
          key = 0x96; break;
        case 181:
          key = 0x17; break;
        case 182:
          key = 0x45; break;
        case 183:
          key = 0x22; break;
        case 184:
          key = 0x1B; break;
        case 185:
          key = 0x0C; break;
        case 186:
          key = 0x28; break;
        case 187:
          key = 0x4A; break;
        case 188:
          key = 0xB3; break;
        case 189:
          key = 0x81; break;
        case 190:
          key = 0xE9; break;
        case 191:
          key = 0x20; break;
        case 192:
          key = 0x2D; break;
        case 193:
          key = 0xF2; break;
        case 194:
          key = 0x67; break;
        case 195:
          key = 0x47; break;
        case 196:
          key = 0xF4; break;
        case 197:
          key = 0x61; break;
        case 198:
          key = 0x99; break;
        case 199:
          key = 0xF1; break;
        case 200:
          key = 0xEF; break;
        case 201:
          key = 0xA2; break;
        case 202:
          key = 0xBA; break;
        case 203:
          key = 0x1C; break;
        case 204:
          key = 0x93; break;
        case 205:
          key = 0xD4; break;
        case 206:
          key = 0x3B; break;
        case 207:
          key = 0xA6; break;
        case 208:
          key = 0x7A; break;
        case 209:
          key = 0xC9; break;
        case 210:
          key = 0x73; break;
        case 211:
          key = 0xF5; break;
        case 212:
          key = 0xDB; break;
        case 213:
          key = 0xB0; break;
        case 214:
          key = 0x18; break;
        case 215:
          key = 0x46; break;
        case 216:
          key = 0x09; break;
        case 217:
          key = 0x01; break;
        case 218:
          key = 0x2F; break;
        case 219:
          key = 0xDA; break;
        case 220:
          key = 0xA9; break;
        case 221:
          key = 0xFA; break;
        case 222:
          key = 0xF3; break;
        case 223:
          key = 0xD2; break;
        case 224:
          key = 0xA4; break;
        case 225:
          key = 0xED; break;
        case 226:
          key = 0x98; break;
        case 227:
          key = 0xD9; break;
        case 228:
          key = 0xA0; break;
        case 229:
          key = 0xF6; break;
        case 230:
          key = 0x6C; break;
        case 231:
          key = 0xB1; break;
        case 232:
          key = 0xC1; break;
        case 233:
          key = 0x38; break;
        case 234:
          key = 0x52; break;
        case 235:
          key = 0x26; break;
        case 236:
          key = 0xC8; break;
        case 237:
          key = 0xE7; break;
        case 238:
          key = 0xD0; break;
        case 239:
          key = 0x29; break;
        case 240:
          key = 0x9E; break;
        case 241:
          key = 0x7F; break;
        case 242:
          key = 0xE5; break;
        case 243:
          key = 0x25; break;
        case 244:
          key = 0xD8; break;
        case 245:
          key = 0x06; break;
        case 246:
          key = 0x0A; break;
        case 247:
          key = 0x14; break;
        case 248:
          key = 0xDD; break;
        case 249:
          key = 0x4C; break;
        case 250:
          key = 0x86; break;
        case 251:
          key = 0x70; break;
        case 252:
          key = 0x94; break;
        case 253:
          key = 0x0F; break;
        case 254:
          key = 0x11; break;
        default:
          key = 0x7D;
      }
      int b1 = key;
      // b1 starts from the low byte of keyCode ^ salt minus that key, taken modulo 256: a low byte
      // of 0x10 with key 0x20 gives 16 - 32 = -16, corrected to 240.
      b1 = ((keyCode ^ salt) & 0xFF) - b1;
      if (b1 < 0) {
        b1 += 256;
      }
      int b2 = key;
      // b2 is computed the same way from the second byte, bits 8-15.
      b2 = (((keyCode ^ salt) & 0xFFFF) >>> 8) - b2;
      if (b2 < 0) {
        b2 += 256;
      }
      for (int i = 0; i < cypherText.length; i++)
      {
        // Even positions use b1 and odd ones b2, so the two masks evolve independently.
        if (i % 2 == 0)
        {
          cypherText[i] = ((char)(cypherText[i] ^ b1));
          // After each char, its mask is rotated right by three bits within a byte and mixed with
          // the decoded char, so each later char depends on all earlier ones of the same parity;
          // for mask 0x01 the rotation gives 0x20.
          b1 = ((b1 >>> 3 | b1 << 5) ^ cypherText[i]) & 0xFF;
        }
        else
        {
          cypherText[i] = ((char)(cypherText[i] ^ b2));
          b2 = ((b2 >>> 3 | b2 << 5) ^ cypherText[i]) & 0xFF;
        }
      }
      // Interned and stored in the cache in one step.
      cachedVal = (decodeCache[id] = new String(cypherText).intern());
    }
    return cachedVal;
  }

  /**
   * Throws any Throwable without declaring it: T is inferred as an unchecked type at the call site
   * and the cast has no effect after erasure, so checked exceptions pass through unchanged. The
   * RuntimeException return type exists only so callers can write throw sneakyThrow(e).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
