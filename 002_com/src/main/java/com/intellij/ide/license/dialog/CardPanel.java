package com.intellij.ide.license.dialog;

import com.intellij.ide.consent2.ClientState;
import com.intellij.ide.collab.dialog.LicenseContext;
import com.intellij.ide.remote.Condition;
import com.intellij.ide.remote.Config;
import com.intellij.ui.components.JBPanel;

import java.awt.CardLayout;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class CardPanel<T extends JBPanel<?>> extends BasePanel2<Config> {

  private final @NotNull T panel;
  private final @NotNull JComponent component;

  private final @Nullable JComponent sideComponent;
  private final @Nullable Consumer<Condition<ClientState>> listener;

  private final boolean animate;

  CardPanel(@NotNull LicenseContext context,
            @NotNull Config config, @NotNull T panel, @NotNull JComponent component,
            @Nullable JComponent sideComponent,
            @Nullable Consumer<Condition<ClientState>> listener, boolean animate
  ) {
    super(config);
    this.panel = panel;
    this.component = component;
    this.sideComponent = sideComponent;
    this.listener = listener;
    this.animate = animate;
  }

  @NotNull T getPanel(
  ) {
    return this.panel;
  }

  @Override
  void buildLayout(
  ) {
    var layout = new CardLayout();
    setLayout(layout);
    add(ClientState.Panel.name(), this.panel);
    if (this.animate) {
      if (this.component != this.panel) {
        add(ClientState.InfoBlock.name(), this.component);
      }
      if (this.sideComponent != null) {
        add(decodeString(79166280 - (char) -7849, -79166280 - -(char) -24299, (int) 109908133977794L),
            this.sideComponent);
      }
    }
    Consumer<Condition<ClientState>> updater = (Condition<ClientState> cfg) -> {
      if (cfg.isInProgress()) {
        if (this.sideComponent != null) {
          showComponent(this, layout,
                        decodeString(79166280 - (char) -7849, -79166280 - -(char) -24299, (int) 109908133977794L),
                        this.sideComponent, this.animate);
        }
        else {
          showComponent(this, layout, ClientState.Panel.name(), this.panel, this.animate);
        }
      }
      else {
        var state = cfg.getValue();
        if (state != null) {
          switch (state) {
            case Panel -> showComponent(this, layout, ClientState.Panel.name(), this.panel, this.animate);
            case InfoBlock -> {
              if (this.component != this.panel) {
                showComponent(this, layout, ClientState.InfoBlock.name(), this.component, this.animate);
              }
              else {
                showComponent(this, layout, ClientState.Panel.name(), this.panel, this.animate);
              }
            }
          }
        }
      }
      if (this.listener == null) {
        return;
      }
      this.listener.accept(cfg);
    };
    this.config.setOnUpdate(Config.STATE, updater);
  }

  private static void showComponent(
    @NotNull JComponent parent,
    @NotNull CardLayout layout,
    @NotNull String layoutKey,
    @NotNull JComponent child,
    boolean animate
  ) {
    if (animate) {
      layout.show(parent, layoutKey);
    }
    else {
      parent.removeAll();
      parent.add(layoutKey, child);
      parent.revalidate();
      parent.repaint();
    }
  }

  private static final int REPACK_STRINGS_TABLE_SIZE = 17;
  private static final String[] $$table;
  private static final String[] $$cache;

  static {
    var table = new String[REPACK_STRINGS_TABLE_SIZE];
    var count = 0;
    var data = "";
    var length = "".length();
    var partLength = '\n';
    var pos = -1;
    var key = 91;
    var lastPart = false;
    while (true) {
      pos++;
      var chars = data.substring(pos, pos + partLength).toCharArray();
      var j = 0;
      do {
        var mask = switch (j % 7) {
          case 0 -> 126;
          case 1 -> 92;
          case 2 -> 76;
          case 3 -> 86;
          case 4 -> 87;
          case 5 -> 26;
          default -> 109;
        };
        chars[j] ^= key ^ mask;
        j++;
      }
      while (j < chars.length);
      table[count++] = new String(chars).intern();
      if ((pos += partLength) < length) {
        partLength = data.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      // the table is stored in two parts, each with its own key
      data = "";
      length = "".length();
      partLength = '\u0006';
      pos = -1;
      key = 46;
      lastPart = true;
    }
    $$table = table;
    $$cache = new String[REPACK_STRINGS_TABLE_SIZE];
  }

  // Decodes one entry of the string table and caches the result.
  private static String decodeString(int $$code, int $$m, int $$key0) {
    var $$p = ($$code ^ $$key0 ^ 0xFFFF8732) & 0xFFFF;
    if ($$cache[$$p] != null) {
      return $$cache[$$p];
    }
    var $$buf = $$table[$$p].toCharArray();
    var $$n = $$buf[0] & 0xFF;
    var $$c1 = switch ($$n) {
      case 0 -> 87;
      case 1 -> 61;
      case 2 -> 214;
      case 3 -> 183;
      case 4 -> 168;
      case 5 -> 176;
      case 6 -> 211;
      case 7 -> 123;
      case 8 -> 200;
      case 9 -> 57;
      case 10 -> 210;
      case 11 -> 220;
      case 12 -> 50;
      case 13 -> 120;
      case 14 -> 33;
      case 15 -> 23;
      case 16 -> 128;
      case 17 -> 46;
      case 18 -> 216;
      case 19 -> 41;
      case 20 -> 48;
      case 21 -> 74;
      case 22 -> 56;
      case 23 -> 149;
      case 24 -> 42;
      case 25 -> 232;
      case 26 -> 97;
      case 27 -> 13;
      case 28 -> 154;
      case 29 -> 180;
      case 30 -> 118;
      case 31 -> 136;
      case 32 -> 58;
      case 33 -> 213;
      case 34 -> 66;
      case 35 -> 192;
      case 36 -> 244;
      case 37 -> 80;
      case 38 -> 195;
      case 39 -> 138;
      case 40 -> 99;
      case 41 -> 174;
      case 42 -> 224;
      case 43 -> 173;
      case 44 -> 109;
      case 45 -> 5;
      case 46 -> 253;
      case 47 -> 186;
      case 48 -> 250;
      case 49 -> 236;
      case 50 -> 51;
      case 51 -> 205;
      case 52 -> 151;
      case 53 -> 147;
      case 54 -> 94;
      case 55 -> 166;
      case 56 -> 229;
      case 57 -> 237;
      case 58 -> 25;
      case 59 -> 90;
      case 60 -> 235;
      case 61 -> 20;
      case 62 -> 34;
      case 63 -> 245;
      case 64 -> 231;
      case 65 -> 241;
      case 66 -> 135;
      case 67 -> 252;
      case 68 -> 9;
      case 69 -> 219;
      case 70 -> 193;
      case 71 -> 6;
      case 72 -> 71;
      case 73 -> 206;
      case 74 -> 209;
      case 75 -> 2;
      case 76 -> 53;
      case 77 -> 96;
      case 78 -> 1;
      case 79 -> 113;
      case 80 -> 139;
      case 81 -> 167;
      case 82 -> 190;
      case 83 -> 218;
      case 84 -> 69;
      case 85 -> 243;
      case 86 -> 122;
      case 87 -> 12;
      case 88 -> 142;
      case 89 -> 79;
      case 90 -> 161;
      case 91 -> 28;
      case 92 -> 52;
      case 93 -> 212;
      case 94 -> 107;
      case 95 -> 153;
      case 96 -> 172;
      case 97 -> 108;
      case 98 -> 143;
      case 99 -> 110;
      case 100 -> 125;
      case 101 -> 155;
      case 102 -> 254;
      case 103 -> 55;
      case 104 -> 165;
      case 105 -> 103;
      case 106 -> 98;
      case 107 -> 242;
      case 108 -> 196;
      case 109 -> 159;
      case 110 -> 73;
      case 111 -> 70;
      case 112 -> 47;
      case 113 -> 215;
      case 114 -> 179;
      case 115 -> 145;
      case 116 -> 67;
      case 117 -> 0;
      case 118 -> 247;
      case 119 -> 21;
      case 120 -> 240;
      case 121 -> 7;
      case 122 -> 255;
      case 123 -> 19;
      case 124 -> 185;
      case 125 -> 83;
      case 126 -> 150;
      case 127 -> 11;
      case 128 -> 104;
      case 129 -> 197;
      case 130 -> 14;
      case 131 -> 84;
      case 132 -> 249;
      case 133 -> 137;
      case 134 -> 171;
      case 135 -> 36;
      case 136 -> 35;
      case 137 -> 8;
      case 138 -> 199;
      case 139 -> 194;
      case 140 -> 124;
      case 141 -> 121;
      case 142 -> 16;
      case 143 -> 10;
      case 144 -> 92;
      case 145 -> 175;
      case 146 -> 111;
      case 147 -> 89;
      case 148 -> 170;
      case 149 -> 132;
      case 150 -> 164;
      case 151 -> 157;
      case 152 -> 225;
      case 153 -> 140;
      case 154 -> 22;
      case 155 -> 141;
      case 156 -> 182;
      case 157 -> 88;
      case 158 -> 76;
      case 159 -> 191;
      case 160 -> 227;
      case 161 -> 63;
      case 162 -> 126;
      case 163 -> 178;
      case 164 -> 26;
      case 165 -> 158;
      case 166 -> 86;
      case 167 -> 15;
      case 168 -> 59;
      case 169 -> 54;
      case 170 -> 131;
      case 171 -> 162;
      case 172 -> 169;
      case 173 -> 127;
      case 174 -> 202;
      case 175 -> 189;
      case 176 -> 62;
      case 177 -> 251;
      case 178 -> 38;
      case 179 -> 217;
      case 180 -> 223;
      case 181 -> 31;
      case 182 -> 100;
      case 183 -> 39;
      case 184 -> 32;
      case 185 -> 101;
      case 186 -> 152;
      case 187 -> 93;
      case 188 -> 129;
      case 189 -> 234;
      case 190 -> 163;
      case 191 -> 106;
      case 192 -> 208;
      case 193 -> 134;
      case 194 -> 201;
      case 195 -> 44;
      case 196 -> 230;
      case 197 -> 49;
      case 198 -> 64;
      case 199 -> 198;
      case 200 -> 85;
      case 201 -> 238;
      case 202 -> 239;
      case 203 -> 130;
      case 204 -> 221;
      case 205 -> 144;
      case 206 -> 81;
      case 207 -> 68;
      case 208 -> 75;
      case 209 -> 188;
      case 210 -> 222;
      case 211 -> 77;
      case 212 -> 119;
      case 213 -> 184;
      case 214 -> 17;
      case 215 -> 72;
      case 216 -> 187;
      case 217 -> 117;
      case 218 -> 78;
      case 219 -> 95;
      case 220 -> 24;
      case 221 -> 102;
      case 222 -> 204;
      case 223 -> 45;
      case 224 -> 116;
      case 225 -> 177;
      case 226 -> 105;
      case 227 -> 156;
      case 228 -> 148;
      case 229 -> 207;
      case 230 -> 29;
      case 231 -> 3;
      case 232 -> 115;
      case 233 -> 43;
      case 234 -> 248;
      case 235 -> 82;
      case 236 -> 18;
      case 237 -> 203;
      case 238 -> 228;
      case 239 -> 146;
      case 240 -> 60;
      case 241 -> 65;
      case 242 -> 133;
      case 243 -> 40;
      case 244 -> 91;
      case 245 -> 27;
      case 246 -> 37;
      case 247 -> 181;
      case 248 -> 160;
      case 249 -> 226;
      case 250 -> 114;
      case 251 -> 4;
      case 252 -> 30;
      case 253 -> 246;
      case 254 -> 233;
      default -> 112;
    };
    var $$key = $$m ^ $$key0;
    var $$c2 = ($$key & 0xFF) - $$c1;
    if ($$c2 < 0) {
      $$c2 += 256;
    }
    var $$c3 = (($$key & 0xFFFF) >>> 8) - $$c1;
    if ($$c3 < 0) {
      $$c3 += 256;
    }
    for (var $$i = 0; $$i < $$buf.length; $$i++) {
      if ($$i % 2 == 0) {
        $$buf[$$i] ^= $$c2;
        $$c2 = ($$c2 >>> 3 | $$c2 << (8 - 3)) & 0xFF;
        $$c2 ^= $$buf[$$i];
        $$c2 &= 0xFF;
      } else {
        $$buf[$$i] ^= $$c3;
        $$c3 = ($$c3 >>> 3 | $$c3 << (8 - 3)) & 0xFF;
        $$c3 ^= $$buf[$$i];
        $$c3 &= 0xFF;
      }
    }
    return $$cache[$$p] = new String($$buf).intern();
  }
}
