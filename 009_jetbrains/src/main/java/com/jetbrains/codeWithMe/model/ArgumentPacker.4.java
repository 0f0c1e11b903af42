/*
 * Resolves classes, fields and methods from compact numeric ids through reflection, and caches
 * each result. It also builds Object arrays that box primitive arguments in a fixed order. Each
 * resolver turns its two long arguments into a slot index through decodeStringAt and reads
 * constants at that slot, where a String entry means the slot is not yet resolved. In that case it
 * parses the matching keys entry, resolves the class ids inside it with resolveClass, and searches
 * the class hierarchy. It then stores the resulting Class, Field or Method back into the same
 * slot, so later calls return it directly, while the pack methods hold no state and only copy
 * their arguments into a new array.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ArgumentPacker {
  /**
   * Cache shared by all resolvers, one entry per slot. A String entry marks a slot not yet
   * resolved, and any other entry is the resolved Class, Field or Method, which is cast and
   * returned as is.
   */
  private static final Object[] constants;
  /**
   * Lookup text for each slot, parallel to constants and read with the same index: a class name
   * for resolveClass, or a '\b'-separated record for resolveField and resolveMethod.
   */
  private static final String[] keys;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  /**
   * Returns the class for a slot, loading it with Class.forName on first use and caching it over
   * the String marker. Any loading failure, such as an unknown name, is rethrown as a
   * RuntimeException that carries only the exception's toString text, so the original cause is not
   * attached. The resolvers pass 0 as the second argument for every nested class id.
   */
  private static Class resolveClass(long l, long l1) {
    Object cached = null;
    int index = decodeStringAt(l, l1);
    Object entry = constants[index];
    Class type;
    try {
      if (entry instanceof String) {
        type = Class.forName(keys[index]);
        // Overwriting the String marker means later calls skip Class.forName and take the cast
        // below instead.
        constants[index] = type;
        return type;
      }
    } catch (Exception e) {
      throw new RuntimeException(e.toString());
    }
    type = (Class) entry;
    return type;
  }

  /**
   * Matches on both name and exact field type, compared by identity and not by assignability. Only
   * fields declared directly on owner are checked, so inherited ones are not seen here, and the
   * result is null when nothing matches, including an empty field list.
   */
  private static Field findDeclaredField(Class owner, String name, Class type) {
    Field[] declaredFields = owner.getDeclaredFields();
    for (Field field : declaredFields) {
      if (field.getName().equals(name) && field.getType() == type) {
        return field;
      }
    }
    return null;
  }

  /**
   * Depth-first search of owner and then each of its superinterfaces in declaration order,
   * returning the first match. The recursion is what reaches fields on interfaces extended by
   * other interfaces; superclasses are not walked here, since resolveField does that itself.
   */
  private static Field findFieldInHierarchy(Class owner, String name, Class type) {
    Field field = findDeclaredField(owner, name, type);
    if (field != null) {
      return field;
    }
    Class[] interfaces = owner.getInterfaces();
    if (interfaces != null) {
      for (int i = 0; i < interfaces.length; ++i) {
        Field field1 = findFieldInHierarchy(interfaces[i], name, type);
        if (field1 != null) {
          return field1;
        }
      }
    }
    return null;
  }

  // The key holds the owner class id, the field name and the field type id, separated by '\b';
  // the resolved field replaces the key in the cache.
  public static Field resolveField(long l, long l1) {
    int index = decodeStringAt(l, l1);
    Object entry = constants[index];
    if (entry instanceof String) {
      String s = keys[index];
      // indexOf(8) finds the '\b' separator, char code 8. The owner id before it is read in base
      // 36, so a prefix such as "1z" parses to 1*36+35 = 71 and is resolved as a class slot.
      int indexOf = s.indexOf(8);
      Class owner = resolveClass(Long.parseLong(s.substring(0, indexOf), 36), 0L);
      indexOf++;
      // The name runs up to the second separator, and everything after it is the field type id,
      // which therefore needs no trailing separator.
      int indexOf1 = s.indexOf(8, indexOf);
      String name = s.substring(indexOf, indexOf1);
      indexOf1++;
      Class type = resolveClass(Long.parseLong(s.substring(indexOf1), 36), 0L);
      Class current = owner;
      // Walks owner, then its superclasses. At each level the declared fields are checked before
      // that class's interfaces, so a field on an interface of a subclass is found before a field
      // declared on its superclass.
      while (true) {
        Field field = findDeclaredField(current, name, type);
        if (field != null) {
          constants[index] = field;
          return field;
        }
        Class[] interfaces = current.getInterfaces();
        if (interfaces != null) {
          for (int i = 0; i < interfaces.length; ++i) {
            Field field1 = findFieldInHierarchy(interfaces[i], name, type);
            if (field1 != null) {
              constants[index] = field1;
              return field1;
            }
          }
        }
        // The walk stops at java.lang.Object only after Object's own fields and interfaces have
        // been checked, and the message names the owner, the type and the field name.
        if (current.getName().equals("java.lang.Object")) {
          StringBuffer buffer = new StringBuffer();
          buffer.append("NoSuchFieldException in ").append(owner.getName()).append(' ').append(type.getName()).append(' ').append(name);
          throw new RuntimeException(buffer.toString());
        }
        current = current.getSuperclass();
        // getSuperclass returns null for interfaces, primitives and Object itself. Here the walk
        // continues from the class in the slot for a fixed id instead of ending.
        if (current == null) {
          current = resolveClass(137131190927224L, 0L);
        }
      }
    }
    // A non-String entry was cached by an earlier call and is returned without any lookup.
    return (Field) entry;
  }

  /**
   * Requires the same name, an identical return type and the same number of parameters, each
   * identical to params at that position. The inner loop breaks on the first mismatch and moves on
   * to the next declared method. With paramCount 0, any same-named method with no parameters and
   * that return type matches at once.
   */
  private static Method findDeclaredMethod(Class owner, String name, Class returnType, int paramCount, Class[] params) {
    Method[] declaredMethods = owner.getDeclaredMethods();
    for (Method method : declaredMethods) {
      if (method.getName().equals(name) && method.getReturnType() == returnType) {
        Class[] parameterTypes = method.getParameterTypes();
        if (parameterTypes.length == paramCount) {
          int i = 0;
          while (true) {
            if (i >= paramCount) {
              return method;
            }
            if (parameterTypes[i] != params[i]) break;
            ++i;
          }
        }
      }
    }
    return null;
  }

  /**
   * Same depth-first shape as findFieldInHierarchy: owner's declared methods first, then each
   * superinterface recursively, and the first match wins.
   */
  private static Method findMethodInHierarchy(Class owner, String name, Class returnType, int paramCount, Class[] params) {
    Method method = findDeclaredMethod(owner, name, returnType, paramCount, params);
    if (method != null) {
      return method;
    }
    Class[] interfaces = owner.getInterfaces();
    if (interfaces != null) {
      for (int i = 0; i < interfaces.length; ++i) {
        Method method1 = findMethodInHierarchy(interfaces[i], name, returnType, paramCount, params);
        if (method1 != null) {
          return method1;
        }
      }
    }
    return null;
  }

  // The key holds the owner class id, the method name, then the parameter type ids and lastly the
  // return type id, separated by '\b'; the resolved method replaces the key in the cache.
  public static Method resolveMethod(long l, long l1) {
    int index = decodeStringAt(l, l1);
    Object entry = constants[index];
    if (entry instanceof String) {
      String s = keys[index];
      // As in resolveField, the owner id before the first separator is parsed in base 36 and
      // resolved as a class slot.
      int indexOf = s.indexOf(8);
      Class owner = resolveClass(Long.parseLong(s.substring(0, indexOf), 36), 0L);
      indexOf++;
      int indexOf1 = s.indexOf(8, indexOf);
      String name = s.substring(indexOf, indexOf1);
      // Counts the tokens after the name. Each pass steps past the previous separator and looks
      // for the next one. For the key O\bn\bP\bR\b the loop finds the separators after P and after
      // R, then gets -1, so i ends at 2.
      int i = -1;
      int i1 = indexOf1;
      do {
        ++i;
        ++i1;
        i1 = s.indexOf(8, i1);
      } while (i1 > -1);
      int paramCount;
      // The last token is the return type, so there are i - 1 parameters; in the example above
      // paramCount is 1. Every token, the last one included, must end with '\b', because substring
      // below uses the next separator as its end.
      Class[] params = new Class[paramCount = i - 1];
      Class returnType = null;
      int i3 = indexOf1 + 1;
      // Resolves each token in order. params keeps the first paramCount classes, and returnType is
      // left holding the last one when the loop ends.
      for (int i4 = 0; i4 < i; ++i4) {
        int indexOf2 = s.indexOf(8, i3);
        returnType = resolveClass(Long.parseLong(s.substring(i3, indexOf2), 36), 0L);
        if (i4 < paramCount) {
          params[i4] = returnType;
        }
        i3 = indexOf2 + 1;
      }
      // First pass: checks only the methods declared on owner and its superclasses, stopping at
      // java.lang.Object or when getSuperclass returns null.
      Class current = owner;
      while (true) {
        Method method = findDeclaredMethod(current, name, returnType, paramCount, params);
        if (method != null) {
          constants[index] = method;
          return method;
        }
        if (current.getName().equals("java.lang.Object")) {
          break;
        }
        if ((current = current.getSuperclass()) == null) {
          resolveClass(137131190927224L, 0L);
          break;
        }
      }
      // Second pass, reached only if no class in the chain declares the method. It walks the same
      // chain again but searches each level's interfaces recursively, which is how methods
      // declared on interfaces are found.
      Class current2 = owner;
      while (true) {
        Class[] interfaces;
        if ((interfaces = current2.getInterfaces()) != null) {
          for (int i4 = 0; i4 < interfaces.length; ++i4) {
            Method method = findMethodInHierarchy(interfaces[i4], name, returnType, paramCount, params);
            if (method != null) {
              constants[index] = method;
              return method;
            }
          }
        }
        if (current2.getName().equals("java.lang.Object")) {
          break;
        }
        // As in resolveField, a null superclass is replaced by the class in the slot for a fixed
        // id, and the walk continues from there.
        if ((current2 = current2.getSuperclass()) == null) {
          current2 = resolveClass(137131190927224L, 0L);
        }
      }
      // Builds a message of the form owner returnType name(p1, p2). The comma goes only between
      // parameters, so a method with no parameters prints name().
      StringBuffer buffer = new StringBuffer();
      buffer.append("NoSuchMethodException in ").append(owner.getName()).append(' ').append(returnType.getName()).append(' ').append(name).append('(');
      int i4 = 0;
      while (i4 < paramCount) {
        buffer.append(params[i4].getName());
        if (++i4 < paramCount) {
          buffer.append(", ");
        }
      }
      buffer.append(')');
      throw new RuntimeException(buffer.toString());
    }
    // Cache hit: the Method stored by an earlier call is returned without parsing the key again.
    return (Method) entry;
  }

  /**
   * Each pack method returns a new array holding its arguments in parameter order. Primitives are
   * autoboxed: char to Character, int to Integer, short to Short, long to Long and boolean to
   * Boolean. Nothing is shared between calls.
   */
  public static Object[] packArgs(Object value) {
    return new Object[]{value};
  }

  public static Object[] packArgs(char ch, int num, Object obj, short tag) {
    return new Object[]{ch, num, obj, tag};
  }

  public static Object[] packArgs(long id, Object obj) {
    return new Object[]{id, obj};
  }

  public static Object[] packArgs(long id) {
    return new Object[]{id};
  }

  /**
   * Returns a fresh zero-length array on every call, not a shared constant.
   */
  public static Object[] noArgs() {
    return new Object[0];
  }

  public static Object[] packArgs(Object obj, Object obj2) {
    return new Object[]{obj, obj2};
  }

  public static Object[] packArgs(int num) {
    return new Object[]{num};
  }

  public static Object[] packArgs(boolean flag) {
    return new Object[]{flag};
  }

  /**
   * Builds the array the same way as packArgs despite the different name; the long at index 4 is
   * boxed as a Long.
   */
  public static Object[] pack(Object obj, Object obj2, Object obj3, Object obj4, long id, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, id, obj5};
  }

  public static Object[] packArgs(Object obj, long id, Object obj2, Object obj3) {
    return new Object[]{obj, id, obj2, obj3};
  }

  public static Object[] packArgs(char ch, int num, short tag, Object obj) {
    return new Object[]{ch, num, tag, obj};
  }

  public static Object[] packArgs(Object obj, Object obj2, char ch, int num, short tag) {
    return new Object[]{obj, obj2, ch, num, tag};
  }

  public static Object[] packArgs(char ch, long id, int num, short tag) {
    return new Object[]{ch, id, num, tag};
  }

  public static Object[] packArgs(Object obj, long id, Object obj2) {
    return new Object[]{obj, id, obj2};
  }

  public static Object[] packArgs(Object obj, Object obj2, long id) {
    return new Object[]{obj, obj2, id};
  }

  public static Object[] packArgs(char ch, int num, short tag) {
    return new Object[]{ch, num, tag};
  }

  public static Object[] packArgs(Object obj, long id) {
    return new Object[]{obj, id};
  }

  public static Object[] packArgs(long id, Object obj, Object obj2, Object obj3) {
    return new Object[]{id, obj, obj2, obj3};
  }

  public static Object[] packArgs(Object obj, char ch, Object obj2, int num, short tag) {
    return new Object[]{obj, ch, obj2, num, tag};
  }

  public static Object[] packArgs(long id, Object obj, Object obj2) {
    return new Object[]{id, obj, obj2};
  }

  public static Object[] packArgs(long id, boolean flag) {
    return new Object[]{id, flag};
  }

  public static Object[] packArgs(Object obj, boolean flag) {
    return new Object[]{obj, flag};
  }

  public static Object[] packArgs(Object obj, int num, Object obj2) {
    return new Object[]{obj, num, obj2};
  }

  public static Object[] packArgs(char ch, int num, Object obj, Object obj2, short tag) {
    return new Object[]{ch, num, obj, obj2, tag};
  }

  public static Object[] packArgs(Object obj, char ch, int num, Object obj2, short tag) {
    return new Object[]{obj, ch, num, obj2, tag};
  }

  public static Object[] packArgs(Object obj, Object obj2, long id, Object obj3) {
    return new Object[]{obj, obj2, id, obj3};
  }

  public static Object[] packArgs(Object obj, Object obj2, long id, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, id, obj3, obj4};
  }

  public static Object[] packArgs(Object obj, Object obj2, Object obj3, long id) {
    return new Object[]{obj, obj2, obj3, id};
  }

  public static Object[] packArgs(long id, long id2, Object obj) {
    return new Object[]{id, id2, obj};
  }

  public static Object[] packArgs(boolean flag, long id) {
    return new Object[]{flag, id};
  }

  public static Object[] pack(Object obj, char ch, Object obj2, int num, short tag, Object obj3, Object obj4) {
    return new Object[]{obj, ch, obj2, num, tag, obj3, obj4};
  }

  /**
   * The two booleans land at indexes 1 and 3 as Boolean, around the Long at index 2.
   */
  public static Object[] packArgs(Object obj, boolean flag, long id, boolean flag2) {
    return new Object[]{obj, flag, id, flag2};
  }

  public static Object[] pack(Object obj, Object obj2, Object obj3, char ch, int num, Object obj4, short tag) {
    return new Object[]{obj, obj2, obj3, ch, num, obj4, tag};
  }

  public static Object[] packWithFlag(Object obj, char ch, int num, short tag, boolean flag) {
    return new Object[]{obj, ch, num, tag, flag};
  }

  public static Object[] packWithFlags(Object obj, boolean flag, char ch, int num, short tag, boolean flag2) {
    return new Object[]{obj, flag, ch, num, tag, flag2};
  }

  public static Object[] packArgs(Object obj, char ch, int num, short tag) {
    return new Object[]{obj, ch, num, tag};
  }

  public static Object[] packLongObjectBoolean(long id, Object obj, boolean flag) {
    return new Object[]{id, obj, flag};
  }

  public static Object[] packArgs(char ch, Object obj, int num, short tag) {
    return new Object[]{ch, obj, num, tag};
  }

  public static Object[] pack(Object obj, Object obj2, long id, Object obj3, Object obj4, Object obj5) {
    return new Object[]{obj, obj2, id, obj3, obj4, obj5};
  }

  public static Object[] pack(boolean flag, long id, Object obj) {
    return new Object[]{flag, id, obj};
  }

  public static Object[] packArgs(char ch, int num, Object obj, short tag, boolean flag, boolean flag2) {
    return new Object[]{ch, num, obj, tag, flag, flag2};
  }

  public static Object[] packArgs(Object obj, char ch, boolean flag, int num, short tag) {
    return new Object[]{obj, ch, flag, num, tag};
  }

  public static Object[] packArgs(char ch, Object obj, Object obj2, int num, short tag) {
    return new Object[]{ch, obj, obj2, num, tag};
  }

  public static Object[] pack(char ch, Object obj, Object obj2, int num, Object obj3, short tag) {
    return new Object[]{ch, obj, obj2, num, obj3, tag};
  }

  public static Object[] packArgs(char ch, Object obj, int num, Object obj2, short tag) {
    return new Object[]{ch, obj, num, obj2, tag};
  }

  public static Object[] packArgs(char ch, Object obj, int num, int num2, short tag, Object obj2, long id) {
    return new Object[]{ch, obj, num, num2, tag, obj2, id};
  }

  public static Object[] pack(char ch, Object obj, Object obj2, Object obj3, int num, short tag) {
    return new Object[]{ch, obj, obj2, obj3, num, tag};
  }

  public static Object[] packArgs(char ch, int num, Object obj, Object obj2, short tag, Object obj3) {
    return new Object[]{ch, num, obj, obj2, tag, obj3};
  }

  /**
   * Nine-slot variant: both longs are boxed to Long at indexes 1 and 7, and the boolean to Boolean
   * at index 8.
   */
  public static Object[] packArgs(Object obj, long id, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, long id2, boolean flag) {
    return new Object[]{obj, id, obj2, obj3, obj4, obj5, obj6, id2, flag};
  }

  public static Object[] packArgs(Object obj, Object obj2, int num, long id, Object obj3, long id2, Object obj4) {
    return new Object[]{obj, obj2, num, id, obj3, id2, obj4};
  }

  public static Object[] packArgs(Object obj, Object obj2, int num, Object obj3, long id, Object obj4, long id2, Object obj5) {
    return new Object[]{obj, obj2, num, obj3, id, obj4, id2, obj5};
  }

  public static Object[] packArgs(long id, Object obj, Object obj2, Object obj3, int num) {
    return new Object[]{id, obj, obj2, obj3, num};
  }

  public static Object[] packArgs(Object obj, long id, Object obj2, boolean flag, Object obj3) {
    return new Object[]{obj, id, obj2, flag, obj3};
  }

  public static Object[] pack(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, long id) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, id};
  }

  public static Object[] pack(char ch, Object obj, Object obj2, int num, short tag, int num2) {
    return new Object[]{ch, obj, obj2, num, tag, num2};
  }

  public static Object[] pack(Object obj, Object obj2, long id, Object obj3, Object obj4, int num) {
    return new Object[]{obj, obj2, id, obj3, obj4, num};
  }

  public static Object[] packArgs(Object obj, char ch, int num, int num2, short tag) {
    return new Object[]{obj, ch, num, num2, tag};
  }

  public static Object[] pack(char ch, Object obj, Object obj2, Object obj3, Object obj4, int num, short tag) {
    return new Object[]{ch, obj, obj2, obj3, obj4, num, tag};
  }

  public static Object[] packArgs(boolean flag, char ch, int num, short tag) {
    return new Object[]{flag, ch, num, tag};
  }

  public static Object[] pack(char ch, Object obj, int num, Object obj2, short tag, int num2, Object obj3, long id, int num3) {
    return new Object[]{ch, obj, num, obj2, tag, num2, obj3, id, num3};
  }

  public static Object[] pack(Object obj, char ch, int num, Object obj2, int num2, short tag, Object obj3, long id, Object obj4) {
    return new Object[]{obj, ch, num, obj2, num2, tag, obj3, id, obj4};
  }

  public static Object[] packArgs(Object obj, long id, Object obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[]{obj, id, obj2, obj3, obj4, obj5};
  }

  public static Object[] packArgs(char ch, int num, short tag, Object obj, Object obj2) {
    return new Object[]{ch, num, tag, obj, obj2};
  }

  public static Object[] pack(Object obj, Object obj2, Object obj3, long id, Object obj4, Object obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, id, obj4, obj5, obj6};
  }

  /**
   * Three Boolean values come first, followed by an Integer at index 3.
   */
  public static Object[] packArgs(boolean flag, boolean flag2, boolean flag3, int num) {
    return new Object[]{flag, flag2, flag3, num};
  }

  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }

  public static Object[] packArgs(Object obj, long id, boolean flag) {
    return new Object[]{obj, id, flag};
  }

  public static Object[] packArgs(char ch, Object obj, int num, boolean flag, short tag) {
    return new Object[]{ch, obj, num, flag, tag};
  }

  public static Object[] pack(Object obj, Object obj2, long id, long id2, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, id, id2, obj3, obj4};
  }

  /**
   * The three longs become Long values at indexes 0, 3 and 4, and the objects fill the other slots
   * in order.
   */
  public static Object[] packArgs(long id, Object obj, Object obj2, long id2, long id3, Object obj3, Object obj4, Object obj5) {
    return new Object[]{id, obj, obj2, id2, id3, obj3, obj4, obj5};
  }

  public static Object[] packArgs(Object obj, long id, Object obj2, Object obj3, int num, Object obj4, Object obj5, Object obj6, long id2) {
    return new Object[]{obj, id, obj2, obj3, num, obj4, obj5, obj6, id2};
  }

  public static Object[] packArgs(Object obj, int num) {
    return new Object[]{obj, num};
  }

  public static Object[] packArgs(Object obj, long id, long id2, Object obj2) {
    return new Object[]{obj, id, id2, obj2};
  }

  public static Object[] packArgs(long id, Object obj, long id2) {
    return new Object[]{id, obj, id2};
  }

  public static Object[] packArgs(char ch, Object obj, int num, Object obj2, short tag, Object obj3) {
    return new Object[]{ch, obj, num, obj2, tag, obj3};
  }

  /**
   * The long is boxed at index 0 and the boolean at index 3. Code that reads the array must use
   * these positions and the boxed types.
   */
  public static Object[] packArgs(long id, Object obj, Object obj2, boolean flag, Object obj3, Object obj4, Object obj5) {
    return new Object[]{id, obj, obj2, flag, obj3, obj4, obj5};
  }
}
