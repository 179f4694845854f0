/*
 * Automates one quest, one step per call of run, driven by the value of varp 29. While it is 0,
 * the task walks to a fixed tile, talks to an NPC and feeds in a fixed set of dialog choices.
 * While it is 1, it collects items 1927, 1933 and 1944 through the helper methods, then goes back
 * to the NPC. Each helper checks the inventory first, then either acts on the nearest ground item
 * or object or walks toward a fixed WorldPoint, so the goal is reached over several calls. NPC
 * names, object names and actions come from the static strings table, which is filled once when
 * the class loads.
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
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Cooks Assistant")
public class CooksAssistantTask extends Task {
    /**
     * Holds 28 texts that are looked up by position, so each call site depends on its slot number.
     * An entry is null when decryptDes or decryptCipher fails.
     */
    private static String[] strings;
    private final Client client;
    private final SquireQuesterConfig config;
    private final TaskManager taskManager;
    private final SquireQuester quester;

    static {
        // Runs once when the class loads, so the table is filled before any constructor or run
        // call reads it.
        initStrings();
    }

    /**
     * Guice supplies all four collaborators, and the task keeps only these references.
     */
    @Inject
    public CooksAssistantTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }

    /**
     * Returns true while there is more to do. Returns false when another quest is configured or
     * varp 29 is 2 or more. For example, varp 0 runs startQuest and returns true, varp 1 runs
     * advanceQuest, sleeps and returns true, and varp 3 returns false at the first check.
     */
    @Override
    public boolean run() {
        if (config.quest().equals(QuestId.COOKS_ASSISTANT)) {
            int questVarp = getQuestVarp();
            System.out.println(questVarp + "");
            // Values of 2 and up leave before the switch, so the default branch is reached only by
            // negative values.
            if (questVarp >= 2) {
                return false;
            }
            switch (questVarp) {
                case 0:
                    startQuest();
                    break;
                case 1:
                    advanceQuest();
                    // Pauses after advancing so that actions sent during advanceQuest can land
                    // before the next run reads the inventory again.
                    sleep(3);
                    break;
                default:
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * In one call this either opens a conversation or advances an open one, never both, and the
     * next run carries on from there.
     */
    private void startQuest() {
        if (!Dialog.canContinue() && !Dialog.isViewingOptions()) {
            NPC npc = NPCs.getNearest(strings[9]);
            if (isNotNull(npc)) {
                npc.interact(strings[10]);
                // Waits, with 10 as its bound, until a dialog opens, so the next call takes the
                // continue branch.
                sleepWhile(10, () -> !Dialog.isOpen());
            } else {
                // No matching NPC is loaded, so it walks to a fixed tile, and later calls retry
                // the lookup from closer.
                Walker.walkTo(new WorldPoint(3206, 3215, 0));
            }
        } else {
            // If there's a dialog, continue it
            System.out.println(strings[11]);
            // A fixed script of continue and option choices for the opening conversation, passed
            // to invokeDialog in this order.
            DialogOption[] dialogOptions = {
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_TWO,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.CHAT_OPTION_FOUR,
                    DialogOption.PLAYER_CONTINUE
            };
            Dialog.invokeDialog(dialogOptions);
        }
    }


    /**
     * Works in phases in a single call: handle any open dialog, gather whichever of 1927, 1933 and
     * 1944 is missing, then head to the NPC once all three are held. Every item step is guarded by
     * dialog and inventory checks, and a step that only walks leaves the rest to later calls.
     */
    private void advanceQuest() {
        // Continue an open dialog
        if (Dialog.canContinue() || Dialog.isViewingOptions()) {
            // When the option named in strings[0] is offered, it picks strings[1] before running
            // the continue script.
            if (Dialog.hasOption(strings[0])) {
                Dialog.chooseOption(strings[1]);
            }

            DialogOption[] dialogOptions = {
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE
            };

            Dialog.invokeDialog(dialogOptions);
        }

        // Check if we need to pick up ingredients
        if (!hasAllIngredients()) {
            // Holding neither 1931 nor 1933 blocks every later step. So it tries the nearest
            // ground item named by strings[2] and returns, and the shop and gathering steps wait
            // for a later call.
            if (!Inventory.contains(1931) && !Inventory.contains(1933)) {
                TileItem item = TileItems.getNearest(strings[2]);
                if (isNotNull(item)) {
                    item.interact(strings[3]);
                }
                System.out.println(strings[4]);
                return;
            }

            // Item 1925 is bought when missing. The walk comes before the shopkeeper lookup, and
            // if no shopkeeper is loaded yet the method returns so that the next call walks again.
            if (!Inventory.contains(1925)) {
                Walker.walkTo(new WorldPoint(3212, 3245, 0));
                NPC shopkeeper = NPCs.getNearest(strings[5]);
                if (isNull(shopkeeper)) {
                    return;
                }
                shopkeeper.interact(strings[6]);
                Shop.buyOne(1925);
            }

            // The three guarded steps below run one after another, and each one re-reads dialog
            // and inventory state on its own.
            if (!Dialog.canContinue() && !Dialog.isViewingOptions() && !Inventory.contains(1933)) {
                gatherIngredients();
            }

            if (!Dialog.canContinue() && !Dialog.isViewingOptions() && Inventory.contains(1933) && !Inventory.contains(1944)) {
                collectSecondItem();
            }

            // Runs only once 1933 and 1944 are both held and 1927 is still missing.
            if (!Dialog.canContinue() && !Dialog.isViewingOptions() && !Inventory.contains(1927) && Inventory.contains(1933) && Inventory.contains(1944)) {
                finishMixing();
            }
        }

        // All ingredients are in the inventory
        if (hasAllIngredients()) {
            // All three items are held, so it returns to the NPC. Any dialog that opens is handled
            // by the continue branch at the top of the next call.
            NPC npc = NPCs.getNearest(strings[7]);
            if (isNotNull(npc)) {
                npc.interact(strings[8]);
                sleepWhile(10, () -> !Dialog.isOpen());
            } else {
                Walker.walkTo(new WorldPoint(3206, 3215, 0));
            }
        }

        // Final sleep after processing steps
        sleep(1);
    }

    /**
     * The checks form a sequence across calls: get 1931 through useTileObject, get 1947 through
     * interactWithObject while quester is inactive, act on objects once both are held, and
     * finally, while quester is active and 1933 is missing, interact with the object named in
     * strings[23].
     */
    private void gatherIngredients() {
        useTileObject(1931, new WorldPoint(3209, 3213, 0));

        if (!quester.isActive()) {
            interactWithObject(1947, new WorldPoint(3161, 3292, 0), strings[14], strings[15]);
        }

        if (Inventory.contains(1931) && Inventory.contains(1947)) {
            if (isNotNull(TileObjects.getNearest(strings[16]))) {
                // The nearest object is looked up again rather than reused, and the name checked
                // (strings[16]) and the name acted on (strings[17]) come from separate slots.
                TileObjects.getNearest(strings[17]).interact(strings[18]);
            } else {
                // This walk target is on plane 2, not plane 0 like the other fixed points.
                Walker.walkTo(new WorldPoint(3164, 3306, 2));
            }
        }

        if (Inventory.contains(1931) && !Inventory.contains(1947)) {
            if (isNotNull(TileObjects.getNearest(strings[19])) && !quester.isActive()) {
                TileObjects.getNearest(strings[20]).interact(strings[21]);
            }
        }

        if (quester.isActive() && !Inventory.contains(1933)) {
            if(isNotNull(TileObjects.getNearest(strings[22]))) {
                TileObjects.getNearest(strings[23]).interact(strings[24]);
            } else {
                Walker.walkTo(new WorldPoint(3166, 3305, 0));
            }

        }
    }

    /**
     * Only one item is needed at this stage, so this hands off to pickUpItem with a fixed fallback
     * tile.
     */
    private void collectSecondItem() {
        pickUpItem(1944, new WorldPoint(3188, 3277, 0));
    }

    /**
     * First gets 1925 through useTileObject if it is missing. Once 1925 is held, it works the
     * object named in strings[12] until 1927 is in the inventory.
     */
    private void finishMixing() {
        useTileObject(1925, new WorldPoint(3207, 3213, 0));

        if (Inventory.contains(1925)) {
            interactWithObject(1927, new WorldPoint(3176, 3312, 0), strings[12], strings[13]);
        }
    }

    /**
     * Does nothing once wantedItem is held. Otherwise it picks up the nearest ground item with
     * that id if it can be interacted with, and in every other case walks toward walkToLocation,
     * so repeated calls close in until the pickup succeeds.
     */
    public void pickUpItem(int wantedItem, WorldPoint walkToLocation) {
        // Check if the item is in the inventory
        if (!Inventory.contains(wantedItem)) {
            TileItem item = TileItems.getNearest(wantedItem);
            if (isNotNull(item)) {
                if (Reachable.isInteractable(item)) {
                    item.interact(strings[25]);
                } else {
                    Walker.walkTo(walkToLocation);
                }
            }  else {
                Walker.walkTo(walkToLocation);
            }
        }
    }

    /**
     * wantedItem is both the inventory id that is checked and the object id searched for. Unlike
     * pickUpItem, a found object is acted on without a reachability check.
     */
    public void useTileObject(int wantedItem, WorldPoint walkToLocation) {
        // Check if the item is in the inventory
        if (!Inventory.contains(wantedItem)) {
            TileObject item = TileObjects.getNearest(wantedItem);
             if (isNull(item)) {
                 Walker.walkTo(walkToLocation);
            } else {
                item.interact(strings[26]);
            }
        }
    }

    /**
     * Finds the object by name and uses the action passed in. If the object is loaded but cannot
     * be interacted with, it walks to that object's own tile with Movement.walkTo, and the fixed
     * walkToLocation is used only when no such object is loaded.
     */
    public void interactWithObject(int wantedItem, WorldPoint walkToLocation, String targetObject, String interactionMethod) {
        // Check if the item is in the inventory
        if (!Inventory.contains(wantedItem)) {
            if (isNotNull(TileObjects.getNearest(targetObject))) {
                if (Reachable.isInteractable(TileObjects.getNearest(targetObject))) {
                    TileObjects.getNearest(targetObject).interact(interactionMethod);
                } else {
                    Movement.walkTo(TileObjects.getNearest(targetObject).getWorldLocation());
                }
            } else {
                System.out.println(strings[27]);
                Walker.walkTo(walkToLocation);
            }
        }
    }

    /**
     * All three ids must be present at once, and this is the condition for going back to the NPC
     * in advanceQuest.
     */
    public boolean hasAllIngredients() {
        return Inventory.contains(1927) && Inventory.contains(1933) && Inventory.contains(1944);
    }

    private int getQuestVarp() {
        // Read fresh on every run: 0 and 1 select startQuest and advanceQuest, and 2 or more stops
        // the task.
        return Vars.getVarp(29);
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    // Builds the encrypted string table used by this task
    private static void initStrings() {
        // Each slot uses one of three decoders, and a slot filled by decryptDes or decryptCipher
        // is null if that decoder throws.
        strings = new String[28];
        strings[0] = decryptDes("", "");
        strings[1] = decryptCipher("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decryptXor("", "");
        strings[6] = decryptCipher("", "");
        strings[7] = decryptDes("", "");
        strings[8] = decryptDes("", "");
        strings[9] = decryptXor("", "");
        strings[10] = decryptCipher("", "");
        strings[11] = decryptCipher("", "");
        strings[12] = decryptXor("", "");
        strings[13] = decryptCipher("", "");
        strings[14] = decryptDes("", "");
        strings[15] = decryptXor("", "");
        strings[16] = decryptDes("", "");
        strings[17] = decryptCipher("", "");
        strings[18] = decryptCipher("", "");
        strings[19] = decryptXor("", "");
        strings[20] = decryptDes("", "");
        strings[21] = decryptCipher("", "");
        strings[22] = decryptCipher("", "");
        strings[23] = decryptXor("", "");
        strings[24] = decryptXor("", "");
        strings[25] = decryptDes("", "");
        strings[26] = decryptDes("", "");
        strings[27] = decryptCipher("", "");
    }

    /**
     * Hashes the key text and keeps the first 8 digest bytes as the DES key. It then
     * Base64-decodes the input, decrypts it and reads the bytes as UTF-8, and any exception is
     * printed and turned into null.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows the same flow as decryptDes, but uses the whole digest as key material, and failures
     * also give null.
     */
    private static String decryptCipher(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input to UTF-8 text and XORs each char with the key char at the same
     * index modulo the key length, so the key repeats. For example, a 5-char input with a 2-char
     * key uses key positions 0, 1, 0, 1, 0. No exception is caught here.
     */
    private static String decryptXor(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder()
                .decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encrypted.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
