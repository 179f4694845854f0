/*
 * Automates one quest through repeated calls to run, which reads the quest's varp and returns
 * early unless the configured quest matches and progress is below constants[1] (4). For progress 0
 * to 3 it calls a fixed series of step methods. Each step checks the inventory, equipment, region,
 * widgets and the instance flags, then usually either interacts or walks one step closer. The
 * flags are set by widget text checks, a shop widget and the chat-message subscriber, and they
 * decide which later steps act. Every id, coordinate and string index comes from the static int
 * table. Action strings come from a table decrypted at class load, so the int table must be filled
 * first.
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

/**
 * Registered as a framework task; the framework calls run and delivers chat events to
 * onChatMessage.
 */
@TaskDesc(name = "Completing Pirates Treasure", register = true)
public class PiratesTreasureTask extends Task {

    /**
     * All five flags start false because constants[0] is 0; the static block has already filled
     * constants before any instance exists. finished only becomes true from a chat message.
     */
    private boolean finished = constants[0] != 0;
    /**
     * Becomes true in handleChartPurchase once the expected widget text appears. It stops
     * interactWithObjects and enables handleWidgetAndObject.
     */
    private boolean shopDone = constants[0] != 0;
    /**
     * hasMap and hasChart are set from the text of widget (229, 1) in handleWidgetAndObject;
     * talkToCaptain needs both.
     */
    private boolean hasMap = constants[0] != 0;
    /**
     * Set by either of two chat messages; it stops talkToNpc, interactWithObjects and
     * handleChartPurchase.
     */
    private boolean hasChartHint = constants[0] != 0;
    private boolean hasChart = constants[0] != 0;
    private final SquireQuesterConfig questerConfig;
    /**
     * Shared table of ids, coordinates, region ids, widget ids and string indices. Index 0 holds 0
     * and index 2 holds 1, and these are turned into false and true with != 0.
     */
    private static int[] constants;
    /**
     * Sized to constants[88] (33); only the indices assigned in initStrings hold values.
     */
    private static String[] strings;

    private int getQuestVarp() {
        return Vars.getVarp(QuestVarp.QUEST_PIRATES_TREASURE.getId());
    }

    @Inject
    public PiratesTreasureTask(SquireQuesterConfig questerConfig) {
        this.questerConfig = questerConfig;
    }

    /**
     * Returns false (constants[0]) when the configured quest differs, when progress is already at
     * least 4, or for any stage outside 0 to 3. Returns true (constants[2]) after a stage's steps
     * ran. Example: a varp of 4 meets isAtLeast(4, 4) and returns false before the switch.
     */
    public boolean run() {
        if (!questerConfig.quest().equals(QuestId.PIRATES_TREASURE)) {
            return constants[0] != 0;
        }

        final int questProgress = getQuestVarp();

        if (isAtLeast(questProgress, constants[1])) {
            return constants[0] != 0;
        }

        // Prints the raw progress value on every call that reaches the switch.
        System.out.println("" + questProgress);

        // Each quest stage runs its steps in order; every step checks its own preconditions
        switch (questProgress) {
            // goToDockAndTakeItem does nothing once item constants[7] is held, and talkAtPier does
            // nothing until it is held. So the same stage first picks the item up, then holds the
            // conversation on later calls.
            case 0:
                goToDockAndTakeItem();
                talkAtPier();
                break;
            // Calls every step in this order; each one returns at once unless its flags and
            // inventory checks pass. The finished flag splits the stage: the first five steps stop
            // once it is true, and the last two only act after it.
            case 1:
                handleRegionTravel();
                talkToNpc();
                interactWithObjects();
                handleChartPurchase();
                handleWidgetAndObject();
                talkToCaptain();
                handleDialogAndItems();
                talkToNpcWithDialog();
                break;
            case 2:
                // useItemOnNearestObject stops once item constants[8] is held, and
                // useInventoryItem then uses that item.
                useItemOnNearestObject();
                useInventoryItem();
                break;
            case 3:
                // The whole of stage 3 is one step that either avoids an NPC or goes to a point
                // and uses an item.
                checkNpcAndWalk();
                break;
            default:
                return constants[0] != 0;
        }
        return constants[2] != 0;
    }

    /**
     * Walks toward the point while the distance is above 0. Once standing on the tile, it uses
     * item constants[7] with action strings[20].
     */
    private void collectGroundItem() {
        WorldPoint targetLoc = new WorldPoint(constants[61], constants[62], constants[0]);
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(targetLoc))) {
            Walker.walkTo(targetLoc);
        } else {
            Inventory.getFirst(constants[7]).interact(strings[constants[63]]);
        }
    }

    /**
     * Acts only while item constants[7] is held. The options are passed to talkToNpcWithOptions,
     * which replays them once a dialog is open.
     */
    private void talkAtPier() {
        if (!Inventory.contains(constants[7])) return;
        talkToNpcWithOptions(
                constants[14],
                new WorldPoint(constants[15], constants[16], constants[0]),
                new DialogOption[]{
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE,
                });
    }

    /**
     * Uses item constants[8] with action strings[1]; nothing happens until the earlier step has
     * produced it.
     */
    private void useInventoryItem() {
        if (!Inventory.contains(constants[8])) return;
        Inventory.getFirst(constants[8]).interact(strings[constants[2]]);
    }

    /**
     * Presses space only when the dialog offers a continue.
     */
    private void continueDialog() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
        }
    }

    /**
     * Same NPC, point and option sequence as talkAtPier, but it needs the finished flag and item
     * constants[13] instead.
     */
    private void talkToNpcWithDialog() {
        if (!finished) return;
        if (!Inventory.contains(constants[13])) return;
        talkToNpcWithOptions(constants[14],
                new WorldPoint(constants[15], constants[16], constants[0]),
                new DialogOption[]{
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE
                });
    }


    /**
     * Acts only while the player is in neither region constants[73] nor constants[74] and holds
     * item constants[7]. It then talks to NPC constants[75], whose options include picking the
     * first choice.
     */
    private void handleRegionTravel() {
        if (finished) return;
        if (isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), constants[73]) &&
                isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), constants[74])
        ) {
            if (!Inventory.contains(constants[7])) return;
            talkToNpcWithOptions(
                    constants[75],
                    new WorldPoint(constants[76], constants[77], constants[0]),
                    new DialogOption[]{
                            DialogOption.NPC_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.CHAT_OPTION_ONE,
                            DialogOption.PLAYER_CONTINUE,
                    }
            );
            return;
        }
    }

    /**
     * The two checks compare false with each flag, so this returns unless both hasMap and hasChart
     * are true. Example: hasMap true and hasChart false stops at the second check.
     */
    private void talkToCaptain() {
        if (finished) return;
        if (constants[0] != 0 == hasMap) return;
        if (constants[0] != 0 == hasChart) return;
        System.out.println(strings[constants[22]]);
        talkToNpcWithOptions(
                constants[36],
                new WorldPoint(constants[37], constants[38], constants[0]),
                new DialogOption[]{
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                }
        );
    }

    /**
     * Runs only after finished is true, which is the reverse of the earlier stage-1 steps.
     */
    private void handleDialogAndItems() {
        if (constants[0] != 0 == finished) return;
        // An already open dialog is advanced before anything else, and option 1 (constants[2]) is
        // picked whenever choices are shown.
        if (Dialog.isOpen()) {
            Dialog.continueSpace();
            if (Dialog.isViewingOptions()) {
                Dialog.chooseOption(constants[2]);
            }
            return;
        }

        // Holding item constants[13] means this part is done, so the travel and pickup below are
        // skipped.
        if (Inventory.contains(constants[13])) return;

        // Outside region constants[25], the player first talks to NPC constants[26] with a
        // nine-step option sequence; nothing else runs until the region matches.
        if (isNotEqual(Players.getLocal().getWorldLocation().getRegionID(), constants[25])) {
            talkToNpcWithOptions(
                    constants[26],
                    new WorldPoint(constants[27], constants[28], constants[0]),
                    new DialogOption[]{
                            DialogOption.NPC_CONTINUE,
                            DialogOption.CHAT_OPTION_ONE,
                            DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.CHAT_OPTION_TWO,
                            DialogOption.PLAYER_CONTINUE,
                            DialogOption.NPC_CONTINUE,
                            DialogOption.CHAT_OPTION_ONE,
                            DialogOption.PLAYER_CONTINUE
                    });
            return;
        }

        // Until item constants[29] is held or worn, it picks up ground item constants[30] if
        // reachable, or else walks to the fixed point.
        if (!Inventory.contains(constants[29]) &&
                !Equipment.contains(constants[29])) {
            TileItem button = TileItems.getNearest(constants[30]);
            if (button != null && Reachable.isInteractable(button)) {
                System.out.println(strings[constants[18]]);
                button.interact(strings[constants[19]]);
            } else {
                Walker.walkTo(new WorldPoint(constants[31], constants[32], constants[0]));
            }
            return;
        }

        // When the item is worn, it uses object constants[33] if reachable, or else walks toward
        // it. Both this block and the next can act in the same call.
        if (Equipment.contains(constants[29])) {
            System.out.println(Equipment.contains(constants[29]));
            System.out.println(strings[constants[1]]);
            TileObject grinder = TileObjects.getNearest(constants[33]);
            if (grinder != null && Reachable.isInteractable(grinder)) {
                grinder.interact(strings[constants[20]]);
            } else {
                Walker.walkTo(new WorldPoint(constants[34], constants[35], constants[0]));
            }
        }

        // A carried copy of the item is used with action strings[6].
        if (Inventory.contains(constants[29])) {
            Inventory.getFirst(constants[29]).interact(strings[constants[21]]);
        }
    }



    /**
     * Same walk-then-act pattern: walk while the distance is above 0, then use item constants[7]
     * with action strings[22].
     */
    private void walkToNorthPort() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[67], constants[68], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[67], constants[68], constants[0]));
        } else {
            Inventory.getFirst(constants[7]).interact(strings[constants[69]]);
        }
    }

    /**
     * Walk-then-act toward point (constants[58], constants[59]), then use item constants[7] with
     * action strings[19].
     */
    private void walkToDigSpotAndInteract() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[58], constants[59], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[58], constants[59], constants[0]));
        } else {
            Inventory.getFirst(constants[7]).interact(strings[constants[60]]);
        }
    }

    /**
     * Returns once item constants[7] is held. Otherwise it picks up the nearest ground copy, or
     * walks toward a point on plane 1 (constants[2]) instead of plane 0.
     */
    private void goToDockAndTakeItem() {
        if (Inventory.contains(constants[7])) return;

        TileItem tileItem = TileItems.getNearest(constants[7]);

        if (tileItem != null) {
            tileItem.interact(strings[constants[70]]);
        } else {
            Walker.walkTo(new WorldPoint(constants[71], constants[72], constants[2]));
        }
    }

    /**
     * If any NPC with id constants[87] is interacting with the local player, it walks to a
     * separate point and returns without acting.
     */
    private void checkNpcAndWalk() {
        if (!NPCs.getAll(npc ->
                npc.getId() == constants[87] &&
                        (npc.getInteracting() == Players.getLocal())).isEmpty()
        ) {
            Walker.walkTo(new WorldPoint(constants[3], constants[4], constants[0]));
            return;
        }

        // Otherwise it walks until standing on the target tile, then uses item constants[7] with
        // action strings[0].
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[5], constants[6], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
        } else {
            Inventory.getFirst(constants[7]).interact(strings[constants[0]]);
        }
    }

    /**
     * Walk-then-act toward point (constants[64], constants[65]), then use item constants[7] with
     * action strings[21].
     */
    private void walkToAndInteract() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[64], constants[65], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[64], constants[65], constants[0]));
        } else {
            Inventory.getFirst(constants[7]).interact(strings[constants[66]]);
        }
    }

    /**
     * Skips once item constants[8] is held, and needs item constants[9] to use on the nearest
     * object constants[10]. When that object is missing or unreachable, it walks toward a point on
     * plane 1.
     */
    private void useItemOnNearestObject() {
        if (Inventory.contains(constants[8])) return;
        if (!Inventory.contains(constants[9])) return;

        TileObject hole = TileObjects.getNearest(constants[10]);
        if (hole != null && Reachable.isInteractable(hole)) {
            Inventory.getFirst(constants[9]).useOn(hole);
        } else {
            Walker.walkTo(new WorldPoint(constants[11], constants[12], constants[2]));
        }
    }

    /**
     * Runs only before finished, hasMap and hasChartHint are set, and while item constants[13] is
     * not held.
     */
    private void talkToNpc() {
        if (finished) return;
        if (hasMap) return;
        if (hasChartHint) return;
        if (Inventory.contains(constants[13])) return;
        NPC brain = NPCs.getNearest(constants[50]);

        // The shop is checked before the NPC, so once it is open, each call buys one item
        // constants[13] instead of talking again.
        if (Shop.isOpen()) {
            Shop.buyOne(constants[13]);
            return;
        }

        // Interacts with NPC constants[50] using action strings[18], or walks to its fixed point
        // when none is loaded.
        if (brain != null) {
            brain.interact(strings[constants[51]]);
        } else {
            Walker.walkTo(new WorldPoint(constants[52], constants[53], constants[0]));
        }
    }

    /**
     * Needs item constants[13] and must not be past the flags above. The two object searches match
     * by action and name strings rather than by id.
     */
    private void interactWithObjects() {
        if (finished) return;
        if (hasMap) return;
        if (hasChartHint) return;
        if (shopDone) return;

        if (!Inventory.contains(constants[13])) return;

        // Example: holding 3 of item constants[43] is below constants[17] (10), so the first
        // matched object is used again. With 10, this does nothing and handleChartPurchase takes
        // over.
        if (Inventory.contains(constants[43])) {
            if (Inventory.getCount(constants[0] != 0, constants[43]) < constants[17]) {
                TileObject chart = TileObjects.getNearest(object -> {
                    return object.hasAction(strings[constants[85]]) &&
                            object.getName().equals(strings[constants[86]]);
                });

                if (chart != null && Reachable.isInteractable(chart)) {
                    chart.interact(strings[constants[48]]);
                }
            }
        }

        // With none of item constants[43] held, the second matched object is used to get the first
        // one.
        if (!Inventory.contains(constants[43])) {
            TileObject wheel = TileObjects.getNearest(object -> {
                return object.hasAction(strings[constants[83]]) &&
                        object.getName().equals(strings[constants[84]]);
            });

            if (wheel != null && Reachable.isInteractable(wheel)) {
                wheel.interact(strings[constants[49]]);
            }
        }
    }

    /**
     * Runs only after shopDone, and never after finished.
     */
    private void handleWidgetAndObject() {
        if (finished) return;
        if (!shopDone) return;
        // Widget (constants[39], 1) is read to set flags: one text sets hasMap and another sets
        // hasChart. Once set, neither flag is cleared anywhere in this class.
        if (isNotNull(Widgets.get(constants[39], constants[2]))) {
            if (Widgets.get(constants[39], constants[2]).getText().equals(strings[constants[23]])) {
                hasMap = constants[2] != 0;
                System.out.println(strings[constants[24]]);
            }
            if (Widgets.get(constants[39], constants[2]).getText().equals(strings[constants[17]])) {
                hasChart = constants[2] != 0;
                System.out.println(strings[constants[40]]);
            }
        }

        // Once both flags are set, the rest of this step is skipped and talkToCaptain can proceed.
        if (hasChart && hasMap) return;

        TileObject locker = TileObjects.getNearest(constants[41]);
        // Nothing happens unless object constants[41] is present and reachable.
        if (locker == null || !Reachable.isInteractable(locker)) return;

        // Using item constants[13] on the object takes priority over the plain interaction below.
        if (Inventory.contains(constants[13])) {
            Inventory.getFirst(constants[13]).useOn(locker);
            System.out.println(strings[constants[42]]);
            return;
        }

        // The direct interaction needs hasMap as well as item constants[43].
        if (Inventory.contains(constants[43]) && hasMap) {
            System.out.println(strings[constants[44]]);
            locker.interact(strings[constants[45]]);
        }
    }

    /**
     * Acts only while item constants[54] is held, talking to NPC constants[55] with an option
     * sequence that starts by picking the second choice.
     */
    private void handleChartCheck() {
        if (!Inventory.contains(constants[54])) return;

        talkToNpcWithOptions(constants[55],
                new WorldPoint(constants[56], constants[57], constants[0]),
                new DialogOption[]{DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_TWO,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE
                }
        );
    }

    /**
     * Needs at least constants[17] (10) of item constants[43], no chart hint and no shopDone. It
     * then talks to NPC constants[36].
     */
    private void handleChartPurchase() {
        if (finished) return;
        if (hasChartHint) return;
        if (!Inventory.contains(constants[43])) return;
        if (Inventory.getCount(constants[0] != 0, constants[43]) < constants[17]) return;
        System.out.println(shopDone);
        if (shopDone) return;

        talkToNpcWithOptions(
                constants[36],
                new WorldPoint(constants[37], constants[38], constants[0]),
                new DialogOption[]{
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE
                }
        );

        // Checked in the same call right after the talk step, so shopDone turns true only on a
        // call where widget (constants[46], 6) already shows strings[15].
        if (isNotNull(Widgets.get(constants[46], constants[21])) && Widgets.get(constants[46], constants[21]).getText().equals(strings[constants[47]])) {
            shopDone = constants[2] != 0;
        }
    }

    /**
     * Matches substrings of each chat message. Either of two texts sets hasChartHint and a third
     * sets finished; none of the flags is ever set back to false.
     */
    @Subscribe
    public void onChatMessage(ChatMessage event) {

        String message = event.getMessage();
        if (message.contains(strings[constants[80]])) {
            hasChartHint = constants[2] != 0;
        }
        if (message.contains(strings[constants[81]])) {
            hasChartHint = constants[2] != 0;
        }

        if (message.contains(strings[constants[82]])) {
            finished = constants[2] != 0;
        }
    }

    /**
     * Repeated calls move through walking to the point, clicking the NPC with action strings[24],
     * and then replaying the given options through Dialog.invokeDialog while a dialog is open.
     */
    private void talkToNpcWithOptions(final int npcId,
                                      final WorldPoint location,
                                      DialogOption... dialogOptions) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(dialogOptions);
            return;
        }
        NPC npc = NPCs.getNearest(npcId);
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(strings[constants[78]]);
        } else {
            System.out.println(strings[constants[79]]);
            Walker.walkTo(location);
        }
    }


    static {
        // Order matters: initStrings and the decrypt helpers index constants, so the int table
        // must exist first.
        initConstants();
        initStrings();
    }

    // Item, NPC and object ids, coordinates, region ids, widget ids and indices into the string table
    private static void initConstants() {
        // 89 slots, indices 0 to 88; index 88 holds the size of the string table.
        constants = new int[89];
        constants[0] = 0;
        constants[1] = 4;
        constants[2] = 1;
        constants[3] = 2994;
        constants[4] = 3370;
        constants[5] = 2999;
        constants[6] = 3383;
        constants[7] = 952;
        constants[8] = 433;
        constants[9] = 432;
        constants[10] = 2079;
        constants[11] = 3219;
        constants[12] = 3395;
        constants[13] = 431;
        constants[14] = 3643;
        constants[15] = 3053;
        constants[16] = 3253;
        constants[17] = 10;
        constants[18] = 2;
        constants[19] = 3;
        constants[20] = 5;
        constants[21] = 6;
        constants[22] = 7;
        constants[23] = 8;
        constants[24] = 9;
        constants[25] = 12082;
        constants[26] = 3648;
        constants[27] = 2953;
        constants[28] = 3148;
        constants[29] = 1005;
        constants[30] = 7957;
        constants[31] = 3016;
        constants[32] = 3228;
        constants[33] = 2071;
        constants[34] = 3010;
        constants[35] = 3207;
        constants[36] = 3647;
        constants[37] = 2938;
        constants[38] = 3153;
        constants[39] = 229;
        constants[40] = 11;
        constants[41] = 2072;
        constants[42] = 12;
        constants[43] = 1963;
        constants[44] = 13;
        constants[45] = 14;
        constants[46] = 231;
        constants[47] = 15;
        constants[48] = 16;
        constants[49] = 17;
        constants[50] = 13655;
        constants[51] = 18;
        constants[52] = 2928;
        constants[53] = 3144;
        constants[54] = 23071;
        constants[55] = 8484;
        constants[56] = 3054;
        constants[57] = 3246;
        constants[58] = 3078;
        constants[59] = 3259;
        constants[60] = 19;
        constants[61] = 3109;
        constants[62] = 3264;
        constants[63] = 20;
        constants[64] = 3203;
        constants[65] = 3212;
        constants[66] = 21;
        constants[67] = 3230;
        constants[68] = 3209;
        constants[69] = 22;
        constants[70] = 23;
        constants[71] = 3216;
        constants[72] = 3411;
        constants[73] = 11825;
        constants[74] = 11569;
        constants[75] = 3645;
        constants[76] = 3027;
        constants[77] = 3221;
        constants[78] = 24;
        constants[79] = 25;
        constants[80] = 26;
        constants[81] = 27;
        constants[82] = 28;
        constants[83] = 29;
        constants[84] = 30;
        constants[85] = 31;
        constants[86] = 32;
        constants[87] = 3651;
        constants[88] = 33;
    }

    // Decrypts the string table once when the class is loaded
    private static void initStrings() {
        // Each entry is decoded by one of three helpers; an entry whose decryption fails is left
        // null.
        strings = new String[constants[88]];
        strings[constants[0]] = decryptBase64Xor("", "");
        strings[constants[2]] = decryptAes("", "");
        strings[constants[18]] = decryptDes("", "");
        strings[constants[19]] = decryptDes("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[20]] = decryptBase64Xor("", "");
        strings[constants[21]] = decryptDes("", "");
        strings[constants[22]] = decryptBase64Xor("", "");
        strings[constants[23]] = decryptDes("", "");
        strings[constants[24]] = decryptBase64Xor("", "");
        strings[constants[17]] = decryptBase64Xor("", "");
        strings[constants[40]] = decryptDes("", "");
        strings[constants[42]] = decryptDes("", "");
        strings[constants[44]] = decryptDes("", "");
        strings[constants[45]] = decryptDes("", "");
        strings[constants[47]] = decryptBase64Xor("", "");
        strings[constants[48]] = decryptBase64Xor("", "");
        strings[constants[49]] = decryptBase64Xor("", "");
        strings[constants[51]] = decryptBase64Xor("", "");
        strings[constants[60]] = decryptDes("", "");
        strings[constants[63]] = decryptAes("", "");
        strings[constants[66]] = decryptAes("", "");
        strings[constants[69]] = decryptDes("", "");
        strings[constants[70]] = decryptBase64Xor("", "");
        strings[constants[78]] = decryptDes("", "");
        strings[constants[79]] = decryptDes("", "");
        strings[constants[80]] = decryptAes("", "");
        strings[constants[81]] = decryptAes("", "");
        strings[constants[82]] = decryptBase64Xor("", "");
        strings[constants[83]] = decryptDes("", "");
        strings[constants[84]] = decryptAes("", "");
        strings[constants[85]] = decryptAes("", "");
        strings[constants[86]] = decryptDes("", "");
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
     * the same position modulo the key length. Example: a 5-character input with a 2-character key
     * uses key positions 0, 1, 0, 1, 0.
     */
    private static String decryptBase64Xor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decodedInput = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];

        for (char c : input.toCharArray()) {
            decodedInput.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(decodedInput);
    }


    /**
     * Hashes the key and keeps the first constants[23] (8) bytes as the DES key. It then decrypts
     * the Base64 input with mode 2 (Cipher.DECRYPT_MODE). Any failure prints the stack trace and
     * returns null.
     */
    private static String decryptDes(String input, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    constants[23]
            ), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[18], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the full digest as the key and the same decrypt mode 2 as decryptDes; failures also
     * print the stack trace and return null.
     */
    private static String decryptAes(String input, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[18], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }


    /**
     * Used with constants[1] (4) as the stage at which run stops acting.
     */
    private static boolean isAtLeast(int progressStage, int requiredStage) {
        return progressStage >= requiredStage;
    }

    private static boolean isNotEqual(int value1, int value2) {
        return value1 != value2;
    }

    /**
     * Used on tile distances, so any value above 0 means walk and only 0 means the player is on
     * the tile.
     */
    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }
}
