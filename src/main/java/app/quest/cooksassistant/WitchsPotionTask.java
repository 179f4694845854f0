/*
 * Drives the Witch's Potion quest forward one game action per call to run, but only while the
 * injected config selects that quest. Each call reads the quest varp, runs a fixed chain of
 * preparation helpers, then the step for the current stage. Each helper checks the inventory
 * itself and either returns, interacts once or walks. The static intConstants table supplies every
 * index, id, coordinate and array size, and stringTable holds the action and object names built
 * from it. That is why intConstants must be filled before stringTable.
 */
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Completing Witchs Potion"
)
public class WitchsPotionTask extends Task {

    /**
     * Read on every run call, only to compare the selected quest with WITCHS_POTION.
     */
    private final SquireQuesterConfig questConfig;

    @Inject
    public WitchsPotionTask(SquireQuesterConfig questConfig) {
        this.questConfig = questConfig;
    }
    /**
     * Slots 0 to 42 are set by initIntConstants. The small values double as stringTable indices,
     * array sizes and the boolean results of run, so changing one changes several uses at once.
     */
    private static final int[] intConstants = new int[43];
    /**
     * Sixteen slots, sized by intConstants[42], all assigned in initStringTable. A slot stays null
     * if its decoding routine fails, and that null is then passed to interact or println.
     */
    private static String[] stringTable;
    static {
        // This order is required: initStringTable reads intConstants for its length and slot
        // indices, so with the calls swapped the table would have length 0 and the first store
        // would throw during class initialisation.
        initIntConstants();
        initStringTable();
    }

    @Override
    public boolean run() {
        // Returns false (intConstants[0] is 0) when the task has nothing to do, and true
        // (intConstants[2] is 1) after stages 0 to 2 have issued their actions.
        if (!questConfig.quest().equals(QuestId.WITCHS_POTION)) {
            return intConstants[0] != 0;
        }
        int progress = getQuestProgress();

        // intConstants[1] is 3, so progress values of 3 or more end the task without acting.
        if ((progress >= intConstants[1])) {
            return intConstants[0] != 0;
        }
        System.out.println("" + progress);

        // Stage 0 prepares items and then opens the first conversation. Stage 1 prepares, obtains
        // item 300 and then talks again. Stage 2 uses the named object and clicks through its
        // dialog. Negative values fall to default and return false.
        switch (progress) {
            case 0:
                runPreparationSteps();
                chatWithNpc();
                return intConstants[2] != 0;
            case 1:
                runPreparationSteps();
                fetchQuestItem();
                talkToNpcWithItem();
                return intConstants[2] != 0;
            case 2:
                interactWithObject();
                continueDialogIfPossible();
                return intConstants[2] != 0;
            default:
                return intConstants[0] != 0;
        }
    }
    private int getQuestProgress() {
        return Vars.getVarp(QuestVarp.QUEST_WITCHS_POTION.getId());
    }
    /**
     * When a dialog is already open, the option sequence is handed to Dialog.invokeDialog and the
     * NPC is left alone. Repeated calls therefore walk first, then start the talk, then advance
     * the dialog on later ticks.
     */
    private void talkToNpc(int npcId, WorldPoint walkPoint, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
            return;
        }

        NPC npc = NPCs.getNearest(npcId);
        if ((npc != null) && Reachable.isInteractable(npc)) {
            // stringTable[14] is the interaction action, and stringTable[15] is printed before
            // walking to walkPoint.
            npc.interact(stringTable[intConstants[40]]);
        } else {
            System.out.println(stringTable[intConstants[41]]);
            Walker.walkTo(walkPoint);
        }
    }
    private void continueDialogIfPossible() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
        }
    }
    /**
     * Acts only once item 221, which buyFromShop obtains, is held. It uses NPC 4619 at (2966,
     * 3205, plane 0), the same NPC and spot as talkToNpcWithItem.
     */
    private void chatWithNpc() {
        if (!Inventory.contains(intConstants[15])) {
            return;
        }
        int npcId = intConstants[6];
        WorldPoint location = new WorldPoint(intConstants[7], intConstants[8], intConstants[0]);

        // intConstants[9] is 6, giving six slots. Indices 0 to 5 come from intConstants[0], [2],
        // [10], [1], [11] and [12], in the order they are written below.
        DialogOption[] options = new DialogOption[intConstants[9]];
        options[intConstants[0]] = DialogOption.NPC_CONTINUE;
        options[intConstants[2]] = DialogOption.CHAT_OPTION_ONE;
        options[intConstants[10]] = DialogOption.PLAYER_CONTINUE;
        options[intConstants[1]] = DialogOption.NPC_CONTINUE;
        options[intConstants[11]] = DialogOption.NPC_CONTINUE;
        options[intConstants[12]] = DialogOption.CHAT_OPTION_ONE;

        talkToNpc(npcId, location, options);
    }
    private void interactWithObject() {
        // Skipping while a dialog is open keeps the object from being clicked again in the middle
        // of the conversation that continueDialogIfPossible advances.
        if (Dialog.isOpen())
            return;

        // The object is found by the name in stringTable[0] and used with action stringTable[1].
        // Otherwise the player walks to (2968, 3206, plane 0).
        TileObject object = TileObjects.getNearest(stringTable[intConstants[0]]);

        if ((object != null) && Reachable.isInteractable(object)) {
            object.interact(stringTable[intConstants[2]]);
        } else {
            Walker.walkTo(new WorldPoint(intConstants[3], intConstants[4], intConstants[0]));
        }
    }
    /**
     * Stops once item 1957 is held. Until then it uses object 3366 with action stringTable[13], or
     * walks to (3189, 3267, plane 0).
     */
    private void collectFromObject() {
        if (Inventory.contains(intConstants[16])) {
            return;
        }
        TileObject object = TileObjects.getNearest(intConstants[36]);

        if ((object != null) && Reachable.isInteractable(object)) {
            object.interact(stringTable[intConstants[37]]);
        } else {
            Walker.walkTo(new WorldPoint(intConstants[38], intConstants[39], intConstants[0]));
        }
    }
    /**
     * Acts only while item 1957 is held, item 2134 or 2142 is held, and item 2146 is not. Item
     * 2134 is used before 2142, and only one item is used per call.
     */
    private void useItemsOnCauldron() {
        if (!Inventory.contains(intConstants[16])) {
            return;
        }

        if (!Inventory.contains(intConstants[27]) && !Inventory.contains(intConstants[28])) {
            return;
        }

        if (Inventory.contains(intConstants[17])) {
            return;
        }

        // Object 114 is looked up by id. When it is missing or unreachable, the player walks to
        // (3211, 3215, plane 0).
        TileObject cauldron = TileObjects.getNearest(intConstants[29]);

        if ((cauldron != null) && Reachable.isInteractable(cauldron)) {
            if (Inventory.contains(intConstants[27])) {
                Inventory.getFirst(intConstants[27]).useOn(cauldron);
                return;
            }

            if (Inventory.contains(intConstants[28])) {
                Inventory.getFirst(intConstants[28]).useOn(cauldron);
                return;
            }
        } else {
            Walker.walkTo(new WorldPoint(intConstants[30], intConstants[31], intConstants[0]));
        }
    }
    private void fetchItemsFromNpc() {
        // Proceeds only with item 1957 held and none of 2134, 2142 or 2146, so it stops as soon as
        // any of those appears.
        if ((!Inventory.contains(intConstants[16]))
                || ((Inventory.contains(intConstants[27]) ||
                Inventory.contains(intConstants[28])) || Inventory.contains(intConstants[17])))
        {
            return;
        }

        NPC npc = NPCs.getNearest(stringTable[intConstants[32]]);
        TileItem itemToPickup = TileItems.getNearest(intConstants[27]);

        // Picking up a nearby item 2134 takes priority. Otherwise the NPC named by stringTable[10]
        // is used, but only while the local player is interacting with nothing, so a running
        // interaction is not restarted each tick. If the NPC exists but is unreachable or the
        // player is busy, this call does nothing.
        if ((itemToPickup != null) && Reachable.isInteractable(itemToPickup)) {
            itemToPickup.interact(stringTable[intConstants[33]]);
        } else if ((npc != null) && Reachable.isInteractable(npc) && (Players.getLocal().getInteracting() == null)) {
            npc.interact(stringTable[intConstants[34]]);
        } else if ((npc == null)) {
            // The walk target reuses intConstants[4], giving (3194, 3206, plane 0).
            Walker.walkTo(new WorldPoint(intConstants[35], intConstants[4], intConstants[0]));
        }
    }
    /**
     * The order follows the item chain 1957, then 2134 or 2142, then 2146, then 995, then 221.
     * Each helper tests its own conditions, so in one call several can act or none can.
     */
    private void runPreparationSteps() {
        collectFromObject();
        fetchItemsFromNpc();
        useItemsOnCauldron();
        handleBank();
        buyFromShop();
    }
    private void buyFromShop() {
        if (Inventory.contains(intConstants[15])) {
            return;
        }

        // Needs both 1957 and 2146. It buys a single item 221 when the shop is open. Otherwise it
        // opens the shop through NPC 5905 with action stringTable[7], or walks to (3014, 3258,
        // plane 0).
        if (Inventory.contains(intConstants[16]) && Inventory.contains(intConstants[17])) {
            System.out.println(stringTable[intConstants[9]]);

            if (Shop.isOpen()) {
                Shop.buyOne(intConstants[15]);
            } else {
                NPC shopKeeper = NPCs.getNearest(intConstants[18]);

                if ((shopKeeper != null) && Reachable.isInteractable(shopKeeper)) {
                    shopKeeper.interact(stringTable[intConstants[19]]);
                } else {
                    Walker.walkTo(new WorldPoint(intConstants[20], intConstants[21], intConstants[0]));
                }
            }
        } else {
            System.out.println(stringTable[intConstants[12]]);
        }
    }
    /**
     * Runs only while 221 is missing and 1957 or 2146 is held.
     */
    private void handleBank() {
        if (Inventory.contains(intConstants[15])) {
            return;
        }

        if (!Inventory.contains(intConstants[16]) && !Inventory.contains(intConstants[17])) {
            return;
        }

        // The first argument to getCount is true, because intConstants[2] is 1. For example,
        // holding 2 of item 995 gives 2 < 3, so banking continues, while 3 or more ends the step.
        if (Inventory.contains(intConstants[22]) && (Inventory.getCount(intConstants[2] != 0, intConstants[22]) >= intConstants[1])) {
            return;
        }

        if (!Bank.isOpen()) {
            WorldPoint bankLocation = new WorldPoint(intConstants[23], intConstants[24], intConstants[0]);
            // Objects named by stringTable[8] are looked up at (3091, 3245, plane 0).
            List<TileObject> objs = TileObjects.getAt(bankLocation, stringTable[intConstants[25]]);

            if (objs.isEmpty()) {
                Walker.walkTo(new WorldPoint(intConstants[23], intConstants[24], intConstants[0]));
                return;
            }

            // Only an exact match of one object is used. With two or more, the method returns
            // without acting.
            if ((objs.size() == intConstants[2])) {
                if (!Reachable.isInteractable(objs.get(intConstants[0]))) {
                    Walker.walkTo(new WorldPoint(intConstants[23], intConstants[24], intConstants[0]));
                    return;
                }
                objs.get(intConstants[0]).interact(stringTable[intConstants[26]]);
            }
            return;
        }

        // Withdraws exactly 3 of item 995, and only if the bank holds at least 3. Otherwise it
        // waits with the bank open.
        if (!Bank.contains(intConstants[22]) || ((Bank.getCount((intConstants[2] != 0), intConstants[22]) < intConstants[1]))) {
            return;
        }
        Bank.withdraw(intConstants[22], intConstants[1], Bank.WithdrawMode.ITEM);
    }
    private void fetchQuestItem() {
        // Skips when item 300 is already held or item 221 is missing. The pickup, NPC and walk
        // choices follow the same priority as fetchItemsFromNpc, with a walk target of (2958,
        // 3203, plane 0).
        if (Inventory.contains(intConstants[5]) || !Inventory.contains(intConstants[15])) {
            return;
        }

        NPC npc = NPCs.getNearest(stringTable[intConstants[10]]);
        TileItem itemToPickup = TileItems.getNearest(intConstants[5]);

        if ((itemToPickup != null) && Reachable.isInteractable(itemToPickup)) {
            itemToPickup.interact(stringTable[intConstants[1]]);
        } else if ((npc != null)
                && Reachable.isInteractable(npc)
                && (Players.getLocal().getInteracting() == null)) {
            npc.interact(stringTable[intConstants[11]]);
        } else if ((npc == null)) {
            Walker.walkTo(new WorldPoint(intConstants[13], intConstants[14], intConstants[0]));
        }
    }
    private void talkToNpcWithItem() {
        if ((!Inventory.contains(intConstants[5]))) {
            return;
        }

        int npcId = intConstants[6];
        WorldPoint location = new WorldPoint(intConstants[7], intConstants[8], intConstants[0]);

        // Same six-slot layout as chatWithNpc, with a different option sequence for the second
        // conversation.
        DialogOption[] options = new DialogOption[intConstants[9]];
        options[intConstants[0]] = DialogOption.PLAYER_CONTINUE;
        options[intConstants[2]] = DialogOption.NPC_CONTINUE;
        options[intConstants[10]] = DialogOption.PLAYER_CONTINUE;
        options[intConstants[1]] = DialogOption.NPC_CONTINUE;
        options[intConstants[11]] = DialogOption.PLAIN_CONTINUE;
        options[intConstants[12]] = DialogOption.CHAT_OPTION_ONE;

        talkToNpc(npcId, location, options);
    }
    // Indices, item/object/NPC ids and coordinates used by this task
    private static void initIntConstants() {
        intConstants[0] = 0;
        intConstants[1] = 3;
        intConstants[2] = 1;
        intConstants[3] = 2968;
        intConstants[4] = 3206;
        intConstants[5] = 300;
        intConstants[6] = 4619;
        intConstants[7] = 2966;
        intConstants[8] = 3205;
        intConstants[9] = 6;
        intConstants[10] = 2;
        intConstants[11] = 4;
        intConstants[12] = 5;
        intConstants[13] = 2958;
        intConstants[14] = 3203;
        intConstants[15] = 221;
        intConstants[16] = 1957;
        intConstants[17] = 2146;
        intConstants[18] = 5905;
        intConstants[19] = 7;
        intConstants[20] = 3014;
        intConstants[21] = 3258;
        intConstants[22] = 995;
        intConstants[23] = 3091;
        intConstants[24] = 3245;
        intConstants[25] = 8;
        intConstants[26] = 9;
        intConstants[27] = 2134;
        intConstants[28] = 2142;
        intConstants[29] = 114;
        intConstants[30] = 3211;
        intConstants[31] = 3215;
        intConstants[32] = 10;
        intConstants[33] = 11;
        intConstants[34] = 12;
        intConstants[35] = 3194;
        intConstants[36] = 3366;
        intConstants[37] = 13;
        intConstants[38] = 3189;
        intConstants[39] = 3267;
        intConstants[40] = 14;
        intConstants[41] = 15;
        intConstants[42] = 16;
    }
    private static void initStringTable() {
        // intConstants[42] is 16, matching the sixteen assignments below.
        stringTable = new String[intConstants[42]];
        stringTable[intConstants[0]] = decryptDesDefault("", "");
        stringTable[intConstants[2]] = decryptDesDefault("", "");
        stringTable[intConstants[10]] = decryptDesDefault("", "");
        stringTable[intConstants[1]] = xorDecode("", "");
        stringTable[intConstants[11]] = decryptDesWithDigest("", "");
        stringTable[intConstants[12]] = xorDecode("", "");
        stringTable[intConstants[9]] = xorDecode("", "");
        stringTable[intConstants[19]] = xorDecode("", "");
        stringTable[intConstants[25]] = decryptDesWithDigest("", "");
        stringTable[intConstants[26]] = decryptDesDefault("", "");
        stringTable[intConstants[32]] = xorDecode("", "");
        stringTable[intConstants[33]] = decryptDesWithDigest("", "");
        stringTable[intConstants[34]] = xorDecode("", "");
        stringTable[intConstants[37]] = decryptDesDefault("", "");
        stringTable[intConstants[40]] = xorDecode("", "");
        stringTable[intConstants[41]] = xorDecode("", "");
    }
    /**
     * Plain comparison, used as the loop bound in xorDecode.
     */
    private static boolean isLessThan(int a, int b) {
        return a < b;
    }
    /**
     * Base64-decodes the input, reads it as UTF-8, then XORs each character with the key character
     * at its position modulo the key length, so the key repeats. For a 3-character key, character
     * 4 uses key character 1, since 4 % 3 = 1.
     */
    private static String xorDecode(String input, String key) {
        byte[] decoded = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
        input = new String(decoded, StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();

        char[] keyChars = key.toCharArray();

        int keyIndex = intConstants[0];
        char[] chars = input.toCharArray();
        for (int i = intConstants[0], n = chars.length; isLessThan(i, n); i++) {
            char c = chars[i];
            output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex += intConstants[2];
        }

        return String.valueOf(output);
    }

    /**
     * The key text is hashed with MessageDigest, and the digest becomes the SecretKeySpec. The
     * Base64-decoded input is then run through doFinal. Any exception is printed and the method
     * returns null.
     */
    private static String decryptDesDefault(String encryptedString, String key) {
        try {
            // Create the SecretKey
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            // Create Cipher instance
            Cipher cipher = Cipher.getInstance("");
            // intConstants[10] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[10], secretKey);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8));

            // Decrypt the data
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            // Convert the decrypted bytes back to a string
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private static String decryptDesWithDigest(String input, String key) {
        try {
            // Arrays.copyOf cuts or pads the digest to intConstants[25], which is 8 bytes, the key
            // length the DES cipher expects.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[25]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(intConstants[10], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
