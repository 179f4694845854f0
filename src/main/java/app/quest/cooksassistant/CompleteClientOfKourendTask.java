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
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Completing Client Of Kourend")
public class CompleteClientOfKourendTask extends Task {

    static {
        initIntConstants();
        initStringConstants();
    }

    private final SquireQuesterConfig config;

    private static String[] stringConstants;
    private static int[] intConstants;

    @Inject
    public CompleteClientOfKourendTask(SquireQuesterConfig config) {
        this.config = config;
    }

    // Shared pool of array indices, item/NPC ids, coordinates and varbit ids
    private static void initIntConstants() {

        intConstants = new int[49];

        {
            intConstants[0] = 0;
            intConstants[1] = 30;
            intConstants[2] = 1;
            intConstants[3] = 10727;
            intConstants[4] = 1824;
            intConstants[5] = 3690;
            intConstants[6] = 9;
            intConstants[7] = 2;
            intConstants[8] = 3;
            intConstants[9] = 4;
            intConstants[10] = 5;
            intConstants[11] = 6;
            intConstants[12] = 7;
            intConstants[13] = 8;
            intConstants[14] = 21261;
            intConstants[15] = 1709;
            intConstants[16] = 3882;
            intConstants[17] = 16;
            intConstants[18] = 10;
            intConstants[19] = 11;
            intConstants[20] = 12;
            intConstants[21] = 13;
            intConstants[22] = 14;
            intConstants[23] = 15;
            intConstants[24] = 6943;
            intConstants[25] = 1772;
            intConstants[26] = 3586;
            intConstants[27] = 305;
            intConstants[28] = 1519;
            intConstants[29] = 3589;
            intConstants[30] = 7088;
            intConstants[31] = 1551;
            intConstants[32] = 3751;
            intConstants[33] = 7056;
            intConstants[34] = 1721;
            intConstants[35] = 3727;
            intConstants[36] = 6986;
            intConstants[37] = 1805;
            intConstants[38] = 3725;
            intConstants[39] = 5622;
            intConstants[40] = 5621;
            intConstants[41] = 5620;
            intConstants[42] = 5624;
            intConstants[43] = 5623;
            intConstants[44] = 21260;
            intConstants[45] = 314;
            intConstants[46] = 21259;
            intConstants[47] = 3232;
            intConstants[48] = 3296;
        }


    }

    private static String decryptDes(String in, String passphrase) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(passphrase.getBytes(StandardCharsets.UTF_8)),
                    intConstants[13]), "DES");
            Cipher des = Cipher.getInstance("DES");
            des.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8));
            return new String(des.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXorString(String string, String key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        for (int i = intConstants[0], j = intConstants[0]; isLessThan(i, string.toCharArray().length); i++) {
            builder.append((char) (string.toCharArray()[i] ^ key.toCharArray()[j % key.length()]));
            j++;
        }
        return String.valueOf(builder);
    }

    private static void initStringConstants() {

        stringConstants = new String[intConstants[11]];
        {
            stringConstants[intConstants[0]] = decodeXorString("", "");
            stringConstants[intConstants[2]] = decodeXorString("", "");
            stringConstants[intConstants[7]] = decryptDes("", "");
            stringConstants[intConstants[8]] = decodeXorString("", "");
            stringConstants[intConstants[9]] = decryptDes("", "");
            stringConstants[intConstants[10]] = decodeXorString("", "");
        }
    }

    private static boolean isAtLeast(int numberOne, int numberTwo) {
        return numberOne >= numberTwo;
    }

    private static boolean isNull(Object obj) {

        return obj == null;
    }

    private static boolean isNotNull(Object obj) {

        return !isNull(obj);
    }

    private static boolean isEqual(int numberOne, int numberTwo) {

        return numberOne == numberTwo;
    }

    private static boolean isLessThan(int numberOne, int numberTwo) {

        return numberOne < numberTwo;
    }

    private static boolean isPositive(int n) {

        return n > 0;
    }

    private void continueDialogIfOpen() {

        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            sleep(intConstants[7]);
        }
    }

    private int getQuestProgress() {

        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_CLIENT_OF_KOUREND.getId());
    }

    private boolean isQuestFlagA() {

        if (isEqual(Static.getClient().getVarbitValue(intConstants[42]), intConstants[2])) {
            return intConstants[2] != 0;
        }
        return intConstants[0] != 0;
    }

    private boolean isQuestFlagB() {

        if (isEqual(Static.getClient().getVarbitValue(intConstants[41]), intConstants[2])) {
            return intConstants[2] != 0;
        }
        return intConstants[0] != 0;
    }

    private boolean isQuestFlagC() {

        if (isEqual(Static.getClient().getVarbitValue(intConstants[43]), intConstants[2])) {
            return intConstants[2] != 0;
        }
        return intConstants[0] != 0;
    }

    private boolean isQuestFlagD() {

        if (isEqual(Static.getClient().getVarbitValue(intConstants[39]), intConstants[2])) {
            return intConstants[2] != 0;
        }
        return intConstants[0] != 0;
    }

    private boolean isQuestFlagE() {

        if (isEqual(Static.getClient().getVarbitValue(intConstants[40]), intConstants[2])) {
            return intConstants[2] != 0;
        }
        return intConstants[0] != 0;
    }

    public boolean run() {

        if (!config.quest().equals(QuestId.CLIENT_OF_KOUREND)) {
            return intConstants[0] != 0;
        }
        int progress = getQuestProgress();
        if (isAtLeast(progress, intConstants[1])) {
            return intConstants[0] != 0;
        }
        System.out.println("" + progress);
        switch (progress) {
            case 0: {
                runGatherStep();
                continueDialogIfOpen();
                talkToEighthNpc();
                break;
            }
            case 1: {
                useItemOnItem();
                talkToFirstNpc();
                talkToSecondNpc();
                talkToFourthNpc();
                talkToThirdNpc();
                talkToFifthNpc();
                continueDialogIfOpen();
                break;
            }
            case 2: {
                talkToSeventhNpc();
                continueDialogIfOpen();
                break;
            }
            case 3: {
                talkToSeventhNpc();
                break;
            }
            case 4: {
                fetchItemOrWalk();
                break;
            }
            case 5: {
                talkToSixthNpc();
                continueDialogIfOpen();
                break;
            }
            case 6: {
                // falls through to default
                continueDialogIfOpen();
            }
            default: {
                return intConstants[0] != 0;
            }
        }
        return intConstants[2] != 0;
    }

    private void runGatherStep() {

        gatherNearbyTargets();
    }

    private void gatherNearbyTargets() {

        int itemId = intConstants[45];
        int[] containsItemId = new int[intConstants[2]];
        containsItemId[intConstants[0]] = itemId;
        if (Inventory.contains(containsItemId)) {
            return;
        }
        if (isNotNull(Players.getLocal().getInteracting())) {
            return;
        }
        String[] names = new String[intConstants[2]];
        names[intConstants[0]] = stringConstants[intConstants[7]];
        NPC npc = NPCs.getNearest(names);
        int tileItemId = intConstants[45];
        int[] items = new int[intConstants[2]];
        items[intConstants[0]] = tileItemId;
        TileItem tileItem = TileItems.getNearest(items);
        if (isNotNull(tileItem) && Reachable.isInteractable(tileItem)) {
            tileItem.interact(stringConstants[intConstants[8]]);
        } else if (isNotNull(npc) && Reachable.isInteractable(npc) && isNull(Players.getLocal().getInteracting())) {
            npc.interact(stringConstants[intConstants[9]]);
        } else {
            Walker.walkTo(new WorldPoint(intConstants[47], intConstants[48], intConstants[0]));
        }
    }

    private void useItemOnItem() {

        int itemOne = intConstants[44];
        int[] containsItemToUse = new int[intConstants[2]];
        containsItemToUse[intConstants[0]] = itemOne;
        if (Inventory.contains(containsItemToUse)) {
            return;
        }
        int itemToUse = intConstants[45];
        int[] getItemToUse = new int[intConstants[2]];
        getItemToUse[intConstants[0]] = itemToUse;
        Item item = Inventory.getFirst(getItemToUse);
        if (isNull(item)) {
            return;
        }
        int itemToUseOn = intConstants[46];
        int[] getItemToUseOn = new int[intConstants[2]];
        getItemToUseOn[intConstants[0]] = itemToUseOn;
        item.useOn(Inventory.getFirst(getItemToUseOn));
    }

    private void fetchItemOrWalk() {

        int itemId = intConstants[14];
        int[] contains = new int[intConstants[2]];
        contains[intConstants[0]] = itemId;
        if (Inventory.contains(contains)) {

            if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(intConstants[15], intConstants[16], intConstants[0])))) {
                System.out.println(stringConstants[intConstants[0]]);
                Walker.walkTo(new WorldPoint(intConstants[15], intConstants[16], intConstants[0]));
                sleep(intConstants[10]);
            } else {

                int itemId1 = intConstants[14];
                int[] listItemIdOne = new int[intConstants[2]];
                listItemIdOne[intConstants[0]] = itemId1;
                Inventory.getFirst(listItemIdOne).interact(stringConstants[intConstants[2]]);
            }
        }
    }

    private void talkToNpcOrWalk(int id, WorldPoint location, DialogOption... dialogOptions) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(dialogOptions);
        } else {
            int[] ids = new int[intConstants[2]];
            ids[intConstants[0]] = id;
            NPC npc = NPCs.getNearest(ids);
            if (isNotNull(npc) && Reachable.isInteractable(npc)) {
                npc.interact(stringConstants[intConstants[10]]);
            } else {
                System.out.println("" + id + "" + location);
                Walker.walkTo(location);
                sleep(intConstants[7]);
            }
        }
    }

    private void talkToFirstNpc() {
        if (isQuestFlagC()) {
            return;
        }
        int npcId = intConstants[27];
        WorldPoint location = new WorldPoint(intConstants[28], intConstants[29], intConstants[0]);
        DialogOption[] dialogOptions = new DialogOption[intConstants[18]];
        dialogOptions[intConstants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[2]] = DialogOption.CHAT_OPTION_FOUR;
        dialogOptions[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[9]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[10]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[11]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[13]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[6]] = DialogOption.CHAT_OPTION_THREE;
        talkToNpcOrWalk(npcId, location, dialogOptions);
    }

    private void talkToSecondNpc() {
        if (!isQuestFlagC()) {
            return;
        }
        if (isQuestFlagA()) {
            return;
        }
        int npcId = intConstants[24];
        WorldPoint location = new WorldPoint(intConstants[25], intConstants[26], intConstants[0]);
        DialogOption[] dialogOptions = new DialogOption[intConstants[18]];
        dialogOptions[intConstants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[2]] = DialogOption.CHAT_OPTION_THREE;
        dialogOptions[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[9]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[10]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[11]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[13]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[6]] = DialogOption.CHAT_OPTION_THREE;
        talkToNpcOrWalk(npcId, location, dialogOptions);
    }

    private void talkToThirdNpc() {
        if (!isQuestFlagE()) {
            return;
        }
        if (isQuestFlagD()) {
            return;
        }
        int npcId = intConstants[30];
        WorldPoint location = new WorldPoint(intConstants[31], intConstants[32], intConstants[0]);
        DialogOption[] dialogOptions = new DialogOption[intConstants[18]];
        dialogOptions[intConstants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[2]] = DialogOption.CHAT_OPTION_FOUR;
        dialogOptions[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[9]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[10]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[11]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[13]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[6]] = DialogOption.CHAT_OPTION_THREE;
        talkToNpcOrWalk(npcId, location, dialogOptions);
    }

    private void talkToFourthNpc() {
        if (!isQuestFlagA()) {
            return;
        }
        if (isQuestFlagE()) {
            return;
        }
        int npcId = intConstants[33];
        WorldPoint location = new WorldPoint(intConstants[34], intConstants[35], intConstants[0]);
        DialogOption[] dialogOptions = new DialogOption[intConstants[18]];
        dialogOptions[intConstants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[2]] = DialogOption.CHAT_OPTION_FOUR;
        dialogOptions[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[9]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[10]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[11]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[13]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[6]] = DialogOption.CHAT_OPTION_THREE;
        talkToNpcOrWalk(npcId, location, dialogOptions);
    }

    private void talkToFifthNpc() {
        if (!isQuestFlagD()) {
            return;
        }
        if (isQuestFlagB()) {
            return;
        }
        int npcId = intConstants[36];
        WorldPoint location = new WorldPoint(intConstants[37], intConstants[38], intConstants[0]);
        DialogOption[] dialogOptions = new DialogOption[intConstants[6]];
        dialogOptions[intConstants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[2]] = DialogOption.CHAT_OPTION_THREE;
        dialogOptions[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[9]] = DialogOption.CHAT_OPTION_THREE;
        dialogOptions[intConstants[10]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[11]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[13]] = DialogOption.CHAT_OPTION_ONE;
        talkToNpcOrWalk(npcId, location, dialogOptions);
    }

    private void talkToSixthNpc() {
        int npcId = intConstants[3];
        WorldPoint location = new WorldPoint(intConstants[4], intConstants[5], intConstants[0]);
        DialogOption[] dialogOptions = new DialogOption[intConstants[6]];
        dialogOptions[intConstants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[2]] = DialogOption.CHAT_OPTION_FOUR;
        dialogOptions[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[9]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[10]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[11]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[13]] = DialogOption.CHAT_OPTION_ONE;
        talkToNpcOrWalk(npcId, location, dialogOptions);
    }

    private void talkToSeventhNpc() {
        int itemId = intConstants[14];
        int[] contains = new int[intConstants[2]];
        contains[intConstants[0]] = itemId;
        if (Inventory.contains(contains)) {
            return;
        }
        int npcId = intConstants[3];
        WorldPoint location = new WorldPoint(intConstants[4], intConstants[5], intConstants[0]);
        DialogOption[] dialogOptions = new DialogOption[intConstants[17]];
        dialogOptions[intConstants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[2]] = DialogOption.CHAT_OPTION_FOUR;
        dialogOptions[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[8]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[9]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[10]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[11]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[12]] = DialogOption.QUEST;
        dialogOptions[intConstants[13]] = DialogOption.PLAIN_CONTINUE;
        dialogOptions[intConstants[6]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[18]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[19]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[20]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[21]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[22]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[23]] = DialogOption.PLAYER_CONTINUE;
        talkToNpcOrWalk(npcId, location, dialogOptions);
    }

    private void talkToEighthNpc() {
        int itemId = intConstants[45];
        int[] contains = new int[intConstants[2]];
        contains[intConstants[0]] = itemId;
        if (!Inventory.contains(contains)) {
            return;
        }
        int npcId = intConstants[3];
        WorldPoint location = new WorldPoint(intConstants[4], intConstants[5], intConstants[0]);
        DialogOption[] dialogOptions = new DialogOption[intConstants[6]];
        dialogOptions[intConstants[0]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[2]] = DialogOption.CHAT_OPTION_FOUR;
        dialogOptions[intConstants[7]] = DialogOption.PLAYER_CONTINUE;
        dialogOptions[intConstants[8]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[9]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[10]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[11]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[12]] = DialogOption.NPC_CONTINUE;
        dialogOptions[intConstants[13]] = DialogOption.CHAT_OPTION_ONE;
        talkToNpcOrWalk(npcId, location, dialogOptions);
    }
}
