package app.quest.cooksassistant;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuester;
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
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

@TaskDesc(
        name = "Completing Prince Ali Rescue",
        register = true
)

public class PrinceAliRescueTask extends Task {
    private final SquireQuesterConfig config;
    private final SquireQuester quester;

    private static int[] constants;
    private static String[] messages;

    static {
        initIntConstants();
        initStringConstants();
    }

    @Inject
    public PrinceAliRescueTask(SquireQuesterConfig config, SquireQuester quester) {
        this.config = config;
        this.quester = quester;
    }

    @Override
    public boolean run() {
        if (!this.config.quest().equals(QuestId.PRINCE_ALI_RESCUE)) {
            return false;
        }

        int questProgress = getQuestVarp();

        // Only act while the player is not playing one of these animations
        if (Players.getLocal().getAnimation() != constants[1] &&
                Players.getLocal().getAnimation() != constants[2] &&
                Players.getLocal().getAnimation() != constants[3] &&
                Players.getLocal().getAnimation() != constants[4]) {

            if (questProgress >= constants[5]) return false;

            System.out.println("" + questProgress);

            switch (questProgress) {
                case 0:
                    runSteps();
                    sleep(constants[6]);
                    talkToNpcDialog();
                    break;

                case 10:
                    talkToNpcDialogs();
                    break;

                case 20:
                    openDialogPhase2();
                    useItemOnNpcPhase();
                    useItemOnItem();
                    talkToNpcWithDialog();
                    openDialogPhase();
                    openDialogAtPoint();
                    openDialogForItem();
                    break;

                case 30:
                    openDialogWithItem();
                    break;

                case 31:
                    openDialogWithItem();
                    break;

                case 40:
                    useItemOnNpc();
                    break;

                case 50:
                    useItemOnObject();
                    walkToNpcDialog();
                    break;

                case 100:
                    talkToNpcWithOptions();
                    break;

                default:
                    return false;
            }
            return true;
        }
        return false;
    }

    private void runSteps() {
        handleInventoryQuestItem();
        tryBankOrInteract();
        handleTileObject();
        interactWithObject();
        handleLampOrBank();
        collectItems();
        withdrawItemFromBank();
        collectSupplies();
        collectGroundItem();
        buyFromShop();
        buyOrInteract();
        talkToNpcWithChat();
    }

    private int getQuestVarp(){
        return Vars.getVarp(QuestVarp.QUEST_PRINCE_ALI_RESCUE.getId());
    }

    private void talkToNpcWithOptions() {
        if (checkPreconditionsOrNothing()) {
            return;
        }
        talkToNpcOrWalk(constants[7], new WorldPoint(constants[8], constants[9], constants[0]),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.CHAT_OPTION_ONE);
    }

    // Talks to the NPC (continuing any open dialog with the given options) or walks to the point
    private void talkToNpcOrWalk(int npcId, WorldPoint point, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
            return;
        }
        NPC npc = NPCs.getNearest(npcId);
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(messages[constants[12]]);
        } else {
            System.out.println(messages[constants[13]]);
            Walker.walkTo(point);
        }
    }

    // Interacts with the named object unless the item is already in the inventory
    public void interactObjectIfMissing(int itemId, WorldPoint point, String objectName, String action) {
        if (!Inventory.contains(itemId)) {
            if (TileObjects.getNearest(objectName) != null) {
                if (Reachable.isInteractable(TileObjects.getNearest(objectName))) {
                    TileObjects.getNearest(objectName).interact(action);
                } else {
                    Movement.walkTo(TileObjects.getNearest(objectName).getWorldLocation());
                }
            } else {
                System.out.println(messages[constants[169]]);
                Walker.walkTo(point);
            }
        }
    }

    private void talkToNpcDialogs(){
        var npc = NPCs.getNearest(constants[43]);

        if(Dialog.isOpen()){
            Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
            return;
        }

        if (npc != null && Reachable.isInteractable(npc)){
            npc.interact(messages[constants[25]]);
        }else {
            Walker.walkTo(new WorldPoint(constants[44], constants[45], constants[0]));
        }
    }

    private void openDialogPhase(){
        if (!Inventory.contains(constants[38])) {
            return;
        }
        if (!Inventory.contains(constants[46])) {
            return;
        }
        if (Inventory.contains(constants[39])) {
            return;
        }
        talkToNpcOrWalk(constants[34], new WorldPoint(constants[36], constants[37], constants[0]),
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        );
    }

    private void openDialogPhase2(){
        if (Inventory.contains(constants[57]) || Inventory.contains(constants[62])){
            return;
        }
        talkToNpcOrWalk(constants[64], new WorldPoint(constants[65], constants[66], constants[0]),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.PLAIN_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        );
    }

    private void openDialogForItem(){
        if (Inventory.contains(constants[38])){
            return;
        }

        if (Inventory.contains(constants[39])) {
            System.out.println(messages[constants[11]]);
            return;
        }

        talkToNpcOrWalk(constants[40], new WorldPoint(constants[41], constants[42], constants[0]),
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        );
    }

    private void useItemOnNpc() {
        var npc = NPCs.getNearest(constants[34]);

        if (npc != null && Reachable.isInteractable(npc)) {
            Inventory.getFirst(constants[35]).useOn(npc);
        } else {
            Walker.walkTo(new WorldPoint(constants[36], constants[37], constants[0]));
        }
    }

    private void useItemOnItem(){
        if(Inventory.contains(constants[61]) && Inventory.contains(constants[62])) {
            System.out.println(messages[constants[23]]);
            Item first = Inventory.getFirst(constants[61]);
            first.useOn(Inventory.getFirst(constants[62]));
        }
    }

    private void useItemOnNpcPhase(){
        if(Inventory.contains(constants[57]) || Inventory.contains(constants[61]) || !Inventory.contains(constants[62])){
            return;
        }

        if (Dialog.isOpen()){
            Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.PLAIN_CONTINUE);
            return;
        }

        System.out.println(messages[constants[24]]);

        var npc = NPCs.getNearest(constants[58]);

        if(npc != null && Reachable.isInteractable(npc)){
            if(Inventory.contains(constants[63])) {
                Inventory.getFirst(constants[63]).useOn(npc);
            }
        }
        else{
            Walker.walkTo(new WorldPoint(constants[59], constants[60], constants[0]));
        }
    }

    private void openDialogAtPoint(){
        if(!Inventory.contains(constants[39])){
            return;
        }

        talkToNpcOrWalk(constants[43], new WorldPoint(constants[44], constants[45], constants[0]),
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        );
    }

    private void openDialogWithItem(){
        if (Inventory.contains(constants[17])){
            talkToNpcOrWalk(constants[15], new WorldPoint(constants[36], constants[37], constants[0]),
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAIN_CONTINUE_TWO,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAIN_CONTINUE_TWO,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE
            );
        }
    }

    private void walkToNpcDialog(){
        if (NPCs.getNearest(constants[18]) == null || !Reachable.isInteractable(NPCs.getNearest(constants[18]))) {
            return;
        }
        talkToNpcOrWalk(constants[18], new WorldPoint(constants[19], constants[20], constants[0]),
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        );
    }

    private void useItemOnObject() {
        if (NPCs.getNearest(constants[18]) != null && Reachable.isInteractable(NPCs.getNearest(constants[18])))
            return;

        var object = TileObjects.getNearest(constants[16]);

        if (object != null && Reachable.isInteractable(object)) {
            Inventory.getFirst(constants[17]).useOn(object);
        } else {
            Walker.walkTo(object != null ? object.getWorldLocation() : new WorldPoint(constants[19], constants[20], constants[0]));
        }
    }

    private void talkToNpcWithDialog() {
        if (Inventory.contains(constants[46])) {
            return;
        }

        if (!Inventory.contains(constants[57])) {
            return;
        }
        System.out.println(messages[constants[14]]);

        if (Dialog.isOpen()) {
            Dialog.invokeDialog(
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_TWO,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAIN_CONTINUE_TWO,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAIN_CONTINUE,
                    DialogOption.NPC_CONTINUE);
            return;
        }

        var npc = NPCs.getNearest(constants[58]);
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(messages[constants[10]]);
        } else {
            System.out.println(messages[constants[22]]);
            Walker.walkTo(new WorldPoint(constants[59], constants[60], constants[0]));
        }
    }

    // Uses the item on the blocking object when the NPC is not reachable; true if it was not reachable
    private boolean checkPreconditionsOrNothing() {
        var npc = NPCs.getNearest(constants[15]);
        if (npc != null && !Reachable.isInteractable(npc)) {
            var object = TileObjects.getNearest(constants[16]);
            if (object != null && Reachable.isInteractable(object)) {
                Inventory.getFirst(constants[17]).useOn(object);
            }
            System.out.println(messages[constants[0]]);
            return true;
        }
        System.out.println(messages[constants[6]]);
        return false;
    }

    private void collectSupplies() {
        if (lacksItem(constants[70])) {
            return;
        }

        if (Inventory.getCount(true, constants[75]) < constants[76] && lacksItem(constants[70])) {
            return;
        }

        if (!lacksItem(constants[71])) {
            return;
        }

        System.out.println(messages[constants[102]]);

        if (lacksItem(constants[103]) && lacksItem(constants[71])) {
            if (!Bank.isOpen()) {
                interactBankObject();
                return;
            }
            if (Bank.contains(constants[103])) {
                Bank.withdraw(constants[103], constants[6], Bank.WithdrawMode.ITEM);
                return;
            }
            System.out.println(messages[constants[104]]);
        }

        if (lacksItem(constants[71]) && !lacksItem(constants[103])) {
            var object = TileObjects.getNearest(constants[105]);
            if (object != null && Reachable.isInteractable(object)) {
                Inventory.getFirst(constants[103]).useOn(object);
                return;
            }
            Walker.walkTo(new WorldPoint(constants[106], constants[107], constants[0]));
        }
    }

    private void collectItems() {
        if (lacksItem(constants[38])) {
            return;
        }
        if (!lacksItem(constants[70])) {
            return;
        }
        System.out.println(messages[constants[111]]);

        TileItem firstItem = TileItems.getNearest(constants[70]);

        TileItem secondItem = TileItems.getNearest(constants[112]);

        TileObject object = TileObjects.getNearest(constants[113]);

        if (firstItem != null) {
            firstItem.interact(messages[constants[114]]);
            return;
        }

        if (object != null) {
            System.out.println(messages[constants[115]]);
            sleep(constants[14]);
        }

        if (Inventory.contains(constants[116])) {
            if (secondItem != null && Reachable.isInteractable(secondItem) && object == null) {
                secondItem.interact(messages[constants[117]]);
                return;
            }
            Walker.walkTo(new WorldPoint(constants[118], constants[119], constants[11]));
            return;
        }

        if (!Bank.isOpen()) {
            interactBankObject();
            return;
        }

        if (Bank.contains(constants[116])) {
            Bank.withdraw(constants[116], constants[6], Bank.WithdrawMode.ITEM);
            return;
        }

        System.out.println(messages[constants[120]]);
    }

    private void withdrawItemFromBank() {
        if (lacksItem(constants[38])) {
            return;
        }

        if (!lacksItem(constants[75])) {
            if (Inventory.getCount(true, constants[75]) >= constants[108]) {
                return;
            }
        }

        if (!Bank.isOpen()) {
            interactBankObject();
            return;
        }

        System.out.println(messages[constants[109]]);

        if (Bank.contains(constants[75])) {
            if (Bank.getCount(true, constants[75]) >= constants[108]) {
                Bank.withdraw(constants[75], constants[108], Bank.WithdrawMode.ITEM);
                return;
            }
        }
        System.out.println(messages[constants[110]]);
    }

    private void handleLampOrBank() {
        if (lacksItemCount(constants[63], constants[11], false)) {
            return;
        }

        if (!lacksItem(constants[38])) {
            return;
        }
        System.out.println(messages[constants[121]]);

        if (lacksItem(constants[38])) {
            if (Inventory.contains(item -> item.getName().contains(messages[constants[177]]))) {

                if (lacksItem(constants[122])) {
                    var object = TileObjects.getNearest(constants[123]);
                    if (object != null && Reachable.isInteractable(object)) {
                        if (Players.getLocal().getAnimation() == constants[2]) {
                            return;
                        }
                        object.interact(messages[constants[124]]);
                        sleep(constants[12]);
                        return;
                    }
                    Walker.walkTo(new WorldPoint(constants[125], constants[126], constants[0]));
                    return;
                }

                if (lacksItem(constants[127])) {
                    var object = TileObjects.getNearest(constants[128]);
                    if (object != null && Reachable.isInteractable(object)) {
                        object.interact(messages[constants[129]]);
                        sleep(constants[12]);
                        return;
                    }
                    Walker.walkTo(new WorldPoint(constants[125], constants[126], constants[0]));
                    return;
                }

                if (!lacksItem(constants[127]) && !lacksItem(constants[122])) {
                    var object = TileObjects.getNearest(constants[130]);
                    if (object == null || !Reachable.isInteractable(object)) {
                        Walker.walkTo(new WorldPoint(constants[131], constants[132], constants[0]));
                        return;
                    }
                    Inventory.getFirst(constants[127]).useOn(object);
                    Inventory.getFirst(constants[122]).useOn(object);
                }
            }
            else {
                if (!Bank.isOpen()) {
                    interactBankObject();
                    return;
                }

                if (Bank.contains(item -> item.getName().contains(messages[constants[176]]))) {
                    Bank.withdraw(item -> item.getName().contains(messages[constants[175]]), constants[6], Bank.WithdrawMode.ITEM);
                    return;
                }
                System.out.println(messages[constants[133]]);
            }
        }
    }

    private void interactWithObject() {
        if (lacksItem(constants[69])) {
            return;
        }

        if (!lacksItemCount(constants[63], constants[11], false)) {
            return;
        }

        System.out.println(messages[constants[134]]);

        if (lacksItemCount(constants[63], constants[11], false)) {
            var object = TileObjects.getNearest(constants[135]);
            if (object == null || !Reachable.isInteractable(object)) {
                Walker.walkTo(new WorldPoint(constants[137], constants[138], constants[0]));
                return;
            }
            object.interact(messages[constants[136]]);
        }
    }

    private void handleTileObject() {
        if (lacksItemCount(constants[68], constants[12], false)) {
            return;
        }

        if (!lacksItem(constants[69])) {
            return;
        }

        if (lacksItem(constants[69])) {
            System.out.println(messages[constants[152]]);

            var object = TileObjects.getNearest(constants[153]);

            if (object != null && Reachable.isInteractable(object)) {
                object.interact(messages[constants[154]]);
            }
            else {
                Walker.walkTo(new WorldPoint(constants[155], constants[156], constants[0]));
            }
        }
    }

    private void collectGroundItem() {
        if (lacksItem(constants[70])) {
            return;
        }

        if (lacksItem(constants[71]) && !lacksItem(constants[67])) {
            return;
        }

        if (lacksItem(constants[67])) {
            return;
        }

        if (!lacksItem(constants[72])) {
            return;
        }

        System.out.println(messages[constants[53]]);

        if (lacksItem(constants[83])) {
            var groundItem = TileItems.getNearest(messages[constants[54]]);
            if (groundItem != null && Reachable.isInteractable(groundItem)) {
                groundItem.interact(messages[constants[55]]);
                return;
            }
            Walker.walkTo(new WorldPoint(constants[84], constants[85], constants[0]));
            return;
        }
        interactWithQuestObjects();
    }

    private void interactWithQuestObjects() {
        if (!quester.isActive()) {
            interactObjectIfMissing(constants[86], new WorldPoint(constants[87], constants[88], constants[0]),
                    messages[constants[56]], messages[constants[47]]);
        }

        if (Inventory.contains(constants[83]) && Inventory.contains(constants[86])) {
            if (TileObjects.getNearest(messages[constants[89]]) == null) {
                Walker.walkTo(new WorldPoint(constants[92], constants[93], constants[11]));
                return;
            }
            TileObjects.getNearest(messages[constants[90]]).interact(messages[constants[91]]);
        }

        if (Inventory.contains(constants[83]) && !Inventory.contains(constants[86])) {
            if (TileObjects.getNearest(messages[constants[94]]) != null && !quester.isActive()) {
                TileObjects.getNearest(messages[constants[95]]).interact(messages[constants[96]]);
            }
        }

        if (quester.isActive()) {
            if (!Inventory.contains(constants[72])) {
                if (TileObjects.getNearest(messages[constants[97]]) == null) {
                    Walker.walkTo(new WorldPoint(constants[100], constants[101], constants[0]));
                    return;
                }
                TileObjects.getNearest(messages[constants[98]]).interact(messages[constants[99]]);
            }
        }
    }

    private void buyFromShop() {
        if (lacksItem(constants[72])) {
            return;
        }

        if (Inventory.contains(constants[35])) {
            return;
        }

        var npc = NPCs.getNearest(constants[64]);

        if (Shop.isOpen()) {
            Shop.buyOne(constants[35]);
            return;
        }
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(messages[constants[51]]);
        }
        else {
            Walker.walkTo(new WorldPoint(constants[65], constants[66], constants[0]));
        }
    }

    private void buyOrInteract() {
        if (lacksItem(constants[35])) {
            return;
        }
        if (Inventory.contains(constants[73])) {
            return;
        }
        var npc = NPCs.getNearest(constants[80]);
        if (Shop.isOpen()) {
            Shop.buyOne(constants[73]);
            return;
        }
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(messages[constants[52]]);
            return;
        }
        Walker.walkTo(new WorldPoint(constants[81], constants[82], constants[0]));
    }

    private void talkToNpcWithChat() {
        if (lacksItem(constants[73])) {
            return;
        }

        if (Inventory.contains(constants[74])) {
            if (Inventory.getCount(false, constants[74]) >= constants[12]) {
                return;
            }
        }

        var npc = NPCs.getNearest(constants[77]);

        if (Dialog.isOpen()) {
            if (Dialog.isEnterInputOpen()) {
                Dialog.enterAmount(constants[6]);
            }

            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
            return;
        }

        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(messages[constants[50]]);
        }
        else {
            Walker.walkTo(new WorldPoint(constants[78], constants[79], constants[0]));
        }
    }

    private void tryBankOrInteract() {
        if (lacksItem(constants[67])) {
            return;
        }

        if (!lacksItemCount(constants[68], constants[12], false)) {
            return;
        }
        System.out.println(messages[constants[139]]);

        // Withdraw the item from the bank
        if (lacksItem(constants[140])) {
            if (!Bank.isOpen()) {
                interactBankObject();
                return;
            }
            if (Bank.contains(constants[140])) {
                Bank.withdraw(constants[140], constants[6], Bank.WithdrawMode.ITEM);
                return;
            }
            System.out.println(messages[constants[141]]);
        }

        if (!lacksItem(constants[140]) && countQuestItems() < constants[12]) {
            var target = NPCs.getNearest(npc -> npc.getName().equals(messages[constants[173]])
                    && npc.hasAction(messages[constants[174]]));
            if (target != null && Reachable.isInteractable(target)
                    && target.getId() != constants[142]) {
                target.interact(messages[constants[143]]);
                return;
            }
            Walker.walkTo(new WorldPoint(constants[144], constants[145], constants[0]));
        }

        if (countQuestItems() == constants[12]) {
            if (Inventory.contains(constants[146])) {
                if (Dialog.canContinue()) {
                    Dialog.continueSpace();
                }

                if (Players.getLocal().getAnimation() != constants[147]) {
                    return;
                }

                var object = TileObjects.getNearest(messages[constants[148]]);
                if (object != null && Reachable.isInteractable(object)) {
                    if (!Production.isOpen()) {
                        object.interact(messages[constants[149]]);
                    }
                    Production.chooseOption(messages[constants[150]]);
                    return;
                }
                Walker.walkTo(new WorldPoint(constants[151], constants[85], constants[6]));
            }
        }
    }

    private void handleInventoryQuestItem() {
        if (!lacksItem(constants[67])) {
            return;
        }

        if (lacksItem(constants[67])) {
            if (Inventory.contains(item -> item.getName().contains(messages[constants[172]]))) {
                if (lacksItem(constants[157])) {
                    var object = TileObjects.getNearest(constants[158]);
                    if (object != null && Reachable.isInteractable(object)) {
                        if (Players.getLocal().getAnimation() == constants[2]) {
                            return;
                        }

                        object.interact(messages[constants[159]]);
                        sleep(constants[12]);
                    }
                    else {
                        Walker.walkTo(new WorldPoint(constants[160], constants[161], constants[0]));
                    }
                    return;
                }

                if (!lacksItem(constants[157])) {
                    if (lacksItem(constants[103]) && lacksItem(constants[71])) {
                        if (!Bank.isOpen()) {
                            interactBankObject();
                            return;
                        }
                        if (Bank.contains(constants[103])) {
                            Bank.withdraw(constants[103], constants[6], Bank.WithdrawMode.ITEM);
                            return;
                        }
                        System.out.println(messages[constants[162]]);
                    }
                    if (lacksItem(constants[71]) && !lacksItem(constants[103])) {
                        var object = TileObjects.getNearest(constants[105]);
                        if (object != null && Reachable.isInteractable(object)) {
                            Inventory.getFirst(constants[103]).useOn(object);
                        }
                        else {
                            Walker.walkTo(new WorldPoint(constants[106], constants[107], constants[0]));
                        }
                        return;
                    }
                }
            }
            else {
                if (!Bank.isOpen()) {
                    interactBankObject();
                    return;
                }

                if (Bank.contains(item -> item.getName().contains(messages[constants[171]]))) {
                    Bank.withdraw(item -> item.getName().contains(messages[constants[170]]), constants[6], Bank.WithdrawMode.ITEM);
                    return;
                }
                System.out.println(messages[constants[163]]);
            }

            if (!lacksItem(constants[71]) && lacksItem(constants[103])) {
                System.out.println(messages[constants[164]]);

                Item first = Inventory.getFirst(constants[71]);
                first.useOn(Inventory.getFirst(constants[157]));
                sleepWhile(constants[14], () -> Inventory.contains(constants[157]));
            }
        }
    }

    // Initialize integer constants
    private static void initIntConstants() {
        constants = new int[178];
        constants[0] = (0x43 ^ 0xb ^ (0x17 ^ 0x7d)) & (0x74 ^ 0x6e ^ (0x53 ^ 0x6b) ^ -" ".length());
        constants[1] = ~0x480 & 0x6f1;
        constants[2] = ~0x798d & 0x7bfd;
        constants[3] = ~0x442c & 0x47af;
        constants[4] = ~0x902 & 0xbdf;
        constants[5] = 136 + 136 - 199 + 99 ^ 23 + 27 - -59 + 85;
        constants[6] = " ".length();
        constants[7] = -(~0x102c & 0x136f) & (~0x4000 & 0x53ff);
        constants[8] = -(~0xe26 & 0x6f37) & (~0x120c & 0x7fff);
        constants[9] = -(~0xc16 & 0x7fb7) & (~0 & 0x7ffb);
        constants[10] = 0xf ^ 0x3b ^ (0x4b ^ 0x79);
        constants[11] = "  ".length();
        constants[12] = "   ".length();
        constants[13] = 0xb2 ^ 0x89 ^ (0xa8 ^ 0x97);
        constants[14] = 19 + 32 - -26 + 66 ^ 92 + 80 - 93 + 59;
        constants[15] = ~0x12c2 & 0x3ffb;
        constants[16] = 6 ^ 0x4b;
        constants[17] = ~0x1405 & 0x1d77;
        constants[18] = ~0x5240 & 0x7f7b;
        constants[19] = -(~0x1002 & 0x534f) & (~0 & 0x4f7f);
        constants[20] = -(~0x870 & 0x7a71) & (~0x54 & 0x7efd);
        constants[21] = 0xbc ^ 0xaf;
        constants[22] = 0x42 ^ 0x1a ^ (0x5a ^ 5);
        constants[23] = 0x5e ^ 0x1f ^ (0x1b ^ 0x52);
        constants[24] = 0x28 ^ 0x21;
        constants[25] = 75 + 35 - 49 + 72 ^ 23 + 36 - -56 + 28;
        constants[26] = 0x67 ^ 0x6c;
        constants[27] = 0x5a ^ 0x56;
        constants[28] = 0x6d ^ 0x60;
        constants[29] = 0x13 ^ 0x1d;
        constants[30] = 0xad ^ 0xa2;
        constants[31] = 0x55 ^ 3 ^ (0x55 ^ 0x13);
        constants[32] = 0x78 ^ 0x69;
        constants[33] = 0xb1 ^ 0xa3;
        constants[34] = ~0x41 & 0x2d7b;
        constants[35] = -(~0x112 & 0x5d17) & (~0x2040 & 0x7ffe);
        constants[36] = ~0x1180 & 0x1db6;
        constants[37] = ~0x4213 & 0x4ebf;
        constants[38] = -(~0x459c & 0x57df) & (~0x6490 & 0x7fff);
        constants[39] = ~0x4480 & 0x4df7;
        constants[40] = ~0x4648 & 0x56fa;
        constants[41] = ~0x42d0 & 0x4ef6;
        constants[42] = ~0x6042 & 0x6cff;
        constants[43] = -(~0x1a4 & 0x2fe5) & (~0x4001 & 0x7eff);
        constants[44] = -(~0x4c54 & 0x4f77) & (~0x3000 & 0x3ffa);
        constants[45] = -(~0x772 & 0x1773) & (~0x2182 & 0x3dee);
        constants[46] = ~0x7202 & 0x7b7a;
        constants[47] = 0x9c ^ 0x81;
        constants[48] = 0xe1 ^ 0xaa ^ (0x19 ^ 0x46);
        constants[49] = 63 + 54 - 74 + 165 ^ 168 + 167 - 299 + 161;
        constants[50] = 0xa8 ^ 0xbe;
        constants[51] = 0x33 ^ 0x24;
        constants[52] = 0x53 ^ 0x7a ^ (0x87 ^ 0xb6);
        constants[53] = 0x27 ^ 0x3e;
        constants[54] = 14 + 22 - -15 + 166 ^ 4 + 3 - -110 + 78;
        constants[55] = 117 + 63 - 68 + 40 ^ 116 + 42 - 58 + 31;
        constants[56] = 0x42 ^ 0x5e;
        constants[57] = -(~0x362 & 0x77e7) & (~0x208 & 0x7fff);
        constants[58] = ~0xe42 & 0x1efe;
        constants[59] = -(~0x1818 & 0x7ada) & (~0x1120 & 0x7fef);
        constants[60] = -(~0x520e & 0x724f) & (~0x204 & 0x2eff);
        constants[61] = -(~0x2264 & 0x3377) & (~0x808 & 0x1fff);
        constants[62] = -(~0x7040 & 0x7641) & (~0x608a & 0x6fff);
        constants[63] = ~0x200a & 0x27af;
        constants[64] = ~0xd06 & 0x1dbe;
        constants[65] = ~0x345 & 0xf5f;
        constants[66] = ~0x2045 & 0x2cff;
        constants[67] = -(~0x4a0 & 0x2dab) & (~0x4000 & 0x6feb);
        constants[68] = ~0x7800 & 0x7edf;
        constants[69] = -(~0xc8c & 0x1ced) & (~0x4800 & 0x5fff);
        constants[70] = ~0x44ae & 0x46fe;
        constants[71] = -(~0x198 & 0x49bd) & (~0x3002 & 0x7faf);
        constants[72] = ~0x2802 & 0x2f8f;
        constants[73] = ~0x4c00 & 0x4ff5;
        constants[74] = ~0x2002 & 0x277f;
        constants[75] = -(~0x21fa & 0x79ff) & (~0x418 & 0x5fff);
        constants[76] = 0xcb ^ 0xa2 ^ (0x7a ^ 0x77);
        constants[77] = ~6 & 0x526;
        constants[78] = -(~0x28c8 & 0x79eb) & (~0x240 & 0x5ffa);
        constants[79] = ~0x30 & 0xd76;
        constants[80] = ~0x1602 & 0x3eef;
        constants[81] = ~0x5269 & 0x5eef;
        constants[82] = ~0x7228 & 0x7f7f;
        constants[83] = ~0x6054 & 0x67df;
        constants[84] = -(~0xc9e & 0x1ddf) & (~0x228 & 0x1fef);
        constants[85] = -(~0x518 & 0x557a) & (~0x200 & 0x5eef);
        constants[86] = -(~0x260e & 0x7e6f) & (~0 & 0x5ffb);
        constants[87] = ~0x5180 & 0x5dd9;
        constants[88] = -(~0x541c & 0x751e) & (~0x4220 & 0x6ffd);
        constants[89] = 165 + 93 - 72 + 2 ^ 101 + 120 - 179 + 120;
        constants[90] = 0x26 ^ 0x39;
        constants[91] = 0x6a ^ 0x4a;
        constants[92] = ~0x21 & 0xc7d;
        constants[93] = -(~0x5d8 & 0x15da) & (~0x6014 & 0x7cff);
        constants[94] = 0x26 ^ 7;
        constants[95] = 0x30 ^ 0x12;
        constants[96] = 0x70 ^ 0x18 ^ (0x89 ^ 0xc2);
        constants[97] = 0xa7 ^ 0x83;
        constants[98] = 0x7e ^ 0x1a ^ (0x1c ^ 0x5d);
        constants[99] = 0x9e ^ 0xb8;
        constants[100] = -(~0x1c5c & 0x7e7e) & (~0x1100 & 0x7f7f);
        constants[101] = ~0x5302 & 0x5feb;
        constants[102] = 0xe0 ^ 0xc7;
        constants[103] = -(~0xd94 & 0x5dff) & (~0x10 & 0x57ff);
        constants[104] = 8 + 66 - 48 + 127 ^ 160 + 157 - 285 + 145;
        constants[105] = ~0x2400 & 0x276f;
        constants[106] = -(~0x5490 & 0x57f3) & (~0x3008 & 0x3fff);
        constants[107] = ~0x5360 & 0x5fed;
        constants[108] = ~0x2846 & 0x3bce;
        constants[109] = 0xaf ^ 0x86;
        constants[110] = 0x60 ^ 0x1b ^ (0xc4 ^ 0x95);
        constants[111] = 0xaf ^ 0x84;
        constants[112] = ~0x1800 & 0x1de7;
        constants[113] = -(~0x4c54 & 0x4df5) & (~0x1810 & 0x7ff9);
        constants[114] = 79 + 133 - 77 + 43 ^ 133 + 79 - 117 + 63;
        constants[115] = 0xe9 ^ 0xc4;
        constants[116] = ~0x3d11 & 0x3f5f;
        constants[117] = 59 + 64 - 90 + 112 ^ 122 + 94 - 61 + 36;
        constants[118] = ~0x503a & 0x5cbf;
        constants[119] = ~0x6346 & 0x6fdf;
        constants[120] = 0x6a ^ 0x79 ^ (0xb6 ^ 0x8a);
        constants[121] = 0x4b ^ 0x7b;
        constants[122] = -(~0x514 & 0x7f56) & (~0x400 & 0x7ff5);
        constants[123] = -(~0x2900 & 0x7d27) & (~0 & 0x7fbf);
        constants[124] = 0x9c ^ 0xb6 ^ (0x67 ^ 0x7c);
        constants[125] = -(~0x32 & 0x5237) & (~0 & 0x5e9f);
        constants[126] = ~0x4194 & 0x4ddf;
        constants[127] = ~0x2648 & 0x27fe;
        constants[128] = -(~0x640 & 0x175d) & (~2 & 0x3d7e);
        constants[129] = 0x71 ^ 0x43;
        constants[130] = ~0x2016 & 0x7ddf;
        constants[131] = ~0x6061 & 0x6cfb;
        constants[132] = -(~0xa75 & 0x7a7f) & (~0x300 & 0x7fbf);
        constants[133] = 28 + 88 - -33 + 24 ^ 8 + 117 - -19 + 14;
        constants[134] = 0x46 ^ 0x72;
        constants[135] = ~0x2040 & 0x2d66;
        constants[136] = 0xbf ^ 0x8a;
        constants[137] = ~0x3200 & 0x3e75;
        constants[138] = -(~0x6c00 & 0x6e31) & (~0x3104 & 0x3ff7);
        constants[139] = 0x5e ^ 0x68;
        constants[140] = ~0x938 & 0xfff;
        constants[141] = 0x85 ^ 0xa2 ^ (0x1e ^ 0xe);
        constants[142] = -(~0x3726 & 0x7f27) & (~0x1020 & 0x5afb);
        constants[143] = 0xa8 ^ 0x90;
        constants[144] = -(~0x40 & 0x2377) & (~0x5041 & 0x7ff7);
        constants[145] = ~0x422a & 0x4eea;
        constants[146] = ~0x5826 & 0x5eef;
        constants[147] = -" ".length();
        constants[148] = 0x51 ^ 0x77 ^ (0x3f ^ 0x20);
        constants[149] = 0x61 ^ 0x5b;
        constants[150] = 0 ^ 0x3b;
        constants[151] = ~0x5111 & 0x5d9b;
        constants[152] = 0xb7 ^ 0x8b;
        constants[153] = -(~0x40ce & 0x41df) & (~0x22a1 & 0x7ffd);
        constants[154] = 0x49 ^ 0x74;
        constants[155] = -(~0x36d8 & 0x37f9) & (~0x7002 & 0x7dee);
        constants[156] = ~0x20d2 & 0x2dfe;
        constants[157] = -(~0x61b0 & 0x77fd) & (~0x6000 & 0x77fe);
        constants[158] = ~0x5398 & 0x7ffa;
        constants[159] = 0x49 ^ 0x77;
        constants[160] = -(~0x5eaa & 0x5fbf) & (~0x7280 & 0x7fff);
        constants[161] = -(~0x400 & 0x26c5) & (~0x1002 & 0x3fee);
        constants[162] = 0x81 ^ 0xbe;
        constants[163] = 0x21 ^ 0x61;
        constants[164] = 0x67 ^ 0x31 ^ (0x4c ^ 0x5b);
        constants[165] = ~0x3176 & 0x3dfe;
        constants[166] = 0x65 ^ 0x27;
        constants[167] = ~0x3348 & 0x3fda;
        constants[168] = 0xe9 ^ 0xaa;
        constants[169] = 172 + 203 - 301 + 146 ^ 29 + 75 - 96 + 144;
        constants[170] = 43 + 44 - 25 + 161 ^ 77 + 38 - 42 + 81;
        constants[171] = 0x5a ^ 0x3c ^ (0xa ^ 0x2a);
        constants[172] = 69 + 193 - 193 + 175 ^ 128 + 50 - 171 + 172;
        constants[173] = 0x92 ^ 0xc1 ^ (0x83 ^ 0x98);
        constants[174] = 0x19 ^ 0x61 ^ (0xb8 ^ 0x89);
        constants[175] = 0x29 ^ 0x63;
        constants[176] = 0x4a ^ 1;
        constants[177] = 52 + 82 - 63 + 184 ^ 6 + 123 - 105 + 155;
    }

    // Initialize string constants
    private static void initStringConstants() {
        messages = new String[constants[16]];
        messages[constants[0]] = decryptDes("", "");
        messages[constants[6]] = decryptDes("", "");
        messages[constants[11]] = decodeXor("", "");
        messages[constants[12]] = decodeXor("", "");
        messages[constants[13]] = decodeXor("", "");
        messages[constants[14]] = decodeXor("", "");
        messages[constants[10]] = decodeXor("", "");
        messages[constants[22]] = decryptDes("", "");
        messages[constants[23]] = decodeXor("", "");
        messages[constants[24]] = decryptEmptyKey("", "");
        messages[constants[25]] = decryptDes("", "");
        messages[constants[26]] = decryptDes("", "");
        messages[constants[27]] = decodeXor("", "");
        messages[constants[28]] = decryptEmptyKey("", "");
        messages[constants[29]] = decryptDes("", "");
        messages[constants[30]] = decryptDes("", "");
        messages[constants[31]] = decryptDes("", "");
        messages[constants[32]] = decryptEmptyKey("", "");
        messages[constants[33]] = decryptEmptyKey("", "");
        messages[constants[21]] = decodeXor("", "");
        messages[constants[48]] = decryptEmptyKey("", "");
        messages[constants[49]] = decryptDes("", "");
        messages[constants[50]] = decodeXor("", "");
        messages[constants[51]] = decryptEmptyKey("", "");
        messages[constants[52]] = decodeXor("", "");
        messages[constants[53]] = decryptDes("", "");
        messages[constants[54]] = decryptDes("", "");
        messages[constants[55]] = decryptDes("", "");
        messages[constants[56]] = decodeXor("", "");
        messages[constants[47]] = decodeXor("", "");
        messages[constants[89]] = decodeXor("", "");
        messages[constants[90]] = decodeXor("", "");
        messages[constants[91]] = decodeXor("", "");
        messages[constants[94]] = decodeXor("", "");
        messages[constants[95]] = decodeXor("", "");
        messages[constants[96]] = decryptEmptyKey("", "");
        messages[constants[97]] = decryptEmptyKey("", "");
        messages[constants[98]] = decodeXor("", "");
        messages[constants[99]] = decodeXor("", "");
        messages[constants[102]] = decodeXor("", "");
        messages[constants[104]] = decodeXor("", "");
        messages[constants[109]] = decryptEmptyKey("", "");
        messages[constants[110]] = decryptDes("", "");
        messages[constants[111]] = decodeXor("", "");
        messages[constants[114]] = decryptDes("", "");
        messages[constants[115]] = decryptDes("", "");
        messages[constants[117]] = decodeXor("", "");
        messages[constants[120]] = decryptDes("", "");
        messages[constants[121]] = decryptEmptyKey("", "");
        messages[constants[124]] = decodeXor("", "");
        messages[constants[129]] = decryptEmptyKey("", "");
        messages[constants[133]] = decodeXor("", "");
        messages[constants[134]] = decryptDes("", "");
        messages[constants[136]] = decodeXor("", "");
        messages[constants[139]] = decryptEmptyKey("", "");
        messages[constants[141]] = decodeXor("", "");
        messages[constants[143]] = decryptDes("", "");
        messages[constants[148]] = decryptDes("", "");
        messages[constants[149]] = decryptDes("", "");
        messages[constants[150]] = decryptEmptyKey("", "");
        messages[constants[152]] = decryptDes("", "");
        messages[constants[154]] = decryptEmptyKey("", "");
        messages[constants[159]] = decryptDes("", "");
        messages[constants[162]] = decodeXor("", "");
        messages[constants[163]] = decodeXor("", "");
        messages[constants[164]] = decryptDes("", "");
        messages[constants[166]] = decryptDes("", "");
        messages[constants[168]] = decryptEmptyKey("", "");
        messages[constants[169]] = decodeXor("", "");
        messages[constants[170]] = decryptEmptyKey("", "");
        messages[constants[171]] = decodeXor("", "");
        messages[constants[172]] = decryptEmptyKey("", "");
        messages[constants[173]] = decryptEmptyKey("", "");
        messages[constants[174]] = decryptDes("", "");
        messages[constants[175]] = decryptEmptyKey("", "");
        messages[constants[176]] = decryptDes("", "");
        messages[constants[177]] = decryptEmptyKey("", "");
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(digest, constants[23]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[11], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptEmptyKey(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(digest, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[11], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, String key) {
        // Decode Base64
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder output = new StringBuilder();
        int keyIndex = constants[0];
        for (int i = constants[0], len = encoded.length(); i < len; i++) {
            char c = encoded.charAt(i);
            output.append((char) (c ^ key.charAt(keyIndex % key.length())));
            keyIndex++;
        }
        return String.valueOf(output);
    }

    // True if the inventory does not contain the item
    private boolean lacksItem(int itemId) {
        return !Inventory.contains(itemId);
    }

    // True if the inventory holds fewer than the required count of the item
    private boolean lacksItemCount(int itemId, int requiredCount, boolean stacked) {
        if (!Inventory.contains(itemId)) {
            return true;
        }
        if (Inventory.getCount(stacked, itemId) >= requiredCount) {
            return false;
        }
        return true;
    }

    // Count quest items in inventory
    private int countQuestItems() {
        int count = Inventory.getCount(constants[146]);
        return count + Inventory.getCount(constants[68]);
    }

    // Handle Bank object interaction
    private void interactBankObject() {
        if (!Bank.isOpen()) {
            WorldPoint bankLocation = new WorldPoint(constants[165], constants[106], constants[11]);
            List<TileObject> bankObjects = TileObjects.getAt(bankLocation, messages[constants[166]]);
            if (bankObjects.isEmpty()) {
                Walker.walkTo(new WorldPoint(constants[165], constants[167], constants[11]));
                return;
            }
            if (bankObjects.size() == constants[6]) {
                if (!Reachable.isInteractable(bankObjects.get(constants[0]))) {
                    Walker.walkTo(new WorldPoint(constants[165], constants[167], constants[11]));
                    return;
                }
                bankObjects.get(constants[0]).interact(messages[constants[168]]);
            }
        }
    }

    private void talkToNpcDialog() {
        if (!checkPreconditions()) {
            return;
        }

        var npc = NPCs.getNearest(constants[7]);

        if (Dialog.isOpen()) {
            if (Dialog.isEnterInputOpen()) {
                Dialog.enterAmount(constants[6]);
            }
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE);
            return;
        }

        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(messages[constants[26]]);
        } else {
            Walker.walkTo(new WorldPoint(constants[8], constants[9], constants[0]));
        }
    }

    private boolean checkPreconditions() {
        if (lacksItem(constants[67])) {
            return false;
        }

        if (lacksItemCount(constants[68], constants[12], false)) {
            System.out.println(messages[constants[27]]);
            return false;
        }

        if (lacksItemCount(constants[63], constants[11], false)) {
            return false;
        }

        if (lacksItem(constants[69])) {
            System.out.println(messages[constants[28]]);
            return false;
        }

        if (lacksItem(constants[70])) {
            System.out.println(messages[constants[29]]);
            return false;
        }

        if (lacksItem(constants[71])) {
            System.out.println(messages[constants[30]]);
            return false;
        }

        if (lacksItem(constants[72])) {
            System.out.println(messages[constants[31]]);
            return false;
        }

        if (lacksItem(constants[38])) {
            System.out.println(messages[constants[32]]);
            return false;
        }

        if (lacksItem(constants[73])) {
            System.out.println(messages[constants[33]]);
            return false;
        }

        if (lacksItemCount(constants[74], constants[12], false)) {
            System.out.println(messages[constants[21]]);
            return false;
        }

        if (lacksItem(constants[35])) {
            System.out.println(messages[constants[48]]);
            return false;
        }

        if (Inventory.getCount(true, constants[75]) < constants[76]) {
            System.out.println(messages[constants[49]]);
            return false;
        }
        return true;
    }

}
