/*
 * Parses a list of DOM nodes into an immutable object holding four text values and a list of
 * ProjectLink entries. parse walks the nodes and matches each element's tag name
 * case-insensitively against strings from the class's own table. It fills the text values and the
 * entry list by calling methods found through ArgumentPacker, passing arguments derived from the
 * caller's key; parseEntries builds links from the attributes of matching child elements. Every
 * compared string and error message comes from decodeString, which lazily decodes and caches
 * entries of the table that the static initializer fills. The getters read the private fields
 * reflectively with a caller-supplied key, and failures pass unchanged through rethrow.
 */
package com.jetbrains.beans;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jetbrains.codeWithMe.model.ArgumentPacker;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The only constructor is private, so instances come from parse, and all five fields are final and
 * set exactly once there.
 */
public class ProjectDescriptor {
  /**
   * links is wrapped in an unmodifiable view, so the list returned by getEntries rejects add and
   * remove. The view still reflects the list it wraps, which parse takes either from the entries
   * call or from Collections.emptyList.
   */
  private ProjectDescriptor(String projectName, String projectVersion, String projectUrl, String projectPath, List<ProjectLink> links) {
    this.title = projectName;
    this.version = projectVersion;
    this.url = projectUrl;
    this.path = projectPath;
    this.entries = Collections.unmodifiableList(links);
  }

  /**
   * Collects one ProjectLink per child element that passes three tests: it is an Element, its tag
   * matches a decoded name, and its enable attribute does not read as false. The links keep
   * document order, and the method returns a fresh ArrayList. Which of these tests run depends on
   * the sign of key and on ControlFlag.
   */
  private static List parseEntries(NodeList nl, long key) {
    // The flag is read once per call. When it is set, every path through the loop body reaches a
    // break before anything is added, so the result is an empty list.
    boolean flag = ControlFlag.isSet();
    List<ProjectLink> link = new ArrayList();

    for(int i = 0; i < nl.getLength(); ++i) {
      Node child = nl.item(i);
      boolean isElement = flag;
      // With a negative key (and the flag clear), the instanceof test is skipped and isElement
      // stays false, so every node is passed over and the list comes back empty.
      if (key >= 0L) {
        if (flag) {
          break;
        }
        isElement = child instanceof Element;
      }
      if (!isElement) {
        continue;
      }

      Element item = (Element)child;
      boolean matches = flag;
      // A key of exactly zero leaves matches false, so only a positive key lets any element
      // through.
      if (key > 0L) {
        // The key is cast to int and used as the salt, so only its low 32 bits influence which
        // decoded string the tag is compared with.
        matches = decodeString(-1582014900 - -(char)-30336, -1582014900 - -11197, (int)key).equalsIgnoreCase(item.getTagName());
      }
      if (!matches) {
        continue;
      }

      // Under the DOM contract, getAttribute returns an empty string rather than null when the
      // attribute is absent, which is why the check below treats empty as enabled.
      String enabled = item.getAttribute(decodeString(-1582014900 - -(char)-30335, -1582014900 - -21986, (int)key));
      String text = enabled;
      if (!flag) {
        // a missing or empty flag attribute counts as enabled
        if (enabled != null && !enabled.isEmpty() && !Boolean.parseBoolean(enabled)) {
          continue;
        }
        // text is replaced by a second attribute, so the first attribute only decides whether the
        // element is skipped. Boolean.parseBoolean is true only for "true" in any case, so values
        // such as "no" or "0" also skip the element.
        text = item.getAttribute(decodeString(-1582014900 - -(char)-30334, -1582014900 - -(char)-25105, (int)key));
      }

      String url = item.getAttribute(decodeString(-1582014900 - -(char)-30333, -1582014900 - -27982, (int)key));
      if (flag) {
        break;
      }
      // Because getAttribute yields "" for absent attributes, an element missing these attributes
      // still produces a link, holding empty strings.
      if (text != null && url != null) {
        // The link receives text first, then two more attribute values, then the url attribute
        // value last.
        link.add(new ProjectLink(text, item.getAttribute(decodeString(-1582014900 - -(char)-30340, -1582014900 - -31302, (int)key)), item.getAttribute(decodeString(-1582014900 - -(char)-30339, 1582014900 - 20462, (int)key)), url));
      }
    }

    // The caller stores this list directly, and only the constructor's unmodifiable wrapper
    // protects it afterwards.
    return link;
  }

  /**
   * Scans nl once, left to right. Each element whose tag matches one of five decoded names either
   * sets one of four text values or replaces the entry list, and the descriptor is built only when
   * all four text values are non-null. Exceptions thrown inside the reflective calls reach the
   * caller unwrapped.
   */
  public static ProjectDescriptor parse(long key, NodeList nl) throws Exception {
    // the key also yields the arguments for the reflective readText and parseEntries calls
    long textKey = key ^ 0x35cfbec6895bL;
    // textKey is split into its top 16 bits, middle 32 bits and low 16 bits. For example,
    // 0x0001_2345_6789_ABCD gives keyHigh 0x0001, keyMiddle 0x23456789 and keyLow (short) 0xABCD,
    // and readText can rebuild the same long from them.
    char keyHigh = (char)((int)(textKey >>> 48));
    int keyMiddle = (int)(textKey << 16 >>> 32);
    short keyLow = (short)((int)(textKey << 48 >>> 48));
    // entriesKey becomes the key argument of the entries call, so parseEntries' sign rules
    // (negative or zero matches nothing) apply to this XOR result rather than to key itself.
    long entriesKey = key ^ 0x383ed38932dbL;
    String title = null;
    String version = null;
    String url = null;
    String path = null;
    boolean flag = ControlFlag.isSet();
    // Stays an empty, immutable list when no entries element is present.
    List<ProjectLink> entries = Collections.emptyList();

    int i = 0;
    while (i < nl.getLength()) {
      Node node = nl.item(i);
      // With the flag set, the loop stops at the first node and all four values stay null. The
      // final checks then skip the first three tests and throw at the path test, so parse always
      // fails in that case.
      if (flag) {
        break;
      }
      if (key <= 0L) {
        // a non-positive key never advances past the current node
        continue;
      }
      // Text, comment and other non-element nodes, such as whitespace between tags, are stepped
      // over.
      if (!(node instanceof Element)) {
        ++i;
        continue;
      }

      Element element = (Element)node;
      String tagName = element.getTagName();
      // Only the first matching branch runs for an element. A later element with the same tag
      // overwrites the earlier value, so the last occurrence wins.
      if (decodeString(1916636610 + 18255, -1916636610 - -450, (int)key).equalsIgnoreCase(tagName)) {
        // The packed order (char, Element, int, short) matches readText's parameter list, and the
        // three key parts travel separately rather than as one long.
        Object[] methodParams = ArgumentPacker.packArgs(keyHigh, element, keyMiddle, keyLow);
        Method method = ArgumentPacker.resolveMethod(7264163185305454363L, key);

        try {
          // The null receiver means the resolved method is called statically. The result is null
          // when the element has no text as its first child.
          title = (String)method.invoke((Object)null, methodParams);
        }
        catch (InvocationTargetException e) {
          // Unwraps the reflection wrapper so that the caller sees the exception the invoked
          // method actually threw.
          throw rethrow(e.getTargetException());
        }
      } else if (decodeString(1916636610 + 18254, -1916636610 - -3027, (int)key).equalsIgnoreCase(tagName)) {
        Object[] methodParams = ArgumentPacker.packArgs(keyHigh, element, keyMiddle, keyLow);
        Method method = ArgumentPacker.resolveMethod(7264163185305454363L, key);

        try {
          version = (String)method.invoke((Object)null, methodParams);
        }
        catch (InvocationTargetException e) {
          throw rethrow(e.getTargetException());
        }
      } else if (decodeString(1916636610 + 18269, -1916636610 - 29116, (int)key).equalsIgnoreCase(tagName)) {
        Object[] methodParams = ArgumentPacker.packArgs(keyHigh, element, keyMiddle, keyLow);
        Method method = ArgumentPacker.resolveMethod(7264163185305454363L, key);

        try {
          url = (String)method.invoke((Object)null, methodParams);
        }
        catch (InvocationTargetException e) {
          throw rethrow(e.getTargetException());
        }
      } else if (decodeString(1916636610 + 18268, 1916636610 + 13182, (int)key).equalsIgnoreCase(tagName)) {
        Object[] methodParams = ArgumentPacker.packArgs(keyHigh, element, keyMiddle, keyLow);
        Method method = ArgumentPacker.resolveMethod(7264163185305454363L, key);

        try {
          path = (String)method.invoke((Object)null, methodParams);
        }
        catch (InvocationTargetException e) {
          throw rethrow(e.getTargetException());
        }
      } else if (decodeString(1916636610 + 18267, -1916636610 - 6572, (int)key).equalsIgnoreCase(tagName)) {
        // The child nodes of the entries element and entriesKey are packed in the order of
        // parseEntries' (NodeList, long) parameters.
        Object[] methodParams = ArgumentPacker.packArgs(element.getChildNodes(), entriesKey);
        Method method2 = ArgumentPacker.resolveMethod(7264234486653223756L, key);

        try {
          // This is an unchecked cast of a raw List; its elements are not checked here.
          entries = (List)method2.invoke((Object)null, methodParams);
        }
        catch (InvocationTargetException e) {
          throw rethrow(e.getTargetException());
        }
      }
      ++i;
    }

    // The four values are checked in order (title, version, url, path) and the first null one
    // throws its decoded message. For example, <title></title> makes readText return null and
    // fails here, while whitespace-only text trims to "" and passes.
    if (!flag && key > 0L && title == null) {
      throw new Exception(decodeString(1916636610 + 18266, -1916636610 - 9570, (int)key));
    } else if (!flag && key >= 0L && version == null) {
      throw new Exception(decodeString(1916636610 + 18265, 1916636610 + 12259, (int)key));
    } else if (!flag && (key < 0L || url == null)) {
      throw new Exception(decodeString(1916636610 + 18264, 1916636610 + 26603, (int)key));
    } else if (path == null) {
      throw new Exception(decodeString(1916636610 + 18263, -1916636610 - 2060, (int)key));
    } else {
      // Reached only when all four values are non-null; entries may still be empty.
      return new ProjectDescriptor(title, version, url, path, entries);
    }
  }

  /**
   * Returns the trimmed node value of the element's first child, or null when there is no first
   * child or that child has no node value.
   */
  private static String readText(char keyHigh, Element element, int keyMiddle, short keyLow) {
    // This rebuilds the 64-bit value from the three parts: the middle part is shifted into bits 16
    // to 47 with its sign extension cleared, and the low part is masked to 16 bits. This is the
    // inverse of the split in parse.
    long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
    boolean flag = ControlFlag.isSet();
    Node child = element.getFirstChild();
    // Only the first child is read. For <x>a<!--c-->b</x> the result is "a", and when the first
    // child is an element its DOM node value is null, so null is returned.
    String value = flag || child != null ? child.getNodeValue() : null;
    if (flag) {
      return value;
    }

    // Trimming turns "  1.0\n" into "1.0", and whitespace-only text into "".
    return value != null ? value.trim() : null;
  }

  /**
   * Rebuilds a long from the three parts the same way readText does, resolves a field from a fixed
   * id and that long, and reads it from this instance. Any failure, including a failed String
   * cast, is rethrown unchanged.
   */
  public String getTitle(char keyHigh, int keyMiddle, short keyLow) {
    try {
      return (String)ArgumentPacker.resolveField(4419984884211206547L, (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48).get(this);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Same three-part key rebuild and reflective read as getTitle, with its own fixed field id.
   */
  public String getVersion(char keyHigh, int keyMiddle, short keyLow) {
    try {
      return (String)ArgumentPacker.resolveField(1623580671223880408L, (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48).get(this);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Takes the whole key as one long, so no rebuilding happens before the field lookup.
   */
  public String getUrl(long key) {
    try {
      return (String)ArgumentPacker.resolveField(-6301872562886319308L, key).get(this);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Like getUrl, the long key goes straight to resolveField together with this getter's fixed id.
   */
  public String getPath(long key) {
    try {
      return (String)ArgumentPacker.resolveField(-5358276566875947008L, key).get(this);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Returns the stored list as an unchecked raw List, which is the unmodifiable view the
   * constructor made.
   */
  public List getEntries(char keyHigh, int keyMiddle, short keyLow) {
    try {
      return (List)ArgumentPacker.resolveField(-8283307686410194929L, (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48).get(this);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private final String title;
  private final String version;
  private final String url;
  private final String path;
  /**
   * Holds the unmodifiable view built in the constructor, so the stored entries cannot be changed
   * through this field.
   */
  private final List<ProjectLink> entries;
  /**
   * Cache of decoded strings, indexed by the same slot as encodedStrings. A null entry means that
   * slot has not been decoded yet.
   */
  private static final String[] decodedStrings;
  /**
   * Encoded chunks filled by the static initializer; decodeString reads them by slot.
   */
  private static final String[] encodedStrings;

  /**
   * Returns the decoded string for the slot picked by index and salt, decoding it on first use and
   * serving it from decodedStrings afterwards. The per-character keys come from key, salt and a
   * seed chosen by the first encoded character.
   */
  private static String decodeString(int index, int key, int salt) {
    // Both arrays have 15 entries, so only combinations whose low 16 bits land in 0 to 14 avoid an
    // ArrayIndexOutOfBoundsException. The same index gives a different slot for a different salt.
    int slot = (index ^ salt ^ 0xFFFFB4B4) & 0xFFFF;
    // The cache is keyed only by slot, so the first decode of a slot is returned from then on,
    // whatever key later calls pass.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();

      int seed;
      // The low byte of the still-encoded first character selects the seed. Values 0 to 254 have
      // explicit cases, so only 255 reaches the default.
      switch (chars[0] & 255) {
        case 0: {
          seed = 115;
          break;
        }
        case 1: {
          seed = 247;
          break;
        }
        case 2: {
          seed = 167;
          break;
        }
        case 3: {
          seed = 39;
          break;
        }
        case 4: {
          seed = 178;
          break;
        }
        case 5: {
          seed = 127;
          break;
        }
        case 6: {
          seed = 216;
          break;
        }
        case 7: {
          seed = 233;
          break;
        }
        case 8: {
          seed = 128;
          break;
        }
        case 9: {
          seed = 25;
          break;
        }
        case 10: {
          seed = 149;
          break;
        }
        case 11: {
          seed = 81;
          break;
        }
        case 12: {
          seed = 132;
          break;
        }
        case 13: {
          seed = 89;
          break;
        }
        case 14: {
          seed = 88;
          break;
        }
        case 15: {
          seed = 170;
          break;
        }
        case 16: {
          seed = 48;
          break;
        }
        case 17: {
          seed = 94;
          break;
        }
        case 18: {
          seed = 239;
          break;
        }
        case 19: {
          seed = 213;
          break;
        }
        case 20: {
          seed = 79;
          break;
        }
        case 21: {
          seed = 193;
          break;
        }
        case 22: {
          seed = 114;
          break;
        }
        case 23: {
          seed = 161;
          break;
        }
        case 24: {
          seed = 67;
          break;
        }
        case 25: {
          seed = 129;
          break;
        }
        case 26: {
          seed = 135;
          break;
        }
        case 27: {
          seed = 29;
          break;
        }
        case 28: {
          seed = 147;
          break;
        }
        case 29: {
          seed = 60;
          break;
        }
        case 30: {
          seed = 211;
          break;
        }
        case 31: {
          seed = 203;
          break;
        }
        case 32: {
          seed = 103;
          break;
        }
        case 33: {
          seed = 5;
          break;
        }
        case 34: {
          seed = 111;
          break;
        }
        case 35: {
          seed = 125;
          break;
        }
        case 36: {
          seed = 246;
          break;
        }
        case 37: {
          seed = 231;
          break;
        }
        case 38: {
          seed = 9;
          break;
        }
        case 39: {
          seed = 179;
          break;
        }
        case 40: {
          seed = 120;
          break;
        }
        case 41: {
          seed = 139;
          break;
        }
        case 42: {
          seed = 201;
          break;
        }
        case 43: {
          seed = 237;
          break;
        }
        case 44: {
          seed = 66;
          break;
        }
        case 45: {
          seed = 90;
          break;
        }
        case 46: {
          seed = 184;
          break;
        }
        case 47: {
          seed = 15;
          break;
        }
        case 48: {
          seed = 69;
          break;
        }
        case 49: {
          seed = 221;
          break;
        }
        case 50: {
          seed = 183;
          break;
        }
        case 51: {
          seed = 93;
          break;
        }
        case 52: {
          seed = 30;
          break;
        }
        case 53: {
          seed = 166;
          break;
        }
        case 54: {
          seed = 38;
          break;
        }
        case 55: {
          seed = 17;
          break;
        }
        case 56: {
          seed = 219;
          break;
        }
        case 57: {
          seed = 225;
          break;
        }
        case 58: {
          seed = 52;
          break;
        }
        case 59: {
          seed = 1;
          break;
        }
        case 60: {
          seed = 253;
          break;
        }
        case 61: {
          seed = 228;
          break;
        }
        case 62: {
          seed = 226;
          break;
        }
        case 63: {
          seed = 101;
          break;
        }
        case 64: {
          seed = 119;
          break;
        }
        case 65: {
          seed = 77;
          break;
        }
        case 66: {
          seed = 191;
          break;
        }
        case 67: {
          seed = 232;
          break;
        }
        case 68: {
          seed = 255;
          break;
        }
        case 69: {
          seed = 72;
          break;
        }
        case 70: {
          seed = 254;
          break;
        }
        case 71: {
          seed = 204;
          break;
        }
        case 72: {
          seed = 144;
          break;
        }
        case 73: {
          seed = 235;
          break;
        }
        case 74: {
          seed = 152;
          break;
        }
        case 75: {
          seed = 80;
          break;
        }
        case 76: {
          seed = 42;
          break;
        }
        case 77: {
          seed = 51;
          break;
        }
        case 78: {
          seed = 214;
          break;
        }
        case 79: {
          seed = 24;
          break;
        }
        case 80: {
          seed = 78;
          break;
        }
        case 81: {
          seed = 136;
          break;
        }
        case 82: {
          seed = 20;
          break;
        }
        case 83: {
          seed = 189;
          break;
        }
        case 84: {
          seed = 123;
          break;
        }
        case 85: {
          seed = 107;
          break;
        }
        case 86: {
          seed = 118;
          break;
        }
        case 87: {
          seed = 14;
          break;
        }
        case 88: {
          seed = 53;
          break;
        }
        case 89: {
          seed = 105;
          break;
        }
        case 90: {
          seed = 163;
          break;
        }
        case 91: {
          seed = 23;
          break;
        }
        case 92: {
          seed = 158;
          break;
        }
        case 93: {
          seed = 0;
          break;
        }
        case 94: {
          seed = 82;
          break;
        }
        case 95: {
          seed = 248;
          break;
        }
        case 96: {
          seed = 130;
          break;
        }
        case 97: {
          seed = 96;
          break;
        }
        case 98: {
          seed = 154;
          break;
        }
        case 99: {
          seed = 117;
          break;
        }
        case 100: {
          seed = 36;
          break;
        }
        case 101: {
          seed = 227;
          break;
        }
        case 102: {
          seed = 215;
          break;
        }
        case 103: {
          seed = 141;
          break;
        }
        case 104: {
          seed = 230;
          break;
        }
        case 105: {
          seed = 68;
          break;
        }
        case 106: {
          seed = 146;
          break;
        }
        case 107: {
          seed = 244;
          break;
        }
        case 108: {
          seed = 102;
          break;
        }
        case 109: {
          seed = 18;
          break;
        }
        case 110: {
          seed = 145;
          break;
        }
        case 111: {
          seed = 143;
          break;
        }
        case 112: {
          seed = 64;
          break;
        }
        case 113: {
          seed = 206;
          break;
        }
        case 114: {
          seed = 19;
          break;
        }
        case 115: {
          seed = 121;
          break;
        }
        case 116: {
          seed = 249;
          break;
        }
        case 117: {
          seed = 27;
          break;
        }
        case 118: {
          seed = 8;
          break;
        }
        case 119: {
          seed = 174;
          break;
        }
        case 120: {
          seed = 109;
          break;
        }
        case 121: {
          seed = 165;
          break;
        }
        case 122: {
          seed = 242;
          break;
        }
        case 123: {
          seed = 10;
          break;
        }
        case 124: {
          seed = 12;
          break;
        }
        case 125: {
          seed = 100;
          break;
        }
        case 126: {
          seed = 205;
          break;
        }
        case 127: {
          seed = 116;
          break;
        }
        case 128: {
          seed = 153;
          break;
        }
        case 129: {
          seed = 32;
          break;
        }
        case 130: {
          seed = 243;
          break;
        }
        case 131: {
          seed = 13;
          break;
        }
        case 132: {
          seed = 185;
          break;
        }
        case 133: {
          seed = 175;
          break;
        }
        case 134: {
          seed = 71;
          break;
        }
        case 135: {
          seed = 46;
          break;
        }
        case 136: {
          seed = 47;
          break;
        }
        case 137: {
          seed = 142;
          break;
        }
        case 138: {
          seed = 86;
          break;
        }
        case 139: {
          seed = 169;
          break;
        }
        case 140: {
          seed = 207;
          break;
        }
        case 141: {
          seed = 151;
          break;
        }
        case 142: {
          seed = 157;
          break;
        }
        case 143: {
          seed = 199;
          break;
        }
        case 144: {
          seed = 148;
          break;
        }
        case 145: {
          seed = 70;
          break;
        }
        case 146: {
          seed = 31;
          break;
        }
        case 147: {
          seed = 190;
          break;
        }
        case 148: {
          seed = 171;
          break;
        }
        case 149: {
          seed = 6;
          break;
        }
        case 150: {
          seed = 59;
          break;
        }
        case 151: {
          seed = 250;
          break;
        }
        case 152: {
          seed = 224;
          break;
        }
        case 153: {
          seed = 61;
          break;
        }
        case 154: {
          seed = 222;
          break;
        }
        case 155: {
          seed = 133;
          break;
        }
        case 156: {
          seed = 35;
          break;
        }
        case 157: {
          seed = 182;
          break;
        }
        case 158: {
          seed = 65;
          break;
        }
        case 159: {
          seed = 124;
          break;
        }
        case 160: {
          seed = 223;
          break;
        }
        case 161: {
          seed = 131;
          break;
        }
        case 162: {
          seed = 62;
          break;
        }
        case 163: {
          seed = 55;
          break;
        }
        case 164: {
          seed = 240;
          break;
        }
        case 165: {
          seed = 108;
          break;
        }
        case 166: {
          seed = 200;
          break;
        }
        case 167: {
          seed = 176;
          break;
        }
        case 168: {
          seed = 83;
          break;
        }
        case 169: {
          seed = 251;
          break;
        }
        case 170: {
          seed = 245;
          break;
        }
        case 171: {
          seed = 2;
          break;
        }
        case 172: {
          seed = 34;
          break;
        }
        case 173: {
          seed = 58;
          break;
        }
        case 174: {
          seed = 104;
          break;
        }
        case 175: {
          seed = 164;
          break;
        }
        case 176: {
          seed = 97;
          break;
        }
        case 177: {
          seed = 22;
          break;
        }
        case 178: {
          seed = 208;
          break;
        }
        case 179: {
          seed = 210;
          break;
        }
        case 180: {
          seed = 160;
          break;
        }
        case 181: {
          seed = 140;
          break;
        }
        case 182: {
          seed = 28;
          break;
        }
        case 183: {
          seed = 99;
          break;
        }
        case 184: {
          seed = 85;
          break;
        }
        case 185: {
          seed = 40;
          break;
        }
        case 186: {
          seed = 11;
          break;
        }
        case 187: {
          seed = 137;
          break;
        }
        case 188: {
          seed = 126;
          break;
        }
        case 189: {
          seed = 168;
          break;
        }
        case 190: {
          seed = 217;
          break;
        }
        case 191: {
          seed = 155;
          break;
        }
        case 192: {
          seed = 196;
          break;
        }
        case 193: {
          seed = 138;
          break;
        }
        case 194: {
          seed = 45;
          break;
        }
        case 195: {
          seed = 56;
          break;
        }
        case 196: {
          seed = 180;
          break;
        }
        case 197: {
          seed = 134;
          break;
        }
        case 198: {
          seed = 16;
          break;
        }
        case 199: {
          seed = 54;
          break;
        }
        case 200: {
          seed = 238;
          break;
        }
        case 201: {
          seed = 57;
          break;
        }
        case 202: {
          seed = 84;
          break;
        }
        case 203: {
          seed = 91;
          break;
        }
        case 204: {
          seed = 122;
          break;
        }
        case 205: {
          seed = 37;
          break;
        }
        case 206: {
          seed = 106;
          break;
        }
        case 207: {
          seed = 173;
          break;
        }
        case 208: {
          seed = 187;
          break;
        }
        case 209: {
          seed = 150;
          break;
        }
        case 210: {
          seed = 26;
          break;
        }
        case 211: {
          seed = 112;
          break;
        }
        case 212: {
          seed = 241;
          break;
        }
        case 213: {
          seed = 73;
          break;
        }
        case 214: {
          seed = 192;
          break;
        }
        case 215: {
          seed = 92;
          break;
        }
        case 216: {
          seed = 63;
          break;
        }
        case 217: {
          seed = 197;
          break;
        }
        case 218: {
          seed = 172;
          break;
        }
        case 219: {
          seed = 113;
          break;
        }
        case 220: {
          seed = 3;
          break;
        }
        case 221: {
          seed = 229;
          break;
        }
        case 222: {
          seed = 252;
          break;
        }
        case 223: {
          seed = 195;
          break;
        }
        case 224: {
          seed = 49;
          break;
        }
        case 225: {
          seed = 188;
          break;
        }
        case 226: {
          seed = 220;
          break;
        }
        case 227: {
          seed = 209;
          break;
        }
        case 228: {
          seed = 194;
          break;
        }
        case 229: {
          seed = 236;
          break;
        }
        case 230: {
          seed = 95;
          break;
        }
        case 231: {
          seed = 186;
          break;
        }
        case 232: {
          seed = 110;
          break;
        }
        case 233: {
          seed = 234;
          break;
        }
        case 234: {
          seed = 74;
          break;
        }
        case 235: {
          seed = 202;
          break;
        }
        case 236: {
          seed = 162;
          break;
        }
        case 237: {
          seed = 181;
          break;
        }
        case 238: {
          seed = 159;
          break;
        }
        case 239: {
          seed = 75;
          break;
        }
        case 240: {
          seed = 87;
          break;
        }
        case 241: {
          seed = 44;
          break;
        }
        case 242: {
          seed = 43;
          break;
        }
        case 243: {
          seed = 7;
          break;
        }
        case 244: {
          seed = 41;
          break;
        }
        case 245: {
          seed = 177;
          break;
        }
        case 246: {
          seed = 33;
          break;
        }
        case 247: {
          seed = 50;
          break;
        }
        case 248: {
          seed = 4;
          break;
        }
        case 249: {
          seed = 98;
          break;
        }
        case 250: {
          seed = 156;
          break;
        }
        case 251: {
          seed = 198;
          break;
        }
        case 252: {
          seed = 21;
          break;
        }
        case 253: {
          seed = 76;
          break;
        }
        case 254: {
          seed = 212;
          break;
        }
        default: {
          seed = 218;
        }
      }

      int base = seed;
      // The result is wrapped into 0 to 255. For example, if (key ^ salt) & 255 is 10 and base is
      // 115, the difference is -105 and the key becomes 151.
      int evenKey = ((key ^ salt) & 255) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }

      // The odd-position key uses bits 8 to 15 of key ^ salt and gets the same wrap-around.
      int oddKey = (((key ^ salt) & '\uffff') >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // even and odd positions use separate rolling keys, each fed by the decoded character
      for(int j = 0; j < chars.length; ++j) {
        char decoded;
        // Only the low 8 bits of each character change, since both keys stay in 0 to 255, so
        // higher bits pass through unchanged.
        if (j % 2 == 0) {
          decoded = (char)(chars[j] ^ evenKey);
          chars[j] = decoded;
          // This is an 8-bit rotate right by 3 followed by XOR with the decoded character; for
          // example 1 rotates to 32. Decoding the next same-parity character therefore depends on
          // every earlier one.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 255;
        } else {
          decoded = (char)(chars[j] ^ oddKey);
          chars[j] = decoded;
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 255;
        }
      }

      // The interned result is stored so that later calls for this slot skip decoding.
      decodedStrings[slot] = (new String(chars)).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * The cast to T is unchecked and erased, so any Throwable, checked ones included, is thrown as
   * is without wrapping. The declared RuntimeException return type lets callers write throw
   * rethrow(e) so the compiler sees that the path ends.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // unpacks two blocks of length-prefixed chunks, each block with its own key
    String[] strings = new String[15];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Only the first chunk of each block has a built-in length (8 here, 37 for the second block).
    // Every later chunk is preceded by a length character.
    char chunkLength = '\b';
    int key = 17;
    boolean secondBlock = false;
    // pos starts at -1 because every pass first increments it to step past a length character.
    // Here that puts the first chunk at 0 to 7 and the next length character at 8, and the second
    // chunk then starts at 9.
    int pos = -1;

    while (true) {
      ++pos;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      // A do-while touches chars[0] before testing the length, so every chunk must be at least one
      // character long.
      do {
        int mask;
        // The mask cycles through seven values by position within the chunk, restarting at zero
        // for each chunk.
        switch (j % 7) {
          case 0: {
            mask = 55;
            break;
          }
          case 1: {
            mask = 34;
            break;
          }
          case 2: {
            mask = 104;
            break;
          }
          case 3: {
            mask = 42;
            break;
          }
          case 4: {
            mask = 74;
            break;
          }
          case 5: {
            mask = 60;
            break;
          }
          default: {
            mask = 86;
          }
        }
        // Each character is XORed with the block key combined with the position mask, so the same
        // character decodes differently in the two blocks.
        chars[j] = (char)(chars[j] ^ (key ^ mask));
        ++j;
      } while (j < chars.length);

      // Chunks from both blocks fill one array in order, so together they must not exceed its 15
      // slots.
      strings[count++] = new String(chars).intern();
      // The character right after a chunk gives the length of the next chunk. Running past the
      // block's end moves on to the second block, or ends the loop after it.
      if ((pos += chunkLength) < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (secondBlock) {
        break;
      }

      // The second block resets the data, the first-chunk length, the key and the position, while
      // count keeps running.
      data = "";
      dataLength = "".length();
      chunkLength = '%';
      key = 21;
      secondBlock = true;
      pos = -1;
    }

    // encodedStrings gets the filled table, and decodedStrings is created with the same length so
    // that slots line up between the two arrays.
    encodedStrings = strings;
    decodedStrings = new String[15];
  }
}
