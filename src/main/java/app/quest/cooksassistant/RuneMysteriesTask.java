/*
 * Automates one quest a step at a time on each framework call. run checks that the configured
 * quest is Rune Mysteries, reads the quest's progress value from a player variable, and picks a
 * stage handler for that value. Each handler either hands a fixed list of dialog choices to an
 * open conversation, or finds a named NPC, walks toward a fixed world point when that NPC is
 * missing or out of reach, and otherwise interacts with it and waits for a dialog. NPC names,
 * actions, coordinates, array sizes and indices all come from two static tables built once at
 * class load.
 */
package app.quest.cooksassistant;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Rune Mysteries")
public class RuneMysteriesTask extends Task {

    private final Client client;
    /**
     * Source of the selected quest; run compares config.quest() with QuestId.RUNE_MYSTERIES on
     * every call, so the task does nothing while another quest is chosen.
     */
    private final SquireQuesterConfig config;
    private final SquireQuester quester;
    private final TaskManager taskManager;

    static {
        // Order matters: initStringConstants sizes its array with intConstants[12] and indexes it
        // with other entries, and the decoders read intConstants[7], [12] and [0], so running it
        // first would throw a NullPointerException during class loading.
        initIntConstants();
        initStringConstants();
    }

    /**
     * Reads the client's player variable (varp) whose id QuestVarp.QUEST_RUNE_MYSTERIES holds;
     * that raw value is the stage number run switches on.
     */
    private int getQuestProgress() {
        return Vars.getVarp(QuestVarp.QUEST_RUNE_MYSTERIES.getId());
    }

    /**
     * Returns false (intConstants[0] is 0) when another quest is selected, when progress has
     * reached 6 (intConstants[1]), or when the stage has no handler. Returns true (intConstants[2]
     * is 1) after a handler runs. Each call does one handler step, so a stage finishes only over
     * repeated calls.
     */
    public boolean run() {
        if (!config.quest().equals(QuestId.RUNE_MYSTERIES)) {
            return intConstants[0] != 0;
        }
        int progress = getQuestProgress();
        // Progress of 6 or more counts as finished: progress 6 gives isAtLeast(6, 6) true, so no
        // handler runs and run returns false.
        if (isAtLeast(progress, intConstants[1])) {
            return intConstants[0] != 0;
        }
        // Prints the raw progress value to standard output on each call that gets past the two
        // checks above.
        System.out.println("" + progress);
        switch (progress) {
        case 0: {
            handleStageZero();
            if (" ".length() < 0) {
                return ((0x58 ^ 0x71 ^ (0x30 ^ 0x36)) & (111 + 15 - 21 + 62 ^ 48 + 116 - 80 + 52 ^
                        -" ".length()) & 1) != 0;
            }
            break;
        }
        case 1: {
            handleStageOne();
            if ("  ".length() >= (0x38 ^ 0x51 ^ (0x4B ^ 0x26))) {
                return ((3 + 101 - 68 + 92 ^ 85 + 130 - 189 + 156) & (147 + 17 - 138 + 161 ^ 119 + 47 - 53 + 28 ^
                        -" ".length()) & 1) != 0;
            }
            break;
        }
        case 2: {
            // Stages 1 and 2 share handleStageOne, so the same NPC, walk target and reply list
            // serve both values.
            handleStageOne();
            if (((0x12 ^ 9) & ~(0x94 ^ 0x8F)) < 0) {
                return ((0x7E ^ 0x6B) & ~(0x61 ^ 0x74) & 1) != 0;
            }
            break;
        }
        case 3: {
            handleStageThree();
            if ("  ".length() > "   ".length()) {
                return ((0x46 ^ 0x1B ^ (0xCA ^ 0xAB)) & (106 + 116 - 23 + 54 ^ 185 + 146 - 281 + 143 ^
                        -" ".length()) & 1) != 0;
            }
            break;
        }
        case 5: {
            handleStageFive();
            if ("   ".length() == 0) {
                return ((0x6D ^ 0x73) & ~(0xDC ^ 0xC2) & 1) != 0;
            }
            break;
        }
        // Any value without a case, such as 4, lands here and returns false without acting.
        default:
            return intConstants[0] != 0;
        }
        // Reached only after a handler ran and its case hit break; intConstants[2] is 1, so the
        // result is true.
        return intConstants[2] != 0;
    }

    // region Constant Initialisation
    private static String[] stringConstants;

    /**
     * Fills eight slots: 0 and 1 hold stage five's NPC name and action, 2 and 3 stage three's, 4
     * and 5 stage one's, and 6 and 7 stage zero's. A failing decryptCipher or decryptDes stores
     * null in its slot.
     */
    private static void initStringConstants() {
        // intConstants[12] works out to 8 (0x15 ^ 0x7C is 0x69, 0xA3 ^ 0xC2 is 0x61, 0x69 ^ 0x61
        // is 8). The index entries below resolve to 0, 2→1, 7→2, 8→3, 9→4, 10→5, 1→6 and 11→7, so
        // each slot is set exactly once.
        stringConstants = new String[intConstants[12]];
        stringConstants[intConstants[0]] = decryptCipher("", "");
        stringConstants[intConstants[2]] = decryptCipher("", "");
        stringConstants[intConstants[7]] = decryptCipher("", "");
        stringConstants[intConstants[8]] = decodeXor("", "");
        stringConstants[intConstants[9]] = decryptDes("", "");
        stringConstants[intConstants[10]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptCipher("", "");
        stringConstants[intConstants[11]] = decryptCipher("", "");
    }

    /**
     * Holds every small integer the class uses: array sizes, indices, walk coordinates and planes,
     * the first argument to sleepWhile, and the true/false flags run returns.
     */
    private static int[] intConstants;

    private static void initIntConstants() {
        // Each entry is computed from XOR, AND, NOT and string lengths instead of a literal. For
        // example, [1] is 3 ^ (0xBF ^ 0xBA) = 3 ^ 5 = 6, and [3] is 0x97 ^ 0x9D = 10.
        intConstants = new int[48];
        // Works out to 0: 0xE5 ^ 0x95 is 0x70 and 0xC5 ^ 0x89 is 0x4C, giving 60. On the right,
        // 141 ^ 177 is also 60, and 60 ^ -1 is ~60, so 60 & ~60 = 0.
        intConstants[0] = (0xE5 ^ 0x95 ^ (0xC5 ^ 0x89)) & (139 + 16 - 58 + 44 ^ 144 + 109 - 238 + 162 ^
                -" ".length());
        intConstants[1] = "   ".length() ^ (0xBF ^ 0xBA);
        intConstants[2] = " ".length();
        intConstants[3] = 0x97 ^ 0x9D;
        // Works out to 3104 (0x0C20). ~0x420 & 0x3533 is 0x3113, and ~0x4289 & 0x7FBB is 0x3D32.
        // In two's complement, -0x3113 ends in 0xCEED, and ANDed with 0x3D32 that gives 0x0C20. It
        // is the x of the walk target for stages 1, 2 and 5.
        intConstants[4] = -(~0x420 & 0x3533) & (~0x4289 & 0x7FBB);
        intConstants[5] = ~0x1A10 & 0x3F72;
        // 143 ^ 166 = 41, the length of the stage one and stage five option arrays. Their last
        // index, [43], is 132 ^ 172 = 40.
        intConstants[6] = 2 + 3 - -51 + 87 ^ 118 + 123 - 98 + 23;
        intConstants[7] = "  ".length();
        intConstants[8] = "   ".length();
        intConstants[9] = 0x16 ^ 0x41 ^ (0x38 ^ 0x6B);
        intConstants[10] = 0xBC ^ 0xA3 ^ (0x4F ^ 0x55);
        intConstants[11] = 0x3C ^ 0x3B;
        intConstants[12] = 0x15 ^ 0x7C ^ (0xA3 ^ 0xC2);
        intConstants[13] = 0x27 ^ 0x5D ^ (0x9 ^ 0x7A);
        intConstants[14] = 0x6 ^ 0x5D ^ (0xF3 ^ 0xA3);
        intConstants[15] = 0x19 ^ 0x15;
        // 0x14 ^ 0x19 = 13, the length of the stage zero list. Its last index, [15], is 0x19 ^
        // 0x15 = 12.
        intConstants[16] = 0x35 ^ 0x21 ^ (0x28 ^ 0x31);
        intConstants[17] = 0x5F ^ 0x51;
        // 182 ^ 185 = 15, the last index of the stage three list. That list's length, [19], is
        // 0x1C ^ 0x0C = 16.
        intConstants[18] = 110 + 58 - -11 + 3 ^ 12 + 103 - -38 + 32;
        intConstants[19] = 0x1C ^ 0xC;
        intConstants[20] = "  ".length() ^ (0x3D ^ 0x2E);
        intConstants[21] = 0xA5 ^ 0xB7;
        intConstants[22] = 0x18 ^ 0x60 ^ (0x19 ^ 0x72);
        intConstants[23] = 0x9 ^ 0x72 ^ (0x11 ^ 0x7E);
        intConstants[24] = 0x96 ^ 0x83;
        intConstants[25] = 0x2 ^ 0x14;
        intConstants[26] = 0x43 ^ 0x54;
        intConstants[27] = 0x21 ^ 0x39;
        intConstants[28] = 0x19 ^ 0x69 ^ (0x0 ^ 0x69);
        intConstants[29] = 0x10 ^ 0x64 ^ (0x2B ^ 0x45);
        intConstants[30] = 0x5F ^ 0x71 ^ (0x92 ^ 0xA7);
        intConstants[31] = 0xA0 ^ 0xBC;
        intConstants[32] = 0xDC ^ 0xC1;
        intConstants[33] = 0xAF ^ 0xB1;
        intConstants[34] = 0xA9 ^ 0xB3 ^ (0xA7 ^ 0xA2);
        intConstants[35] = 0x3F ^ 0x1F;
        intConstants[36] = 0x4B ^ 0x6A;
        intConstants[37] = 0x45 ^ 0x67;
        intConstants[38] = 0x2F ^ 0x32 ^ (0x75 ^ 0x4B);
        intConstants[39] = 0x2E ^ 0xF ^ (0x34 ^ 0x31);
        intConstants[40] = 0x43 ^ 0x73 ^ (0x6F ^ 0x7A);
        intConstants[41] = 0x15 ^ 0x33;
        intConstants[42] = 0xAA ^ 0xB7 ^ (0x20 ^ 0x1A);
        intConstants[43] = 74 + 113 - 145 + 90 ^ 99 + 24 - 14 + 63;
        intConstants[44] = -(~0x74B0 & 0x77BB) & (~0x7041 & 0x7FFF);
        intConstants[45] = ~0x1206 & 0x1F4F;
        intConstants[46] = -(~0x6CC2 & 0x6FC7) & (~0x40 & 0xFCD);
        intConstants[47] = ~0x3208 & 0x3E9F;
    }

    /**
     * Plain >= test; run uses it to compare progress against the finished threshold of 6.
     */
    private static boolean isAtLeast(int first, int second) {
        return first >= second;
    }

    /**
     * Used by every handler to detect that NPCs.getNearest found nothing before the reachability
     * check.
     */
    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isLessThan(int first, int second) {
        return first < second;
    }
    // endregion

    // region Dialog
    private void handleStageZero() {
        // Either an open conversation can be continued or shows options and gets the full scripted
        // list in one call, or no conversation is open and the NPC branch runs. Nothing else
        // happens in one call.
        if (Dialog.canContinue() || Dialog.isViewingOptions()) {
            // 13 slots, indices 0 through 12, each assigned once below. A length constant that no
            // longer matches the index constants would throw ArrayIndexOutOfBoundsException.
            DialogOption[] dialogOptions = new DialogOption[intConstants[16]];
            dialogOptions[intConstants[0]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[2]] = DialogOption.CHAT_OPTION_ONE;
            dialogOptions[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[8]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[9]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[10]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[1]] = DialogOption.QUEST;
            dialogOptions[intConstants[11]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[12]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[13]] = DialogOption.CHAT_OPTION_ONE;
            dialogOptions[intConstants[3]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[14]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[15]] = DialogOption.PLAIN_CONTINUE;
            Dialog.invokeDialog(dialogOptions);

        } else {
            // No dialog open: walk to the NPC or start talking to it
            final NPC npc = NPCs.getNearest(stringConstants[intConstants[1]]);
            if (!isNotNull(npc)
                    || !Reachable.isInteractable(npc)) {
                // Stage zero's target uses plane 1 (intConstants[2]), unlike the other stages,
                // which use plane 0. The method returns after the walk call without interacting,
                // and a later run call repeats the lookup.
                Walker.walkTo(new WorldPoint(intConstants[46], intConstants[47], intConstants[2]));
                return;
            }
            // Action text from slot 7 (intConstants[11]). sleepWhile then gets intConstants[3],
            // which is 10, and a condition that stays true until a dialog is open.
            npc.interact(stringConstants[intConstants[11]]);
            sleepWhile(intConstants[3], () -> !Dialog.isOpen());
        }
    }

    private void handleStageOne() {
        if (Dialog.canContinue() || Dialog.isViewingOptions()) {
            // 41 slots (intConstants[6]), filled in index order 0 through 40 by the lines below.
            DialogOption[] dialogOptions = new DialogOption[intConstants[6]];
            dialogOptions[intConstants[0]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[2]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[7]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[8]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[9]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[10]] = DialogOption.CHAT_OPTION_ONE;
            dialogOptions[intConstants[1]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[11]] = DialogOption.QUEST;
            dialogOptions[intConstants[12]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[13]] = DialogOption.QUEST;
            dialogOptions[intConstants[3]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[14]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[15]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[16]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[17]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[18]] = DialogOption.CHAT_OPTION_ONE;
            dialogOptions[intConstants[19]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[20]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[21]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[22]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[23]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[24]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[25]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[26]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[27]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[28]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[29]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[30]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[31]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[32]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[33]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[34]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[35]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[36]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[37]] = DialogOption.CHAT_OPTION_ONE;
            dialogOptions[intConstants[38]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[39]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[40]] = DialogOption.QUEST;
            dialogOptions[intConstants[41]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[42]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[43]] = DialogOption.NPC_CONTINUE;
            Dialog.invokeDialog(dialogOptions);
        } else {
            // No dialog open: walk to the NPC or start talking to it
            final NPC npc = NPCs.getNearest(stringConstants[intConstants[9]]);
            if (!isNotNull(npc)
                    || !Reachable.isInteractable(npc)) {
                Walker.walkTo(new WorldPoint(intConstants[4], intConstants[5], intConstants[0]));
                return;
            }
            npc.interact(stringConstants[intConstants[10]]);
            sleepWhile(intConstants[3], () -> !Dialog.isOpen());
        }
    }

    private void handleStageThree() {
        if (Dialog.canContinue() || Dialog.isViewingOptions()) {
            // 16 slots (intConstants[19]), indices 0 through 15. This is the only list here that
            // picks CHAT_OPTION_TWO.
            DialogOption[] dialogOptions = new DialogOption[intConstants[19]];
            dialogOptions[intConstants[0]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[2]] = DialogOption.CHAT_OPTION_TWO;
            dialogOptions[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[8]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[9]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[10]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[1]] = DialogOption.QUEST;
            dialogOptions[intConstants[11]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[12]] = DialogOption.QUEST;
            dialogOptions[intConstants[13]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[3]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[14]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[15]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[16]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[17]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[18]] = DialogOption.QUEST;
            Dialog.invokeDialog(dialogOptions);

        } else {
            // No dialog open: walk to the NPC or start talking to it
            final NPC npc = NPCs.getNearest(stringConstants[intConstants[7]]);
            if (!isNotNull(npc) || !Reachable.isInteractable(npc)) {
                Walker.walkTo(new WorldPoint(intConstants[44], intConstants[45], intConstants[0]));
                return;
            }
            npc.interact(stringConstants[intConstants[8]]);
            sleepWhile(intConstants[3], () -> !Dialog.isOpen());
        }
    }

    private void handleStageFive() {
        if (Dialog.canContinue() || Dialog.isViewingOptions()) {
            // Entry for entry, the same 41-item list as handleStageOne; this handler differs only
            // in which NPC strings it uses.
            DialogOption[] dialogOptions = new DialogOption[intConstants[6]];
            dialogOptions[intConstants[0]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[2]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[7]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[8]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[9]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[10]] = DialogOption.CHAT_OPTION_ONE;
            dialogOptions[intConstants[1]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[11]] = DialogOption.QUEST;
            dialogOptions[intConstants[12]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[13]] = DialogOption.QUEST;
            dialogOptions[intConstants[3]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[14]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[15]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[16]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[17]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[18]] = DialogOption.CHAT_OPTION_ONE;
            dialogOptions[intConstants[19]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[20]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[21]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[22]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[23]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[24]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[25]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[26]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[27]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[28]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[29]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[30]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[31]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[32]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[33]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[34]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[35]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[36]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[37]] = DialogOption.CHAT_OPTION_ONE;
            dialogOptions[intConstants[38]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[39]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[40]] = DialogOption.QUEST;
            dialogOptions[intConstants[41]] = DialogOption.NPC_CONTINUE;
            dialogOptions[intConstants[42]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[intConstants[43]] = DialogOption.NPC_CONTINUE;
            Dialog.invokeDialog(dialogOptions);
        } else {
            // No dialog open: walk to the NPC or start talking to it
            final NPC npc = NPCs.getNearest(stringConstants[intConstants[0]]);
            if (!isNotNull(npc) || !Reachable.isInteractable(npc)) {
                Walker.walkTo(new WorldPoint(intConstants[4], intConstants[5], intConstants[0]));
                return;
            }
            npc.interact(stringConstants[intConstants[2]]);
            sleepWhile(intConstants[3], () -> !Dialog.isOpen());
        }
    }
    // endregion

    //<editor-fold defaultstate="collapsed" desc="obfuscated">
    private static String decryptCipher(String data, String key) {
        // Turns Base64 text back into a UTF-8 string. The key's UTF-8 bytes are hashed with
        // MessageDigest and the digest becomes the secret key. Mode intConstants[7] is 2, the
        // value of Cipher.DECRYPT_MODE. Any exception prints its stack trace and yields null.
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.
                    getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[7], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String data, String key) {
        // Same steps as decryptCipher, but Arrays.copyOf cuts or zero-pads the digest to
        // intConstants[12] = 8 bytes, the key length DES takes.
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.
                    getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[7], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encodedData, String key) {
        // The Base64 bytes are read as UTF-8 text before XORing, so the key is applied per char
        // rather than per raw byte. Unlike the two cipher methods, nothing here catches
        // exceptions, so malformed input throws out of the static initializer.
        encodedData = new String(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Starts at 0 (intConstants[0]). The modulo wraps the key, so with a three-char key, input
        // chars 0, 1, 2 and 3 use key chars 0, 1, 2 and 0.
        int keyIndex = intConstants[0];
        for(char ch : encodedData.toCharArray()) {
            sb.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }
    //</editor-fold>

    @Inject
    public RuneMysteriesTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        // Guice supplies all four collaborators through @Inject, and these final fields are
        // assigned only here.
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }
}
