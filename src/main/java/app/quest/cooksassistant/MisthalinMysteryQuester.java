/*
 * Runs a task that moves the local player through a quest, one call of run at a time. run reads a
 * quest varbit and picks a case by its value; each case calls a few step methods in a fixed order.
 * Each step checks dialog, inventory, equipment or widget state and then walks, interacts, uses an
 * item or sends widget actions, or does nothing. Numeric ids, coordinates and indexes come from
 * the static ints table, and names and action strings come from strings; the static initializer
 * fills both when the class loads, ints first. Two event handlers set and clear facingDirection,
 * which faceNpcAndMove reads on later calls.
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

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

/**
 * Registered task whose run method returns a boolean on every call. The fields below keep areas
 * and event-driven state between calls, so a later call sees what an earlier call or event handler
 * left behind.
 */
@TaskDesc(
        name = "Completing Misthalin Mystery",
        register = true
)
public class MisthalinMysteryQuester extends Task {

    /**
     * All four, plus roomArea, are built together by initAreas. run uses gateArea == null to know
     * whether that has happened yet. moveToArea, interactObjectAndWait and walkToExit test the
     * player against gateArea, and each checks it for null first.
     */
    private WorldArea exitArea, gateArea, hallArea, startArea;
    /**
     * Filled once by initStringArray. Every slot is read at an index taken from ints, and slots
     * that are never assigned stay null.
     */
    private static String[] strings;
    private List<TileObject> tileObjects;

    /**
     * Its quest() setting decides whether run does anything at all.
     */
    private final SquireQuesterConfig config;
    /**
     * Used with WorldPoint.fromLocal to turn local coordinates into world points in
     * faceNpcAndMove, printPlayerRegionPoint and onGraphicsObjectCreated. getQuestVarbitValue
     * reads the client through Static instead.
     */
    private final Client client;

    /**
     * Table of 143 ints filled by initIntArray. It must be filled before strings, because strings
     * is sized by ints[142] and every strings index is read from ints.
     */
    private static int[] ints;
    private WorldArea roomArea;
    /**
     * Set by onGraphicsObjectCreated when a matching graphics object appears, and cleared by
     * onProjectileSpawned. faceNpcAndMove returns at once while it is null.
     */
    private Direction facingDirection;
    private LocalPoint localPosition;

    @Inject
    public MisthalinMysteryQuester(SquireQuesterConfig config, Client client) {
        this.config = config;
        this.client = client;
    }

    /**
     * Returns one of two table-derived booleans. Exits where nothing is done (wrong quest, varbit
     * at or past the threshold, an unlisted value) give ints[0] != 0, and a handled step gives
     * ints[2] != 0. Each call handles only the current varbit value, so progress depends on run
     * being called again.
     */
    @Override
    public boolean run() {

        // With another quest selected, run returns before reading the varbit or building any
        // areas.
        if (!config.quest().equals(QuestId.MISTHALIN_MYSTERY)) {
            return ints[0] != 0;
        }

        int questVarbitValue = getQuestVarbitValue();

        // Areas are built on the first call for this quest, before the threshold check, so every
        // later step finds gateArea set.
        if (gateArea == null) {
            initAreas();
        }

        // A varbit at or above ints[1] counts as finished and skips the switch entirely.
        if (questVarbitValue >= ints[1]) {
            return ints[0] != 0;
        }

        System.out.println(questVarbitValue + "");

        // Within a case the calls run in order, but their guards usually leave only one of them
        // acting. In case 15, interactNearestObject acts only while item ints[111] is missing and
        // useItemOnNamedObject only while it is held. So one call fetches the item and a later
        // call uses it.
        switch (questVarbitValue) {

            case 0:
            case 5:
                talkOrWalkToNpc();
                break;
            case 10:
                handleRegionEntry();
                interactNearestObject();
                break;
            case 15:
                interactNearestObject();
                useItemOnNamedObject();
                continueDialog();
                break;
            case 20:
                continueDialog();
                useItemOnFilteredObject();
                interactFilteredObject();
                break;
            case 25:
                continueDialog();
                interactFilteredObject();
                interactNamedObject();
                break;
            case 30:
                interactDoorAt();
                continueDialog();
                break;
            case 35:
                continueDialog();
                interactTargetObject();
                useFirstItem();
                break;
            case 40:
                useItemOnObjectAtRegion();
                useItemOnAt();
                break;
            case 45:
                continueDialog();
                interactObjectAtRegion();
                interactAtPointWithItem();
                break;
            case 50:
                useItemOnObject();
                useItemOnNearbyObject();
                break;
            case 55:
                useItemOnNearestObject();
                break;
            case 60:
                continueDialog();
                interactObjectAtPoint();
                break;
            case 65:
                interactObjectAndWait();
                interactObjectAtCheckpoint();
                continueDialog();
                // Picks the option at index ints[2], but only when the dialog is showing options.
                // The continueDialog just before it never acts in that state, so the two never act
                // in the same call.
                chooseDialogOption(ints[2]);
                break;
            case 70:
                continueDialog();
                interactPointObject();
                useInventoryItem();
                break;
            case 75:
                performWidgetAction();
                performWidgetActions();
                break;
            case 80:
                interactNearestTarget();
                walkToExit();
                moveToArea();
                break;
            case 85:
                continueDialog();
                walkToCheckpoint();
                break;
            case 90:
                continueDialog();
                interactObjectByRegion();
                interactWithInventoryItem();
                break;
            case 95:
                handleGate();
                break;
            case 100:
                continueDialog();
                handleOptions();
                performWidgetSequence();
                break;
            case 105:
                handleOptions();
                walkToDoor();
                break;
            case 110:
                walkToDoor();
                continueDialog();
                break;
            case 111:
                faceNpcAndMove();
                break;
            case 115:
                continueDialog();
                break;
            case 120:
                takeNearestItem();
                checkEquipment();
                interactEquipmentNpc();
                continueDialog();
                break;
            case 125:
                walkToStart();
                continueDialog();
                break;
            case 130:
                talkToNearestNpc();
                continueDialog();
                break;
            // Varbit values between the listed cases, or below the threshold but not listed, fall
            // here and return like the finished path.
            default:
                return ints[0] != 0;
        }
        // Reached after any handled case, whether or not a step actually acted in this call.
        return ints[2] != 0;
    }

    /**
     * Second half of a pair with interactObjectByRegion, which stops once item ints[49] is held.
     * This method then performs action strings[ints[38]] on the first copy. Case 90 calls them in
     * that order, so the item can be obtained and used in consecutive calls.
     */
    private void interactWithInventoryItem() {
        if (!Inventory.contains(ints[49])) {
            return;
        }
        Inventory.getFirst(ints[49]).interact(strings[ints[38]]);
    }

    /**
     * Builds five areas, each from two world points on plane ints[0]. gateArea and hallArea share
     * the x value ints[56] and the y value ints[127], and gateArea and exitArea share the y value
     * ints[125]. ints[56] is also the x of the door tile in walkToExit.
     */
    public void initAreas() {
        startArea = new WorldArea(new WorldPoint(ints[15], ints[16], ints[0]), new WorldPoint(ints[123], ints[124], ints[0]));
        gateArea = new WorldArea(new WorldPoint(ints[56], ints[125], ints[0]), new WorldPoint(ints[126], ints[127], ints[0]));
        hallArea = new WorldArea(new WorldPoint(ints[128], ints[129], ints[0]), new WorldPoint(ints[56], ints[127], ints[0]));
        roomArea = new WorldArea(new WorldPoint(ints[130], ints[131], ints[0]), new WorldPoint(ints[132], ints[133], ints[0]));
        exitArea = new WorldArea(new WorldPoint(ints[134], ints[125], ints[0]), new WorldPoint(ints[135], ints[136], ints[0]));
    }


    /**
     * Acts only while the player is in region ints[115]. If no object named strings[ints[14]] is
     * nearby, it walks to a fixed point, and on a later call, once the object is found, it
     * interacts with it.
     */
    private void handleRegionEntry() {
        if (Players.getLocal().getWorldLocation().getRegionID() != ints[115]) {
            return;
        }

        TileObject stairs = TileObjects.getNearest(strings[ints[14]]);
        if (stairs == null) {
            Walker.walkTo(new WorldPoint(ints[116], ints[117], ints[0]));
            return;
        }
        stairs.interact(strings[ints[118]]);
    }

    /**
     * Walks to the same fixed point as walkToCheckpoint. It does so only when item ints[52] is
     * held, the object named strings[ints[53]] is within ints[36] tiles, and the player is outside
     * gateArea. In case 80 it runs after walkToExit, which handles the gateArea side.
     */
    private void moveToArea() {
        if (!Inventory.contains(ints[52]))
            return;
        if (TileObjects.getNearest(strings[ints[53]]).distanceTo(Players.getLocal()) > ints[36]) {
            return;
        }
        if (gateArea != null && gateArea.contains(Players.getLocal().getWorldLocation())) {
            return;
        }
        Walker.walkTo(new WorldPoint(ints[3], ints[4], ints[0]));
    }

    /**
     * Acts only while item ints[52] is not held, which is the opposite of walkToExit and
     * moveToArea in the same case. It also needs the target to offer action strings[ints[60]], yet
     * it interacts using strings[ints[61]].
     */
    private void interactNearestTarget() {
        if (Inventory.contains(ints[52]))
            return;
        TileObject target = TileObjects.getNearest(strings[ints[59]]);
        if (!target.hasAction(strings[ints[60]])) return;
        if (!Reachable.isInteractable(target)) {
            Walker.walkTo(target.getWorldLocation());
            return;
        }
        target.interact(strings[ints[61]]);
    }

    /**
     * Does nothing while widget (ints[62], ints[12]) exists. That is the same widget whose
     * presence lets performWidgetActions run, so in case 75 at most one of the two acts. It also
     * stops once the object offers action strings[ints[68]].
     */
    private void performWidgetAction() {
        if (Widgets.get(ints[62], ints[12]) != null) {
            return;
        }

        TileObject candle = TileObjects.getNearest(strings[ints[67]]);
        if (candle.hasAction(strings[ints[68]]))
            return;
        if (!Reachable.isInteractable(candle)) {
            Walker.walkTo(candle.getWorldLocation());
            return;
        }
        candle.interact(strings[ints[69]]);
    }

    /**
     * Needs item ints[109], needs item ints[106] to be absent, and needs no continue prompt. It
     * picks the nearest object whose name contains strings[ints[141]]. When that object is not
     * interactable, it starts a walk and still sends the interaction in the same call.
     */
    private void interactFilteredObject() {
        if (!Inventory.contains(ints[109]))
            return;
        if (Inventory.contains(ints[106]))
            return;
        if (Dialog.canContinue())
            return;

        // A substring match, so any object whose name merely contains the text qualifies, and the
        // nearest one is taken.
        TileObject punty = TileObjects.getNearest(object -> object.getName().contains(strings[ints[141]]));

        if (!Reachable.isInteractable(punty)) {
            Walker.walkTo(punty.getWorldLocation());
        }
        punty.interact(strings[ints[110]]);
    }

    /**
     * Uses the first item ints[111] on the nearest object whose name contains strings[ints[140]].
     * There is no reachability check and no walking, so how far away the object is gets left to
     * the item-use call.
     */
    private void useItemOnFilteredObject() {
        if (!Inventory.contains(ints[111]))
            return;

        Inventory.getFirst(ints[111]).useOn(TileObjects.getNearest(object -> object.getName().contains(strings[ints[140]])));
    }

    /**
     * Acts only once item ints[106] is held, and only if the object is interactable from where the
     * player stands. Unlike most steps, it never walks toward the object.
     */
    private void interactNamedObject() {

        if (!Inventory.contains(ints[106]))
            return;
        TileObject fire = TileObjects.getNearest(strings[ints[107]]);
        if (Reachable.isInteractable(fire))
            fire.interact(strings[ints[108]]);
    }



    /**
     * Runs in case 15 right after interactNearestObject, and acts only once that step has produced
     * item ints[111]. Like interactFilteredObject, it sends the interaction even in a call that
     * has just started a walk.
     */
    private void useItemOnNamedObject() {
        if (!Inventory.contains(ints[111]))
            return;
        if (Dialog.canContinue())
            return;

        TileObject brick = TileObjects.getNearest(object -> object.getName().contains(strings[ints[139]]));
        if (!Reachable.isInteractable(brick)) {
            Walker.walkTo(brick.getWorldLocation());
        }
        brick.interact(strings[ints[112]]);
    }

    /**
     * Looks up the object by numeric id ints[113] rather than by name. It stops once item
     * ints[111] is held, which hands control to the item-using steps in the same case. It also
     * yields while a continue prompt is up, leaving that to continueDialog.
     */
    private void interactNearestObject() {
        if (Dialog.canContinue())
            return;

        if (Inventory.contains(ints[111]))
            return;

        TileObject bricks = TileObjects.getNearest(ints[113]);
        if (!Reachable.isInteractable(bricks)) {
            Walker.walkTo(bricks.getWorldLocation());
            return;
        }
        bricks.interact(strings[ints[114]]);
    }

    /**
     * Uses Movement.walkTo rather than Walker. The target point (ints[5], ints[6]) is also the
     * fallback in talkToNearestNpc.
     */
    private void walkToStart() {
        Movement.walkTo(new WorldPoint(ints[5], ints[6], ints[0]));
    }

    /**
     * Acts only once item ints[7] is worn, which checkEquipment arranges earlier in case 120.
     * ints[9] is used twice: as the index of the action string and as the sleep argument.
     */
    private void interactEquipmentNpc() {
        if (Dialog.canContinue())
            return;

        if (!Equipment.contains(ints[7]))
            return;

        NPC smith = NPCs.getNearest(ints[8]);
        if (smith != null && Reachable.isInteractable(smith)) {
            smith.interact(strings[ints[9]]);
            sleep(ints[9]);
            return;
        }
    }

    /**
     * First link of case 120: take a ground item, equip it, then talk. It stops once item ints[7]
     * is in the inventory. If no ground item named strings[ints[12]] is visible, it returns
     * without walking.
     */
    private void takeNearestItem() {
        if (Dialog.canContinue())
            return;

        if (Inventory.contains(ints[7]))
            return;

        TileItem item = TileItems.getNearest(strings[ints[12]]);
        if (item == null) return;
        if (!Reachable.isInteractable(item)) {
            Walker.walkTo(item.getWorldLocation());
            return;
        }
        item.interact(strings[ints[13]]);
    }

    /**
     * When item ints[7] is already worn it prints strings[ints[10]]. Otherwise, if the inventory
     * holds one, it performs strings[ints[11]] on it, which moves it toward the state that
     * interactEquipmentNpc needs.
     */
    private void checkEquipment() {
        if (Equipment.contains(ints[7])) {
            System.out.println(strings[ints[10]]);
            return;
        }


        if (Inventory.contains(ints[7])) {
            Inventory.getFirst(ints[7]).interact(strings[ints[11]]);
            return;
        }
    }

    /**
     * Reads the objects on one fixed tile that match strings[ints[76]] and interacts with the
     * entry at ints[0]. An empty list returns quietly, and an object out of reach is skipped
     * without walking.
     */
    private void interactObjectAtCheckpoint() {
        if (Dialog.canContinue())
            return;

        List<TileObject> crates = TileObjects.getAt(new WorldPoint(ints[74], ints[75], ints[0]), strings[ints[76]]);

        if (crates.isEmpty())
            return;
        if (Reachable.isInteractable(crates.get(ints[0]))) {
            crates.get(ints[0]).interact(strings[ints[77]]);
            return;
        }
    }

    /**
     * Skips while the player is inside gateArea. Otherwise it walks to the nearest object named
     * strings[ints[78]], or interacts with it and then sleeps ints[2] before the rest of case 65
     * runs.
     */
    private void interactObjectAndWait() {
        if (gateArea != null) {
            if (gateArea.contains(Players.getLocal().getWorldLocation()))
                return;
        }

        TileObject crate = TileObjects.getNearest(strings[ints[78]]);

        if (!Reachable.isInteractable(crate)) {
            Walker.walkTo(crate.getWorldLocation());
            return;
        }
        crate.interact(strings[ints[79]]);
        sleep(ints[2]);
    }

    /**
     * Fetches item ints[70] from the object with id ints[72]. It stops once the item is held, and
     * useInventoryItem then performs strings[ints[71]] on it later in case 70.
     */
    private void interactPointObject() {
        if (Dialog.canContinue())
            return;

        if (Inventory.contains(ints[70]))
            return;

        TileObject kettle = TileObjects.getNearest(ints[72]);
        if (!Reachable.isInteractable(kettle)) {
            Walker.walkTo(kettle.getWorldLocation());
            return;
        }
        kettle.interact(strings[ints[73]]);
    }

    /**
     * Acts only while item ints[70] is held, which happens after interactPointObject has
     * succeeded.
     */
    private void useInventoryItem() {
        if (!Inventory.contains(ints[70]))
            return;

        Inventory.getFirst(ints[70]).interact(strings[ints[71]]);
    }

    /**
     * Same tile (ints[80], ints[45]) as interactAtPointWithItem, but a different object name,
     * strings[ints[81]]. An empty match returns, and an object out of reach is simply skipped.
     */
    private void interactObjectAtPoint() {
        if (Dialog.canContinue())
            return;
        List<TileObject> objs = TileObjects.getAt(new WorldPoint(ints[80], ints[45], ints[0]), strings[ints[81]]);

        if (objs.isEmpty())
            return;
        if (Reachable.isInteractable(objs.get(ints[0])))
            objs.get(ints[0]).interact(strings[ints[82]]);
    }

    /**
     * Obtains item ints[83] from the object with id ints[86]. useItemOnNearbyObject in case 50 and
     * useItemOnNearestObject in case 55 both need that item, and this step stops once it is held.
     */
    private void useItemOnObject() {
        if (Dialog.canContinue())
            return;

        if (Inventory.contains(ints[83]))
            return;

        TileObject lever = TileObjects.getNearest(ints[86]);
        if (!Reachable.isInteractable(lever)) {
            Walker.walkTo(lever.getWorldLocation());
            return;
        }
        lever.interact(strings[ints[87]]);
    }

    /**
     * Obtains item ints[48] from the object with id ints[104]. useItemOnAt and handleGate consume
     * that item later.
     */
    private void useItemOnObjectAtRegion() {
        if (Dialog.canContinue())
            return;

        if (Inventory.contains(ints[48]))
            return;

        TileObject elemental = TileObjects.getNearest(ints[104]);
        if (!Reachable.isInteractable(elemental)) {
            Walker.walkTo(elemental.getWorldLocation());
            return;
        }
        elemental.interact(strings[ints[105]]);
    }

    /**
     * Uses item ints[48] on the object at tile (ints[91], ints[92]) named strings[ints[95]]. If
     * the object cannot be reached it walks there instead, so the use happens on a later call.
     */
    private void useItemOnAt() {
        if (Dialog.canContinue())
            return;
        if (!Inventory.contains(ints[48]))
            return;

        List<TileObject> chest = TileObjects.getAt(new WorldPoint(ints[91], ints[92], ints[0]), strings[ints[95]]);
        if (!Reachable.isInteractable(chest.get(ints[0]))) {
            Walker.walkTo(chest.get(ints[0]).getWorldLocation());
            return;
        }
        Inventory.getFirst(ints[48]).useOn(chest.get(ints[0]));
    }

    /**
     * Same tile as useItemOnAt, but matched by strings[ints[93]]. After the interaction it sleeps
     * ints[2], so the next step in case 45 starts only after that pause.
     */
    private void interactObjectAtRegion() {
        if (Dialog.canContinue())
            return;

        List<TileObject> objs = TileObjects.getAt(new WorldPoint(ints[91], ints[92], ints[0]), strings[ints[93]]);
        if (!Reachable.isInteractable(objs.get(ints[0]))) {
            Walker.walkTo(objs.get(ints[0]).getWorldLocation());
            return;
        }
        objs.get(ints[0]).interact(strings[ints[94]]);
        sleep(ints[2]);
    }

    /**
     * Needs item ints[88], and reuses the tile from interactObjectAtPoint with name
     * strings[ints[89]] and action strings[ints[90]]. It acts only when the object is already
     * interactable.
     */
    private void interactAtPointWithItem() {
        if (!Inventory.contains(ints[88]))
            return;
        if (Dialog.canContinue())
            return;

        List<TileObject> objs = TileObjects.getAt(new WorldPoint(ints[80], ints[45], ints[0]), strings[ints[89]]);
        if (Reachable.isInteractable(objs.get(ints[0])))
            objs.get(ints[0]).interact(strings[ints[90]]);
    }

    /**
     * Uses item ints[83] on the nearest object named strings[ints[85]], but only when that object
     * is interactable from the current tile. There is no walking, and it sleeps ints[2] after the
     * use.
     */
    private void useItemOnNearbyObject() {
        if (!Inventory.contains(ints[83]))
            return;

        TileObject lever = TileObjects.getNearest(strings[ints[85]]);

        if (Reachable.isInteractable(lever)) {
            Inventory.getFirst(ints[83]).useOn(lever);
            sleep(ints[2]);
        }
    }

    /**
     * Same shape as useItemOnNearbyObject, but the target is matched by strings[ints[84]]. It is
     * the only step in case 55.
     */
    private void useItemOnNearestObject() {
        if (!Inventory.contains(ints[83]))
            return;

        TileObject target = TileObjects.getNearest(strings[ints[84]]);

        if (Reachable.isInteractable(target)) {
            Inventory.getFirst(ints[83]).useOn(target);
            sleep(ints[2]);
        }
    }

    /**
     * Gets item ints[49] from the object with id ints[50] and stops once it is held, at which
     * point interactWithInventoryItem takes over.
     */
    private void interactObjectByRegion() {
        if (Dialog.canContinue())
            return;
        if (Inventory.contains(ints[49]))
            return;

        TileObject barrel = TileObjects.getNearest(ints[50]);
        if (!Reachable.isInteractable(barrel)) {
            Walker.walkTo(barrel.getWorldLocation());
            return;
        }
        barrel.interact(strings[ints[51]]);
    }

    /**
     * Places the player around an NPC according to facingDirection. The NPC's world position is
     * reduced modulo ints[14] and shifted by (ints[15], ints[16]), so it can be compared with
     * fixed points whatever the region. For example, x = 3 plus a multiple of ints[14] normalises
     * to ints[15] + 3. Each direction has its own target tile, and the target is stored in a
     * LocalPoint only as a pair of numbers. Each call nudges once, through walkNearNpc, which
     * looks up its own NPC by strings[ints[30]].
     */
    private void faceNpcAndMove() {

        NPC npc = NPCs.getNearest(strings[ints[17]]);
        if (npc == null || facingDirection == null) return;
        System.out.println(npc.getOrientation() + "");

        // position of the npc relative to its region, moved onto a fixed base point
        WorldPoint worldPos = WorldPoint.fromLocal(client, npc.getLocalLocation());
        int regionX = worldPos.getX() % ints[14];
        int regionY = worldPos.getY() % ints[14];
        int x = regionX + ints[15];
        int y = regionY + ints[16];
        WorldPoint worldPoint = new WorldPoint(x, y, ints[0]);

        // The east branch fixes y before x, while the other three fix x first. In every branch a
        // coordinate above the target calls walkNearNpc with offset ints[2] on that axis, and one
        // below calls it with ints[22]. Each nudge returns, so there is at most one move per call.
        if (facingDirection.equals(Direction.EAST)) {
            LocalPoint dest = new LocalPoint(ints[18], ints[19]);
            if (worldPoint.equals(new WorldPoint(dest.getX(), dest.getY(), ints[0]))) {

                // Once the NPC sits on the target tile, the player is moved or interacts only if
                // the NPC's orientation differs from the expected value ints[20]. The message
                // strings[ints[21]] is printed either way.
                if (npc.getOrientation() != ints[20]) {
                    walkNearNpc(ints[2], ints[0]);
                }

                System.out.println(strings[ints[21]]);
                return;
            }


            if (worldPoint.getY() > dest.getY()) {
                walkNearNpc(ints[0], ints[2]);
                return;
            }
            if (worldPoint.getY() < dest.getY()) {
                walkNearNpc(ints[0], ints[22]);
                return;
            }
            if (worldPoint.getX() > dest.getX()) {
                walkNearNpc(ints[2], ints[0]);
                return;
            }
            if (worldPoint.getX() < dest.getX()) {
                walkNearNpc(ints[22], ints[0]);
                return;
            }

        }

        // Target tile (ints[23], ints[24]) with expected orientation ints[25]. When the
        // orientation differs, the player is sent to offset (ints[0], ints[22]) from the NPC.
        if (facingDirection.equals(Direction.NORTH)) {
            LocalPoint dest = new LocalPoint(ints[23], ints[24]);
            if (worldPoint.equals(new WorldPoint(dest.getX(), dest.getY(), ints[0]))) {

                if (npc.getOrientation() != ints[25]) {
                    walkNearNpc(ints[0], ints[22]);
                }

                System.out.println(strings[ints[26]]);
                return;
            }

            if (worldPoint.getX() > dest.getX()) {
                walkNearNpc(ints[2], ints[0]);
                return;
            }
            if (worldPoint.getX() < dest.getX()) {
                walkNearNpc(ints[22], ints[0]);
                return;
            }
            if (worldPoint.getY() > dest.getY()) {
                walkNearNpc(ints[0], ints[2]);
                return;
            }
            if (worldPoint.getY() < dest.getY()) {
                walkNearNpc(ints[0], ints[22]);
                return;
            }

        }
        // The south and west branches share the target (ints[18], ints[27]) and the expected
        // orientation ints[0]. They differ only in the offset used when the orientation is wrong
        // and in the message they print.
        if (facingDirection.equals(Direction.SOUTH)) {
            LocalPoint dest = new LocalPoint(ints[18], ints[27]);
            if (worldPoint.equals(new WorldPoint(dest.getX(), dest.getY(), ints[0]))) {

                if (npc.getOrientation() != ints[0]) {
                    walkNearNpc(ints[0], ints[2]);
                }

                System.out.println(strings[ints[28]]);
                return;
            }

            if (worldPoint.getX() > dest.getX()) {
                walkNearNpc(ints[2], ints[0]);
                return;
            }
            if (worldPoint.getX() < dest.getX()) {
                walkNearNpc(ints[22], ints[0]);
                return;
            }
            if (worldPoint.getY() > dest.getY()) {
                walkNearNpc(ints[0], ints[2]);
                return;
            }
            if (worldPoint.getY() < dest.getY()) {
                walkNearNpc(ints[0], ints[22]);
                return;
            }

        }

        if (facingDirection.equals(Direction.WEST)) {
            LocalPoint dest = new LocalPoint(ints[18], ints[27]);
            if (worldPoint.equals(new WorldPoint(dest.getX(), dest.getY(), ints[0]))) {

                if (npc.getOrientation() != ints[0]) {
                    walkNearNpc(ints[2], ints[0]);
                }

                System.out.println(strings[ints[29]]);
                return;
            }

            if (worldPoint.getX() > dest.getX()) {
                walkNearNpc(ints[2], ints[0]);
                return;
            }
            if (worldPoint.getX() < dest.getX()) {
                walkNearNpc(ints[22], ints[0]);
                return;
            }
            if (worldPoint.getY() > dest.getY()) {
                walkNearNpc(ints[0], ints[2]);
                return;
            }
            if (worldPoint.getY() < dest.getY()) {
                walkNearNpc(ints[0], ints[22]);
                return;
            }

        }
    }


    /**
     * The target tile is the NPC's world location plus (offsetX, offsetY) on plane ints[0]. While
     * the player's distance to that tile differs from ints[0], it walks there. Once the distance
     * matches, it interacts with strings[ints[31]] instead, so reaching the tile and interacting
     * take separate calls.
     */
    private void walkNearNpc(int offsetX, int offsetY) {

        NPC npc = NPCs.getNearest(strings[ints[30]]);
        WorldPoint worldPoint = npc.getWorldLocation();

        if (Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(worldPoint.getX() + offsetX, worldPoint.getY() + offsetY, ints[0])) != ints[0]) {
            Walker.walkTo(new WorldPoint(worldPoint.getX() + offsetX, worldPoint.getY() + offsetY, ints[0]));
            return;
        }

        npc.interact(strings[ints[31]]);
    }

    /**
     * Applies the same modulo-and-shift normalisation as faceNpcAndMove, but to the local player,
     * and prints the result. That gives a position that can be compared directly with the fixed
     * points used there.
     */
    private void printPlayerRegionPoint() {
        WorldPoint worldPos = WorldPoint.fromLocal(client, Players.getLocal().getLocalLocation());
        int regionX = worldPos.getX() % ints[14];
        int regionY = worldPos.getY() % ints[14];
        int x = regionX + ints[15];
        int y = regionY + ints[16];
        WorldPoint worldPoint = new WorldPoint(x, y, ints[0]);
        System.out.println("" + worldPoint);
    }

    /**
     * Same tile (ints[41], ints[42]) as handleOptions, matched by strings[ints[47]]. When the
     * object is unreachable, a distance under ints[28] walks straight to it; otherwise it walks to
     * the staging point (ints[44], ints[45]) first. Once the object can be reached, it uses item
     * ints[48] on it.
     */
    private void handleGate() {
        if (Dialog.canContinue())
            return;
        List<TileObject> objects = TileObjects.getAt(new WorldPoint(ints[41], ints[42], ints[0]), strings[ints[47]]);

        if (!Reachable.isInteractable(objects.get(ints[0]))) {
            if (objects.get(ints[0]).distanceTo(Players.getLocal().getWorldLocation()) < ints[28]) {
                Walker.walkTo(objects.get(ints[0]).getWorldLocation());
            } else {
                Walker.walkTo(new WorldPoint(ints[44], ints[45], ints[0]));
            }
            return;
        }
        Inventory.getFirst(ints[48]).useOn(objects.get(ints[0]));
        sleep(ints[2]);
    }

    /**
     * Returns while widget (ints[33], ints[2]) is absent. When it is present, it sends six widget
     * actions on children of group ints[33] in a fixed order, all within one call. handleOptions
     * skips while that widget is open, so in case 100 the two never both act.
     */
    private void performWidgetSequence() {

        if (Widgets.get(ints[33], ints[2]) == null) {
            return;
        }

        WidgetPackets.widgetAction(Widgets.get(ints[33], ints[34]), strings[ints[35]]);
        WidgetPackets.widgetAction(Widgets.get(ints[33], ints[10]), strings[ints[36]]);
        WidgetPackets.widgetAction(Widgets.get(ints[33], ints[29]), strings[ints[37]]);
        WidgetPackets.widgetAction(Widgets.get(ints[33], ints[38]), strings[ints[39]]);
        WidgetPackets.widgetAction(Widgets.get(ints[33], ints[17]), strings[ints[40]]);
        WidgetPackets.widgetAction(Widgets.get(ints[33], ints[36]), strings[ints[34]]);
    }

    /**
     * Gated on the same widget that makes performWidgetAction return. It sends four actions, and
     * child ints[46] is clicked twice, first with strings[ints[63]] and last with
     * strings[ints[66]].
     */
    private void performWidgetActions() {

        if (Widgets.get(ints[62], ints[12]) == null) {
            return;
        }

        WidgetPackets.widgetAction(Widgets.get(ints[62], ints[46]), strings[ints[63]]);
        WidgetPackets.widgetAction(Widgets.get(ints[62], ints[47]), strings[ints[64]]);
        WidgetPackets.widgetAction(Widgets.get(ints[62], ints[53]), strings[ints[65]]);
        WidgetPackets.widgetAction(Widgets.get(ints[62], ints[46]), strings[ints[66]]);
    }

    /**
     * Does nothing unless an options menu is showing, so it can safely sit after continueDialog
     * within one case.
     */
    private void chooseDialogOption(int option) {
        if (!Dialog.isViewingOptions())
            return;
        Dialog.chooseOption(option);
    }

    /**
     * Walks to the fixed tile (ints[23], ints[27]) only while item ints[32] is held. handleOptions
     * returns once that item is held, so in case 105 control passes from one to the other.
     */
    private void walkToDoor() {
        if (!Inventory.contains(ints[32]))
            return;
        Walker.walkTo(new WorldPoint(ints[23], ints[27], ints[0]));
    }

    /**
     * Acts only when there is neither a continue prompt nor widget (ints[33], ints[2]) open, and
     * item ints[32] is not held. It shares its tile and its walk-or-stage logic with handleGate,
     * but it interacts with strings[ints[46]] instead of using an item.
     */
    private void handleOptions() {
        if (!Dialog.canContinue() && Widgets.get(ints[33], ints[2]) == null) {
            if (Inventory.contains(ints[32]))
                return;
            List<TileObject> objects = TileObjects.getAt(new WorldPoint(ints[41], ints[42], ints[0]), strings[ints[43]]);

            if (!Reachable.isInteractable(objects.get(ints[0]))) {
                if (objects.get(ints[0]).distanceTo(Players.getLocal().getWorldLocation()) < ints[28]) {
                    Walker.walkTo(objects.get(ints[0]).getWorldLocation());
                } else {
                    Walker.walkTo(new WorldPoint(ints[44], ints[45], ints[0]));
                }
                return;
            }
            objects.get(ints[0]).interact(strings[ints[46]]);
            sleep(ints[2]);
        }
    }

    /**
     * No guard, so case 85 keeps walking toward (ints[3], ints[4]) on every call until the varbit
     * changes.
     */
    private void walkToCheckpoint() {
        Walker.walkTo(new WorldPoint(ints[3], ints[4], ints[0]));
    }

    /**
     * A projectile with id ints[138] clears facingDirection. faceNpcAndMove then idles until the
     * next matching graphics object sets a direction again.
     */
    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned spawned) {
        if (spawned.getProjectile().getId() == ints[138]) {
            facingDirection = null;
        }
    }


    /**
     * Normalises the graphics object's position the same way faceNpcAndMove does, and maps four
     * fixed points to the four directions. A position matching none of them leaves the previous
     * direction in place, and the value is printed either way.
     */
    @Subscribe
    public void onGraphicsObjectCreated(GraphicsObjectCreated created) {
        if (created.getGraphicsObject().getId() == ints[137]) {

            WorldPoint worldPos = WorldPoint.fromLocal(client, created.getGraphicsObject().getLocation());
            int regionX = worldPos.getX() % ints[14];
            int regionY = worldPos.getY() % ints[14];
            int x = regionX + ints[15];
            int y = regionY + ints[16];
            WorldPoint worldPoint = new WorldPoint(x, y, ints[0]);

            if (worldPoint.equals(new WorldPoint(ints[134], ints[45], ints[0]))) {
                facingDirection = Direction.WEST;
            }
            if (worldPoint.equals(new WorldPoint(ints[23], ints[136], ints[0]))) {
                facingDirection = Direction.NORTH;
            }

            if (worldPoint.equals(new WorldPoint(ints[18], ints[125], ints[0]))) {
                facingDirection = Direction.SOUTH;
            }

            if (worldPoint.equals(new WorldPoint(ints[135], ints[19], ints[0]))) {
                facingDirection = Direction.EAST;
            }

            System.out.println("" + facingDirection);
        }
    }

    /**
     * Interacts with the first object named strings[ints[102]] at tile (ints[100], ints[101]). It
     * is skipped while a continue prompt is up or while the object is out of reach, because it
     * never walks.
     */
    private void interactDoorAt() {

        if (Dialog.canContinue())
            return;

        List<TileObject> doors = TileObjects.getAt(new WorldPoint(ints[100], ints[101], ints[0]), strings[ints[102]]);


        if (Reachable.isInteractable(doors.get(ints[0])))
            doors.get(ints[0]).interact(strings[ints[103]]);
    }

    /**
     * Checks the dialog first, so an open dialog is fed the fixed list of thirteen options instead
     * of being interacted with again. With no dialog open, it interacts with the NPC with id
     * ints[119] when one is found, and otherwise walks toward (ints[121], ints[122]).
     */
    private void talkOrWalkToNpc() {
        NPC bedabin = NPCs.getNearest(ints[119]);

        if (Dialog.isOpen()) {
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE
            );
            return;
        }

        if (bedabin != null) {
            bedabin.interact(strings[ints[120]]);
            return;
        }
        Walker.walkTo(new WorldPoint(ints[121], ints[122], ints[0]));
    }

    /**
     * Needs item ints[52]. Outside gateArea it only walks toward (ints[55], ints[24]), and only
     * when the object named strings[ints[54]] is farther than ints[35], then returns. Inside
     * gateArea, or before the areas exist, it opens the door at (ints[56], ints[27]) matched by id
     * ints[57].
     */
    private void walkToExit() {

        if (!Inventory.contains(ints[52]))
            return;

        if (gateArea != null) {
            TileObject fireplace = TileObjects.getNearest(strings[ints[54]]);
            if (!gateArea.contains(Players.getLocal().getWorldLocation())) {
                if (fireplace.distanceTo(Players.getLocal()) > ints[35]) {
                    Movement.walkTo(new WorldPoint(ints[55], ints[24], ints[0]));
                }
                return;
            }
        }
        List<TileObject> door = TileObjects.getAt(new WorldPoint(ints[56], ints[27], ints[0]), ints[57]);

        if (!door.isEmpty()) {
            if (!Reachable.isInteractable(door.get(ints[0]))) {
                Walker.walkTo(door.get(ints[0]).getWorldLocation());
                return;
            }
            door.get(ints[0]).interact(strings[ints[58]]);
            sleep(ints[2]);
        }
    }

    /**
     * Continues only a plain continue prompt. When options are showing it does nothing, which
     * leaves the choice to chooseDialogOption, handleOptions or the fixed list in talkOrWalkToNpc.
     */
    private void continueDialog() {
        if (Dialog.isViewingOptions())
            return;
        if (!Dialog.canContinue())
            return;
        Dialog.continueSpace();
    }

    /**
     * Acts only while item ints[96] is held. Paired with interactTargetObject, which stops once
     * the item is obtained.
     */
    private void useFirstItem() {
        if (!Inventory.contains(ints[96]))
            return;
        Inventory.getFirst(ints[96]).interact(strings[ints[97]]);
    }

    /**
     * Gets item ints[96] from the object with id ints[98], walking there first when it cannot be
     * reached.
     */
    private void interactTargetObject() {
        if (Dialog.canContinue()) {
            return;
        }

        if (Inventory.contains(ints[96])) {
            return;
        }

        TileObject bookcase = TileObjects.getNearest(ints[98]);

        if (!Reachable.isInteractable(bookcase)) {
            Walker.walkTo(bookcase.getWorldLocation());
            return;
        }

        bookcase.interact(strings[ints[99]]);
    }

    /**
     * Interacts with the NPC named strings[ints[0]] using strings[ints[2]] when it is reachable.
     * When it is visible but not reachable, it walks to the same point as walkToStart, and if no
     * such NPC is found it does nothing.
     */
    private void talkToNearestNpc() {
        if (Dialog.canContinue())
            return;

        NPC npc = NPCs.getNearest(strings[ints[0]]);
        if (npc == null) return;
        if (Reachable.isInteractable(npc)) {
            npc.interact(strings[ints[2]]);
            return;
        }
        Movement.walkTo(new WorldPoint(ints[5], ints[6], ints[0]));
    }

    /**
     * The varbit value chooses the case in run. It is read fresh on every call and never cached.
     */
    private int getQuestVarbitValue() {
        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_MISTHALIN_MYSTERY.getId());
    }

    static {
        // The order matters: initStringArray sizes and indexes strings from ints, so running it
        // first would find ints unset.
        initIntArray();
        initStringArray();
    }

    /**
     * Every entry is computed once, at class load, from constant expressions. Many of them double
     * as indexes into strings, so changing an entry can also move which string a step reads.
     */
    private static void initIntArray() {
        ints = new int[143];

        ints[0] = (57 + 86 - 98 + 99 ^ 94 + 101 - 148 + 89) & (0x29 ^ 0x43 ^ (0xdb ^ 0xa9) ^ -" ".length());
        ints[1] = (0x6d ^ 0x69) + (0x62 ^ 0x17) - (0x54 ^ 0xd) + (0x28 ^ 0x4f);
        ints[2] = " ".length();
        ints[3] = -(~0x2248 & 0x6bcb) & (~0x2001 & 0x6fdf);
        ints[4] = ~0xd10 & 0x1ff9;
        ints[5] = ~0x480a & 0x6eee;
        ints[6] = -(~0x2308 & 0x3779) & (~0x4000 & 0x5ffd);
        ints[7] = -(~0x4132 & 0x4d3f) & (~0 & 0x5e4f);
        ints[8] = -(~0x4292 & 0x62bf) & (~0x200 & 0x3fff);
        ints[9] = "  ".length();
        ints[10] = "   ".length();
        ints[11] = 142 + 154 - 243 + 114 ^ 109 + 8 - -9 + 37;
        ints[12] = 0x1f ^ 0x1a;
        ints[13] = 0x66 ^ 0x60;
        ints[14] = 0x38 ^ 0x21 ^ (0xdb ^ 0x82);
        ints[15] = ~0x7139 & 0x7779;
        ints[16] = ~0x4837 & 0x5af7;
        ints[17] = 167 + 70 - 170 + 129 ^ 146 + 155 - 158 + 52;
        ints[18] = ~0x6004 & 0x665c;
        ints[19] = ~0x420 & 0x16ff;
        ints[20] = -(~0x18c1 & 0x78ef) & (~0x9c0 & 0x6fed);
        ints[21] = 0x28 ^ 0x20;
        ints[22] = -" ".length();
        ints[23] = -(~0x2620 & 0x7fa9) & (~0 & 0x5fde);
        ints[24] = ~0x4d20 & 0x5ffe;
        ints[25] = ~0x21c5 & 0x25c5;
        ints[26] = 31 + 24 - -19 + 55 ^ 2 + 46 - 30 + 118;
        ints[27] = ~0x2922 & 0x3bff;
        ints[28] = 0x4d ^ 0x47;
        ints[29] = 0x1b ^ 0x10;
        ints[30] = 0xc9 ^ 0xc5;
        ints[31] = 0xd ^ 0x21 ^ (0x3c ^ 0x1d);
        ints[32] = -(~0x5050 & 0x55d1) & (~0x2840 & 0x7fff);
        ints[33] = -(~0xa3a & 0x6fbb) & (~0x40 & 0x67eb);
        ints[34] = 0xa ^ 2 ^ (0x68 ^ 0x73);
        ints[35] = 0x13 ^ 7 ^ (2 ^ 0x18);
        ints[36] = 0xcc ^ 0xc3;
        ints[37] = 0x30 ^ 9 ^ (0x31 ^ 0x18);
        ints[38] = 0x74 ^ 0xc ^ (0x34 ^ 0x5b);
        ints[39] = 0xbe ^ 0xaf;
        ints[40] = 137 + 90 - 91 + 19 ^ 88 + 22 - 68 + 95;
        ints[41] = -(~0x24e & 0x53df) & (~0x2000 & 0x77ff);
        ints[42] = ~0x6d10 & 0x7ff3;
        ints[43] = 55 + 47 - -27 + 46 ^ 24 + 164 - 66 + 65;
        ints[44] = -(~0x626 & 0x5faf) & (~0x2010 & 0x7fff);
        ints[45] = ~33 & 4861;
        ints[46] = 0x99 ^ 0x8c;
        ints[47] = 0xec ^ 0xc5 ^ (0x56 ^ 0x69);
        ints[48] = -(~0x38d & 0x6b8f) & (~0x1004 & 0x7bb7);
        ints[49] = -(~0x386 & 0xf9f) & (~0x2181 & 0x7fdb);
        ints[50] = ~0x40d & 0x77dd;
        ints[51] = 10 + 108 - 86 + 111 ^ 73 + 92 - 49 + 35;
        ints[52] = -(~0x761a & 0x7fdb) & (~0x2000 & 0x7bfe);
        ints[53] = 0x1e ^ 0x70 ^ (0xf8 ^ 0x8f);
        ints[54] = 0xa ^ 0x10;
        ints[55] = -(~0xd10 & 0x3d9b) & (~0x4800 & 0x7efb);
        ints[56] = ~4106 & 5754;
        ints[57] = -(0x45 ^ 8) & (~0 & 0x75ff);
        ints[58] = 0x1e ^ 5;
        ints[59] = 0x71 ^ 0x29 ^ (0x59 ^ 0x1d);
        ints[60] = 0x6c ^ 0x79 ^ (0x59 ^ 0x51);
        ints[61] = 84 + 114 - 10 + 3 ^ 100 + 11 - 85 + 135;
        ints[62] = ~193 & 747;
        ints[63] = 156 + 89 - 171 + 90 ^ 181 + 39 - 61 + 28;
        ints[64] = 0x46 ^ 0x25 ^ (0x5b ^ 0x18);
        ints[65] = 0xbc ^ 0x9d;
        ints[66] = 106 + 9 - 113 + 126 ^ 148 + 130 - 232 + 116;
        ints[67] = 147 + 46 - 44 + 33 ^ 147 + 72 - 101 + 31;
        ints[68] = 0x31 ^ 0x15;
        ints[69] = 0xbd ^ 0x98;
        ints[70] = -(~0x204 & 0xbbf) & (~0x2400 & 0x7ffb);
        ints[71] = 0x38 ^ 0x51 ^ (0x33 ^ 0x7c);
        ints[72] = ~0x2200 & 0x2adb;
        ints[73] = 98 + 90 - 183 + 178 ^ 17 + 108 - 33 + 52;
        ints[74] = -(~0x4660 & 0x5fe1) & (~0x4000 & 0x5fde);
        ints[75] = ~0x450a & 0x57fb;
        ints[76] = 0x43 ^ 0x21 ^ (0xdf ^ 0x95);
        ints[77] = 0x65 ^ 0x4c;
        ints[78] = 0xa3 ^ 0xaa ^ (0x52 ^ 0x71);
        ints[79] = 3 ^ 0x47 ^ (0xcb ^ 0xa4);
        ints[80] = -(~0x126a & 0x7bfe) & (~4 & 0x6fff);
        ints[81] = 0x4f ^ 0x63;
        ints[82] = 0xa0 ^ 0x94 ^ (0x64 ^ 0x7d);
        ints[83] = -(~0x4305 & 0x5bb7) & (~0x2100 & 0x3bff);
        ints[84] = 0x33 ^ 0x64 ^ (0x40 ^ 0x39);
        ints[85] = 0x45 ^ 0x7c ^ (0x78 ^ 0x6e);
        ints[86] = ~0x82c & 0x7dee;
        ints[87] = 0xa1 ^ 0x91;
        ints[88] = -(~0xa08 & 0x2fc9) & (~0x802 & 0x7fff);
        ints[89] = 86 + 205 - 265 + 215 ^ 53 + 156 - 68 + 51;
        ints[90] = 36 + 137 - 47 + 21 ^ 146 + 41 - 141 + 115;
        ints[91] = -(~0x214d & 0x69df) & (~0x10a & 0x4ffb);
        ints[92] = -(~0x1e74 & 0x7e7f) & (~0 & 0x72eb);
        ints[93] = 0x90 ^ 0xae ^ (0xcb ^ 0xc6);
        ints[94] = 0xd ^ 0x39;
        ints[95] = 100 + 88 - 65 + 14 ^ 105 + 75 - 62 + 70;
        ints[96] = -(~0x1040 & 0x1559) & (~0x20a3 & 0x77fb);
        ints[97] = 0xa9 ^ 0x9f;
        ints[98] = -(~0xc5 & 0x37c7) & (~0x4020 & 0x7ffb);
        ints[99] = 0xb9 ^ 0x8e;
        ints[100] = -(~0x41e & 0x3d9f) & (~4 & 0x3fe7);
        ints[101] = -(~0x124c & 0x7f4d) & (~8 & 0x7fee);
        ints[102] = 0x58 ^ 0x6d ^ (0xb4 ^ 0xb9);
        ints[103] = 0 + 111 - 36 + 57 ^ 92 + 78 - 151 + 170;
        ints[104] = ~0x81a & 0x7ddb;
        ints[105] = 0xd ^ 0x37;
        ints[106] = -(~0x43f4 & 0x4bf6) & (~0x2082 & 0x7abf);
        ints[107] = 0xbe ^ 0x85;
        ints[108] = 0x5f ^ 0x63;
        ints[109] = ~0x1856 & 0x1fdf;
        ints[110] = 0x92 ^ 0xaf;
        ints[111] = ~0x5808 & 0x5f8d;
        ints[112] = 0x12 ^ 0x27 ^ (0x78 ^ 0x73);
        ints[113] = ~0x28 & 0x75eb;
        ints[114] = 0xa1 ^ 0x93 ^ (0xb4 ^ 0xb9);
        ints[115] = -(~0x618 & 0x4e99) & (~0x44c & 0x7efd);
        ints[116] = ~0x7040 & 0x7ce7;
        ints[117] = ~0x4028 & 0x4c6f;
        ints[118] = 0xc7 ^ 0x95 ^ (0xa4 ^ 0xb7);
        ints[119] = ~0x6218 & 0x7fdf;
        ints[120] = 0x2e ^ 0x59 ^ (0x2d ^ 0x18);
        ints[121] = -(~0x4c18 & 0x5c1a) & (~0x4158 & 0x5dff);
        ints[122] = -(~0x1610 & 0x17b1) & (~0x5008 & 0x5dfb);
        ints[123] = -(~0x2608 & 0x7f79) & (~0x2000 & 0x7fff);
        ints[124] = ~0x4500 & 0x57ed;
        ints[125] = -(~0x8c & 0x58f) & (~4 & 0x17df);
        ints[126] = ~0x5080 & 0x56f6;
        ints[127] = ~0x450a & 0x57fe;
        ints[128] = ~0x4195 & 0x47f7;
        ints[129] = -(~0x32e6 & 0x7efe) & (~0x2000 & 0x7eff);
        ints[130] = ~0x4820 & 0x4e7f;
        ints[131] = -(~0xe0 & 0x68f1) & (~0x100 & 0x7bff);
        ints[132] = -(~0x150 & 0x61df) & (~0x1010 & 0x76ff);
        ints[133] = ~0x6c04 & 0x7ef6;
        ints[134] = -(~0x1200 & 0x5aa5) & (~0x3108 & 0x7fff);
        ints[135] = ~0x1084 & 0x16df;
        ints[136] = ~0x6904 & 0x7be6;
        ints[137] = ~0x5c08 & 0x5deb;
        ints[138] = "  ".length() + (0xfe ^ 0xc2) - -(0x1c ^ 0x7a) + (0x19 ^ 0x2b);
        ints[139] = 0xf1 ^ 0xb2;
        ints[140] = 0x2e ^ 4 ^ (0x1e ^ 0x70);
        ints[141] = 0xd9 ^ 0x9c;
        ints[142] = 146 + 198 - 259 + 146 ^ 64 + 67 - 24 + 54;
    }

    private static void initStringArray() {
        // The size comes from ints[142]. Each assignment below picks one of the three decoders,
        // and indexes never assigned here remain null.
        strings = new String[ints[142]];

        strings[ints[0]] = xorDecode("", "");
        strings[ints[2]] = aesDecrypt("", "");
        strings[ints[9]] = xorDecode("", "");
        strings[ints[10]] = desDecrypt("", "");
        strings[ints[11]] = aesDecrypt("", "");
        strings[ints[12]] = desDecrypt("", "");
        strings[ints[13]] = desDecrypt("", "");
        strings[ints[17]] = xorDecode("", "");
        strings[ints[21]] = xorDecode("", "");
        strings[ints[26]] = xorDecode("", "");
        strings[ints[28]] = desDecrypt("", "");
        strings[ints[29]] = aesDecrypt("", "");
        strings[ints[30]] = desDecrypt("", "");
        strings[ints[31]] = xorDecode("", "");
        strings[ints[35]] = desDecrypt("", "");
        strings[ints[36]] = aesDecrypt("", "");
        strings[ints[37]] = xorDecode("", "");
        strings[ints[39]] = desDecrypt("", "");
        strings[ints[40]] = desDecrypt("", "");
        strings[ints[34]] = desDecrypt("", "");
        strings[ints[43]] = desDecrypt("", "");
        strings[ints[46]] = xorDecode("", "");
        strings[ints[47]] = xorDecode("", "");
        strings[ints[38]] = aesDecrypt("", "");
        strings[ints[51]] = aesDecrypt("", "");
        strings[ints[53]] = xorDecode("", "");
        strings[ints[54]] = xorDecode("", "");
        strings[ints[58]] = xorDecode("", "");
        strings[ints[59]] = xorDecode("", "");
        strings[ints[60]] = aesDecrypt("", "");
        strings[ints[61]] = desDecrypt("", "");
        strings[ints[63]] = desDecrypt("", "");
        strings[ints[64]] = xorDecode("", "");
        strings[ints[65]] = desDecrypt("", "");
        strings[ints[66]] = aesDecrypt("", "");
        strings[ints[67]] = xorDecode("", "");
        strings[ints[68]] = xorDecode("", "");
        strings[ints[69]] = desDecrypt("", "");
        strings[ints[71]] = desDecrypt("", "");
        strings[ints[73]] = xorDecode("", "");
        strings[ints[76]] = desDecrypt("", "");
        strings[ints[77]] = desDecrypt("", "");
        strings[ints[78]] = desDecrypt("", "");
        strings[ints[79]] = xorDecode("", "");
        strings[ints[81]] = desDecrypt("", "");
        strings[ints[82]] = xorDecode("", "");
        strings[ints[84]] = desDecrypt("", "");
        strings[ints[85]] = aesDecrypt("", "");
        strings[ints[87]] = xorDecode("", "");
        strings[ints[89]] = aesDecrypt("", "");
        strings[ints[90]] = desDecrypt("", "");
        strings[ints[93]] = desDecrypt("", "");
        strings[ints[94]] = aesDecrypt("", "");
        strings[ints[95]] = xorDecode("", "");
        strings[ints[97]] = aesDecrypt("", "");
        strings[ints[99]] = xorDecode("", "");
        strings[ints[102]] = xorDecode("", "");
        strings[ints[103]] = xorDecode("", "");
        strings[ints[105]] = xorDecode("", "");
        strings[ints[107]] = aesDecrypt("", "");
        strings[ints[108]] = xorDecode("", "");
        strings[ints[110]] = aesDecrypt("", "");
        strings[ints[112]] = aesDecrypt("", "");
        strings[ints[114]] = xorDecode("", "");
        strings[ints[14]] = aesDecrypt("", "");
        strings[ints[118]] = aesDecrypt("", "");
        strings[ints[120]] = aesDecrypt("", "");
        strings[ints[139]] = aesDecrypt("", "");
        strings[ints[140]] = xorDecode("", "");
        strings[ints[141]] = xorDecode("", "");
    }

    // Base64-decodes the input, then XORs it with the key repeated over its length
    private static String xorDecode(String encryptedStr, String key) {
        encryptedStr = new String(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder builder = new StringBuilder();
        int keyCnt = 0;
        char[] charArray = encryptedStr.toCharArray();
        for (char c : charArray) {
            // The key index wraps by the key's length. With a three-character key over five
            // characters, key positions 0, 1, 2, 0, 1 are used. The XOR works on the chars decoded
            // from UTF-8, not on the raw bytes.
            builder.append((char) (c ^ key.toCharArray()[keyCnt % key.toCharArray().length]));
            keyCnt += 1;
        }
        return String.valueOf(builder);
    }

    /**
     * Hashes the secret with a MessageDigest, uses the whole digest as the key, and starts the
     * cipher in mode ints[9]. It then Base64-decodes the input, decrypts it and reads the result
     * as UTF-8. Any exception is printed and the method returns null, so that slot of strings ends
     * up null.
     */
    private static String aesDecrypt(String encryptedStr, String secretKey) {
        try {
            MessageDigest sha;
            byte[] key;
            sha = MessageDigest.getInstance("");
            key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[9], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String desDecrypt(String encryptedStr, String secretKey) {
        try {
            MessageDigest sha;
            byte[] key;
            sha = MessageDigest.getInstance("");

            key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf truncates the digest to ints[21] bytes, padding with zeros if the
            // digest is shorter, to form the DES key.
            key = Arrays.copyOf(key, ints[21]);

            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DES");
            Cipher desCipher = Cipher.getInstance("DES");
            // Uses the same mode argument as aesDecrypt. As there, a failure prints the stack
            // trace and returns null instead of throwing.
            desCipher.init(ints[9], secretKeySpec);
            return new String(desCipher.doFinal(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
