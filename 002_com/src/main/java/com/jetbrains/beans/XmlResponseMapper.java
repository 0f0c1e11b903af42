/*
 * Converts XML text to Java objects and Java objects back to XML by walking DOM elements and
 * per-class lists of DefaultResolver entries, reaching most of its steps through methods and
 * fields that ArgumentPacker looks up at run time from a numeric id and a 64-bit key. Reading
 * parses the text with a DocumentBuilder leased from one static pool, then builds objects element
 * by element, recursing into nested elements and collection items. Writing appends one tag per
 * object and recurses into non-simple fields and collection elements, filtering fields through a
 * TicketServiceBase. Simple values pass through formatValue and parseValue, names through
 * encodeName and decodeName, and fixed text comes from a lazily filled static string table.
 */
package com.jetbrains.beans;

import com.jetbrains.codeWithMe.model.ArgumentPacker;
import com.jetbrains.ls.DateFormats;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XmlResponseMapper {
  /**
   * Every parse in deserializeXml leases its builder from this one pool and hands it back in a
   * finally block, because a JAXP DocumentBuilder is not guaranteed to be usable by several
   * threads at once.
   */
  private static final ResourcePool<DocumentBuilder> documentBuilder;
  /**
   * Keyed by Class.getSimpleName, so "long" and "Long" are separate entries; all sixteen listed
   * classes have distinct simple names, which Collectors.toMap needs, since a duplicate key would
   * make it throw during class initialization.
   */
  private static final Map<String, Class<?>> primitiveTypes;
  /**
   * Thirteen masked entries filled by the static block; decrypt reads them by index and never
   * changes them.
   */
  private static final String[] encryptedStrings;
  /**
   * Per-index cache for decrypt, null until an entry is first requested, then holding the interned
   * plain text.
   */
  private static final String[] decryptedStrings;

  static {
    long key = 0x302b67daabe1L ^ 0x4c6c1b04e65bL;
    String[] strings = new String[13];
    int count = 0;
    // The string table is stored as length-prefixed segments in two literals, each XOR-masked with its own key
    String data = "";
    int dataLength = "".length();
    // The first segment length is given here; each later length is read from the character just
    // before its segment.
    char segmentLength = '\u001a';
    int offset = -1;
    int segmentKey = 19;
    boolean lastPart = false;
    while (true) {
      // Steps past the length character, so the substring begins at the first masked character of
      // the segment.
      offset++;
      char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period seven along the segment and is XORed with the key of the
        // current literal.
        switch (index % 7) {
          case 0: mask = 55; break;
          case 1: mask = 99; break;
          case 2: mask = 55; break;
          case 3: mask = 79; break;
          case 4: mask = 70; break;
          case 5: mask = 60; break;
          default: mask = 99; break;
        }
        chars[index] = (char) (chars[index] ^ (segmentKey ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // Moves past the segment just read; if the literal still has characters, the next one is the
      // following segment's length.
      if ((offset += segmentLength) < dataLength) {
        segmentLength = data.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      // Switches once to the second literal with its own first length and key; the flag ends the
      // loop after that literal is used up.
      lastPart = true;
      data = "";
      dataLength = "".length();
      segmentLength = '4';
      offset = -1;
      segmentKey = 60;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[13];
    documentBuilder = new ResourcePool<>(1, key, new DocumentBuilderSupplier());
    // Built after the string table because nothing in the table depends on it, and read later
    // through a field lookup in isSimpleType-style checks.
    primitiveTypes = Stream.of(new Class<?>[]{String.class, long.class, Long.class, int.class,
        Integer.class, short.class, Short.class, float.class, Float.class,
        double.class, Double.class, byte.class, Byte.class, boolean.class,
        Boolean.class, Date.class})
      .collect(Collectors.toMap(Class::getSimpleName, Function.identity()));
  }

  /**
   * Splits the derived key into a 16-bit char, a 32-bit int and a 16-bit short, and packs them
   * with the XML and a string-table entry in the same order as the parameters of deserializeXml.
   */
  public static Object fromXml(final long key, final String xml) {
    try {
      // For parseKey 0x000100000002_0003 the three parts become char 1, int 2 and short 3, which
      // deserializeXml joins back into the same 64-bit value.
      long parseKey = key ^ 0x2482b88d0501L;
      Object[] args = ArgumentPacker.packArgs(xml, (char) (parseKey >>> 48),
        decrypt(-731370600 + -(char) -12437, -731370600 + -(char) -12417, (int) key), (int) (parseKey << 16 >>> 32),
        (short) (parseKey << 48 >>> 48));
      return invoke(ArgumentPacker.resolveMethod(-6904407778633710472L, key), null, args);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Rebuilds the 64-bit key from its three parts: the char fills bits 48 to 63, the int bits 16 to
   * 47 (shifting left 32 first clears its sign extension), and the short the low 16 bits (the
   * double shift drops its sign).
   */
  public static Object deserializeXml(final String xml, final char keyChar, final String packageName, final int keyInt,
    final short keyShort) {
    try {
      long key = (long) keyChar << 48 | (long) keyInt << 32 >>> 16 | (long) keyShort << 48 >>> 48;
      long acquireKey = key ^ 0x8ec44acd3e3L;
      long builderKey = key ^ 0x9b0f6f2e419L;
      long releaseKey = key ^ 0x14822bdf9048L;
      long elementKey = key ^ 0x302569d66387L;
      try {
        // A static object read through a field lookup, then asked for a lease, a builder from that
        // lease, and later a release, all by resolved methods.
        var pool = ArgumentPacker.resolveField(-6543771839757201390L, key).get(null);
        Object[] args = ArgumentPacker.packArgs(acquireKey);
        var lease = (PooledResource) invoke(ArgumentPacker.resolveMethod(-6544284127495425179L, key), pool, args);
        Document document;
        try {
          args = ArgumentPacker.packArgs(builderKey);
          var builder = invoke(ArgumentPacker.resolveMethod(-6544160301763894357L, key), lease, args);
          // Parse failures surface here as checked exceptions, which the catch below wraps in
          // RuntimeException before the outer catch rethrows it unchanged.
          document = ((DocumentBuilder) builder).parse(new InputSource(new StringReader(xml)));
        } finally {
          // the pooled builder is always handed back
          args = ArgumentPacker.packArgs(releaseKey);
          invoke(ArgumentPacker.resolveMethod(-6544136611228456839L, key), lease, args);
        }
        // Parsing finishes and the builder goes back to the pool before the tree is turned into
        // objects, so recursion never holds a lease.
        args = ArgumentPacker.packArgs(document.getDocumentElement(), elementKey, packageName);
        return invoke(ArgumentPacker.resolveMethod(-6545007574251757644L, key), null, args);
      } catch (Exception e) {
        // Wraps only Exception subclasses; an Error passes straight to the outer catch and is
        // rethrown as is.
        throw new RuntimeException(e);
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Builds one object from an element: the tag chooses the class, simple classes come from the
   * element text, and other classes are created and then filled field by field from matching child
   * elements.
   */
  private static Object deserializeElement(final Element element, final long key, final String packageName)
    throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
    try {
      // keys handed on to the reflectively resolved helpers
      long simpleTypeKey = key ^ 0x3ed393a36797L;
      long decodeKey = key ^ 0x136f46b89ab2L;
      long parseKey = key ^ 0x6dfd2881e067L;
      long resolversKey = key ^ 0x41b58b77b292L;
      long nameKey = key ^ 0x1e97783d46efL;
      int nameKeyChar = (int) (nameKey >>> 48);
      int nameKeyInt = (int) (nameKey << 16 >>> 32);
      int nameKeyShort = (int) (nameKey << 48 >>> 48);
      long collectionKey = key ^ 0x61e048489b75L;
      long childKey = key ^ 0L;
      long typeKey = key ^ 0x1168bde6aee0L;
      int typeKeyChar = (int) (typeKey >>> 48);
      int typeKeyInt = (int) (typeKey << 16 >>> 32);
      int typeKeyShort = (int) (typeKey << 48 >>> 48);
      long setterKey = key ^ 0x62372e3fa766L;

      // The tag name is first looked up in a static map of known types; only unknown tags are
      // turned into a class name with packageName and loaded by Class.forName, which throws
      // ClassNotFoundException if no such class exists.
      var tagName = element.getNodeName();
      var knownTypes = (Map<?, ?>) ArgumentPacker.resolveField(-4130725850316218790L, key).get(null);
      Class<?> clazz;
      if (knownTypes.containsKey(tagName)) {
        clazz = (Class<?>) knownTypes.get(tagName);
      } else {
        Object[] args = ArgumentPacker.packArgs(tagName, packageName);
        var className = (String) invoke(ArgumentPacker.resolveMethod(-4130701238688439048L, key), null, args);
        clazz = Class.forName(className);
      }

      // A simple type is an enum or a class found in a static map; its whole text content is
      // decoded and parsed instead of reading child elements.
      Object[] args = ArgumentPacker.packArgs(simpleTypeKey, clazz);
      if ((Boolean) invoke(ArgumentPacker.resolveMethod(-4130614512801093280L, key), null, args)) {
        args = ArgumentPacker.packArgs(element.getTextContent(), decodeKey);
        var decoded = invoke(ArgumentPacker.resolveMethod(-4130567455684482449L, key), null, args);
        args = ArgumentPacker.packArgs(decoded, clazz, parseKey);
        return invoke(ArgumentPacker.resolveMethod(-4130435012790603997L, key), null, args);
      }
      // Class.newInstance needs an accessible no-argument constructor, and any exception that
      // constructor throws reaches the caller unwrapped.
      var instance = clazz.newInstance();

      args = ArgumentPacker.packArgs(resolversKey, clazz);
      var resolvers = (List<?>) invoke(ArgumentPacker.resolveMethod(-4595085716907127255L, key), null, args);
      for (Object entry : resolvers) {
        var resolver = (DefaultResolver) entry;
        Node targetNode = null;
        // Scans siblings for the first child whose node name equals the resolver's name; later
        // children with the same name are ignored.
        for (var child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
          var childName = child.getNodeName();
          args = ArgumentPacker.packArgs((char) nameKeyChar, nameKeyInt, (short) nameKeyShort);
          var resolverName = (String) invoke(ArgumentPacker.resolveMethod(-4595028277631931946L, key), resolver, args);
          if (childName.equals(resolverName)) {
            targetNode = child;
            break;
          }
        }
        // A field with no matching child keeps whatever value the constructor gave it.
        if (targetNode == null) {
          continue;
        }

        Object value;
        args = ArgumentPacker.packArgs(collectionKey, resolver);
        if ((Boolean) invoke(ArgumentPacker.resolveMethod(-4130415437200780674L, key), null, args)) {
          List<Object> list = new ArrayList<>();
          // Only element children become list items, so whitespace and text nodes between items
          // are skipped; each item is read by the same per-element process with the unchanged
          // packageName.
          for (var listNode = targetNode.getFirstChild(); listNode != null; listNode = listNode.getNextSibling()) {
            if (listNode instanceof Element) {
              args = ArgumentPacker.packArgs((Element) listNode, childKey, packageName);
              var childObj = invoke(ArgumentPacker.resolveMethod(-4130849325621314509L, key), null, args);
              list.add(childObj);
            }
          }
          value = list;
        } else {
          // The resolver reports the field's type, which decides between text parsing and reading
          // a nested object.
          args = ArgumentPacker.packArgs((char) typeKeyChar, typeKeyInt, (short) typeKeyShort);
          var fieldType = invoke(ArgumentPacker.resolveMethod(-4130343104959279072L, key), resolver, args);
          args = ArgumentPacker.packArgs(simpleTypeKey, fieldType);
          if ((Boolean) invoke(ArgumentPacker.resolveMethod(-4130614512801093280L, key), null, args)) {
            // Handle simple types
            args = ArgumentPacker.packArgs(targetNode.getTextContent(), decodeKey);
            var decodedValue = (String) invoke(ArgumentPacker.resolveMethod(-4130567455684482449L, key), null, args);
            args = ArgumentPacker.packArgs((char) typeKeyChar, typeKeyInt, (short) typeKeyShort);
            var valueType = invoke(ArgumentPacker.resolveMethod(-4130343104959279072L, key), resolver, args);
            args = ArgumentPacker.packArgs(decodedValue, valueType, parseKey);
            value = invoke(ArgumentPacker.resolveMethod(-4130435012790603997L, key), null, args);
          } else {
            // Handle custom types: the single child element holds the nested object
            var nested = targetNode.getChildNodes().item(0);
            // A field element with no child nodes at all is reported with a message built from a
            // string-table entry followed by the node.
            if (nested == null) {
              throw new RuntimeException(decrypt(87816900 + 16358, 87816900 + 22879, (int) key) + targetNode);
            }
            args = ArgumentPacker.packArgs((Element) targetNode.getChildNodes().item(0), childKey, packageName);
            value = invoke(ArgumentPacker.resolveMethod(-4130849325621314509L, key), null, args);
          }
        }
        // The resolver returns a method object, which is then invoked with the new instance as its
        // target.
        args = ArgumentPacker.packArgs(setterKey);
        var setter = invoke(ArgumentPacker.resolveMethod(-4130286981684578514L, key), resolver, args);
        args = ArgumentPacker.packArgs(instance, new Object[]{});
        invoke(ArgumentPacker.resolveMethod(-4546081935948345938L, key), setter, args);
      }
      return instance;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Rejoins the three key parts into the 64-bit key, then passes the object, a static value read
   * through a field lookup and a derived key to a resolved method whose string result is returned
   * unchanged.
   */
  public static String toXml(final Object object, final char keyChar, final int keyInt, final short keyShort) {
    try {
      long key = (long) keyChar << 48 | (long) keyInt << 32 >>> 16 | (long) keyShort << 48 >>> 48;
      Object[] args = ArgumentPacker.packArgs(object,
        ArgumentPacker.resolveField(3764045664207461846L, key).get(null), key ^ 0x13d503f5b114L);
      return (String) invoke(ArgumentPacker.resolveMethod(3764867034545944317L, key), null, args);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Splits the derived key into char, int and short and places them around the object and
   * ticketServiceBase in the same order as the parameters of serializeObject.
   */
  public static String toXmlString(final Object object, final TicketServiceBase ticketServiceBase, final long key) {
    try {
      long serializeKey = key ^ 0x5cbae6784eb6L;
      Object[] args = ArgumentPacker.packArgs((char) (serializeKey >>> 48), object, (int) (serializeKey << 16 >>> 32),
        ticketServiceBase, (short) (serializeKey << 48 >>> 48));
      return (String) invoke(ArgumentPacker.resolveMethod(-8849636026498219167L, key), null, args);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Writes one object as XML: a tag from the class name, then either the formatted and encoded
   * simple value or one named element per field, recursing for nested objects and collection
   * items.
   */
  private static String serializeObject(
    char keyChar,
    Object object,
    int keyInt,
    TicketServiceBase ticketServiceBase,
    short keyShort
  ) {
    try {
      long key = (long) keyChar << 48 | (long) keyInt << 32 >>> 16 | (long) keyShort << 48 >>> 48;
      // keys handed on to the reflectively resolved helpers
      long simpleTypeKey = key ^ 0x9fdacc26aa0L;
      long formatKey = key ^ 0x7c05e6ce2ee7L;
      int formatKeyChar = (int) (formatKey >>> 48);
      int formatKeyInt = (int) (formatKey << 16 >>> 32);
      int formatKeyShort = (int) (formatKey << 48 >>> 48);
      long encodeKey = key ^ 0x2c0c88ba454dL;
      long resolversKey = key ^ 0x769bb416bfa5L;
      long getterKey = key ^ 0x265267ca4796L;
      long nameKey = key ^ 0x29b9475c4bd8L;
      int nameKeyChar = (int) (nameKey >>> 48);
      int nameKeyInt = (int) (nameKey << 16 >>> 32);
      int nameKeyShort = (int) (nameKey << 48 >>> 48);
      long collectionKey = key ^ 0x56ce77299642L;
      // XOR with zero leaves the key unchanged, so each nested object is written with the same
      // char, int and short this call received; a key of 0x000100000002_0003 splits again into 1,
      // 2 and 3.
      long childKey = key ^ 0L;
      int childKeyChar = (int) (childKey >>> 48);
      int childKeyInt = (int) (childKey << 16 >>> 32);
      int childKeyShort = (int) (childKey << 48 >>> 48);
      long typeKey = key ^ 0x26468287a3d7L;
      int typeKeyChar = (int) (typeKey >>> 48);
      int typeKeyInt = (int) (typeKey << 16 >>> 32);
      int typeKeyShort = (int) (typeKey << 48 >>> 48);
      try {
        var xml = new StringBuilder();
        Class<?> clazz = object.getClass();
        // The tag name is derived from the fully qualified class name by a resolved method taking
        // that single string.
        Object[] args = ArgumentPacker.packArgs(clazz.getName());
        var typeName = (String) invoke(ArgumentPacker.resolveMethod(-3775762344337719161L, key), null, args);
        xml.append("").append(typeName).append("");

        // Simple values, including enums, are written as text only, with no child field elements.
        args = ArgumentPacker.packArgs(simpleTypeKey, object.getClass());
        if ((Boolean) invoke(ArgumentPacker.resolveMethod(-3775656055211826089L, key), null, args)) {
          args = ArgumentPacker.packArgs((char) formatKeyChar, object, formatKeyInt, (short) formatKeyShort);
          var text = invoke(ArgumentPacker.resolveMethod(-3776225723576575972L, key), null, args);
          args = ArgumentPacker.packArgs(encodeKey, text);
          xml.append((String) invoke(ArgumentPacker.resolveMethod(-3776151246730141137L, key), null, args));
        } else {
          // Handle member fields
          args = ArgumentPacker.packArgs(resolversKey, clazz);
          var resolvers = (List<?>) invoke(ArgumentPacker.resolveMethod(-3671050741974924514L, key), null, args);
          for (Object entry : resolvers) {
            var resolver = (DefaultResolver) entry;
            args = ArgumentPacker.packArgs(resolver);
            // ticketServiceBase decides for each resolver whether the field is written at all;
            // rejected fields are left out entirely.
            if (!(Boolean) invoke(ArgumentPacker.resolveMethod(-3776111621592626670L, key), ticketServiceBase, args)) {
              continue;
            }
            args = ArgumentPacker.packArgs(getterKey);
            var getter = invoke(ArgumentPacker.resolveMethod(-3671420069251466699L, key), resolver, args);
            args = ArgumentPacker.packArgs(object, new Object[0]);
            var value = invoke(ArgumentPacker.resolveMethod(-3612408350972870503L, key), getter, args);
            // Null fields and fields holding a Class object are left out, so on reading back they
            // keep the constructor's value.
            if (value == null || value instanceof Class) {
              continue;
            }

            xml.append("");
            args = ArgumentPacker.packArgs((char) nameKeyChar, nameKeyInt, (short) nameKeyShort);
            var encodedName = (String) invoke(ArgumentPacker.resolveMethod(-3671532045110172447L, key), resolver, args);
            xml.append(encodedName).append("");

            args = ArgumentPacker.packArgs(collectionKey, resolver);
            // Each collection element is written as a full object through the same per-object
            // process, so items carry their own type tags for the reader to load.
            if ((Boolean) invoke(ArgumentPacker.resolveMethod(-3775452290778226871L, key), null, args)) {
              for (Object element : (Collection<?>) value) {
                args = ArgumentPacker.packArgs((char) childKeyChar, element, childKeyInt, ticketServiceBase,
                  (short) childKeyShort);
                xml.append((String) invoke(ArgumentPacker.resolveMethod(-3775817138826424873L, key), null, args));
              }
            } else {
              args = ArgumentPacker.packArgs((char) typeKeyChar, typeKeyInt, (short) typeKeyShort);
              var fieldType = invoke(ArgumentPacker.resolveMethod(-3775945055239791337L, key), resolver, args);
              args = ArgumentPacker.packArgs(simpleTypeKey, fieldType);
              if ((Boolean) invoke(ArgumentPacker.resolveMethod(-3775656055211826089L, key), null, args)) {
                args = ArgumentPacker.packArgs((char) formatKeyChar, value, formatKeyInt, (short) formatKeyShort);
                var text = invoke(ArgumentPacker.resolveMethod(-3776225723576575972L, key), null, args);
                args = ArgumentPacker.packArgs(encodeKey, text);
                xml.append((String) invoke(ArgumentPacker.resolveMethod(-3776151246730141137L, key), null, args));
              } else {
                args = ArgumentPacker.packArgs((char) childKeyChar, value, childKeyInt, ticketServiceBase,
                  (short) childKeyShort);
                xml.append((String) invoke(ArgumentPacker.resolveMethod(-3775817138826424873L, key), null, args));
              }
            }

            // A string-table entry and the resolver's name again follow the field value, so the
            // field name appears on both sides of the value.
            xml.append(decrypt(979223970 - (char) -29180, -979223970 - -(char) -29923, (int) key));
            args = ArgumentPacker.packArgs((char) nameKeyChar, nameKeyInt, (short) nameKeyShort);
            xml.append((String) invoke(ArgumentPacker.resolveMethod(-3671532045110172447L, key), resolver, args))
              .append("");
          }
        }

        // A string-table entry and the type name end the object's output after all field elements.
        xml.append(decrypt(979223970 - (char) -29181, 979223970 - (char) -19615, (int) key)).append(typeName)
          .append("");
        return xml.toString();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * The resolver's type counts as a collection when Collection is assignable from it, so List, Set
   * and their implementations match while arrays and Map do not.
   */
  private static boolean isCollectionType(long key, DefaultResolver resolver) {
    try {
      long typeKey = key ^ 0x7088f5ae3595L;
      int typeKeyChar = (int) (typeKey >>> 48);
      int typeKeyInt = (int) (typeKey << 16 >>> 32);
      int typeKeyShort = (int) (typeKey << 48 >>> 48);
      Class<?> collectionType = Collection.class;
      Object[] args = ArgumentPacker.packArgs((char) typeKeyChar, typeKeyInt, (short) typeKeyShort);
      var type = (Class<?>) invoke(ArgumentPacker.resolveMethod(6763125932940299093L, key), resolver, args);
      return collectionType.isAssignableFrom(type);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * When the separator is absent lastIndexOf returns -1, so adding one gives 0 and the whole input
   * is returned.
   */
  private static String substringAfterLast(String input) {
    return input.substring(input.lastIndexOf("") + 1);
  }

  /**
   * The second argument comes first in the result and the first argument last.
   */
  private static String joinWith(String part1, String part2) {
    return part2 + "" + part1;
  }

  /**
   * Enums count as simple whatever the map holds; other classes must appear among the values of
   * the map read through the field lookup.
   */
  private static boolean isSimpleType(long token, Class<?> clazz1) {
    try {
      return clazz1.isEnum()
        || ((Map<?, ?>) ArgumentPacker.resolveField(-6828714420848051763L, token).get(null)).containsValue(clazz1);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Dates use the shared DateFormats format that parseValue also uses, so a written date reads
   * back through the same pattern; any other value uses toString, which throws
   * NullPointerException on null, and serializeObject never passes null because it skips null
   * fields first.
   */
  private static String formatValue(@NotNull char keyChar, @NotNull Object value, int keyInt, short keyShort) {
    if (value instanceof Date) {
      return DateFormats.dateFormat().format(value);
    }
    return value.toString();
  }

  /**
   * Checks run in a fixed order: String first, returned unchanged, then enums, then each numeric
   * type with its boxed form, then boolean and Date; any other class is rejected.
   */
  public static Object parseValue(String text, Class clazz, long key) {
    if (String.class.equals(clazz)) {
      return text;
    }
    if (clazz.isEnum()) {
      // Enum.valueOf needs the exact constant name and throws IllegalArgumentException for any
      // other text.
      return Enum.valueOf(clazz, text);
    }
    if (long.class.equals(clazz) || Long.class.equals(clazz)) {
      // The numeric branches throw NumberFormatException for text that is empty, out of range or
      // not a number, for example "300" for a byte.
      return Long.parseLong(text);
    }
    if (int.class.equals(clazz) || Integer.class.equals(clazz)) {
      return Integer.parseInt(text);
    }
    if (short.class.equals(clazz) || Short.class.equals(clazz)) {
      return (short) Short.parseShort(text);
    }
    if (float.class.equals(clazz) || Float.class.equals(clazz)) {
      return Float.parseFloat(text);
    }
    if (double.class.equals(clazz) || Double.class.equals(clazz)) {
      return Double.parseDouble(text);
    }
    if (byte.class.equals(clazz) || Byte.class.equals(clazz)) {
      return (byte) Byte.parseByte(text);
    }
    if (boolean.class.equals(clazz) || Boolean.class.equals(clazz)) {
      // Boolean.parseBoolean never throws: only "true" in any letter case gives true, and every
      // other text, including null, gives false.
      return Boolean.parseBoolean(text);
    }
    if (Date.class.equals(clazz)) {
      try {
        return DateFormats.dateFormat().parse(text);
      } catch (ParseException e) {
        // reported below
      }
      throw new RuntimeException(decrypt(767414850 + 2182, -767414850 - -17476, (int) key) + text + "");
    }
    // Reached for classes outside the supported set; the message includes the class name and the
    // text.
    String name = clazz.getName();
    throw new RuntimeException(decrypt(767414850 + 2183, 767414850 + 8315, (int) key) + name
      + decrypt(767414850 + 2184, 767414850 + 6788, (int) key) + text);
  }

  /**
   * Null input returns null before any lookup; otherwise a static encoder object read through a
   * field lookup does the work.
   */
  private static String encodeName(long token, String input) {
    try {
      long encodeKey = token ^ 0x20f1e9f80121L;
      if (input == null) {
        return null;
      }
      var encoder = ArgumentPacker.resolveField(-8154368089984931659L, token).get(null);
      Object[] args = ArgumentPacker.packArgs(input, encodeKey);
      return (String) invoke(ArgumentPacker.resolveMethod(-8155389463879642346L, token), encoder, args);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Mirrors encodeName, but packs the key before the text; null returns null without touching the
   * decoder.
   */
  public static String decodeName(String encoded, long token) {
    try {
      long decodeKey = token ^ 0x2b5024ae9e8cL;
      if (encoded == null) {
        return null;
      }
      var decoder = ArgumentPacker.resolveField(6637695763353254525L, token).get(null);
      Object[] args = ArgumentPacker.packArgs(decodeKey, encoded);
      return (String) invoke(ArgumentPacker.resolveMethod(6636732853617603163L, token), decoder, args);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * First looks for text under a tag taken from the string table, using a resolved method called
   * with text, key and tag, the same order substringBetween takes.
   */
  public static String findResponseFieldName(long context, String text) {
    try {
      long substringKey = context ^ 0x46cda33be062L;
      Object[] args = ArgumentPacker.packArgs(text, substringKey,
        decrypt(-329116770 - -(char) -24392, 329116770 - (char) -10671, (int) context));
      String responseFieldName = (String) invoke(ArgumentPacker.resolveMethod(5213381455904068067L, context), null, args);
      if (responseFieldName != null) {
        return responseFieldName;
      }
      // fall back to the name of the only String field of AbstractResponse
      String fieldName = null;
      // getDeclaredFields has no fixed order, but order does not matter here because the fallback
      // only succeeds when exactly one String field exists.
      for (var field : AbstractResponse.class.getDeclaredFields()) {
        args = ArgumentPacker.noArgs();
        var fieldType = (Class<?>) invoke(ArgumentPacker.resolveMethod(5740457288505627925L, context), field, args);
        if (!String.class.equals(fieldType)) {
          continue;
        }
        // A second String field makes the choice ambiguous, so the method gives up with null.
        if (fieldName != null) {
          return null;
        }
        args = ArgumentPacker.noArgs();
        fieldName = (String) invoke(ArgumentPacker.resolveMethod(5213416831026901204L, context), field, args);
      }
      // No String field at all also gives null.
      if (fieldName == null) {
        return null;
      }
      args = ArgumentPacker.packArgs(text, substringKey, fieldName);
      return (String) invoke(ArgumentPacker.resolveMethod(5213381455904068067L, context), null, args);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * responseCode serves only as the lookup key; the first ResponseCode-typed field met in
   * AbstractResponse gives the tag name, and the text between that tag in responseCodeName is
   * turned into a ResponseCode by a resolved method taking that single string.
   */
  public static ResponseCode toResponseCode(long responseCode, String responseCodeName) {
    long substringKey = responseCode ^ 0x69c27c6c559fL;
    try {
      for (Field field : AbstractResponse.class.getDeclaredFields()) {
        Object[] args = ArgumentPacker.noArgs();
        var fieldType = (Class<?>) invoke(ArgumentPacker.resolveMethod(-407825963037384472L, responseCode), field, args);
        if (!ResponseCode.class.equals(fieldType)) {
          continue;
        }
        args = ArgumentPacker.noArgs();
        Object fieldName = invoke(ArgumentPacker.resolveMethod(-169753652956691159L, responseCode), field, args);
        args = ArgumentPacker.packArgs(responseCodeName, substringKey, fieldName);
        String fieldValueName = (String) invoke(ArgumentPacker.resolveMethod(-169859427626458082L, responseCode), null,
          args);
        // A missing tag in the input gives null rather than an exception.
        if (fieldValueName == null) {
          return null;
        }
        args = ArgumentPacker.packArgs(fieldValueName);
        return (ResponseCode) invoke(ArgumentPacker.resolveMethod(-167967037305092382L, responseCode), null, args);
      }
      return null;
    } catch (Throwable e) {
      return null;
    }
  }

  private static DocumentBuilder createDocumentBuilder(long key) {
    // newDefaultInstance uses the platform's built-in JAXP implementation and ignores any factory
    // configured on the class path.
    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newDefaultInstance();
    builderFactory.setIgnoringComments(true);
    builderFactory.setIgnoringElementContentWhitespace(true);

    try {
      // Five parser features named by string-table entries are set before building; a parser that
      // does not support one throws ParserConfigurationException, which is rethrown as
      // IllegalStateException.
      builderFactory.setFeature(decrypt(-1277015010 - 26836, 1277015010 + (char) -26829, (int) key), true);
      builderFactory.setFeature(decrypt(-1277015010 - 26835, 1277015010 + (char) -20495, (int) key), false);
      builderFactory.setFeature(decrypt(-1277015010 - 26838, 1277015010 + (char) -27604, (int) key), false);
      builderFactory.setFeature(decrypt(-1277015010 - 26837, -1277015010 - 31528, (int) key), true);
      builderFactory.setFeature(decrypt(-1277015010 - 26832, -1277015010 + -(char) -27467, (int) key), false);
      builderFactory.setXIncludeAware(false);
      // Entity references stay as reference nodes rather than being replaced by their text, and
      // XInclude processing is off.
      builderFactory.setExpandEntityReferences(false);
      return builderFactory.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns the text after the first open marker and before the first close marker that follows
   * it, or null if either is missing; with the open marker at index 5 and 3 characters long, the
   * close search starts at 8 and the text from 8 to the close index is returned.
   */
  private static String substringBetween(String input, long key, String tag) {
    String openTag = "" + tag + "";
    int start = input.indexOf(openTag);
    if (start >= 0) {
      int end = input.indexOf(decrypt(1331277990 - 23670, 1331277990 - 16056, (int) key) + tag + "",
        start + openTag.length());
      if (end > start) {
        return input.substring(start + openTag.length(), end);
      }
    }
    return null;
  }

  // Calls a reflectively resolved method and rethrows what the target threw.
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      // Only InvocationTargetException is unwrapped; IllegalAccessException and
      // IllegalArgumentException raised by Method.invoke itself pass through as they are.
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decrypts entry of the string table on first use and caches it.
  private static String decrypt(int id, int salt, int key) {
    // The masked index has to land in 0 to 12, the size of the table; any other value throws
    // ArrayIndexOutOfBoundsException.
    int index = (id ^ key ^ 0xfffff84f) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int seed;
      // The low byte of the entry's first character picks one of 256 seeds from this table.
      switch (chars[0] & 0xff) {
        case 0: seed = 23; break;
        case 1: seed = 156; break;
        case 2: seed = 216; break;
        case 3: seed = 241; break;
        case 4: seed = 147; break;
        case 5: seed = 246; break;
        case 6: seed = 28; break;
        case 7: seed = 65; break;
        case 8: seed = 4; break;
        case 9: seed = 57; break;
        case 10: seed = 76; break;
        case 11: seed = 164; break;
        case 12: seed = 137; break;
        case 13: seed = 64; break;
        case 14: seed = 111; break;
        case 15: seed = 39; break;
        case 16: seed = 66; break;
        case 17: seed = 80; break;
        case 18: seed = 163; break;
        case 19: seed = 99; break;
        case 20: seed = 17; break;
        case 21: seed = 182; break;
        case 22: seed = 68; break;
        case 23: seed = 41; break;
        case 24: seed = 255; break;
        case 25: seed = 181; break;
        case 26: seed = 240; break;
        case 27: seed = 44; break;
        case 28: seed = 232; break;
        case 29: seed = 186; break;
        case 30: seed = 122; break;
        case 31: seed = 207; break;
        case 32: seed = 95; break;
        case 33: seed = 228; break;
        case 34: seed = 123; break;
        case 35: seed = 174; break;
        case 36: seed = 12; break;
        case 37: seed = 188; break;
        case 38: seed = 187; break;
        case 39: seed = 132; break;
        case 40: seed = 45; break;
        case 41: seed = 245; break;
        case 42: seed = 27; break;
        case 43: seed = 223; break;
        case 44: seed = 78; break;
        case 45: seed = 134; break;
        case 46: seed = 206; break;
        case 47: seed = 29; break;
        case 48: seed = 170; break;
        case 49: seed = 87; break;
        case 50: seed = 133; break;
        case 51: seed = 101; break;
        case 52: seed = 100; break;
        case 53: seed = 71; break;
        case 54: seed = 14; break;
        case 55: seed = 62; break;
        case 56: seed = 13; break;
        case 57: seed = 109; break;
        case 58: seed = 243; break;
        case 59: seed = 56; break;
        case 60: seed = 166; break;
        case 61: seed = 10; break;
        case 62: seed = 119; break;
        case 63: seed = 31; break;
        case 64: seed = 92; break;
        case 65: seed = 18; break;
        case 66: seed = 178; break;
        case 67: seed = 26; break;
        case 68: seed = 53; break;
        case 69: seed = 42; break;
        case 70: seed = 157; break;
        case 71: seed = 94; break;
        case 72: seed = 141; break;
        case 73: seed = 235; break;
        case 74: seed = 183; break;
        case 75: seed = 48; break;
        case 76: seed = 102; break;
        case 77: seed = 227; break;
        case 78: seed = 143; break;
        case 79: seed = 254; break;
        case 80: seed = 113; break;
        case 81: seed = 175; break;
        case 82: seed = 120; break;
        case 83: seed = 97; break;
        case 84: seed = 72; break;
        case 85: seed = 242; break;
        case 86: seed = 167; break;
        case 87: seed = 127; break;
        case 88: seed = 22; break;
        case 89: seed = 154; break;
        case 90: seed = 85; break;
        case 91: seed = 247; break;
        case 92: seed = 106; break;
        case 93: seed = 110; break;
        case 94: seed = 61; break;
        case 95: seed = 52; break;
        case 96: seed = 108; break;
        case 97: seed = 205; break;
        case 98: seed = 165; break;
        case 99: seed = 73; break;
        case 100: seed = 238; break;
        case 101: seed = 219; break;
        case 102: seed = 118; break;
        case 103: seed = 129; break;
        case 104: seed = 32; break;
        case 105: seed = 151; break;
        case 106: seed = 249; break;
        case 107: seed = 185; break;
        case 108: seed = 155; break;
        case 109: seed = 146; break;
        case 110: seed = 160; break;
        case 111: seed = 60; break;
        case 112: seed = 139; break;
        case 113: seed = 199; break;
        case 114: seed = 237; break;
        case 115: seed = 38; break;
        case 116: seed = 128; break;
        case 117: seed = 145; break;
        case 118: seed = 142; break;
        case 119: seed = 40; break;
        case 120: seed = 200; break;
        case 121: seed = 1; break;
        case 122: seed = 244; break;
        case 123: seed = 203; break;
        case 124: seed = 196; break;
        case 125: seed = 150; break;
        case 126: seed = 2; break;
        case 127: seed = 16; break;
        case 128: seed = 231; break;
        case 129: seed = 144; break;
        case 130: seed = 25; break;
        case 131: seed = 220; break;
        case 132: seed = 21; break;
        case 133: seed = 49; break;
        case 134: seed = 184; break;
        case 135: seed = 168; break;
        case 136: seed = 20; break;
        case 137: seed = 136; break;
        case 138: seed = 217; break;
        case 139: seed = 58; break;
        case 140: seed = 214; break;
        case 141: seed = 35; break;
        case 142: seed = 201; break;
        case 143: seed = 248; break;
        case 144: seed = 115; break;
        case 145: seed = 112; break;
        case 146: seed = 215; break;
        case 147: seed = 189; break;
        case 148: seed = 6; break;
        case 149: seed = 212; break;
        case 150: seed = 180; break;
        case 151: seed = 130; break;
        case 152: seed = 55; break;
        case 153: seed = 50; break;
        case 154: seed = 19; break;
        case 155: seed = 125; break;
        case 156: seed = 239; break;
        case 157: seed = 0; break;
        case 158: seed = 107; break;
        case 159: seed = 234; break;
        case 160: seed = 162; break;
        case 161: seed = 176; break;
        case 162: seed = 24; break;
        case 163: seed = 105; break;
        case 164: seed = 5; break;
        case 165: seed = 77; break;
        case 166: seed = 91; break;
        case 167: seed = 192; break;
        case 168: seed = 131; break;
        case 169: seed = 67; break;
        case 170: seed = 70; break;
        case 171: seed = 191; break;
        case 172: seed = 69; break;
        case 173: seed = 121; break;
        case 174: seed = 202; break;
        case 175: seed = 104; break;
        case 176: seed = 226; break;
        case 177: seed = 83; break;
        case 178: seed = 84; break;
        case 179: seed = 90; break;
        case 180: seed = 37; break;
        case 181: seed = 158; break;
        case 182: seed = 251; break;
        case 183: seed = 138; break;
        case 184: seed = 169; break;
        case 185: seed = 11; break;
        case 186: seed = 7; break;
        case 187: seed = 224; break;
        case 188: seed = 75; break;
        case 189: seed = 135; break;
        case 190: seed = 149; break;
        case 191: seed = 89; break;
        case 192: seed = 96; break;
        case 193: seed = 193; break;
        case 194: seed = 209; break;
        case 195: seed = 194; break;
        case 196: seed = 236; break;
        case 197: seed = 208; break;
        case 198: seed = 161; break;
        case 199: seed = 179; break;
        case 200: seed = 233; break;
        case 201: seed = 79; break;
        case 202: seed = 210; break;
        case 203: seed = 172; break;
        case 204: seed = 116; break;
        case 205: seed = 159; break;
        case 206: seed = 252; break;
        case 207: seed = 86; break;
        case 208: seed = 190; break;
        case 209: seed = 204; break;
        case 210: seed = 103; break;
        case 211: seed = 253; break;
        case 212: seed = 114; break;
        case 213: seed = 81; break;
        case 214: seed = 36; break;
        case 215: seed = 197; break;
        case 216: seed = 148; break;
        case 217: seed = 211; break;
        case 218: seed = 173; break;
        case 219: seed = 34; break;
        case 220: seed = 229; break;
        case 221: seed = 230; break;
        case 222: seed = 8; break;
        case 223: seed = 195; break;
        case 224: seed = 74; break;
        case 225: seed = 225; break;
        case 226: seed = 117; break;
        case 227: seed = 221; break;
        case 228: seed = 153; break;
        case 229: seed = 88; break;
        case 230: seed = 46; break;
        case 231: seed = 93; break;
        case 232: seed = 47; break;
        case 233: seed = 152; break;
        case 234: seed = 33; break;
        case 235: seed = 171; break;
        case 236: seed = 54; break;
        case 237: seed = 59; break;
        case 238: seed = 177; break;
        case 239: seed = 51; break;
        case 240: seed = 213; break;
        case 241: seed = 43; break;
        case 242: seed = 30; break;
        case 243: seed = 222; break;
        case 244: seed = 3; break;
        case 245: seed = 98; break;
        case 246: seed = 82; break;
        case 247: seed = 15; break;
        case 248: seed = 126; break;
        case 249: seed = 198; break;
        case 250: seed = 9; break;
        case 251: seed = 124; break;
        case 252: seed = 218; break;
        case 253: seed = 250; break;
        case 254: seed = 140; break;
        default: seed = 63; break;
      }
      // Even positions start from the low byte of salt XOR key, odd positions from the next byte,
      // each minus the seed and wrapped into 0 to 255; a low byte of 16 with seed 23 gives -7,
      // which becomes 249.
      int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // The key rotates right by three bits within one byte and is mixed with the character
          // just decoded, so every character depends on all earlier ones of its parity; 249
          // rotates to 63 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Later calls with the same index return this cached string without decoding again.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Throws any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased at run time, so any throwable, checked or not, leaves
    // undeclared; the RuntimeException return type lets callers write throw sneakyThrow(e) so the
    // compiler treats the catch block as ending there.
    throw (T) thrown;
  }
}
