/*
 * Automates the Dwarf Cannon quest as a task that is called again and again: each run() call reads
 * the quest's varp, picks the step for that stage and performs at most a few game actions before
 * returning. The step methods share one pattern. They return early when their goal is already met
 * or the player is busy; otherwise they interact with a nearby NPC, object, ground item or widget,
 * and fall back to walking to a fixed WorldPoint. NPC conversations go through talkOrWalk, which
 * either feeds an option sequence to an open dialog or approaches and interacts with the NPC.
 * Every id, coordinate, count and action name comes from the static intPool and stringPool arrays,
 * which the static initializer fills, ints first, before any instance exists.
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
import net.runelite.api.Item;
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
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

/**
 * Walks the player through the Dwarf Cannon quest, one step per quest stage.
 */
@TaskDesc(name = "Completing Dwarf Cannon")
public class DwarfCannonQuest extends Task {

    /**
     * Supplied once through the constructor and read on every run() call, so changing the selected
     * quest takes effect on the next call.
     */
    private final SquireQuesterConfig config;
    // constant pools, filled once by the static initializer
    private static int[] intPool;
    /**
     * Entries can be null, because initStrings fills only some slots and the DES helpers return
     * null on failure.
     */
    private static String[] stringPool;

    static {
        // initInts must run first: initStrings sizes and indexes stringPool from intPool, and the
        // decoding helpers read intPool for key length, cipher mode and loop start.
        initInts();
        initStrings();
    }
    @Inject
    public DwarfCannonQuest(SquireQuesterConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        // When another quest is selected the task does no work and returns the same value as the
        // completion branch below.
        if (!config.quest().equals(QuestId.DWARF_CANNON)) {
            return intPool[0] != 0;
        }
        int stage = getQuestStage();
        // Stages at or above intPool[1] count as finished; the same entry doubles as the part
        // count used by bankCannonParts and talkAtCannon.
        if (isAtLeast(stage, intPool[1])) {
            return intPool[0] != 0;
        }
        System.out.println("" + stage);
        // Each case returns intPool[2] != 0, and intPool[2] is " ".length(), i.e. 1, so those
        // cases return true. Case 10 has no return and falls out of the switch to the final
        // return, as does any unmatched stage below the threshold.
        switch (stage) {
            case 0:
                talkAtDwarfTower();
                return intPool[2] != 0;
            case 1:
                // Order matters: pickUpCannon gets item intPool[42] into the inventory,
                // operateCannon only acts once that item is held, and talkByStage stops once item
                // intPool[40] is held.
                pickUpCannon();
                operateCannon();
                talkByStage();
                return intPool[2] != 0;
            case 2:
                useNearestObject();
                return intPool[2] != 0;
            case 3:
                useNearestObject();
                // talkToDwarfTwo only proceeds while item intPool[0] is held, which is exactly
                // when useNearestObject returns early, so only one of the two acts in a call.
                talkToDwarfTwo();
                return intPool[2] != 0;
            case 4:
            case 5:
                interactWithNpc();
                return intPool[2] != 0;
            case 6:
                continueDialog();
                talkAtDwarfOutpost();
                return intPool[2] != 0;
            case 7:
                // useItemOnObject skips while widget (intPool[22], intPool[21]) is open. One call
                // uses the item, and a later call, with the widget showing, lets
                // selectCannonWidgets click through it.
                useItemOnObject();
                selectCannonWidgets();
                return intPool[2] != 0;
            case 8:
                talkByStage();
                return intPool[2] != 0;
            case 9:
                teleportHome();
                return intPool[2] != 0;
            case 10:
                // The three calls split on region intPool[3]. Below it, only checkRegionAndTalk
                // acts. Exactly at it, only bankCannonParts acts. Above it, bankCannonParts and
                // talkAtCannon act and checkRegionAndTalk returns.
                bankCannonParts();
                talkAtCannon();
                checkRegionAndTalk();
        }
        return intPool[0] != 0;
    }
    /**
     * Talks to NPC intPool[30] at a fixed spot. talkToDwarfTwo, talkAtDwarfOutpost and talkByStage
     * reuse the same NPC and spot with different option sequences.
     */
    private void talkAtDwarfTower() {
        talkOrWalk(intPool[30],
                new WorldPoint(intPool[31], intPool[32], intPool[0]),
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );
    }

    private void talkToDwarfTwo() {
        if (!Inventory.contains(intPool[0])) {
            return;
        }
        talkOrWalk(intPool[30],
                new WorldPoint(intPool[31], intPool[32], intPool[0]),
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.QUEST,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE

        );
    }

    private void talkAtDwarfOutpost() {
        talkOrWalk(intPool[30],
                new WorldPoint(intPool[31], intPool[32], intPool[0]),
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );
    }

    private void interactWithNpc() {
        // The NPC lookup only gates the step: while that NPC is present, nothing is done in this
        // call.
        NPC nearestNpc = NPCs.getNearest(intPool[33]);
        WorldPoint point = new WorldPoint(intPool[34], intPool[35], intPool[0]);
        List<TileObject> objects = TileObjects.getAt(point, stringPool[intPool[20]]);
        if (nearestNpc == null) {
            if (objects.isEmpty()) {
                Walker.walkTo(new WorldPoint(intPool[34], intPool[35], intPool[0]));
                return;
            }
            // With the NPC absent and a named object at the point, the first object in the list
            // gets action stringPool[intPool[21]].
            objects.get(intPool[0]).interact(stringPool[intPool[21]]);
        }

    }

    private void continueDialog() {
        // Advances one dialog page per call; in case 6, talkAtDwarfOutpost runs right after and
        // passes its option sequence to any dialog still open.
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            sleep(intPool[7]);
        }
    }

    private void useNearestObject() {
        if (Inventory.contains(intPool[0])) {
            return;
        }

        // A pending dialog page is advanced instead of interacting, so the object is only used in
        // a later call.
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            return;
        }

        TileObject nearestObject = TileObjects.getNearest(intPool[38]);

        if (nearestObject == null || !Reachable.isInteractable(nearestObject)) {
            System.out.println(stringPool[intPool[37]]);
            // The third WorldPoint argument is the plane, here intPool[7] ("  ".length(), i.e. 2),
            // unlike the plane intPool[0] used by the other walk targets.
            Walker.walkTo(new WorldPoint(intPool[31], intPool[39], intPool[7]));
            return;
        }
        nearestObject.interact(stringPool[intPool[18]]);
    }

    private void selectCannonWidgets() {
        // The widget is only a presence check; without it, none of the clicks below happen.
        var cannonWidget = Widgets.get(intPool[22], intPool[21]);
        if (cannonWidget == null) {
            return;
        }
        // Six clicks in a fixed order, each with the same action arguments from intPool[0] and
        // intPool[24] and the widget's own id as the last argument, all fired in one call with no
        // waiting between them.
        Widgets.fromId(intPool[23]).interact(intPool[0], intPool[24], intPool[0], intPool[23]);
        Widgets.fromId(intPool[25]).interact(intPool[0], intPool[24], intPool[0], intPool[25]);
        Widgets.fromId(intPool[26]).interact(intPool[0], intPool[24], intPool[0], intPool[26]);
        Widgets.fromId(intPool[27]).interact(intPool[0], intPool[24], intPool[0], intPool[27]);
        Widgets.fromId(intPool[28]).interact(intPool[0], intPool[24], intPool[0], intPool[28]);
        Widgets.fromId(intPool[29]).interact(intPool[0], intPool[24], intPool[0], intPool[29]);
    }

    /**
     * Fetches item intPool[49]: a reachable ground copy is picked up first, otherwise the nearest
     * NPC named stringPool[intPool[41]] is attacked, otherwise the player walks toward a fixed
     * point.
     */
    private void lootOrFightNpc() {
        if (Inventory.contains(intPool[49])) {
            return;
        }

        // Skips while the local player already has a target, so an ongoing interaction is not
        // interrupted.
        if (Players.getLocal().getInteracting() != null) {
            return;
        }

        NPC nearestNpc = NPCs.getNearest(stringPool[intPool[41]]);

        TileItem nearestItem = TileItems.getNearest(intPool[49]);

        if (isNotNull(nearestItem) && Reachable.isInteractable(nearestItem)) {
            nearestItem.interact(stringPool[intPool[50]]);
            return;
        }

        if (isNotNull(nearestNpc) && Reachable.isInteractable(nearestNpc) && Players.getLocal().getInteracting() == null) {
            nearestNpc.interact(stringPool[intPool[51]]);
            return;
        }
        Walker.walkTo(new WorldPoint(intPool[52], intPool[53], intPool[0]));
    }

    private void teleportHome() {
        // Below region intPool[12] the player first goes home. The cast only starts when the spell
        // is off cooldown and the animation is -1 (idle), and the method returns either way, so
        // the talk waits for a later call.
        if (Players.getLocal().getWorldLocation().getRegionID() < intPool[12]) {
            if (!Magic.isHomeTeleportOnCooldown() && Players.getLocal().getAnimation() == -intPool[2]){
                Magic.cast(SpellBook.Standard.HOME_TELEPORT);
                sleep(intPool[14]);
            }
            return;
        }
        talkOrWalk(intPool[15],
                new WorldPoint(intPool[16], intPool[17], intPool[0]),
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );
    }

    private void operateCannon() {
        // -intPool[2] is -1, the idle animation; any other animation means the player is busy, so
        // the step waits.
        if (Players.getLocal().getAnimation() != -intPool[2]) {
            return;
        }

        if (Dialog.isOpen()) {
            Dialog.continueSpace();
            // After a dialog page is advanced, the method returns, so the object is only used on a
            // later call.
            sleep(intPool[14]);
            return;
        }

        if (!Inventory.contains(intPool[42])) {
            return;
        }

        // Any of seven object ids matches, and the nearest of them is used; an unreachable or
        // missing one just leaves the step for a later call.
        TileObject nearestObject = TileObjects.getNearest(intPool[40], intPool[43], intPool[44], intPool[45], intPool[46], intPool[47], intPool[48]);


        if (isNotNull(nearestObject) && Reachable.isInteractable(nearestObject)) {
            nearestObject.interact(stringPool[intPool[36]]);
        }
    }

    private void bankCannonParts() {
        // The step only applies from region intPool[3] upward.
        if (Players.getLocal().getWorldLocation().getRegionID() < intPool[3]) {
            return;
        }
        // Nothing to do once at least intPool[1] of item intPool[4] is held; the boolean argument
        // is intPool[2] != 0, i.e. true.
        if (Inventory.contains(intPool[4]) && Inventory.getCount(intPool[2] != 0, intPool[4]) >= intPool[1]) {
            return;
        }

        if (!Bank.isOpen()) {
            WorldPoint bankLocation = new WorldPoint(intPool[5], intPool[6], intPool[0]);
            List<TileObject> tiles = TileObjects.getAt(bankLocation , stringPool[intPool[2]]);

            if (tiles.isEmpty()) {
                Walker.walkTo(new WorldPoint(intPool[5], intPool[6], intPool[0]));
                return;
            }
            // Exactly one object at the bank tile is required. With two or more, nothing happens
            // in this call.
            if (tiles.size() == intPool[2]) {
                if (!Reachable.isInteractable(tiles.get(intPool[0]))) {
                    Walker.walkTo(new WorldPoint(intPool[5], intPool[6], intPool[0]));
                    return;
                }
                tiles.get(intPool[0]).interact(stringPool[intPool[7]]);
            }
            return;
        }
        // Withdraws exactly intPool[1] parts, and only if the bank holds at least that many.
        // Otherwise the bank stays open and nothing is taken.
        if (Bank.contains(intPool[4]) && Bank.getCount((intPool[2] != 0), intPool[4]) >= intPool[1]) {
            Bank.withdraw(intPool[4], intPool[1], Bank.WithdrawMode.ITEM);
        }
    }

    private void talkAtCannon() {
        // At or below region intPool[3] it only prints a message; the talk happens from a region
        // above it.
        if (Players.getLocal().getWorldLocation().getRegionID() <= intPool[3]) {
            System.out.println(stringPool[intPool[8]]);
            return;
        }
        // Returns only when some, but fewer than intPool[1], parts are held. With none held or
        // enough held, it goes on to talk.
        if (Inventory.contains(intPool[4]) && Inventory.getCount(intPool[2] != 0, intPool[4]) < intPool[1]) {
            return;
        }
        talkOrWalk(intPool[9],
                new WorldPoint(intPool[10], intPool[11], intPool[0]),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE
        );
    }

    private void handleLoot() {
        lootOrFightNpc();
    }

    private void talkByStage() {
        // Holding item intPool[40] ends this step, so no conversation starts.
        if (Inventory.contains(intPool[40])) {
            return;
        }

        // Each branch rereads the varp, so the three checks test the stage separately, and the
        // option sequence is chosen by stage intPool[2], intPool[37] or intPool[14].
        if (getQuestStage() == intPool[2]) {
            talkOrWalk(intPool[30],
                    new WorldPoint(intPool[31], intPool[32], intPool[0]),
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE
            );
        }
        if (getQuestStage() == intPool[37]) {
            talkOrWalk(intPool[30],
                    new WorldPoint(intPool[31], intPool[32], intPool[0]),
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_TWO
            );
        }
        if (getQuestStage() == intPool[14]) {
            talkOrWalk(intPool[30],
                    new WorldPoint(intPool[31], intPool[32], intPool[0]),
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.CHAT_OPTION_TWO
            );
        }

    }

    private int getQuestStage() {
        // Reads the varp fresh on each call; nothing is cached, so later reads in the same run()
        // call can see a newer stage.
        return Vars.getVarp(QuestVarp.QUEST_DWARF_CANNON.getId());
    }

    private void pickUpCannon() {
        if (Inventory.contains(intPool[42])) {
            return;
        }

        TileItem cannonBase = TileItems.getNearest(intPool[42]);

        if (isNotNull(cannonBase) && Reachable.isInteractable(cannonBase)) {
            cannonBase.interact(stringPool[intPool[14]]);
            return;
        }

        // When no such ground item is visible, the method does nothing.
        if (cannonBase != null) {
            Walker.walkTo(cannonBase.getWorldLocation());
        }
    }

    private void useItemOnObject() {
        if (!Inventory.contains(intPool[2])) {
            return;
        }

        // An open widget means the item was already used, so using it again is skipped.
        if (Widgets.get(intPool[22], intPool[21]) != null) {
            return;
        }
        Item tool = Inventory.getFirst(intPool[2]);
        // The nearest object named stringPool[intPool[19]] is the target; without one, the player
        // walks to the NPC spot used by the dialog steps.
        TileObject door = TileObjects.getNearest(stringPool[intPool[19]]);
        if (door == null) {
            Walker.walkTo(new WorldPoint(intPool[31], intPool[32], intPool[0]));
            return;
        }
        tool.useOn(door);
    }

    private void checkRegionAndTalk() {
        System.out.println(Players.getLocal().getWorldLocation().getRegionID());
        // At or above region intPool[3] it prints stringPool[0] and stops; below it, the
        // stage-based talk runs.
        if (Players.getLocal().getWorldLocation().getRegionID() >= intPool[3]) {
            System.out.println(stringPool[0]);
            return;
        }
        talkByStage();
    }

    /**
     * Performs one step of a conversation per call: it answers an open dialog, reaches the NPC by
     * walking, or starts the interaction, so a full talk spans several run() calls.
     */
    private void talkOrWalk(int npcId, WorldPoint location, DialogOption... dialogOptions) {
        // An open dialog takes priority, so the whole option sequence is handed over even when the
        // dialog belongs to another NPC.
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(dialogOptions);
            return;
        }
        NPC npc = NPCs.getNearest(npcId);
         // A missing or unreachable NPC leads to a walk toward the fixed location, then a short
         // sleep before the next call retries.
         if (npc == null || !Reachable.isInteractable(npc)) {
             System.out.println(npcId + "" + location);
             Walker.walkTo(location);
             sleep(intPool[7]);
             return;
         }
         npc.interact(stringPool[intPool[40]]);
    }
    private static void initInts() {
        // 54 slots, indexes 0 to 53, all assigned below; every intPool read in this class falls
        // inside that range.
        intPool = new int[54];
        intPool[0] = (0x93 ^ 0xae) & ~(0x4b ^ 0x76);
        intPool[1] = 0x47 ^ 0x59;
        // " ".length() gives 1; this entry also supplies the true passed to getCount and, negated,
        // the idle animation -1.
        intPool[2] = " ".length();
        intPool[3] = ~0 & 0x2d32;
        intPool[4] = -(~0x982 & 0x7d9b) & (~0x804 & 0x7fff);
        intPool[5] = -(0x3b ^ 0xa) & (~0x5000 & 0x5bf5);
        intPool[6] = ~0x1000 & 0x1d1a;
        intPool[7] = "  ".length();
        intPool[8] = "   ".length();
        intPool[9] = -(~0x410 & 0x1d55) & (~0x480 & 0x3fff);
        intPool[10] = ~0x109c & 0x1bff;
        intPool[11] = ~0x6320 & 0x6fbb;
        intPool[12] = ~0x5009 & 0x7d3f;
        intPool[13] = -" ".length();
        intPool[14] = 0x3b ^ 0x5e ^ (0xed ^ 0x82);
        intPool[15] = ~0x2003 & 0x257b;
        intPool[16] = ~0x300c & 0x3bce;
        intPool[17] = -(90 + 113 - 154 + 82) & (~0x3200 & 0x3fff);
        intPool[18] = 0xa1 ^ 0xa6;
        intPool[19] = 0xe6 ^ 0xc4 ^ (0xb1 ^ 0x97);
        intPool[20] = 0xc7 ^ 0xc2;
        intPool[21] = 0x59 ^ 0x5c ^ "   ".length();
        intPool[22] = -(~0x824 & 0x3e65) & (~0x804 & 0x3fdd);
        intPool[23] = -(~0x4502 & 0x7fb3) & (~0x544 & 0x1993ff7);
        intPool[24] = 5 ^ 0x5a ^ (0xd1 ^ 0x92);
        intPool[25] = ~0x4fa6 & 0x1994fae;
        intPool[26] = ~0x604 & 0x1990606;
        intPool[27] = -(~0x2104 & 0x7b35) & (~0x2580 & 0x1997fb7);
        intPool[28] = -(~0x1000 & 0x538b) & (~0x1c70 & 0x1995ffb);
        intPool[29] = ~0x1b30 & 0x1991b39;
        intPool[30] = ~0x6980 & 0x7dc7;
        intPool[31] = ~0x3420 & 0x3e27;
        intPool[32] = -(~0x3f21 & 0x7f37) & (~0x1000 & 0x5d97);
        intPool[33] = ~0x6191 & 0x75d7;
        intPool[34] = -(~0x410a & 0x457f) & (~0x6000 & 0x6e7f);
        intPool[35] = ~0x1084 & 0x36fe;
        intPool[36] = 0xf ^ 6;
        intPool[37] = 0x62 ^ 0x64 ^ (0xb1 ^ 0xbf);
        intPool[38] = ~0x4113 & 0x7dff;
        intPool[39] = ~0x528c & 0x5fff;
        intPool[40] = 0xea ^ 0x92 ^ (0x79 ^ 0xf);
        intPool[41] = 0x83 ^ 0x9f ^ (0xb3 ^ 0xa4);
        intPool[42] = ~0x1490 & 0x1dbb;
        intPool[43] = 0x63 ^ 0x6c;
        intPool[44] = 0xa ^ 0x5a ^ (0xf6 ^ 0xb6);
        intPool[45] = 9 + 17 - -11 + 95 ^ 127 + 125 - 107 + 4;
        intPool[46] = 0xc6 ^ 0x80 ^ (0x1c ^ 0x48);
        intPool[47] = 0x4e ^ 0x5d;
        intPool[48] = 0xa1 ^ 0xb5 ^ (0x8f ^ 0xa9) & ~(0x97 ^ 0xb1);
        intPool[49] = ~0xec0 & 0xffa;
        intPool[50] = 0x1a ^ 0x6a ^ (0x58 ^ 0x24);
        intPool[51] = 0x8d ^ 0x80;
        intPool[52] = ~0x7215 & 0x7eb5;
        intPool[53] = ~0x321b & 0x3efb;

    }
    private static void initStrings() {
        // The length and every index come from intPool, which is why initInts must already have
        // run.
        stringPool = new String[intPool[43]];
        // Fifteen slots are filled here; unfilled slots stay null.
        stringPool[intPool[0]] = desDecrypt("", "");
        stringPool[intPool[2]] = desDecryptDefault("", "");
        stringPool[intPool[7]] = xorBase64Decode("", "");
        stringPool[intPool[8]] = desDecryptDefault("", "");
        stringPool[intPool[19]] = xorBase64Decode("", "");
        stringPool[intPool[20]] = desDecrypt("", "");
        stringPool[intPool[21]] = desDecryptDefault("", "");
        stringPool[intPool[18]] = xorBase64Decode("", "");
        stringPool[intPool[37]] = desDecrypt("", "");
        stringPool[intPool[36]] = desDecryptDefault("", "");
        stringPool[intPool[14]] = desDecryptDefault("", "");
        stringPool[intPool[41]] = xorBase64Decode("", "");
        stringPool[intPool[50]] = xorBase64Decode("", "");
        stringPool[intPool[51]] = desDecrypt("", "");
        stringPool[intPool[40]] = desDecryptDefault("", "");
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static boolean isNotEqual(int first, int second) {
        return first != second;
    }

    private static boolean isLessThan(int first, int second) {
        return first < second;
    }

    private static boolean isAtLeast(int first, int second) {
        return first >= second;
    }

    private static boolean isAtMost(int first, int second) {
        return first <= second;
    }

    // DES with a key taken from the first bytes of the hashed key string
    private static String desDecrypt(String encoded, String key) {
        try {
            // Arrays.copyOf keeps the first intPool[37] bytes of the digest as the DES key,
            // padding with zeros if the digest were shorter.
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intPool[37]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intPool[7] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intPool[7], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure, from digest lookup to padding, is printed and turns into a null pool
            // entry rather than stopping class loading.
            exception.printStackTrace();
            return null;
        }
    }

    private static String desDecryptDefault(String encoded, String key) {
        try {
            // Unlike desDecrypt, the whole digest becomes the key, and the key and cipher
            // algorithms come from the name strings given here.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intPool[7], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String xorBase64Decode(String encoded, String key) {
        // There is no catch here, unlike the DES helpers, so a Base64 decoding error propagates
        // out of the static initializer.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intPool[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = intPool[0];
        // keyIndex and i advance together, so the key repeats: with a three-character key,
        // characters 0, 1, 2, 3 and 4 use key positions 0, 1, 2, 0 and 1.
        while (DwarfCannonQuest.isLessThan(i, length)) {
            char ch = chars[i];
            stringBuilder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

}
