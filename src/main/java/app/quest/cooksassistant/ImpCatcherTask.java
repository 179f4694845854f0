package app.quest.cooksassistant;

import static net.runelite.api.DialogOption.CHAT_OPTION_ONE;
import static net.runelite.api.DialogOption.NPC_CONTINUE;
import static net.runelite.api.DialogOption.PLAYER_CONTINUE;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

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
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook.Standard;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Completing Imp Catcher")
public class ImpCatcherTask extends Task {

    private final SquireQuesterConfig config;

    @Inject
    public ImpCatcherTask(SquireQuesterConfig config) {
        this.config = config;
    }



    public boolean run() {
        if (config.quest().equals(QuestId.IMP_CATCHER)) {
            int progress = getQuestProgress();
            if (progress >= 2) {
                return false;
            }
            System.out.println("" + progress);
            switch (progress) {
                case 0:
                    handleBank();
                    pickUpItems();
                    handleInventory();
                    handleRegionDialog();
                    return true;
                case 1:
                    startDialog();
            }
        }
        return false;
    }

    //Bank handling
    private void handleBank() {
        if (Inventory.contains(12736)) {
            Inventory.getFirst(12736).interact(stringConstants[11]);
            return;
        }

        if (Inventory.contains(558) && Inventory.getCount(true, 558) > 10) {
            return;
        }

        // restock when the inventory is nearly full, or when short of coins and item 1381 is not in the inventory
        if (Inventory.getFreeSlots() <= 2 || (Inventory.getCount(true, 995) < 5000 && !Inventory.contains(1381))) {
            // if the bank is not open, walk to it and open it
            if (!Bank.isOpen()) {
                WorldPoint bankLocation = new WorldPoint(3186, 3436, 0);
                List<TileObject> bankObjects = TileObjects.getAt(bankLocation, stringConstants[12]);
                if (bankObjects.isEmpty()) {
                    Walker.walkTo(new WorldPoint(3185, 3436, 0));
                    return;
                }
                if (bankObjects.size() == 1) {
                    if (!Reachable.isInteractable(bankObjects.get(0)))
                    {
                        Walker.walkTo(new WorldPoint(3185, 3436, 0));
                        return;
                    }
                    bankObjects.get(0).interact(stringConstants[13]);
                }
                return;
            }


            // clear the inventory
            if (Bank.isOpen()) {
                Bank.depositInventory();
            }
        }

        // withdraw 5000 of item 995 if the bank holds enough
        if (Bank.isOpen() && Inventory.getCount(true, 995) <= 5000 && Bank.getCount(true, 995) >= 5000) {
            Bank.withdraw(995, 5000, Bank.WithdrawMode.ITEM);
            sleep(5);
        }

        // equip item 1381: wield it, buy it, or walk to the shop
        if (!Equipment.contains(1381)) {
            if (Inventory.contains(1381)) {
                Inventory.getFirst(1381).interact(stringConstants[14]);
            } else if (Shop.isOpen()) {
                Shop.buyOne(1381);
            } else {
                NPC shopKeeper = NPCs.getNearest(2880);
                if (shopKeeper != null && Reachable.isInteractable(shopKeeper)) {
                    shopKeeper.interact(stringConstants[15]);
                } else {
                    Walker.walkTo(new WorldPoint(3202, 3433, 0));
                }
            }
            return;
        }

        if (!Inventory.contains(558)) {
            // an open shop is the rune seller's only while standing at his shop
            if (Shop.isOpen() && Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(3254, 3401, 0)) < 10) {
                Shop.buyFifty(12736);
            } else {
                NPC shopKeeper = NPCs.getNearest(11435);
                if (shopKeeper != null && Reachable.isInteractable(shopKeeper)) {
                    shopKeeper.interact(stringConstants[16]);
                } else {
                    Walker.walkTo(new WorldPoint(3254, 3401, 0));
                    sleep(2);
                }
            }
        }
    }

    private void handleInventory() {
        if (!Inventory.contains(558)) return;

        if (Inventory.contains(1470) &&
                Inventory.contains(1472) &&
                Inventory.contains(1474) &&
                Inventory.contains(1476)) {
            return;
        }

        if (!Inventory.contains(1470) && TileItems.getNearest(1470) != null) {
            return;
        }
        if (!Inventory.contains(1472) && TileItems.getNearest(1472) != null) {
            return;
        }
        if (!Inventory.contains(1474) && TileItems.getNearest(1474) != null) {
            return;
        }
        if (!Inventory.contains(1476) && TileItems.getNearest(1476) != null) {
            return;
        }

        if (Players.getLocal().getInteracting() != null) {
            return;
        }

        if (Dialog.canContinue()) {
            Dialog.continueSpace();
        }

        if (!Magic.isAutoCasting() && Inventory.contains(558)) {
            if (Widgets.get(201, 1, 1) != null) {
                Widgets.get(201, 1, 1).interact(stringConstants[8]);
            }
            if (Widgets.get(593, 26) != null) {
                Widgets.get(593, 26).interact(stringConstants[9]);
            }
            return;
        }


        NPC chicken = NPCs.getNearest(npc -> npc.getName().equals(stringConstants[18]) && !npc.isDead());

        if (chicken != null && Reachable.isInteractable(chicken)) {
            final int currRegion = Players.getLocal().getWorldLocation().getRegionID();
            if (currRegion != 10290 && currRegion != 10546) {
                Walker.walkTo(new WorldPoint(2627, 3216, 0));
                return;
            }

            chicken.interact(stringConstants[10]);
        } else {
            Walker.walkTo(new WorldPoint(2627, 3216, 0));
        }
    }


    private void pickUpItems() {
        TileItem impRemains = TileItems.getNearest(item -> item.getName().contains(stringConstants[19]) && !Inventory.contains(item.getId()));
        if (Objects.isNull(impRemains)) return;
        if (!Inventory.contains(1470) && impRemains.getName().contains(stringConstants[0]))
            impRemains.interact(stringConstants[1]);
        else if (!Inventory.contains(1472) && impRemains.getName().contains(stringConstants[2]))
            impRemains.interact(stringConstants[3]);
        else if (!Inventory.contains(1474) && impRemains.getName().contains(stringConstants[4]))
            impRemains.interact(stringConstants[5]);
        else if (!Inventory.contains(1476) && impRemains.getName().contains(stringConstants[6]))
            impRemains.interact(stringConstants[7]);
    }

    private void handleRegionDialog() {
        if (!Inventory.contains(1470) ||
                !Inventory.contains(1472) ||
                !Inventory.contains(1474) ||
                !Inventory.contains(1476)) return;


        // outside these regions, home teleport first
        if (!(Players.getLocal().getWorldLocation().getRegionID() == 12850) && !(Players.getLocal().getWorldLocation().getRegionID() == 12849) &&
                !(Players.getLocal().getWorldLocation().getRegionID() == 12593) && !(Players.getLocal().getWorldLocation().getRegionID() == 12594) &&
                !(Players.getLocal().getWorldLocation().getRegionID() == 12338) && !(Players.getLocal().getWorldLocation().getRegionID() == 12337)) {
            if (!Magic.isHomeTeleportOnCooldown()) {
                if (Players.getLocal().getAnimation() == -1) {
                    Magic.cast(Standard.HOME_TELEPORT);
                    sleep(10);
                }
            }
            return;
        }

        talkToNpcOrWalk(7746, new WorldPoint(3104, 3163, 2),
                PLAYER_CONTINUE, NPC_CONTINUE, CHAT_OPTION_ONE, PLAYER_CONTINUE, NPC_CONTINUE,
                NPC_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, CHAT_OPTION_ONE);
    }

    private void startDialog() {
        if (!Inventory.contains(1470) ||
                !Inventory.contains(1472) ||
                !Inventory.contains(1474) ||
                !Inventory.contains(1476)) return;

        talkToNpcOrWalk(7746, new WorldPoint(3104, 3163, 2),
                PLAYER_CONTINUE, NPC_CONTINUE, CHAT_OPTION_ONE, PLAYER_CONTINUE, NPC_CONTINUE,
                NPC_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, NPC_CONTINUE, CHAT_OPTION_ONE);
    }

    private int getQuestProgress() {
        return Vars.getVarp(QuestVarp.QUEST_IMP_CATCHER.getId());
    }

    private void talkToNpcOrWalk(int npcId, WorldPoint location, DialogOption... dialogOptions) {
        if (Dialog.isOpen()) { Dialog.invokeDialog(dialogOptions); return; }

        NPC npc = NPCs.getNearest(npcId);
        if (npc != null && Reachable.isInteractable(npc))
            npc.interact(stringConstants[17]);
        else
            Walker.walkTo(location);
    }

    private static String decodeXor(final String base64, final String key) {
        String decoded = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] chars = key.toCharArray();
        int i = 0; for (final char c : decoded.toCharArray()) {
            sb.append((char) (c ^ chars[i % chars.length]));
            i++;
        }
        return String.valueOf(sb);
    }

    private static int[] intConstants;
    static {
        initIntConstants();
    }

    private static String[] stringConstants;
    static {
        initStringConstants();
    }

    private static String decryptDesNoKey(String encryptedText, String secretKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[1], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedText, String secretKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), intConstants[23]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[1], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[55]];
        stringConstants[intConstants[0]] = decryptDesNoKey("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[18]] = decryptDes("", "");
        stringConstants[intConstants[19]] = decryptDes("", "");
        stringConstants[intConstants[20]] = decodeXor("", "");
        stringConstants[intConstants[21]] = decryptDesNoKey("", "");
        stringConstants[intConstants[22]] = decodeXor("", "");
        stringConstants[intConstants[23]] = decryptDesNoKey("", "");
        stringConstants[intConstants[24]] = decodeXor("", "");
        stringConstants[intConstants[14]] = decryptDesNoKey("", "");
        stringConstants[intConstants[34]] = decodeXor("", "");
        stringConstants[intConstants[40]] = decodeXor("", "");
        stringConstants[intConstants[42]] = decryptDes("", "");
        stringConstants[intConstants[43]] = decryptDesNoKey("", "");
        stringConstants[intConstants[45]] = decryptDes("", "");
        stringConstants[intConstants[49]] = decryptDes("", "");
        stringConstants[intConstants[52]] = decryptDesNoKey("", "");
        stringConstants[intConstants[53]] = decryptDes("", "");
        stringConstants[intConstants[54]] = decodeXor("", "");
    }


    private static void initIntConstants() {
        intConstants = new int[56];
        intConstants[0] = (0xb4 ^ 0x9f) & ~(0x27 ^ 0xc);
        intConstants[1] = "  ".length();
        intConstants[2] = " ".length();
        intConstants[3] = -(~0x26b2 & 0x36f3) & (~0x6000 & 0x75fe);
        intConstants[4] = ~0x623d & 0x67fd;
        intConstants[5] = ~0x6838 & 0x6dfa;
        intConstants[6] = -(~0x1504 & 0x7727) & (~0x1009 & 0x77ef);
        intConstants[7] = ~0x4cc8 & 0x7efa;
        intConstants[8] = -(~0x600c & 0x6ccd) & (~0xe & 0x3eff);
        intConstants[9] = ~0x64c & 0x377d;
        intConstants[10] = ~0xc01 & 0x3d33;
        intConstants[11] = -(0x2f ^ 0x66) & (~0x805 & 0x387f);
        intConstants[12] = ~0x48ca & 0x78fb;
        intConstants[13] = -" ".length();
        intConstants[14] = 0x3c ^ 0x7c ^ (0x23 ^ 0x69);
        intConstants[15] = ~0x61b0 & 0x7ff2;
        intConstants[16] = ~0x6212 & 0x6e32;
        intConstants[17] = ~0x72a0 & 0x7efb;
        intConstants[18] = "   ".length();
        intConstants[19] = 0xf0 ^ 0x8b ^ 17 + 61 - -16 + 33;
        intConstants[20] = 74 + 35 - 81 + 102 ^ 44 + 71 - 105 + 125;
        intConstants[21] = 0xf6 ^ 0xb9 ^ (0x6c ^ 0x25);
        intConstants[22] = 33 + 149 - 160 + 133 ^ 126 + 88 - 128 + 70;
        intConstants[23] = 0x49 ^ 0x41;
        intConstants[24] = 0x4b ^ 0x42;
        intConstants[25] = -(~0xa4c & 0x7ade) & (~0x540 & 0x77ff);
        intConstants[26] = 107 + 157 - 203 + 140;
        intConstants[27] = -(~0x1f0 & 0x79fd) & (~0x182 & 0x7bdf);
        intConstants[28] = 0x9b ^ 0x81 ^ (0x83 ^ 0x87) & ~(0x5c ^ 0x58);
        intConstants[29] = ~0x51cc & 0x79fe;
        intConstants[30] = -(~0x1930 & 0x59fa) & (~0x1400 & 0x7dfb);
        intConstants[31] = ~0x6598 & 0x6fdb;
        intConstants[32] = -(~0x5404 & 0x774c) & (~0x5000 & 0x7fd7);
        intConstants[33] = ~0x4c1c & 0x7ddc;
        intConstants[34] = 0xe4 ^ 0xb2 ^ (0xe5 ^ 0xb8);
        intConstants[35] = ~0x101c & 0x13ff;
        intConstants[36] = ~2 & 0x138a;
        intConstants[37] = ~0x7282 & 0x77e7;
        intConstants[38] = ~0x630d & 0x6f7f;
        intConstants[39] = ~0x291 & 0xffd;
        intConstants[40] = 0x9c ^ 0x90;
        intConstants[41] = ~0x7080 & 0x7cf1;
        intConstants[42] = 0x64 ^ 0x69 ^ (0x4d ^ 0x66) & ~(0xef ^ 0xc4);
        intConstants[43] = 0x8f ^ 0xc3 ^ (0x19 ^ 0x5b);
        intConstants[44] = -(~0x841 & 0x48dd) & (~0x24 & 0x4bff);
        intConstants[45] = 0x36 ^ 0x39;
        intConstants[46] = ~0x3154 & 0x3dd6;
        intConstants[47] = -(~0x4414 & 0x7697) & (~0x14 & 0x3fff);
        intConstants[48] = ~0x4010 & 0x6cbb;
        intConstants[49] = 0xd9 ^ 0x86 ^ (0x8f ^ 0xc0);
        intConstants[50] = ~0x5208 & 0x5ebe;
        intConstants[51] = ~0x20a2 & 0x2deb;
        intConstants[52] = 0x22 ^ 0x33;
        intConstants[53] = 0x33 ^ 0x21;
        intConstants[54] = 0xd3 ^ 0xc0;
        intConstants[55] = 0x77 ^ 0x63;
    }
}
