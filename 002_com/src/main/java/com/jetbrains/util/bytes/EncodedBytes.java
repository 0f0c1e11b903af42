/*
 * Holds a byte array whose first byte counts the unused low bits (0 to 7) of the last byte, and
 * compares, hashes and prints it with those bits ignored. The first constructor checks the data
 * and padding count, then builds the array through a static method that ArgumentPacker resolves
 * from an id and the caller's key. The second stores a given array once its leading count passes
 * the checks. Most members reach the array and their helpers through fields and methods
 * ArgumentPacker resolves by id. Error texts come from a per-index cache filled by decodeString on
 * first use.
 */
package com.jetbrains.util.bytes;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

public abstract class EncodedBytes extends BaseValue implements Hexable, Keyed {
	static final Handle lookup;

	private static final char[] HEX_DIGITS;

	/**
	 * Chunks unpacked by the static initializer, one per message index that decodeString accepts.
	 */
	private static final String[] ENCODED_STRINGS;

	/**
	 * Lazily filled cache with the same indexes as ENCODED_STRINGS; a slot stays null until
	 * decodeString first asks for it.
	 */
	private static final String[] DECODED_STRINGS;

	/**
	 * Index 0 holds the count of ignored low bits in the last byte, as hashCode and sameBytes read
	 * it.
	 */
	byte[] bytes;

	static {
		long lookupKey = 0x54d517f5cd27L ^ 0x78af4d2f618cL;
		int[] masks = {55, 44, 17, 31, 43, 73, 29};
		String[] decoded = new String[8];
		int count = 0;
		// the packed text is split into length-prefixed chunks, each one xor-encoded
		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 21;
		int position = -1;
		int xorKey = 97;
		boolean lastPart = false;
		while (true) {
			// The pre-increment skips the length char that precedes each chunk; position starts at
			// -1 so the first chunk begins at 0.
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				// Each char is XORed with the block key combined with one of seven masks chosen by
				// its position.
				chars[index] = (char) (chars[index] ^ (xorKey ^ masks[index % 7]));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				// The char just after a chunk gives the next chunk's length.
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			// the second packed block uses another key
			packed = "";
			packedLength = packed.length();
			chunkLength = '0';
			position = -1;
			xorKey = 127;
			lastPart = true;
		}
		ENCODED_STRINGS = decoded;
		DECODED_STRINGS = new String[8];
		lookup = new Lookup(lookupKey, EncodedBytes.class, 3);
		HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	}

	EncodedBytes(byte[] data, int padding, long key) {
		super();
		try {
			// The mixed key is split into 16, 32 and 16 bit parts: bits 63 to 48, 47 to 16, and 15
			// to 0.
			long mixed = key ^ 0x181bb64ba6fcL;
			int high = (int) (mixed >>> 48);
			int middle = (int) (mixed << 16 >>> 32);
			int low = (int) (mixed << 48 >>> 48);
			boolean bypass = ControlFlags.bypass();
			if (!bypass && data == null) {
				throw new NullPointerException(decodeString(1623170880 - (char) -23684, 1623170880 - (char) -12419,
						(int) key));
			}
			int length = data.length;
			if (!bypass) {
				if (length == 0 && key > 0L && padding != 0) {
					throw new IllegalArgumentException(decodeString(1623170880 - (char) -23685,
							-1623039810 + -(char) -1369, (int) key));
				}
				// A negative count is always rejected; a count above 7 is rejected when the key is
				// positive or the data is empty.
				if (((key > 0L || length == 0) && padding > 7) || padding < 0) {
					throw new IllegalArgumentException(decodeString(1623170880 - (char) -23686,
							-1623170880 - -(char) -23540, (int) key));
				}
			}
			Object[] arguments = ArgumentPacker.packCharIntShortObjectByte((char) high, middle, (short) low, data, (byte) padding);
			Method method = ArgumentPacker.resolveMethod(558798546716607624L, key);
			byte[] result;
			try {
				// Unwrapping InvocationTargetException lets the real failure of the resolved
				// method escape rather than the reflection wrapper.
				result = (byte[]) method.invoke(null, arguments);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			bytes = result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Constructor that stores the given bytes as they are
	EncodedBytes(char keyHigh, int keyMiddle, byte[] contents, boolean check, short keyLow) {
		super();
		// Rebuilds the 64-bit key from its three parts, e.g. keyHigh 0x0001, keyMiddle 0x00000002
		// and keyLow 0x0003 give 0x0001000000020003; the shifts keep the sign bits of keyMiddle
		// and keyLow out of the higher bits.
		long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
		boolean bypass = ControlFlags.bypass();
		if (!bypass) {
			if (check) {
				if (contents == null) {
					throw new NullPointerException(decodeString(1825936170 + (char) -32349,
							1825936170 + (char) -32326, (int) key));
				}
				if (contents.length < 1) {
					throw new IllegalArgumentException(decodeString(1825936170 + (char) -32352,
							1825936170 + (char) -9235, (int) key));
				}
				// The count is read unsigned, so a stored 0xFF becomes 255 and fails the range
				// check rather than passing as -1.
				int padding = contents[0] & 255;
				if (keyLow <= 0 && padding > 0) {
					// A nonzero count needs at least one data byte after it for the ignored bits
					// to live in.
					if (contents.length < 2) {
						throw new IllegalArgumentException(decodeString(1825936170 + (char) -32351,
								-1825936170 + -(char) -12530, (int) key));
					}
					if (padding > 7) {
						throw new IllegalArgumentException(decodeString(1825936170 + (char) -32354,
								-1825936170 + -(char) -18643, (int) key));
					}
				}
			}
			this.bytes = contents;
		}
	}

	@Override
	public String toHexString(long key) throws IllegalAccessException {
		try {
			long encodeKey = key ^ 0x3ee4c86e1c16L;
			long errorKey = key ^ 0x53ca9a963afbL;
			boolean bypass = ControlFlags.bypass();
			byte[] encoded;
			try {
				Object[] arguments = ArgumentPacker.packArgs(encodeKey);
				Method method = ArgumentPacker.resolveMethod(7377295200935968528L, key);
				try {
					encoded = (byte[]) method.invoke(this, arguments);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			} catch (IOException e) {
				// An IOException from the resolved method becomes an EncodingException whose text
				// is a prefix followed by the cause's message.
				throw new EncodingException(decodeString(-31194660 - 26489, -31194660 - 27485, (int) key)
						+ e.getMessage(), e, errorKey);
			}
			// Capacity covers the leading '#' plus two hex digits per byte.
			StringBuffer buffer = new StringBuffer(1 + encoded.length * 2);
			buffer.append('#');

			int i = 0;
			while (i != encoded.length) {
				byte value = encoded[i];

				// The signed byte widens with its sign, but the mask keeps just the high nibble:
				// 0xA5 (-91) gives 0xA here and 5 next, appending "A5".
				buffer.append(((char[]) ArgumentPacker.resolveField(7377325745721131899L, key).get(null))[value >>> 4 & 0xf]);
				if (key >= 0L) {
					buffer.append(((char[]) ArgumentPacker.resolveField(7377325745721131899L, key).get(null))[value & 0xf]);
					if (bypass) {
						break;
					}
					i++;
				}
			}

			return buffer.toString();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public String toString() {
		try {
			long key = 124759557988987L;
			Object[] arguments = ArgumentPacker.packArgs(key ^ 0x47aad8fe8163L);
			Method method = ArgumentPacker.resolveMethod(-1800697031312217375L, key);
			try {
				return (String) method.invoke(this, arguments);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public int hashCode() {
		try {
			long key = 117063877843727L;
			long key2 = key ^ 0x7f0ff87c3f2dL;
			boolean bypass = ControlFlags.bypass();
			int length = ((byte[]) ArgumentPacker.resolveField(-2416904233535256576L, key).get(this)).length;
			int len;
			if (bypass) {
				len = length & 2;
			} else {
				// An array with only the count byte, or none, hashes to 1.
				if (length < 2) {
					return 1;
				}
				len = ((byte[]) ArgumentPacker.resolveField(-2416904233535256576L, key).get(this))[0] & 255;
			}
			int last = ((byte[]) ArgumentPacker.resolveField(-2416904233535256576L, key).get(this)).length - 1;
			// Clears the ignored low bits of the last byte: last byte 0xB7 with count 3 gives 0xB7
			// & 0x7F8 = 0xB0, so unused bits never change the hash.
			byte msk = (byte) (((byte[]) ArgumentPacker.resolveField(-2416904233535256576L, key).get(this))[last]
					& 255 << len);
			Object[] arguments = ArgumentPacker.pack(
					(byte[]) ArgumentPacker.resolveField(-2416904233535256576L, key).get(this), key2, 0, last);
			Method method = ArgumentPacker.resolveMethod(-2417023748928777171L, key);
			int hc;
			try {
				hc = (Integer) method.invoke(null, arguments);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			// The resolved method hashes every byte but the last; the masked last byte, widened
			// with its sign, is then mixed in.
			return hc * 257 ^ msk;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	BaseValue withFlags(char keyHigh, int keyMiddle, short keyLow) {
		try {
			long d = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
			// Wraps this object's array, read through the resolved field, in a BytesView built
			// with a key derived from the rebuilt one.
			return new BytesView((byte[]) ArgumentPacker.resolveField(2251002097123232072L, d).get(this),
					d ^ 0x742ace0ec0b3L, false);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	BaseValue withSeed(long key) {
		try {
			// Wraps this object's array in a BytesSlice, passing a key derived from the given one.
			return new BytesSlice(key ^ 0x14b7d7506246L,
					(byte[]) ArgumentPacker.resolveField(-3763851547547181647L, key).get(this), false);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	boolean sameBytes(BaseValue other, long key) {
		try {
			boolean strict = ControlFlags.strict();

			if (strict && !(other instanceof EncodedBytes)) {
				return false;
			}
			EncodedBytes that = (EncodedBytes) other;
			byte[] b0 = (byte[]) ArgumentPacker.resolveField(-6707697246462593892L, key).get(this);
			byte[] b1 = (byte[]) ArgumentPacker.resolveField(-6707697246462593892L, key).get(that);
			int length = b0.length;

			int len;
			if (strict) {
				if (key > 0L) {
					// With a positive key and strict flag, arrays of different lengths are never
					// equal, and a lone count byte on both sides is.
					if (b1.length != length) {
						return false;
					}
					if (length == 1) {
						return true;
					}
				} else if (b1.length == length) {
					return true;
				}
				// All but the last byte are compared exactly; this includes index 0, so both sides
				// share the count before it is used below.
				len = length - 1;
			} else {
				len = b1.length - length;
			}

			int i = 0;
			byte value;
			int mask;
			int shift;
			compare: {
				while (i < len) {
					value = b0[i];
					int expected = strict ? 1 : 0;
					if (key >= 0L) {
						if (!strict) {
							return (value & 1) != 0;
						}
						expected = b1[i];
					}
					if (!strict) {
						mask = expected;
						shift = i;
						break compare;
					}
					if (value != expected) {
						return false;
					}
					i++;
				}

				// check the fractional byte
				shift = b0[0] & 0xff;
				value = b0[len];
				mask = 255;
				if (key <= 0L) {
					if (shift != 0) {
						return false;
					}
				} else {
					mask <<= shift;
				}
			}

			byte b0R = (byte) (value & mask);
			// Both last bytes lose the same low bits: count 3 turns 0xB7 and 0xB2 into 0xB0, so
			// they compare equal.
			byte b1R = (byte) (b1[len] & 255 << shift);
			int compareTo = strict ? 1 : 0;
			if (key > 0L) {
				if (!strict) {
					return (b0R & 1) != 0;
				}
				compareTo = b1R;
			}
			return b0R == compareTo;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static String decodeString(int id, int seed, int key) {
		// The low 16 bits of id, key and a constant, XORed together, pick the cache slot.
		int index = (id ^ key ^ 0xfffff97c) & 0xffff;
		if (DECODED_STRINGS[index] == null) {
			char[] chars = ENCODED_STRINGS[index].toCharArray();
			int[] offsets = {
					171, 100, 10, 238, 41, 219, 198, 97, 202, 131, 187, 164, 228, 162, 135, 222,
					154, 18, 71, 229, 54, 138, 197, 106, 94, 130, 86, 232, 142, 146, 173, 216,
					84, 89, 129, 1, 120, 251, 69, 72, 170, 46, 8, 108, 184, 153, 151, 176,
					213, 194, 252, 6, 75, 92, 58, 180, 123, 116, 91, 166, 188, 51, 11, 67,
					66, 35, 230, 65, 195, 149, 70, 43, 167, 209, 37, 147, 141, 186, 44, 137,
					178, 191, 185, 163, 234, 205, 73, 88, 245, 64, 34, 181, 2, 227, 87, 105,
					203, 28, 0, 196, 52, 95, 204, 122, 50, 36, 241, 193, 62, 107, 12, 254,
					235, 169, 103, 156, 139, 246, 19, 221, 32, 160, 16, 112, 248, 104, 200, 121,
					56, 239, 189, 115, 110, 158, 79, 190, 29, 4, 33, 76, 250, 172, 201, 82,
					237, 182, 23, 161, 157, 99, 243, 210, 5, 175, 74, 47, 45, 61, 247, 85,
					27, 148, 218, 145, 199, 206, 174, 214, 134, 21, 63, 24, 39, 96, 124, 217,
					155, 208, 53, 40, 207, 114, 14, 81, 192, 244, 224, 136, 48, 211, 225, 101,
					25, 128, 80, 93, 119, 22, 111, 31, 83, 159, 118, 38, 242, 133, 255, 231,
					9, 212, 30, 3, 49, 168, 150, 215, 109, 68, 98, 57, 249, 59, 42, 240,
					7, 143, 140, 102, 78, 126, 165, 177, 113, 60, 144, 20, 127, 179, 26, 55,
					236, 132, 223, 226, 125, 90, 17, 253, 77, 15, 220, 152, 233, 13, 183, 117};
			// The low byte of the first stored char picks an offset from the table, which is
			// subtracted from both halves of the seed and key mix.
			int offset = offsets[chars[0] & 0xff];
			int mixed = seed ^ key;
			int evenKey = (mixed & 0xff) - offset;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((mixed & 0xffff) >>> 8) - offset;
			if (oddKey < 0) {
				oddKey += 256;
			}
			// even and odd positions each use their own rolling key
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenKey);
					// The key rotates right by 3 within 8 bits, then takes in the char just
					// produced: from 0x01 the rotation gives 0x20, which is XORed with that char.
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
				}
			}
			// Later calls with the same index return this cached string without repeating the
			// work.
			DECODED_STRINGS[index] = new String(chars).intern();
		}
		return DECODED_STRINGS[index];
	}

	/*
	 * Throws checked exceptions that the enclosing method does not declare.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The declared RuntimeException return type lets callers write throw sneakyThrow(e), so
		// the compiler sees each such path end.
		throw (T) thrown;
	}
}
