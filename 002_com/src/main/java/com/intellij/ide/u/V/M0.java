package com.intellij.ide.u.V;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

class M0 implements ML {

	// The fields below are read and written through reflective handles from ArgumentPacker.resolveField(id, key).
	final MI[] val$properties;
	final MI val$productCode;
	private final Object[] z;
	private boolean u;
	private int M;
	private int S;
	private static final String[] a;
	private static final String[] b;

	M0(char keyHigh, MI[] properties, int keyMid, MI productCode, short keyLow) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
			this.val$properties = properties;
			this.val$productCode = productCode;
			this.z = new Object[((MI[]) ArgumentPacker.resolveField(9057961502965932518L, key).get(this)).length];
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	Object u(long key) {
		try {
			boolean flag = MZ.x();
			int count = ArgumentPacker.resolveField(5733438011368711248L, key).getBoolean(this) ? 1 : 0;
			int expected;
			if (key < 0L) {
				expected = flag ? 1 : 0;
			} else {
				if (!flag) {
					if (count == 0) {
						return null;
					}
					count = ((Object[]) ArgumentPacker.resolveField(5733541816272019464L, key).get(this)).length;
				}
				expected = 1;
			}

			if (count == expected) {
				return ((Object[]) ArgumentPacker.resolveField(5733541816272019464L, key).get(this))[0];
			}
			return (Object[]) ArgumentPacker.resolveField(5733541816272019464L, key).get(this);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public boolean u(String name, String value, long key) {
		try {
			boolean flag = MZ.T();
			int state = ArgumentPacker.resolveField(7658898336741567927L, key).getInt(this);
			int expected = flag ? 1 : 0;
			if (key >= 0L) {
				if (!flag) {
					return (state & 1) != 0;
				}
				expected = 1;
			}

			if (state != expected || name == null) {
				return true;
			}

			state = ArgumentPacker.resolveField(7660091429793839801L, key).getInt(this);
			if (!flag) {
				return (state & 1) != 0;
			}

			if (state != 2) {
				return true;
			}

			if (name.equals(a(-149681940 - -(char) -16683, 149681940 - (char) -22319, (int) key))) {
				Object o = ArgumentPacker.resolveField(7660167818504041324L, key).get(this);
				Object[] os = ArgumentPacker.packArgs(value);
				Method method = ArgumentPacker.resolveMethod(7897285239104510813L, key);

				boolean matched;
				try {
					matched = (Boolean) method.invoke(o, os);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}

				if (matched) {
					ArgumentPacker.resolveField(7658731785295790472L, key).setBoolean(this, true);
				}
			}

			for (int index = 0; index < ((MI[]) ArgumentPacker.resolveField(7658715502872016411L, key).get(this)).length; ++index) {
				Object o = (MI[]) ArgumentPacker.resolveField(7658715502872016411L, key).get(this);
				if (key > 0L) {
					MI property = ((MI[]) o)[index];
					Object[] os = ArgumentPacker.packArgs(name);
					Method method = ArgumentPacker.resolveMethod(7897285239104510813L, key);

					try {
						o = method.invoke(property, os);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}

				if ((Boolean) o) {
					((Object[]) ArgumentPacker.resolveField(7658834485175895504L, key).get(this))[index] = value;
				}
			}

			return true;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public boolean S(long key, String name) {
		try {
			boolean flag = MZ.x();
			boolean matches = a(520216830 + 22202, 520216830 + 21634, (int) key).equals(name);
			if (flag) {
				return matches;
			} else if (matches) {
				int count = ArgumentPacker.resolveField(-7335869427145417265L, key).getInt(this);
				ArgumentPacker.resolveField(-7335869427145417265L, key).setInt(this, count + 1);
				return true;
			} else {
				return false;
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public boolean u(char keyHigh, String name, int keyMid, short keyLow) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
			boolean flag = MZ.T();
			boolean matches = a(-1552655220 + 5658, 1552655220 - 7432, (int) key).equals(name);
			if (!flag) {
				return matches;
			} else if (matches) {
				int count = ArgumentPacker.resolveField(-2365239451037263662L, key).getInt(this);
				ArgumentPacker.resolveField(-2365239451037263662L, key).setInt(this, count - 1);
				return true;
			} else {
				return true;
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public boolean z(String name, long key) {
		try {
			boolean flag = MZ.T();
			if (key >= 0L && flag) {
				int count = ArgumentPacker.resolveField(6848044520018284542L, key).getInt(this);
				ArgumentPacker.resolveField(6848044520018284542L, key).setInt(this, count + 1);
				if (name != null) {
					return false;
				}
			}

			int level = ArgumentPacker.resolveField(6849666973386643696L, key).getInt(this);
			if (!flag) {
				return level <= 1;
			}

			if (level > 1) {
				return false;
			}

			int count = ArgumentPacker.resolveField(6848044520018284542L, key).getInt(this);
			return count <= 2;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public boolean M(@Nullable String name, long key) {
		try {
			boolean flag = MZ.x();
			boolean result;

			try {
				if (name == null) {
					int state = ArgumentPacker.resolveField(-9176747765248866469L, key).getInt(this);
					if (flag) {
						result = (state & 1) != 0;
					} else if (state == 1 && ArgumentPacker.resolveField(-9177659427315724203L, key).getInt(this) == 2) {
						if (ArgumentPacker.resolveField(-9176862654697280668L, key).getBoolean(this)) {
							result = false;
						} else {
							for (int index = 0; index < ((Object[]) ArgumentPacker.resolveField(-9176683953143206084L, key)
									.get(this)).length; ++index) {
								((Object[]) ArgumentPacker.resolveField(-9176683953143206084L, key)
										.get(this))[index] = null;
								// negative keys stop after the first slot and skip the counter update
								if (key < 0L) {
									return false;
								}
							}
							result = true;
						}
					} else {
						result = true;
					}
				} else {
					result = true;
				}
			} catch (Throwable e) {
				int count = ArgumentPacker.resolveField(-9177659427315724203L, key).getInt(this) - 1;
				ArgumentPacker.resolveField(-9177659427315724203L, key).setInt(this, count);
				throw e;
			}

			int count = ArgumentPacker.resolveField(-9177659427315724203L, key).getInt(this) - 1;
			ArgumentPacker.resolveField(-9177659427315724203L, key).setInt(this, count);
			return result;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private static com.intellij.jba.N.u.z a(com.intellij.jba.N.u.z e) {
		return e;
	}

	// Decodes the string at the slot selected by the arguments and caches it.
	private static String a(int slot, int mask, int key) {
		int index = (slot ^ key ^ 0xFFFFA903) & 0x0000FFFF;
		if (b[index] == null) {
			char[] chars = a[index].toCharArray();
			int offset;
			switch (chars[0] & 0xFF) {
				case 0:
					offset = 88;
					break;
				case 1:
					offset = 228;
					break;
				case 2:
					offset = 213;
					break;
				case 3:
					offset = 73;
					break;
				case 4:
					offset = 250;
					break;
				case 5:
					offset = 47;
					break;
				case 6:
					offset = 6;
					break;
				case 7:
					offset = 251;
					break;
				case 8:
					offset = 165;
					break;
				case 9:
					offset = 180;
					break;
				case 10:
					offset = 142;
					break;
				case 11:
					offset = 67;
					break;
				case 12:
					offset = 63;
					break;
				case 13:
					offset = 145;
					break;
				case 14:
					offset = 83;
					break;
				case 15:
					offset = 16;
					break;
				case 16:
					offset = 20;
					break;
				case 17:
					offset = 27;
					break;
				case 18:
					offset = 24;
					break;
				case 19:
					offset = 243;
					break;
				case 20:
					offset = 207;
					break;
				case 21:
					offset = 31;
					break;
				case 22:
					offset = 201;
					break;
				case 23:
					offset = 242;
					break;
				case 24:
					offset = 75;
					break;
				case 25:
					offset = 119;
					break;
				case 26:
					offset = 204;
					break;
				case 27:
					offset = 108;
					break;
				case 28:
					offset = 59;
					break;
				case 29:
					offset = 249;
					break;
				case 30:
					offset = 132;
					break;
				case 31:
					offset = 190;
					break;
				case 32:
					offset = 58;
					break;
				case 33:
					offset = 154;
					break;
				case 34:
					offset = 7;
					break;
				case 35:
					offset = 252;
					break;
				case 36:
					offset = 178;
					break;
				case 37:
					offset = 37;
					break;
				case 38:
					offset = 4;
					break;
				case 39:
					offset = 46;
					break;
				case 40:
					offset = 139;
					break;
				case 41:
					offset = 28;
					break;
				case 42:
					offset = 131;
					break;
				case 43:
					offset = 122;
					break;
				case 44:
					offset = 209;
					break;
				case 45:
					offset = 92;
					break;
				case 46:
					offset = 23;
					break;
				case 47:
					offset = 221;
					break;
				case 48:
					offset = 186;
					break;
				case 49:
					offset = 113;
					break;
				case 50:
					offset = 169;
					break;
				case 51:
					offset = 82;
					break;
				case 52:
					offset = 155;
					break;
				case 53:
					offset = 99;
					break;
				case 54:
					offset = 118;
					break;
				case 55:
					offset = 62;
					break;
				case 56:
					offset = 38;
					break;
				case 57:
					offset = 123;
					break;
				case 58:
					offset = 104;
					break;
				case 59:
					offset = 54;
					break;
				case 60:
					offset = 197;
					break;
				case 61:
					offset = 255;
					break;
				case 62:
					offset = 203;
					break;
				case 63:
					offset = 89;
					break;
				case 64:
					offset = 246;
					break;
				case 65:
					offset = 25;
					break;
				case 66:
					offset = 150;
					break;
				case 67:
					offset = 49;
					break;
				case 68:
					offset = 70;
					break;
				case 69:
					offset = 40;
					break;
				case 70:
					offset = 176;
					break;
				case 71:
					offset = 168;
					break;
				case 72:
					offset = 109;
					break;
				case 73:
					offset = 135;
					break;
				case 74:
					offset = 60;
					break;
				case 75:
					offset = 157;
					break;
				case 76:
					offset = 164;
					break;
				case 77:
					offset = 42;
					break;
				case 78:
					offset = 234;
					break;
				case 79:
					offset = 232;
					break;
				case 80:
					offset = 19;
					break;
				case 81:
					offset = 69;
					break;
				case 82:
					offset = 91;
					break;
				case 83:
					offset = 50;
					break;
				case 84:
					offset = 34;
					break;
				case 85:
					offset = 79;
					break;
				case 86:
					offset = 78;
					break;
				case 87:
					offset = 185;
					break;
				case 88:
					offset = 181;
					break;
				case 89:
					offset = 152;
					break;
				case 90:
					offset = 101;
					break;
				case 91:
					offset = 235;
					break;
				case 92:
					offset = 188;
					break;
				case 93:
					offset = 87;
					break;
				case 94:
					offset = 205;
					break;
				case 95:
					offset = 179;
					break;
				case 96:
					offset = 1;
					break;
				case 97:
					offset = 214;
					break;
				case 98:
					offset = 248;
					break;
				case 99:
					offset = 110;
					break;
				case 100:
					offset = 187;
					break;
				case 101:
					offset = 212;
					break;
				case 102:
					offset = 138;
					break;
				case 103:
					offset = 32;
					break;
				case 104:
					offset = 68;
					break;
				case 105:
					offset = 9;
					break;
				case 106:
					offset = 65;
					break;
				case 107:
					offset = 14;
					break;
				case 108:
					offset = 148;
					break;
				case 109:
					offset = 198;
					break;
				case 110:
					offset = 211;
					break;
				case 111:
					offset = 140;
					break;
				case 112:
					offset = 162;
					break;
				case 113:
					offset = 103;
					break;
				case 114:
					offset = 95;
					break;
				case 115:
					offset = 223;
					break;
				case 116:
					offset = 236;
					break;
				case 117:
					offset = 129;
					break;
				case 118:
					offset = 2;
					break;
				case 119:
					offset = 45;
					break;
				case 120:
					offset = 229;
					break;
				case 121:
					offset = 170;
					break;
				case 122:
					offset = 202;
					break;
				case 123:
					offset = 196;
					break;
				case 124:
					offset = 13;
					break;
				case 125:
					offset = 163;
					break;
				case 126:
					offset = 191;
					break;
				case 127:
					offset = 51;
					break;
				case 128:
					offset = 158;
					break;
				case 129:
					offset = 80;
					break;
				case 130:
					offset = 167;
					break;
				case 131:
					offset = 141;
					break;
				case 132:
					offset = 172;
					break;
				case 133:
					offset = 111;
					break;
				case 134:
					offset = 29;
					break;
				case 135:
					offset = 231;
					break;
				case 136:
					offset = 151;
					break;
				case 137:
					offset = 217;
					break;
				case 138:
					offset = 41;
					break;
				case 139:
					offset = 143;
					break;
				case 140:
					offset = 206;
					break;
				case 141:
					offset = 64;
					break;
				case 142:
					offset = 174;
					break;
				case 143:
					offset = 112;
					break;
				case 144:
					offset = 48;
					break;
				case 145:
					offset = 245;
					break;
				case 146:
					offset = 44;
					break;
				case 147:
					offset = 81;
					break;
				case 148:
					offset = 224;
					break;
				case 149:
					offset = 222;
					break;
				case 150:
					offset = 227;
					break;
				case 151:
					offset = 61;
					break;
				case 152:
					offset = 171;
					break;
				case 153:
					offset = 220;
					break;
				case 154:
					offset = 96;
					break;
				case 155:
					offset = 98;
					break;
				case 156:
					offset = 192;
					break;
				case 157:
					offset = 55;
					break;
				case 158:
					offset = 12;
					break;
				case 159:
					offset = 18;
					break;
				case 160:
					offset = 161;
					break;
				case 161:
					offset = 100;
					break;
				case 162:
					offset = 97;
					break;
				case 163:
					offset = 175;
					break;
				case 164:
					offset = 39;
					break;
				case 165:
					offset = 11;
					break;
				case 166:
					offset = 22;
					break;
				case 167:
					offset = 144;
					break;
				case 168:
					offset = 147;
					break;
				case 169:
					offset = 200;
					break;
				case 170:
					offset = 117;
					break;
				case 171:
					offset = 126;
					break;
				case 172:
					offset = 239;
					break;
				case 173:
					offset = 93;
					break;
				case 174:
					offset = 195;
					break;
				case 175:
					offset = 173;
					break;
				case 176:
					offset = 124;
					break;
				case 177:
					offset = 5;
					break;
				case 178:
					offset = 208;
					break;
				case 179:
					offset = 120;
					break;
				case 180:
					offset = 52;
					break;
				case 181:
					offset = 125;
					break;
				case 182:
					offset = 53;
					break;
				case 183:
					offset = 160;
					break;
				case 184:
					offset = 240;
					break;
				case 185:
					offset = 10;
					break;
				case 186:
					offset = 244;
					break;
				case 187:
					offset = 33;
					break;
				case 188:
					offset = 218;
					break;
				case 189:
					offset = 115;
					break;
				case 190:
					offset = 159;
					break;
				case 191:
					offset = 114;
					break;
				case 192:
					offset = 146;
					break;
				case 193:
					offset = 15;
					break;
				case 194:
					offset = 121;
					break;
				case 195:
					offset = 189;
					break;
				case 196:
					offset = 3;
					break;
				case 197:
					offset = 94;
					break;
				case 198:
					offset = 226;
					break;
				case 199:
					offset = 149;
					break;
				case 200:
					offset = 237;
					break;
				case 201:
					offset = 21;
					break;
				case 202:
					offset = 193;
					break;
				case 203:
					offset = 183;
					break;
				case 204:
					offset = 43;
					break;
				case 205:
					offset = 254;
					break;
				case 206:
					offset = 133;
					break;
				case 207:
					offset = 230;
					break;
				case 208:
					offset = 85;
					break;
				case 209:
					offset = 210;
					break;
				case 210:
					offset = 166;
					break;
				case 211:
					offset = 177;
					break;
				case 212:
					offset = 74;
					break;
				case 213:
					offset = 71;
					break;
				case 214:
					offset = 127;
					break;
				case 215:
					offset = 56;
					break;
				case 216:
					offset = 134;
					break;
				case 217:
					offset = 116;
					break;
				case 218:
					offset = 233;
					break;
				case 219:
					offset = 26;
					break;
				case 220:
					offset = 35;
					break;
				case 221:
					offset = 128;
					break;
				case 222:
					offset = 247;
					break;
				case 223:
					offset = 215;
					break;
				case 224:
					offset = 30;
					break;
				case 225:
					offset = 106;
					break;
				case 226:
					offset = 84;
					break;
				case 227:
					offset = 102;
					break;
				case 228:
					offset = 107;
					break;
				case 229:
					offset = 130;
					break;
				case 230:
					offset = 0;
					break;
				case 231:
					offset = 199;
					break;
				case 232:
					offset = 156;
					break;
				case 233:
					offset = 182;
					break;
				case 234:
					offset = 72;
					break;
				case 235:
					offset = 219;
					break;
				case 236:
					offset = 57;
					break;
				case 237:
					offset = 137;
					break;
				case 238:
					offset = 194;
					break;
				case 239:
					offset = 86;
					break;
				case 240:
					offset = 253;
					break;
				case 241:
					offset = 216;
					break;
				case 242:
					offset = 153;
					break;
				case 243:
					offset = 8;
					break;
				case 244:
					offset = 77;
					break;
				case 245:
					offset = 90;
					break;
				case 246:
					offset = 184;
					break;
				case 247:
					offset = 66;
					break;
				case 248:
					offset = 225;
					break;
				case 249:
					offset = 76;
					break;
				case 250:
					offset = 136;
					break;
				case 251:
					offset = 105;
					break;
				case 252:
					offset = 36;
					break;
				case 253:
					offset = 238;
					break;
				case 254:
					offset = 17;
					break;
				default:
					offset = 241;
					break;
			}
			int seed = mask ^ key;
			int evenKey = (seed & 0x000000FF) - offset;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((seed & 0x0000FFFF) >>> 8) - offset;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int index2 = 0; index2 < chars.length; ++index2) {
				if (index2 % 2 == 0) {
					chars[index2] = (char) (chars[index2] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index2]) & 0x000000FF;
				} else {
					chars[index2] = (char) (chars[index2] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index2]) & 0x000000FF;
				}
			}
			b[index] = new String(chars).intern();
		}
		return b[index];

	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	// Builds the encoded string table from length-prefixed chunks.
	static {
		String[] strings = new String[3];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u0004';
		int position = -1;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mix;
				switch (index % 7) {
					case 0:
						mix = 31;
						break;
					case 1:
						mix = 53;
						break;
					case 2:
						mix = 40;
						break;
					case 3:
						mix = 123;
						break;
					case 4:
						mix = 29;
						break;
					case 5:
						mix = 78;
						break;
					default:
						mix = 67;
						break;
				}
				chars[index] = (char) (chars[index] ^ (61 ^ mix));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			if ((position += chunkLength) < dataLength) {
				chunkLength = data.charAt(position);
			} else {
				break;
			}
		}
		a = strings;
		b = new String[3];
	}
}
