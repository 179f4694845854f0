package app.quest.cooksassistant;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Completing Tutorial Island")
public class TutorialIslandTask extends Task {
   private static int[] intConstants;
   private final Client client;
   private final SquireQuesterConfig config;
   private static String[] stringConstants;

   static {
      initIntConstants();
      initStringConstants();
   }

   public void interactHintObject() {
      WorldPoint hintPoint = this.client.getHintArrowPoint();
      List<TileObject> gates = TileObjects.getAt(hintPoint, stringConstants[intConstants[28]]);
      if (!gates.isEmpty()) {
         TileObject gate = gates.get(intConstants[0]);
         if (gate.hasAction(stringConstants[intConstants[138]])) {
            gates.get(intConstants[0]).interact(stringConstants[intConstants[139]]);
         }

         gate = gates.get(intConstants[0]);
         if (gate.hasAction(stringConstants[intConstants[140]])) {
            gates.get(intConstants[0]).interact(stringConstants[intConstants[141]]);
         }
      }

   }

   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   // Base64-decodes the value, then XORs each char with the repeating key
   private static String decodeXorString(final String b64, final String key) {
      String value = new String(Base64.getDecoder().decode(b64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      final StringBuilder decoded = new StringBuilder();
      final char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[0];
      final char[] valueChars = value.toCharArray();
      final int length = valueChars.length;
      int index = intConstants[0];

      while(isLessThan(index, length)) {
         char c = valueChars[index];
         decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         ++index;
      }

      return String.valueOf(decoded);
   }

   private static boolean isNotNull(Object a) {
      return a != null;
   }

   private static void initStringConstants() {
      stringConstants = new String[intConstants[153]];
      stringConstants[intConstants[0]] = decryptAesString("", "");
      stringConstants[intConstants[1]] = decodeXorString("", "");
      stringConstants[intConstants[8]] = decodeXorString("", "");
      stringConstants[intConstants[12]] = decryptAesString("", "");
      stringConstants[intConstants[13]] = decryptAesString("", "");
      stringConstants[intConstants[14]] = decryptAesString("", "");
      stringConstants[intConstants[16]] = decodeXorString("", "");
      stringConstants[intConstants[10]] = decryptDesString("", "");
      stringConstants[intConstants[19]] = decodeXorString("", "");
      stringConstants[intConstants[24]] = decryptAesString("", "");
      stringConstants[intConstants[20]] = decodeXorString("", "");
      stringConstants[intConstants[25]] = decryptAesString("", "");
      stringConstants[intConstants[9]] = decryptDesString("", "");
      stringConstants[intConstants[11]] = decryptAesString("", "");
      stringConstants[intConstants[32]] = decryptDesString("", "");
      stringConstants[intConstants[33]] = decryptDesString("", "");
      stringConstants[intConstants[35]] = decryptDesString("", "");
      stringConstants[intConstants[36]] = decryptDesString("", "");
      stringConstants[intConstants[15]] = decodeXorString("", "");
      stringConstants[intConstants[6]] = decodeXorString("", "");
      stringConstants[intConstants[21]] = decodeXorString("", "");
      stringConstants[intConstants[42]] = decodeXorString("", "");
      stringConstants[intConstants[46]] = decodeXorString("", "");
      stringConstants[intConstants[51]] = decodeXorString("", "");
      stringConstants[intConstants[55]] = decodeXorString("", "");
      stringConstants[intConstants[61]] = decodeXorString("", "");
      stringConstants[intConstants[64]] = decryptDesString("", "");
      stringConstants[intConstants[45]] = decryptDesString("", "");
      stringConstants[intConstants[67]] = decodeXorString("", "");
      stringConstants[intConstants[72]] = decryptDesString("", "");
      stringConstants[intConstants[22]] = decryptAesString("", "");
      stringConstants[intConstants[76]] = decodeXorString("", "");
      stringConstants[intConstants[79]] = decodeXorString("", "");
      stringConstants[intConstants[80]] = decryptDesString("", "");
      stringConstants[intConstants[83]] = decodeXorString("", "");
      stringConstants[intConstants[88]] = decryptDesString("", "");
      stringConstants[intConstants[90]] = decryptAesString("", "");
      stringConstants[intConstants[93]] = decryptDesString("", "");
      stringConstants[intConstants[94]] = decodeXorString("", "");
      stringConstants[intConstants[95]] = decryptDesString("", "");
      stringConstants[intConstants[18]] = decryptDesString("", "");
      stringConstants[intConstants[110]] = decryptAesString("", "");
      stringConstants[intConstants[113]] = decodeXorString("", "");
      stringConstants[intConstants[122]] = decodeXorString("", "");
      stringConstants[intConstants[128]] = decryptAesString("", "");
      stringConstants[intConstants[130]] = decryptAesString("", "");
      stringConstants[intConstants[131]] = decodeXorString("", "");
      stringConstants[intConstants[132]] = decryptAesString("", "");
      stringConstants[intConstants[133]] = decryptAesString("", "");
      stringConstants[intConstants[134]] = decodeXorString("", "");
      stringConstants[intConstants[26]] = decryptDesString("", "");
      stringConstants[intConstants[82]] = decryptDesString("", "");
      stringConstants[intConstants[27]] = decryptDesString("", "");
      stringConstants[intConstants[50]] = decryptAesString("", "");
      stringConstants[intConstants[23]] = decodeXorString("", "");
      stringConstants[intConstants[71]] = decryptDesString("", "");
      stringConstants[intConstants[109]] = decodeXorString("", "");
      stringConstants[intConstants[121]] = decryptDesString("", "");
      stringConstants[intConstants[136]] = decodeXorString("", "");
      stringConstants[intConstants[137]] = decryptDesString("", "");
      stringConstants[intConstants[28]] = decryptDesString("", "");
      stringConstants[intConstants[138]] = decryptDesString("", "");
      stringConstants[intConstants[139]] = decryptAesString("", "");
      stringConstants[intConstants[140]] = decryptAesString("", "");
      stringConstants[intConstants[141]] = decryptDesString("", "");
      stringConstants[intConstants[142]] = decryptDesString("", "");
      stringConstants[intConstants[143]] = decryptAesString("", "");
      stringConstants[intConstants[144]] = decodeXorString("", "");
      stringConstants[intConstants[135]] = decryptDesString("", "");
      stringConstants[intConstants[145]] = decryptAesString("", "");
      stringConstants[intConstants[29]] = decodeXorString("", "");
      stringConstants[intConstants[146]] = decodeXorString("", "");
      stringConstants[intConstants[147]] = decodeXorString("", "");
      stringConstants[intConstants[148]] = decryptAesString("", "");
      stringConstants[intConstants[149]] = decryptDesString("", "");
      stringConstants[intConstants[150]] = decodeXorString("", "");
      stringConstants[intConstants[151]] = decodeXorString("", "");
      stringConstants[intConstants[152]] = decryptAesString("", "");
   }

   private static void initIntConstants() {
      intConstants = new int[154];
      intConstants[0] = (111 ^ 94) & ~(164 ^ 149);
      intConstants[1] = 1;
      intConstants[2] = 281;
      intConstants[3] = -1;
      intConstants[4] = ~1031 & 2031;
      intConstants[5] = 558;
      intConstants[6] = 116 ^ 103;
      intConstants[7] = 679;
      intConstants[8] = 2;
      intConstants[9] = 226 ^ 197 ^ (147 ^ 184);
      intConstants[10] = 193 ^ 144 ^ (10 ^ 92);
      intConstants[11] = 101 + 142 - 192 + 114 ^ 149 + 83 - 121 + 57;
      intConstants[12] = 3;
      intConstants[13] = 103 + 59 - 67 + 65 ^ 56 + 113 - 38 + 33;
      intConstants[14] = 76 ^ 86 ^ (157 ^ 130);
      intConstants[15] = 67 ^ 24 ^ (79 ^ 6);
      intConstants[16] = 56 ^ 29 ^ (130 ^ 161);
      intConstants[17] = 164;
      intConstants[18] = 65 + 84 - 52 + 89 ^ 40 + 137 - 125 + 94;
      intConstants[19] = 128 ^ 177 ^ (72 ^ 113);
      intConstants[20] = 22 ^ 111 ^ (182 ^ 197);
      intConstants[21] = 64 + 137 - 28 + 7 ^ 158 + 85 - 208 + 125;
      intConstants[22] = 20 ^ 10;
      intConstants[23] = 52 + 81 - 7 + 115 ^ 48 + 189 - 101 + 63;
      intConstants[24] = 214 ^ 136 ^ (78 ^ 25);
      intConstants[25] = 16 ^ 61 ^ (228 ^ 194);
      intConstants[26] = 119 ^ 94 ^ (148 ^ 143);
      intConstants[27] = 122 ^ 78;
      intConstants[28] = 60;
      intConstants[29] = 196 ^ 160 ^ (20 ^ 54);
      intConstants[30] = 9730;
      intConstants[31] = 225 ^ 177;
      intConstants[32] = 88 ^ 86;
      intConstants[33] = 82 ^ 32 ^ (193 ^ 188);
      intConstants[34] = 8 ^ 124 ^ (37 ^ 11);
      intConstants[35] = 202 ^ 149 ^ (34 ^ 109);
      intConstants[36] = 169 ^ 154 ^ (97 ^ 67);
      intConstants[37] = 120;
      intConstants[38] = 130;
      intConstants[39] = 140;
      intConstants[40] = 150;
      intConstants[41] = 160;
      intConstants[42] = 21;
      intConstants[43] = 170;
      intConstants[44] = 200;
      intConstants[45] = 27;
      intConstants[46] = 22;
      intConstants[47] = 210;
      intConstants[48] = 220;
      intConstants[49] = 230;
      intConstants[50] = 53;
      intConstants[51] = 23;
      intConstants[52] = 240;
      intConstants[53] = 250;
      intConstants[54] = 260;
      intConstants[55] = 24;
      intConstants[56] = 3081;
      intConstants[57] = 9510;
      intConstants[58] = 300;
      intConstants[59] = ~640 & 950;
      intConstants[60] = -(~194 & 21183) & (~2051 & 23423);
      intConstants[61] = 25;
      intConstants[62] = 330;
      intConstants[63] = -(~24742 & 31399) & (~16553 & 23549);
      intConstants[64] = 26;
      intConstants[65] = ~21025 & 21375;
      intConstants[66] = ~16899 & 17211;
      intConstants[67] = 28;
      intConstants[68] = -(~17808 & 32663) & (~16385 & 31599);
      intConstants[69] = -(~4474 & 22523) & (~8193 & 26611);
      intConstants[70] = ~20600 & 20990;
      intConstants[71] = 53 + 134 - 91 + 50 ^ 94 + 83 - 97 + 85;
      intConstants[72] = 29;
      intConstants[73] = ~9742 & 10142;
      intConstants[74] = ~8712 & 9099;
      intConstants[75] = -(~12 & 24111) & (~72 & 24575);
      intConstants[76] = 31;
      intConstants[77] = -(~392 & 16809) & (~11333 & 28159);
      intConstants[78] = ~25161 & 25581;
      intConstants[79] = 34 + 103 - 83 + 94 ^ 136 + 154 - 198 + 88;
      intConstants[80] = 33;
      intConstants[81] = ~16385 & 16815;
      intConstants[82] = 51;
      intConstants[83] = 34;
      intConstants[84] = 440;
      intConstants[85] = 3111;
      intConstants[86] = ~4608 & 14126;
      intConstants[87] = ~4608 & 14327;
      intConstants[88] = 35;
      intConstants[89] = -(~2768 & 15094) & (~2064 & 14839);
      intConstants[90] = 36;
      intConstants[91] = ~25608 & 26078;
      intConstants[92] = 480;
      intConstants[93] = 37;
      intConstants[94] = 38;
      intConstants[95] = 39;
      intConstants[96] = 500;
      intConstants[97] = ~25089 & 25599;
      intConstants[98] = -(~585 & 7149) & (~25664 & 32747);
      intConstants[99] = ~6512 & 7037;
      intConstants[100] = ~23588 & 24118;
      intConstants[101] = 531;
      intConstants[102] = 532;
      intConstants[103] = -(~4377 & 21915) & (~10528 & 28605);
      intConstants[104] = -(~8756 & 31421) & (~16 & 23230);
      intConstants[105] = ~8192 & 11511;
      intConstants[106] = 3128;
      intConstants[107] = 3106;
      intConstants[108] = -(~17 & 32223) & (~0 & 32765);
      intConstants[109] = 56;
      intConstants[110] = 41;
      intConstants[111] = ~7556 & 8126;
      intConstants[112] = ~16570 & 17150;
      intConstants[113] = 42;
      intConstants[114] = ~16802 & 17402;
      intConstants[115] = ~4360 & 4970;
      intConstants[116] = -(~2286 & 15471) & (~2448 & 16380);
      intConstants[117] = 3309;
      intConstants[118] = ~24971 & 28111;
      intConstants[119] = 3086;
      intConstants[120] = -(~12808 & 30217) & (~12424 & 30462);
      intConstants[121] = 57;
      intConstants[122] = 43;
      intConstants[123] = ~4220 & 4860;
      intConstants[124] = -(~1625 & 32635) & (~1088 & 32747);
      intConstants[125] = -(~6318 & 31663) & (~4250 & 32735);
      intConstants[126] = -(~15554 & 31946) & (~5096 & 24575);
      intConstants[127] = -(~7172 & 23653) & (~5121 & 22271);
      intConstants[128] = (204 ^ 242) & ~(80 ^ 66);
      intConstants[129] = -(~257 & 10595) & (~4106 & 15231);
      intConstants[130] = 45;
      intConstants[131] = 46;
      intConstants[132] = 47;
      intConstants[133] = 48;
      intConstants[134] = 49;
      intConstants[135] = 68;
      intConstants[136] = 58;
      intConstants[137] = 59;
      intConstants[138] = 61;
      intConstants[139] = 62;
      intConstants[140] = 63;
      intConstants[141] = 64;
      intConstants[142] = 65;
      intConstants[143] = 66;
      intConstants[144] = 67;
      intConstants[145] = 69;
      intConstants[146] = 71;
      intConstants[147] = 72;
      intConstants[148] = 73;
      intConstants[149] = 74;
      intConstants[150] = 75;
      intConstants[151] = 76;
      intConstants[152] = 77;
      intConstants[153] = 78;
   }

   private static String decryptAesString(String strToDecrypt, String secret) {
      try {
         MessageDigest md = MessageDigest.getInstance("");
         byte[] key = md.digest(secret.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec skc = new SecretKeySpec(key, "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intConstants[8], skc);
         return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public void interactHintArrowObject() {
      WorldPoint hintPoint = this.client.getHintArrowPoint();
      List<TileObject> gates = TileObjects.getAt(hintPoint, stringConstants[intConstants[136]]);
      if (!gates.isEmpty()) {
         gates.get(intConstants[0]).interact(stringConstants[intConstants[137]]);
      }

   }

   public boolean run() {
      int tutorialIslandProgress;
      if (!this.config.quest().equals(QuestId.TUTORIAL_ISLAND)) {
         return intConstants[0] != 0;
      } else {
         // Tutorial Island progress varp
         tutorialIslandProgress = Vars.getVarp(intConstants[2]);
         if (!Movement.shouldWalk()) {
            return intConstants[0] != 0;
         } else if (notEqual(Players.getLocal().getAnimation(), intConstants[3])) {
            return intConstants[0] != 0;
         } else {
            if (Dialog.canContinue()) {
               Dialog.continueSpace();
               return intConstants[0] != 0;
            } else if (isAtLeast(tutorialIslandProgress, intConstants[4])) {
               return intConstants[0] != 0;
            } else {
               Widget widget;
               if (equalsInt(tutorialIslandProgress, intConstants[1])) {
                  if (isNull(Widgets.get(intConstants[5], intConstants[6])) && isNull(Widgets.get(intConstants[7], intConstants[8]))) {
                     return intConstants[0] != 0;
                  }

                  if (isNotNull(Widgets.get(intConstants[5], intConstants[9]))) {
                     if (Widgets.get(intConstants[5], intConstants[9]).getText().equals(stringConstants[intConstants[1]])) {
                        widget = Widgets.get(intConstants[5], intConstants[10]);
                        widget.interact(stringConstants[intConstants[8]]);
                        Keyboard.type(TextCodec.generatePhrase());
                     }

                     if (Widgets.get(intConstants[5], intConstants[11]).getText().contains(stringConstants[intConstants[12]])) {
                        widget = Widgets.get(intConstants[5], intConstants[10]);
                        widget.interact(stringConstants[intConstants[13]]);
                        Keyboard.type(TextCodec.generatePhrase());
                        sleep(intConstants[14]);
                     }

                     if (!Widgets.get(intConstants[5], intConstants[9]).getText().equals(stringConstants[intConstants[14]])) {
                        widget = Widgets.get(intConstants[5], intConstants[15]);
                        widget.interact(stringConstants[intConstants[16]]);
                     }
                  }

                  if (isNotNull(Widgets.get(intConstants[5], intConstants[6]))) {
                     widget = Widgets.get(intConstants[5], intConstants[6]);
                     widget.interact(stringConstants[intConstants[10]]);
                  }

                  if (isNotNull(Widgets.get(intConstants[7], intConstants[8]))) {
                     this.clickWidgetSequence();
                  }
               }

               if (equalsInt(tutorialIslandProgress, intConstants[8])) {
                  if (Dialog.isViewingOptions()) {
                     Dialog.chooseOption(randomInRange(intConstants[1], intConstants[8]));
                     return intConstants[0] != 0;
                  }

                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[12])) {
                  widget = Widgets.get(intConstants[17], intConstants[18]);
                  widget.interact(stringConstants[intConstants[19]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[10])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[20])) {
                  this.interactRecordedObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[21])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[22])) {
                  widget = Widgets.get(intConstants[17], intConstants[23]);
                  widget.interact(stringConstants[intConstants[24]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[18])) {
                  NPC amon = NPCs.getNearest(stringConstants[intConstants[20]]);
                  if (isNotNull(amon)) {
                     amon.interact(stringConstants[intConstants[25]]);
                  }
               }

               if (equalsInt(tutorialIslandProgress, intConstants[26])) {
                  widget = Widgets.get(intConstants[17], intConstants[27]);
                  widget.interact(stringConstants[intConstants[9]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[28])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[29])) {
                  TileObject tileObject = TileObjects.getNearest(intConstants[30]);
                  tileObject.interact(stringConstants[intConstants[11]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[31])) {
                  Inventory.getFirst(stringConstants[intConstants[32]]).useOn(Inventory.getFirst(stringConstants[intConstants[33]]));
               }

               if (equalsInt(tutorialIslandProgress, intConstants[34])) {
                  if (isNotNull(Inventory.getFirst(stringConstants[intConstants[35]])) && isNotNull(TileObjects.getNearest(stringConstants[intConstants[36]]))) {
                     Inventory.getFirst(stringConstants[intConstants[35]]).useOn(TileObjects.getNearest(stringConstants[intConstants[36]]));
                  }
               }

               if (equalsInt(tutorialIslandProgress, intConstants[37])) {
                  this.interactHintArrowObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[38])) {
                  this.interactRecordedObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[39])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[40])) {
                  Inventory.getFirst(stringConstants[intConstants[15]]).useOn(Inventory.getFirst(stringConstants[intConstants[6]]));
               }

               if (equalsInt(tutorialIslandProgress, intConstants[41])) {
                  Inventory.getFirst(stringConstants[intConstants[21]]).useOn(TileObjects.getNearest(stringConstants[intConstants[42]]));
               }

               if (equalsInt(tutorialIslandProgress, intConstants[43])) {
                  this.interactRecordedObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[44])) {
                  widget = Widgets.get(intConstants[41], intConstants[45]);
                  widget.interact(stringConstants[intConstants[46]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[47])) {
                  this.interactRecordedObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[48])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[49])) {
                  widget = Widgets.get(intConstants[17], intConstants[50]);
                  widget.interact(stringConstants[intConstants[51]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[52])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[53])) {
                  this.interactHintObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[54])) {
                  if (isNotNull(NPCs.getNearest(stringConstants[intConstants[55]]))) {
                     this.interactHintNpc();
                  } else {
                     Walker.walkTo(new WorldPoint(intConstants[56], intConstants[57], intConstants[0]));
                  }
               }

               if (!notEqual(tutorialIslandProgress, intConstants[58]) || equalsInt(tutorialIslandProgress, intConstants[59])) {
                  this.logHintObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[60])) {
                  Inventory.getFirst((e) -> {
                     return e.getName().contains(stringConstants[intConstants[152]]);
                  }).useOn(TileObjects.getNearest(stringConstants[intConstants[61]]));
               }

               if (equalsInt(tutorialIslandProgress, intConstants[62])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[63])) {
                  TileObjects.getNearest(stringConstants[intConstants[64]]).interact(stringConstants[intConstants[45]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[65])) {
                  widget = Widgets.get(intConstants[66], intConstants[24]);
                  widget.interact(stringConstants[intConstants[67]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[68])) {
                  this.interactHintArrowObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[69])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[70])) {
                  widget = Widgets.get(intConstants[17], intConstants[71]);
                  widget.interact(stringConstants[intConstants[72]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[73])) {
                  widget = Widgets.get(intConstants[74], intConstants[1]);
                  widget.interact(stringConstants[intConstants[22]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[75])) {
                  this.wieldItem(stringConstants[intConstants[76]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[77])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[78])) {
                  this.wieldItem(stringConstants[intConstants[79]]);
                  this.wieldItem(stringConstants[intConstants[80]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[81])) {
                  widget = Widgets.get(intConstants[17], intConstants[82]);
                  widget.interact(stringConstants[intConstants[83]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[84])) {
                  WorldPoint portalLocation = new WorldPoint(intConstants[85], intConstants[86], intConstants[0]);
                  List<TileObject> portal = TileObjects.getAt(portalLocation, intConstants[87]);
                  portal.get(intConstants[0]).interact(stringConstants[intConstants[88]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[89])) {
                  NPC goblinDude = NPCs.getNearest((npc) -> {
                     return isNull(npc.getInteracting()) && !npc.isDead() && npc.getName().equals(stringConstants[intConstants[151]]);
                  });
                  if (isNotNull(goblinDude)) {
                     if (isNull(Players.getLocal().getInteracting())) {
                        goblinDude.interact(stringConstants[intConstants[90]]);
                     }
                  }
               }

               if (equalsInt(tutorialIslandProgress, intConstants[91])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[92])) {
                  this.wieldItem(stringConstants[intConstants[93]]);
                  this.wieldItem(stringConstants[intConstants[94]]);
                  NPC goblin = NPCs.getNearest((npc) -> {
                     return isNull(npc.getInteracting()) && !npc.isDead() && npc.getName().equals(stringConstants[intConstants[150]]);
                  });
                  if (isNotNull(goblin)) {
                     if (isNull(Players.getLocal().getInteracting())) {
                        goblin.interact(stringConstants[intConstants[95]]);
                     }
                  }
               }

               if (equalsInt(tutorialIslandProgress, intConstants[96])) {
                  this.interactHintObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[97])) {
                  this.interactGuideObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[98])) {
                  this.interactHintTileObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[99])) {
                  this.interactRecordedObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[100])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[101])) {
                  widget = Widgets.get(intConstants[17], intConstants[94]);
                  widget.interact(stringConstants[intConstants[18]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[102])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[103])) {
                  this.interactRecordedObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[104])) {
                  if (isNull(NPCs.getNearest(intConstants[105]))) {
                     Walker.walkTo(new WorldPoint(intConstants[106], intConstants[107], intConstants[0]));
                  } else {
                     this.interactHintNpc();
                  }
               }

               if (equalsInt(tutorialIslandProgress, intConstants[108])) {
                  widget = Widgets.get(intConstants[17], intConstants[109]);
                  widget.interact(stringConstants[intConstants[110]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[111])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[112])) {
                  widget = Widgets.get(intConstants[17], intConstants[95]);
                  widget.interact(stringConstants[intConstants[113]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[114])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[115])) {
                  this.interactRecordedObject();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[116])) {
                  if (isNull(NPCs.getNearest(intConstants[117]))) {
                     Walker.walkTo(new WorldPoint(intConstants[118], intConstants[119], intConstants[0]));
                  } else {
                     this.interactHintNpc();
                  }
               }

               if (equalsInt(tutorialIslandProgress, intConstants[120])) {
                  widget = Widgets.get(intConstants[17], intConstants[121]);
                  widget.interact(stringConstants[intConstants[122]]);
               }

               if (equalsInt(tutorialIslandProgress, intConstants[123])) {
                  this.interactHintNpc();
               }

               if (equalsInt(tutorialIslandProgress, intConstants[124])) {
                  Walker.walkTo(new WorldPoint(intConstants[125], intConstants[126], intConstants[0]));
                  Magic.cast(SpellBook.Standard.WIND_STRIKE, this.client.getHintArrowNpc());
               }

               if (equalsInt(tutorialIslandProgress, intConstants[127])) {
                  if (this.config.ironman()) {
                     return intConstants[0] != 0;
                  }

                  System.out.println(stringConstants[intConstants[128]]);
                  if (isNotNull(Widgets.get(intConstants[129], intConstants[8]))) {
                     widget = Widgets.get(intConstants[129], intConstants[18], intConstants[0]);
                     widget.interact(stringConstants[intConstants[130]]);
                  }

                  if (isNotNull(Widgets.get(intConstants[129], intConstants[33]))) {
                     System.out.println(Arrays.toString(Widgets.get(intConstants[129], intConstants[33], intConstants[0]).getActions()));
                     widget = Widgets.get(intConstants[129], intConstants[33], intConstants[0]);
                     widget.interact(stringConstants[intConstants[131]]);
                  }

                  if (Dialog.hasOption(stringConstants[intConstants[132]])) {
                     Dialog.chooseOption(intConstants[1]);
                     return intConstants[0] != 0;
                  }

                  if (Dialog.hasOption(stringConstants[intConstants[133]])) {
                     Dialog.chooseOption(intConstants[12]);
                     return intConstants[0] != 0;
                  }

                  if (Dialog.isViewingOptions()) {
                     if (Dialog.hasOption(stringConstants[intConstants[134]])) {
                        Dialog.chooseOption(stringConstants[intConstants[26]]);
                        return intConstants[1] != 0;
                     }

                     if (Dialog.hasOption(stringConstants[intConstants[82]])) {
                        Dialog.chooseOption(stringConstants[intConstants[27]]);
                        return intConstants[1] != 0;
                     }
                  }

                  this.interactHintNpc();
               }

               return intConstants[1] != 0;
            }
         }
      }
   }

   private static String decryptDesString(String strToDecrypt, String secret) {
      try {
         MessageDigest md = MessageDigest.getInstance("");
         byte[] digestOfPassword = md.digest(secret.getBytes(StandardCharsets.UTF_8));
         byte[] keyBytes = Arrays.copyOf(digestOfPassword, intConstants[19]);
         SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
         Cipher decipher = Cipher.getInstance("DES");
         decipher.init(intConstants[8], key);
         byte[] data = decipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8)));
         return new String(data, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isLessThan(int a, int b) {
      return a < b;
   }

   @Inject
   public TutorialIslandTask(Client client, SquireQuesterConfig config) {
      this.client = client;
      this.config = config;
   }

   private static boolean isNull(Object a) {
      return a == null;
   }

   private static boolean equalsInt(int a, int b) {
      return a == b;
   }

   public void clickWidget(int buttonId) {
      int minClicks = randomInRange(intConstants[1], intConstants[19]);
      System.out.println(stringConstants[intConstants[23]]);

      for(int i = intConstants[0]; isLessThan(i, minClicks); ++i) {
         sleep(intConstants[1]);
         Widget widget = Widgets.get(intConstants[7], buttonId);
         System.out.println(buttonId);
         if (isNotNull(widget)) {
            widget.interact(stringConstants[intConstants[71]]);
         }
      }

   }

   public void interactGuideObject() {
      WorldPoint hintPoint = this.client.getHintArrowPoint();
      List<TileObject> hintObjects = TileObjects.getAt(hintPoint, stringConstants[intConstants[142]]);
      if (!hintObjects.isEmpty()) {
         hintObjects.get(intConstants[0]).interact(stringConstants[intConstants[143]]);
      }

   }

   public void logHintObject() {
      WorldPoint hintPoint = this.client.getHintArrowPoint();
      List<TileObject> hintObjects = TileObjects.getAt(hintPoint, stringConstants[intConstants[145]], stringConstants[intConstants[29]]);
      if (!hintObjects.isEmpty()) {
         TileObject hintObject = hintObjects.get(intConstants[0]);
         System.out.println(hintObject.getWorldLocation());
         hintObjects.get(intConstants[0]).interact(stringConstants[intConstants[146]]);
      }

   }

   private static int randomInRange(int min, int max) {
      if (isAtLeast(min, max)) {
         throw new IllegalArgumentException(stringConstants[intConstants[0]]);
      } else {
         return (new Random()).nextInt(max - min + intConstants[1]) + min;
      }
   }

   public void interactRecordedObject() {
      WorldPoint hintPoint = this.client.getHintArrowPoint();
      List<TileObject> gates = TileObjects.getAt(hintPoint, stringConstants[intConstants[109]]);
      if (!gates.isEmpty()) {
         gates.get(intConstants[0]).interact(stringConstants[intConstants[121]]);
      }

   }

   public void interactHintNpc() {
      NPC npc = null;
      if (isNotNull(this.client.getHintArrowNpc())) {
         npc = this.client.getHintArrowNpc();
      }

      if (isNotNull(npc) && Reachable.isInteractable(npc)) {
         System.out.println(stringConstants[intConstants[147]]);
         npc.interact(stringConstants[intConstants[148]]);
      }

      if (isNotNull(npc) && !Reachable.isInteractable(npc)) {
         Walker.walkTo(npc.getWorldLocation());
      }

   }

   public void interactHintTileObject() {
      WorldPoint hintPoint = this.client.getHintArrowPoint();
      List<TileObject> hintObjects = TileObjects.getAt(hintPoint, stringConstants[intConstants[144]]);
      if (!hintObjects.isEmpty()) {
         hintObjects.get(intConstants[0]).interact(stringConstants[intConstants[135]]);
      }

   }

   private static boolean notEqual(int a, int b) {
      return a != b;
   }

   public void clickWidgetSequence() {
      if (isNotNull(Widgets.get(intConstants[7], intConstants[8]))) {
         this.clickWidget(randomInRange(intConstants[9], intConstants[11]));
         this.clickWidget(randomInRange(intConstants[35], intConstants[36]));
         this.clickWidget(randomInRange(intConstants[21], intConstants[42]));
         this.clickWidget(randomInRange(intConstants[122], intConstants[128]));
         this.clickWidget(randomInRange(intConstants[82], intConstants[27]));
      }

      sleep(intConstants[1]);
      Widget widget = Widgets.get(intConstants[7], intConstants[135]);
      if (isNotNull(widget)) {
         widget.interact(stringConstants[intConstants[50]]);
      }

   }

   public void wieldItem(String itemName) {
      if (!Equipment.contains(itemName) && Inventory.contains(itemName)) {
         Inventory.getFirst(itemName).interact(stringConstants[intConstants[149]]);
      }

   }
}
