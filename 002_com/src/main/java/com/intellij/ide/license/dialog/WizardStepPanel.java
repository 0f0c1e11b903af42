package com.intellij.ide.license.dialog;

import com.intellij.icons.AllIcons;
import com.intellij.ide.collab.dialog.DialogListener;
import com.intellij.ide.collab.dialog.LicenseContext;
import com.intellij.ide.license.dialog.model.StepModel;
import com.intellij.ide.license.dialog.model.StepState;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

class WizardStepPanel<T extends StepModel> extends BaseStepPanel<T> implements LicenseView {
	private final @NotNull DialogListener controller;
	private final @NotNull JComponent headerComponent;
	private final @NotNull JComponent contentComponent;
	private final @NotNull Disposable disposable;
	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	// Unpacks the encoded string table; entries are decoded lazily by decryptString.
	static {
		String[] strings = new String[11];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u000b';
		int position = -1;
		decoding:
		while (true) {
			int seed = 9;
			position++;
			String chunk = data.substring(position, position + chunkLength);
			int stage = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
						case 0:
							mask = 118;
							break;
						case 1:
							mask = 108;
							break;
						case 2:
							mask = 82;
							break;
						case 3:
							mask = 8;
							break;
						case 4:
							mask = 42;
							break;
						case 5:
							mask = 17;
							break;
						default:
							mask = 74;
							break;
					}
					chars[index] = (char) (chars[index] ^ (seed ^ mask));
					index++;
				} while (index < chars.length);
				strings[count++] = new String(chars).intern();
				position += chunkLength;
				if (position < dataLength) {
					chunkLength = data.charAt(position);
					if (stage != 0) {
						continue decoding;
					}
				} else {
					if (stage == 0) {
						break decoding;
					}
					data = "";
					dataLength = "".length();
					chunkLength = '\u0012';
					position = -1;
				}
				seed = 94;
				position++;
				chunk = data.substring(position, position + chunkLength);
				stage = 0;
			}
		}
		encodedStrings = strings;
		decodedStrings = new String[11];
	}

	WizardStepPanel(char keyHigh, int keyMiddle, @NotNull T componentData, @NotNull DialogListener controller, short keyLow) throws IllegalAccessException {
		super(joinKey(keyHigh, keyMiddle, keyLow) ^ 0x111f6d30fcc3L,
				(LicenseContext) ArgumentPacker.resolveField(-28752394797042330L, joinKey(keyHigh, keyMiddle, keyLow)).get(null),
				componentData);
		long key = joinKey(keyHigh, keyMiddle, keyLow);
		long headerArgsKey = key ^ 0x6d97e7172612L;
		long contentArgsKey = key ^ 0x71f5ef782586L;
		long firstSetupKey = key ^ 0x7ca4dfcedf63L;
		long secondSetupKey = key ^ 0x618cb6aa3844L;
		try {
			Object[] headerArgs = ArgumentPacker.packArgs(headerArgsKey);
			Method createHeader = ArgumentPacker.resolveMethod(-137912638833041251L, key);
			this.headerComponent = (JComponent) invoke(createHeader, null, headerArgs);
			Object[] contentArgs = ArgumentPacker.packArgs(contentArgsKey);
			Method createContent = ArgumentPacker.resolveMethod(-137851928140676559L, key);
			this.contentComponent = (JComponent) invoke(createContent, null, contentArgs);
			this.disposable = Disposer.newDisposable();
			this.controller = controller;
			((JComponent) ArgumentPacker.resolveField(-137402263156440479L, key).get(this))
					.setBorder(JBUI.Borders.empty(8, 40, 0, 40));
			((JComponent) ArgumentPacker.resolveField(-137773045219628306L, key).get(this)).setBorder(JBUI.Borders.empty(0, 4));
			GroupLayout layout = new GroupLayout(this);
			this.setLayout(layout);
			GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
			GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
			layout.setHorizontalGroup(horizontalGroup);
			layout.setVerticalGroup(verticalGroup);
			Object[] firstSetupArgs = ArgumentPacker.packArgs(firstSetupKey);
			Method firstSetup = ArgumentPacker.resolveMethod(-137653492053401260L, key);
			invoke(firstSetup, this, firstSetupArgs);
			Object[] secondSetupArgs = ArgumentPacker.packArgs(secondSetupKey);
			Method secondSetup = ArgumentPacker.resolveMethod(-138175959448100696L, key);
			invoke(secondSetup, this, secondSetupArgs);
			horizontalGroup.addGap(JBUI.scale(4))
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent((JComponent) ArgumentPacker.resolveField(-137402263156440479L, key).get(this))
							.addComponent(
									(JComponent) ArgumentPacker.resolveField(-137773045219628306L, key).get(this)))
					.addGap(JBUI.scale(4));
			verticalGroup.addComponent(
							(JComponent) ArgumentPacker.resolveField(-137402263156440479L, key).get(this), -1, -1, -2)
					.addComponent((JComponent) ArgumentPacker.resolveField(-137773045219628306L, key).get(this));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	void prepare(char keyHigh, int keyMiddle, short keyLow) {
	}

	@Override
	public void removeNotify() {
		try {
			Disposer.dispose((Disposable) ArgumentPacker.resolveField(-8490129653965005041L, 107815480232415L)
					.get(this));
			super.removeNotify();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void apply(long key) {
		try {
			long argsKey = key ^ 0x4632726d8f80L;
			StepModel model = (StepModel) ArgumentPacker.resolveField(-8525470249569580020L, key).get(this);
			Object[] args = ArgumentPacker.packArgs(argsKey);
			Method method = ArgumentPacker.resolveMethod(-8603608823903295413L, key);
			invoke(method, model, args);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static @NotNull JComponent createPanel(long key) {
		try {
			long argsKey = key ^ 0x38af30df52e9L;
			int mode = StepView.initialMode();
			Object[] args = ArgumentPacker.packArgs(argsKey);
			Method method = ArgumentPacker.resolveMethod(-2779639766684587988L, key);
			JBPanel panel = (JBPanel) invoke(method, null, args);
			if (key < 0L) {
				return panel;
			}
			if (mode != 0) {
				panel.setVisible(false);
				return panel;
			}
			Object[] reportArgs = ArgumentPacker.packArgs(0);
			Method report = ArgumentPacker.resolveMethod(-2880489912736876057L, key);
			invoke(report, null, reportArgs);
			return panel;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private void addBackButton(long key) {
		try {
			long argsKey = key ^ 0x64944536d0cdL;
			StepModel model = (StepModel) ArgumentPacker.resolveField(2313858689281435071L, key).get(this);
			Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(2306179962649835808L, key)
					.get(null), argsKey, (Consumer<Runnable>) onBack -> {
				try {
					long lambdaKey = 94597827137719L;
					long textArgsKey = lambdaKey ^ 0x4a4e96ac1921L;
					long buttonArgsKey = lambdaKey ^ 0x46634ae3e054L;
					int mode = StepView.currentMode();
					((JComponent) ArgumentPacker.resolveField(1389220385695215409L, lambdaKey).get(this)).removeAll();
					GroupLayout layout = new GroupLayout((JComponent) ArgumentPacker.resolveField(1389220385695215409L,
							lambdaKey).get(this));
					((JComponent) ArgumentPacker.resolveField(1389220385695215409L, lambdaKey).get(this))
							.setLayout(layout);
					GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
					GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
					layout.setHorizontalGroup(horizontalGroup);
					layout.setVerticalGroup(verticalGroup);
					if (mode == 0 && onBack == null) {
						((JComponent) ArgumentPacker.resolveField(1389220385695215409L, lambdaKey).get(this))
								.setVisible(false);
					} else {
						if (mode == 0) {
							((JComponent) ArgumentPacker.resolveField(1389220385695215409L, lambdaKey).get(this))
									.setVisible(true);
						}
						Object[] textArgs = ArgumentPacker.packArgs(decryptString(1172421150 + (char) -25800,
								-1172421150 + -(char) -16894, (int) lambdaKey), textArgsKey, new Object[0]);
						Method textMethod = ArgumentPacker.resolveMethod(1284401819353214300L, lambdaKey);
						Object text = invoke(textMethod, null, textArgs);
						Object[] buttonArgs = ArgumentPacker.packArgs(buttonArgsKey, text);
						Method buttonMethod = ArgumentPacker.resolveMethod(1407986460377002763L, lambdaKey);
						JButton button = (JButton) invoke(buttonMethod, this, buttonArgs);
						button.putClientProperty(decryptString(1172421150 + (char) -25799, -1172421150 - 27464, (int) lambdaKey),
								new JBColor(671088640, 872415231));
						button.setIcon(AllIcons.Actions.Back);
						button.addActionListener(event -> onBack.run());
						horizontalGroup.addComponent(button);
						verticalGroup.addComponent(button);
						if (mode != 0) {
							((JComponent) ArgumentPacker.resolveField(1389220385695215409L, lambdaKey).get(this))
									.setVisible(false);
						}
					}
					((JComponent) ArgumentPacker.resolveField(1389220385695215409L, lambdaKey).get(this)).revalidate();
					((JComponent) ArgumentPacker.resolveField(1389220385695215409L, lambdaKey).get(this)).repaint();
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			});
			Method method = ArgumentPacker.resolveMethod(2369649680576513798L, key);
			invoke(method, model, args);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static @NotNull JComponent createContentPanel(long key) {
		try {
			long argsKey = key ^ 0x24cd38b0517dL;
			Object[] args = ArgumentPacker.packArgs(argsKey);
			Method method = ArgumentPacker.resolveMethod(-2668206608393688136L, key);
			JBPanel panel = (JBPanel) invoke(method, null, args);
			return panel;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private void addStepComponents(long key) {
		try {
			long argsKey = key ^ 0x79bc2c5237eaL;
			StepModel model = (StepModel) ArgumentPacker.resolveField(-4090562451102842216L, key).get(this);
			Object[] args = ArgumentPacker.packArgs(ArgumentPacker.resolveField(-4097516489506108487L,
					key).get(null), argsKey, (Consumer<StepState>) state -> {
				try {
					long lambdaKey = 118988672660909L;
					long viewArgsKey = lambdaKey ^ 0x4a45bfebfc0aL;
					long optionArgsKey = lambdaKey ^ 0x72ec3036043fL;
					int mode = StepView.currentMode();
					((JComponent) ArgumentPacker.resolveField(-694420901904751964L, lambdaKey).get(this)).removeAll();
					GroupLayout layout = new GroupLayout((JComponent) ArgumentPacker.resolveField(-694420901904751964L,
							lambdaKey).get(this));
					((JComponent) ArgumentPacker.resolveField(-694420901904751964L, lambdaKey).get(this))
							.setLayout(layout);
					GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
					GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
					layout.setHorizontalGroup(horizontalGroup);
					layout.setVerticalGroup(verticalGroup);
					if (mode != 0) {
						return;
					}
					if (state != null) {
						Object[] viewArgs = ArgumentPacker.packArgs(state,
								ArgumentPacker.resolveField(-693594135959911485L, lambdaKey).get(this), viewArgsKey,
								ArgumentPacker.resolveField(-693820177525922947L, lambdaKey).get(this));
						Method createView = ArgumentPacker.resolveMethod(-648673188732588346L, lambdaKey);
						StepView view = (StepView) invoke(createView, null, viewArgs);
						if (mode == 0) {
							if (view instanceof BasePanel) {
								BasePanel panel = (BasePanel) view;
								Object[] optionArgs = ArgumentPacker.packArgs(true, optionArgsKey);
								Method option = ArgumentPacker.resolveMethod(-693688781570144314L, lambdaKey);
								invoke(option, panel, optionArgs);
							}
							horizontalGroup.addComponent(view, -1, -1, 32767);
						}
						verticalGroup.addComponent(view, -1, -1, 32767);
					}
					((JComponent) ArgumentPacker.resolveField(-694420901904751964L, lambdaKey).get(this)).revalidate();
					((JComponent) ArgumentPacker.resolveField(-694420901904751964L, lambdaKey).get(this)).repaint();
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			});
			Method method = ArgumentPacker.resolveMethod(-4051635493450457055L, key);
			invoke(method, model, args);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static long joinKey(char keyHigh, int keyMiddle, short keyLow) {
		return (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
	}

	// Calls a member resolved at run time and rethrows what the member itself threw.
	private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	// Decodes an entry of the string table on first use and caches it.
	private static String decryptString(int indexCode, int seed, int key) {
		int index = (indexCode ^ key ^ 0x45e1) & 0xffff;
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int shift;
			switch (chars[0] & 0xff) {
				case 0: shift = 125; break;
				case 1: shift = 104; break;
				case 2: shift = 148; break;
				case 3: shift = 94; break;
				case 4: shift = 85; break;
				case 5: shift = 196; break;
				case 6: shift = 106; break;
				case 7: shift = 68; break;
				case 8: shift = 58; break;
				case 9: shift = 67; break;
				case 10: shift = 74; break;
				case 11: shift = 27; break;
				case 12: shift = 51; break;
				case 13: shift = 189; break;
				case 14: shift = 233; break;
				case 15: shift = 131; break;
				case 16: shift = 156; break;
				case 17: shift = 219; break;
				case 18: shift = 254; break;
				case 19: shift = 169; break;
				case 20: shift = 133; break;
				case 21: shift = 250; break;
				case 22: shift = 192; break;
				case 23: shift = 19; break;
				case 24: shift = 167; break;
				case 25: shift = 28; break;
				case 26: shift = 87; break;
				case 27: shift = 10; break;
				case 28: shift = 117; break;
				case 29: shift = 86; break;
				case 30: shift = 209; break;
				case 31: shift = 246; break;
				case 32: shift = 193; break;
				case 33: shift = 33; break;
				case 34: shift = 59; break;
				case 35: shift = 132; break;
				case 36: shift = 143; break;
				case 37: shift = 205; break;
				case 38: shift = 228; break;
				case 39: shift = 112; break;
				case 40: shift = 62; break;
				case 41: shift = 107; break;
				case 42: shift = 221; break;
				case 43: shift = 211; break;
				case 44: shift = 72; break;
				case 45: shift = 184; break;
				case 46: shift = 114; break;
				case 47: shift = 136; break;
				case 48: shift = 203; break;
				case 49: shift = 155; break;
				case 50: shift = 129; break;
				case 51: shift = 188; break;
				case 52: shift = 231; break;
				case 53: shift = 251; break;
				case 54: shift = 239; break;
				case 55: shift = 90; break;
				case 56: shift = 64; break;
				case 57: shift = 191; break;
				case 58: shift = 159; break;
				case 59: shift = 21; break;
				case 60: shift = 206; break;
				case 61: shift = 144; break;
				case 62: shift = 165; break;
				case 63: shift = 49; break;
				case 64: shift = 73; break;
				case 65: shift = 9; break;
				case 66: shift = 63; break;
				case 67: shift = 16; break;
				case 68: shift = 213; break;
				case 69: shift = 0; break;
				case 70: shift = 44; break;
				case 71: shift = 60; break;
				case 72: shift = 123; break;
				case 73: shift = 141; break;
				case 74: shift = 69; break;
				case 75: shift = 71; break;
				case 76: shift = 180; break;
				case 77: shift = 204; break;
				case 78: shift = 134; break;
				case 79: shift = 182; break;
				case 80: shift = 235; break;
				case 81: shift = 6; break;
				case 82: shift = 220; break;
				case 83: shift = 161; break;
				case 84: shift = 229; break;
				case 85: shift = 151; break;
				case 86: shift = 223; break;
				case 87: shift = 36; break;
				case 88: shift = 53; break;
				case 89: shift = 175; break;
				case 90: shift = 186; break;
				case 91: shift = 243; break;
				case 92: shift = 95; break;
				case 93: shift = 83; break;
				case 94: shift = 98; break;
				case 95: shift = 174; break;
				case 96: shift = 226; break;
				case 97: shift = 242; break;
				case 98: shift = 176; break;
				case 99: shift = 149; break;
				case 100: shift = 146; break;
				case 101: shift = 201; break;
				case 102: shift = 163; break;
				case 103: shift = 88; break;
				case 104: shift = 187; break;
				case 105: shift = 30; break;
				case 106: shift = 47; break;
				case 107: shift = 102; break;
				case 108: shift = 13; break;
				case 109: shift = 54; break;
				case 110: shift = 92; break;
				case 111: shift = 119; break;
				case 112: shift = 42; break;
				case 113: shift = 61; break;
				case 114: shift = 200; break;
				case 115: shift = 79; break;
				case 116: shift = 8; break;
				case 117: shift = 138; break;
				case 118: shift = 84; break;
				case 119: shift = 216; break;
				case 120: shift = 111; break;
				case 121: shift = 25; break;
				case 122: shift = 116; break;
				case 123: shift = 127; break;
				case 124: shift = 238; break;
				case 125: shift = 222; break;
				case 126: shift = 29; break;
				case 127: shift = 56; break;
				case 128: shift = 227; break;
				case 129: shift = 202; break;
				case 130: shift = 245; break;
				case 131: shift = 7; break;
				case 132: shift = 20; break;
				case 133: shift = 45; break;
				case 134: shift = 35; break;
				case 135: shift = 215; break;
				case 136: shift = 78; break;
				case 137: shift = 91; break;
				case 138: shift = 75; break;
				case 139: shift = 248; break;
				case 140: shift = 145; break;
				case 141: shift = 162; break;
				case 142: shift = 55; break;
				case 143: shift = 4; break;
				case 144: shift = 70; break;
				case 145: shift = 198; break;
				case 146: shift = 255; break;
				case 147: shift = 241; break;
				case 148: shift = 218; break;
				case 149: shift = 32; break;
				case 150: shift = 130; break;
				case 151: shift = 113; break;
				case 152: shift = 122; break;
				case 153: shift = 142; break;
				case 154: shift = 139; break;
				case 155: shift = 5; break;
				case 156: shift = 118; break;
				case 157: shift = 194; break;
				case 158: shift = 207; break;
				case 159: shift = 166; break;
				case 160: shift = 164; break;
				case 161: shift = 230; break;
				case 162: shift = 210; break;
				case 163: shift = 89; break;
				case 164: shift = 12; break;
				case 165: shift = 140; break;
				case 166: shift = 253; break;
				case 167: shift = 43; break;
				case 168: shift = 110; break;
				case 169: shift = 237; break;
				case 170: shift = 99; break;
				case 171: shift = 93; break;
				case 172: shift = 236; break;
				case 173: shift = 128; break;
				case 174: shift = 100; break;
				case 175: shift = 103; break;
				case 176: shift = 41; break;
				case 177: shift = 185; break;
				case 178: shift = 101; break;
				case 179: shift = 197; break;
				case 180: shift = 23; break;
				case 181: shift = 249; break;
				case 182: shift = 81; break;
				case 183: shift = 172; break;
				case 184: shift = 48; break;
				case 185: shift = 178; break;
				case 186: shift = 18; break;
				case 187: shift = 109; break;
				case 188: shift = 66; break;
				case 189: shift = 157; break;
				case 190: shift = 57; break;
				case 191: shift = 105; break;
				case 192: shift = 232; break;
				case 193: shift = 240; break;
				case 194: shift = 247; break;
				case 195: shift = 183; break;
				case 196: shift = 15; break;
				case 197: shift = 135; break;
				case 198: shift = 37; break;
				case 199: shift = 153; break;
				case 200: shift = 190; break;
				case 201: shift = 76; break;
				case 202: shift = 124; break;
				case 203: shift = 179; break;
				case 204: shift = 115; break;
				case 205: shift = 217; break;
				case 206: shift = 150; break;
				case 207: shift = 82; break;
				case 208: shift = 22; break;
				case 209: shift = 77; break;
				case 210: shift = 120; break;
				case 211: shift = 195; break;
				case 212: shift = 244; break;
				case 213: shift = 158; break;
				case 214: shift = 170; break;
				case 215: shift = 224; break;
				case 216: shift = 181; break;
				case 217: shift = 152; break;
				case 218: shift = 168; break;
				case 219: shift = 31; break;
				case 220: shift = 34; break;
				case 221: shift = 1; break;
				case 222: shift = 40; break;
				case 223: shift = 80; break;
				case 224: shift = 17; break;
				case 225: shift = 11; break;
				case 226: shift = 38; break;
				case 227: shift = 108; break;
				case 228: shift = 3; break;
				case 229: shift = 208; break;
				case 230: shift = 147; break;
				case 231: shift = 177; break;
				case 232: shift = 97; break;
				case 233: shift = 154; break;
				case 234: shift = 212; break;
				case 235: shift = 171; break;
				case 236: shift = 160; break;
				case 237: shift = 50; break;
				case 238: shift = 137; break;
				case 239: shift = 225; break;
				case 240: shift = 65; break;
				case 241: shift = 52; break;
				case 242: shift = 39; break;
				case 243: shift = 24; break;
				case 244: shift = 2; break;
				case 245: shift = 121; break;
				case 246: shift = 214; break;
				case 247: shift = 14; break;
				case 248: shift = 26; break;
				case 249: shift = 252; break;
				case 250: shift = 234; break;
				case 251: shift = 96; break;
				case 252: shift = 126; break;
				case 253: shift = 173; break;
				case 254: shift = 46; break;
				default: shift = 199; break;
			}
			int mixed = seed ^ key;
			int evenKey = (mixed & 0xff) - shift;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((mixed & 0xffff) >>> 8) - shift;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int i = 0; i < chars.length; i++) {
				char ch = chars[i];
				if (i % 2 == 0) {
					chars[i] = (char) (ch ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (ch ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
				}
			}
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}

	// Rethrows any throwable without declaring it.
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
