/*
 * Builds the subscription and tips part of a dialog: two checkboxes, an expandable agreement note
 * and a hidden HTML pane with details. The constructor uses the session context and the
 * application info to decide whether anything is shown at all. It then lays out the rows and wires
 * an arrow toggle that shows or hides the details pane and runs each registered change listener.
 * After construction, callers read the user's choices through isSubscribed, isTipsEnabled and
 * collectTips, which all depend on flags the constructor sets. Message keys and other text come
 * from decodeString, which decodes entries of a table filled by the static initializer and caches
 * each result.
 */
package com.intellij.ide.collab.dialog;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.collab.CollabBundle;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SubscriptionTipsPanel extends JPanel {
  private final JCheckBox subscribeCheckBox;
  private final JCheckBox tipsCheckBox;
  /**
   * Set only when the matching checkbox was actually added, so a checkbox left off the panel never
   * reports a selection.
   */
  private boolean subscribeShown;
  private boolean tipsShown;
  /**
   * False whenever the constructor returns early; collectTips then returns null instead of a list.
   */
  private boolean subscriptionEnabled;
  /**
   * Run in insertion order on every arrow toggle; a listener added twice runs twice.
   */
  private final List<Runnable> listeners = new ArrayList<>();

  // The seed parts are combined into the key used to decode this class's strings.
  SubscriptionTipsPanel(char seedHigh, int seedMid, SessionContext context, short seedLow, CacheKey key) {
    super(new GridBagLayout());
    // Packs the three parts into one long: seedHigh fills bits 48–63, seedMid bits 16–47 and
    // seedLow (zero-extended) bits 0–15, so none overlap; for example 1, 2, 3 give
    // 0x0001_0000_0002_0003. The later casts of keySeed and subscribedSeed split a long back into
    // the same three parts.
    long seed = (long) seedHigh << 48 | (long) seedMid << 32 >>> 16 | (long) seedLow << 48 >>> 48;
    long bundleSeed = seed ^ 0x76b4ede3116aL;
    long keySeed = seed ^ 0x6e0780019030L;
    long subscribedSeed = seed ^ 0x5f1e0c226156L;
    long paneSeed = seed ^ 0x71c83bb4dff0L;
    long toggleSeed = seed ^ 0x3e78374439b4L;

    // Each derived seed is the packed seed XORed with its own constant, and each is passed only to
    // the call it is named for.
    String subscribeKey = decodeString(-1051574610 - -(char) -26130, 1051574610 - 29853, (int) seed);
    String displayName = context.getDisplayName(key);
    subscribeCheckBox = new JCheckBox(CollabBundle.message(subscribeKey, bundleSeed, new Object[]{displayName}));
    tipsCheckBox = new JCheckBox(CollabBundle.message(
      decodeString(-1051574610 - -(char) -26127, -1051574610 - -24097, (int) seed), bundleSeed, new Object[0]));

    boolean subscriptionTipsAvailable = true;
    // If the key matches the context's own key, visibility depends on the application info. For
    // any other key, the panel is filled only when the context reports that key as subscribed.
    // Either early return leaves both checkboxes created but unadded, with the shown flags false.
    if (key.equals(context.key((char) (keySeed >>> 48), (int) (keySeed << 16 >>> 32), (short) (keySeed << 48 >>> 48)))) {
      ApplicationInfoEx appInfo = getApplicationInfo();
      if (appInfo.getSubscriptionFormId() == null) {
        // no subscription form: the panel stays empty
        return;
      }
      // When false, only the subscribe checkbox is left out; the tips checkbox and the agreement
      // row are still added.
      subscriptionTipsAvailable = appInfo.areSubscriptionTipsAvailable();
    }
    else if (!context.isSubscribed(key, (char) (subscribedSeed >>> 48), (int) (subscribedSeed << 16 >>> 32),
                                   (short) (subscribedSeed << 48 >>> 48))) {
      return;
    }
    subscriptionEnabled = true;

    // Every row spans the full width, is anchored top-left and is placed on its own line via
    // nextLine.
    GridBag g = new GridBag().setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0).setDefaultFill(GridBagConstraints.HORIZONTAL);

    if (subscriptionTipsAvailable) {
      add(subscribeCheckBox, g.nextLine().insetBottom(15));
      subscribeShown = true;
    }
    add(tipsCheckBox, g.nextLine());
    tipsShown = true;

    JEditorPane tipsPane = createHtmlPane(paneSeed, CollabBundle.message(
      decodeString(-1051574610 - -(char) -26128, 1051574610 - (char) -18638, (int) seed), bundleSeed, new Object[0]));
    tipsPane.addHyperlinkListener(new BrowserHyperlinkListener());
    // Starts collapsed, matching the initial false value of expanded below.
    tipsPane.setVisible(false);

    // This holder is shared between the toggle lambda and the link listener, so both read and flip
    // the same expanded state; a local boolean could not be changed from inside the lambda.
    AtomicBoolean expanded = new AtomicBoolean(false);
    JEditorPane agreementLabel = createHtmlPane(paneSeed, CollabBundle.message(
      decodeString(-1051574610 - -(char) -26133, 1051574610 - (char) -21536, (int) seed), bundleSeed, new Object[0]));
    agreementLabel.addHyperlinkListener(new SubscriptionLinkListener(this, expanded, tipsPane));
    agreementLabel.setFont(JBUI.Fonts.smallFont());

    ArrowToggleLabel expandLabel = ArrowToggleLabel.create(null, AllIcons.General.ArrowDown, toggleSeed, () -> {
      expanded.set(!expanded.get());
      tipsPane.setVisible(expanded.get());
      // Listeners run after the visibility change, so they see the panel already in its new
      // layout.
      listeners.forEach(Runnable::run);
    });

    Box agreementPanel = JBBox.createHorizontalBox();
    agreementPanel.add(expandLabel);
    agreementPanel.add(agreementLabel);
    add(agreementPanel, g.nextLine().insetTop(15));
    add(tipsPane, g.nextLine().insetTop(10));
  }

  @NotNull
  private static JBColor linkColor(long seed) {
    // Reads a theme-named color. If the name is not defined, the fallback is a JBColor that uses
    // the given packed RGB value in light themes and DarculaColors.BLUE in dark themes.
    return JBColor.namedColor(decodeString(1720031610 - (char) -12144, 1720031610 - (char) -3456, (int) seed),
                              new JBColor(new Color(2388147), DarculaColors.BLUE));
  }

  /**
   * Reports false when the checkbox was never added, even if it is selected.
   */
  boolean isSubscribed(long seed) {
    return subscribeShown && subscribeCheckBox.isSelected();
  }

  boolean isTipsEnabled(long seed) {
    return tipsShown && tipsCheckBox.isSelected();
  }

  void addChangeListener(long seed, Runnable listener) {
    listeners.add(listener);
  }

  @Nullable
  List collectTips(long seed) {
    // Null means the section was never shown; an empty list means it was shown but neither box is
    // checked.
    if (!subscriptionEnabled) {
      // subscription is not available
      return null;
    }

    List tips = new ArrayList<>();
    // isSubscribed and isTipsEnabled already require the checkbox to have been added, so each
    // entry appears only for a visible, checked box.
    if (isSubscribed(seed ^ 0x3379a1261e02L)) {
      tips.add(decodeString(-444851580 - 4616, 444851580 - 22081, (int) seed));
    }
    if (isTipsEnabled(seed ^ 0x6def526d2312L)) {
      tips.add(decodeString(-444851580 - 4613, -444851580 - -24720, (int) seed));
    }
    return tips;
  }

  /**
   * The html argument is inserted as raw markup, not escaped, so links inside the message stay
   * clickable for the hyperlink listeners.
   */
  private static JEditorPane createHtmlPane(long seed, @NlsContexts.DetailedDescription String html) {
    long colorSeed = seed ^ 0x2f369c62cf87L;
    JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
    HtmlBuilder builder = new HtmlBuilder();
    HtmlChunk.Element tag = HtmlChunk.tag(decodeString(-85588710 - -592, 85588710 - 10020, (int) seed));
    JBFont font = JBUI.Fonts.smallFont();
    Color foreground = UIUtil.getLabelDisabledForeground();
    // The head element carries a CSS declaration built from the small font, the disabled label
    // foreground as text color and linkColor for links, so every pane made here looks the same.
    builder.append(tag.addRaw(UIUtil.getCssFontDeclaration(font, foreground, linkColor(colorSeed), null)));
    builder.append(HtmlChunk.raw(html).wrapWith(HtmlChunk.body()));
    pane.setText(builder.wrapWith(HtmlChunk.html()).toString());
    return pane;
  }

  /**
   * If no Application exists yet, or getInstance yields null, it falls back to the shadow
   * instance. The cast assumes the result implements ApplicationInfoEx and throws
   * ClassCastException otherwise.
   */
  private static ApplicationInfoEx getApplicationInfo() {
    ApplicationInfo info = null;
    if (ApplicationManager.getApplication() != null) {
      info = ApplicationInfo.getInstance();
    }
    if (info == null) {
      info = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx)info;
  }

  private static final String[] encodedStrings;

  private static final String[] decodedStrings;

  private static String decodeString(int idx, int salt, int seed) {
    // Only the low 16 bits of idx ^ seed ^ 0xffffc061 select the entry, so a seed that differs in
    // those bits selects a different entry.
    int key = (idx ^ seed ^ 0xffffc061) & 0xffff;
    // Each entry is decoded once and the interned result is reused on later calls.
    if (decodedStrings[key] == null) {
      char[] str = encodedStrings[key].toCharArray();
      // The low byte of the first character selects a mask from this table; that character is also
      // XORed during decoding.
      int mask = switch (str[0] & 0xff) {
        case 0 -> 121; case 1 -> 84; case 2 -> 49; case 3 -> 132; case 4 -> 27; case 5 -> 146; case 6 -> 165; case 7 -> 7; case 8 -> 45; case 9 -> 35; case 10 -> 220;
        case 11 -> 30; case 12 -> 125; case 13 -> 36; case 14 -> 250; case 15 -> 60; case 16 -> 107; case 17 -> 31; case 18 -> 159; case 19 -> 39; case 20 -> 65;
        case 21 -> 77; case 22 -> 135; case 23 -> 201; case 24 -> 158; case 25 -> 32; case 26 -> 71; case 27 -> 101; case 28 -> 190; case 29 -> 97; case 30 -> 162;
        case 31 -> 177; case 32 -> 130; case 33 -> 145; case 34 -> 55; case 35 -> 211; case 36 -> 25; case 37 -> 230; case 38 -> 113; case 39 -> 137; case 40 -> 180;
        case 41 -> 231; case 42 -> 179; case 43 -> 87; case 44 -> 157; case 45 -> 105; case 46 -> 206; case 47 -> 120; case 48 -> 89; case 49 -> 144; case 50 -> 19;
        case 51 -> 149; case 52 -> 253; case 53 -> 200; case 54 -> 139; case 55 -> 240; case 56 -> 79; case 57 -> 210; case 58 -> 203; case 59 -> 38; case 60 -> 227;
        case 61 -> 171; case 62 -> 119; case 63 -> 56; case 64 -> 122; case 65 -> 202; case 66 -> 197; case 67 -> 237; case 68 -> 96; case 69 -> 34; case 70 -> 53;
        case 71 -> 236; case 72 -> 59; case 73 -> 111; case 74 -> 72; case 75 -> 134; case 76 -> 64; case 77 -> 95; case 78 -> 6; case 79 -> 100; case 80 -> 93;
        case 81 -> 255; case 82 -> 74; case 83 -> 80; case 84 -> 129; case 85 -> 172; case 86 -> 1; case 87 -> 78; case 88 -> 138; case 89 -> 152; case 90 -> 33;
        case 91 -> 222; case 92 -> 81; case 93 -> 102; case 94 -> 175; case 95 -> 58; case 96 -> 246; case 97 -> 213; case 98 -> 67; case 99 -> 83; case 100 -> 8;
        case 101 -> 207; case 102 -> 164; case 103 -> 136; case 104 -> 106; case 105 -> 160; case 106 -> 217; case 107 -> 212; case 108 -> 243; case 109 -> 156;
        case 110 -> 254; case 111 -> 20; case 112 -> 147; case 113 -> 235; case 114 -> 195; case 115 -> 170; case 116 -> 193; case 117 -> 199; case 118 -> 196;
        case 119 -> 76; case 120 -> 126; case 121 -> 94; case 122 -> 75; case 123 -> 219; case 124 -> 22; case 125 -> 15; case 126 -> 69; case 127 -> 92;
        case 128 -> 215; case 129 -> 189; case 130 -> 163; case 131 -> 62; case 132 -> 21; case 133 -> 16; case 134 -> 141; case 135 -> 44; case 136 -> 238;
        case 137 -> 191; case 138 -> 40; case 139 -> 98; case 140 -> 118; case 141 -> 28; case 142 -> 108; case 143 -> 114; case 144 -> 86; case 145 -> 221;
        case 146 -> 140; case 147 -> 153; case 148 -> 226; case 149 -> 3; case 150 -> 155; case 151 -> 169; case 152 -> 184; case 153 -> 185; case 154 -> 249;
        case 155 -> 174; case 156 -> 109; case 157 -> 112; case 158 -> 123; case 159 -> 73; case 160 -> 91; case 161 -> 198; case 162 -> 54; case 163 -> 70;
        case 164 -> 223; case 165 -> 214; case 166 -> 0; case 167 -> 225; case 168 -> 4; case 169 -> 228; case 170 -> 150; case 171 -> 50; case 172 -> 186;
        case 173 -> 90; case 174 -> 168; case 175 -> 46; case 176 -> 229; case 177 -> 234; case 178 -> 131; case 179 -> 176; case 180 -> 47; case 181 -> 63;
        case 182 -> 182; case 183 -> 82; case 184 -> 166; case 185 -> 85; case 186 -> 209; case 187 -> 208; case 188 -> 103; case 189 -> 173; case 190 -> 242;
        case 191 -> 9; case 192 -> 43; case 193 -> 232; case 194 -> 244; case 195 -> 248; case 196 -> 183; case 197 -> 233; case 198 -> 2; case 199 -> 110;
        case 200 -> 133; case 201 -> 68; case 202 -> 104; case 203 -> 127; case 204 -> 13; case 205 -> 148; case 206 -> 11; case 207 -> 37; case 208 -> 29;
        case 209 -> 115; case 210 -> 188; case 211 -> 52; case 212 -> 99; case 213 -> 88; case 214 -> 12; case 215 -> 51; case 216 -> 26; case 217 -> 66; case 218 -> 245;
        case 219 -> 216; case 220 -> 23; case 221 -> 17; case 222 -> 247; case 223 -> 241; case 224 -> 48; case 225 -> 5; case 226 -> 151; case 227 -> 41;
        case 228 -> 251; case 229 -> 178; case 230 -> 117; case 231 -> 194; case 232 -> 252; case 233 -> 57; case 234 -> 24; case 235 -> 124; case 236 -> 218;
        case 237 -> 61; case 238 -> 142; case 239 -> 161; case 240 -> 18; case 241 -> 10; case 242 -> 154; case 243 -> 167; case 244 -> 116; case 245 -> 205;
        case 246 -> 128; case 247 -> 181; case 248 -> 204; case 249 -> 192; case 250 -> 143; case 251 -> 14; case 252 -> 187; case 253 -> 239; case 254 -> 224;
        default -> 42;
      };
      int mix = salt ^ seed;
      // Two starting keys come from salt ^ seed: j from its low byte and k from its second byte,
      // each minus the mask and wrapped into 0–255. For example, mix 0x1234 and mask 0x30 give j =
      // 0x34 − 0x30 = 4 and k = 0x12 − 0x30 = −30, which wraps to 226.
      int j = (mix & 0xff) - mask;
      if(j < 0) j += 256;
      int k = ((mix & 0xffff) >>> 8) - mask;
      if(k < 0) k += 256;
      for (int i = 0; i < str.length; i++) {
        // even and odd positions use separate rolling keys
        if (i % 2 == 0) {
          str[i] ^= j;
          // The next key rotates the current key right by 3 within one byte and XORs in the
          // character just decoded, so each character depends on every earlier one in its parity.
          j = ((j >>> 3 | j << 5) ^ str[i]) & 0xff;
        } else {
          str[i] ^= k;
          k = ((k >>> 3 | k << 5) ^ str[i]) & 0xff;
        }
      }
      decodedStrings[key] = new String(str).intern();
    }
    return decodedStrings[key];
  }

  static {
    // Both parts write sequentially into the same array, so their chunk count must not exceed its
    // 11 slots.
    String[] strings = new String[11];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\u0015';
    int offset = -1;
    int xorKey = 114;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask = switch (j % 7) {
          case 0 -> 103; case 1 -> 34; case 2 -> 108; case 3 -> 69; case 4 -> 116; case 5 -> 34;
          default -> 61;
        };
        // The mask cycles through seven values by position within a chunk and is XORed with the
        // current part's key.
        chars[j] = (char) (chars[j] ^ (xorKey ^ mask));
        j++;
      } while (j < chars.length);
      strings[count++] = new String(chars).intern();
      // each following chunk is prefixed with its length
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      // the second part is decoded with another key
      data = "";
      dataLength = data.length();
      chunkLength = '\u0017';
      offset = -1;
      xorKey = 77;
      lastPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[11];
  }
}
