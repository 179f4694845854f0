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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

@TaskDesc(name = "Completing Sheep Shearer")
public class SheepShearerTask extends Task {

	private static String[] STRINGS;
	private static int[] INTEGERS;
	private final SquireQuesterConfig config;

    private static boolean checkNotEquals(int first, int second) {
        return (first ^ second) != 0;
    }
    
    private static boolean isNotNull(Object t) {
        return t != null;
    }
    
    private static boolean checkEquals(int first, int second) {
        return first == second;
    }

	private static boolean checkBelow(int x, int y) {
		return x < y;
	}

	private static boolean checkAtLeast(int x, int y) {
		return x >= y;
	}

    private int getQuestProgress() {
        return Vars.getVarp(QuestVarp.QUEST_SHEEP_SHEARER.getId());
    }

    @Inject
    public SheepShearerTask(final SquireQuesterConfig config) {
    	this.config = config;
    }

	/**
	 * Returns true when the inventory holds no coins; logs a message when the bank has none either.
	 */
	public boolean needsCoins() {
        if (!Inventory.contains(INTEGERS[6])) {
            if (!Bank.contains(INTEGERS[6])) {
                System.out.println(STRINGS[9]);
            }
            return INTEGERS[3] != 0;
        }
        return INTEGERS[0] != 0;
    }

    @Override
    public boolean run() {
        if (!config.quest().equals(QuestId.SHEEP_SHEARER)) {
            return INTEGERS[0] != 0;
        }
        if (checkAtLeast(getQuestProgress(), INTEGERS[1])) {
            return INTEGERS[0] != 0;
        }
        System.out.println(getQuestProgress());
        bankVisit: {
            // Bank when the inventory is filling up without any wool, or when neither coins nor shears are carried.
            restockCheck: {
                if (checkBelow(Inventory.getFreeSlots(), INTEGERS[2])) {
                    if (!Inventory.contains(INTEGERS[4])) {
                        if (!Inventory.contains(INTEGERS[5])) {
                            break restockCheck;
                        }
                    }
                }
                if (Inventory.contains(INTEGERS[6])) {
                    break bankVisit;
                }
                if (Inventory.contains(INTEGERS[7])) {
                    break bankVisit;
                }
            }
            if (!Bank.isOpen()) {
                final WorldPoint BANK_TILE = new WorldPoint(INTEGERS[8], INTEGERS[9], INTEGERS[10]);
                final List<TileObject> BANK_OBJECTS = TileObjects.getAt(BANK_TILE, STRINGS[0]);
                if (BANK_OBJECTS.isEmpty()) {
                    Walker.walkTo(new WorldPoint(INTEGERS[8], INTEGERS[11], INTEGERS[10]));
                    return INTEGERS[0] != 0;
                }
                if (checkEquals(BANK_OBJECTS.size(), INTEGERS[3])) {
                    if (!Reachable.isInteractable(BANK_OBJECTS.get(INTEGERS[0]))) {
                        Walker.walkTo(new WorldPoint(INTEGERS[8], INTEGERS[11], INTEGERS[10]));
                        return INTEGERS[0] != 0;
                    }
                    BANK_OBJECTS.get(INTEGERS[0]).interact(STRINGS[1]);
                }
                return INTEGERS[0] != 0;
            }
            if (checkBelow(Inventory.getFreeSlots(), INTEGERS[2])) {
                Bank.depositInventory();
            }
            if (Bank.isOpen() && needsCoins()) {
                Bank.withdraw(INTEGERS[6], INTEGERS[3], Bank.WithdrawMode.ITEM);
                this.sleep(INTEGERS[3]);
            }
        }
        if (Bank.isOpen() && needsCoins()) {
            Bank.withdraw(INTEGERS[6], INTEGERS[3], Bank.WithdrawMode.ITEM);
        }

        if (Inventory.contains(INTEGERS[6]) && !Inventory.contains(INTEGERS[7])) {
            if (Shop.isOpen()) {
                Shop.buyOne(INTEGERS[7]);
                return INTEGERS[0] != 0;
            }
            final NPC SHOPKEEPER = NPCs.getNearest(STRINGS[2]);
            if (isNotNull(SHOPKEEPER)) {
                SHOPKEEPER.interact(STRINGS[3]);
                return INTEGERS[0] != 0;
            }
            Walker.walkTo(new WorldPoint(INTEGERS[13], INTEGERS[14], INTEGERS[0]));
        }
        if (Inventory.contains(INTEGERS[7]) && checkBelow(getWoolCount(), INTEGERS[2])) {
            final NPC USEFUL_SHEEP = NPCs.getNearest((npc) -> npc.getName().equals(STRINGS[10]) && npc.hasAction(STRINGS[11]));
            if (isNotNull(USEFUL_SHEEP) && Reachable.isInteractable(USEFUL_SHEEP)
                    && checkNotEquals(USEFUL_SHEEP.getId(), INTEGERS[15])) {
                USEFUL_SHEEP.interact(STRINGS[4]);
                return INTEGERS[0] != 0;
            }
            Walker.walkTo(new WorldPoint(INTEGERS[17], INTEGERS[18], INTEGERS[0]));
        }
        if (checkEquals(getWoolCount(), INTEGERS[2])) {
            if (Inventory.contains(INTEGERS[4])) {
                if (checkNotEquals(Players.getLocal().getAnimation(), INTEGERS[19])) {
                    return INTEGERS[0] != 0;
                }
                final TileObject SPINNING_WHEEL = TileObjects.getNearest(STRINGS[5]);

                if (isNotNull(SPINNING_WHEEL) && Reachable.isInteractable(SPINNING_WHEEL)) {
                    if (!Production.isOpen()) {
                        SPINNING_WHEEL.interact(STRINGS[6]);
                    }
                    Production.chooseOption(STRINGS[7]);
                    return INTEGERS[0] != 0;
                }
                Walker.walkTo(new WorldPoint(INTEGERS[23], INTEGERS[24], INTEGERS[3]));
                return INTEGERS[0] != 0;
            }
            if (Dialog.isOpen()) {
                // Quest dialogue, answered step by step in this order
                Dialog.invokeDialog(
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.CHAT_OPTION_ONE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE,
                        DialogOption.PLAIN_CONTINUE,
                        DialogOption.PLAYER_CONTINUE,
                        DialogOption.NPC_CONTINUE);
                return INTEGERS[0] != 0;
            }
            final NPC QUEST_GIVER = NPCs.getNearest(INTEGERS[37]);
            if (isNotNull(QUEST_GIVER) && Reachable.isInteractable(QUEST_GIVER)) {
                QUEST_GIVER.interact(STRINGS[8]);
                return INTEGERS[0] != 0;
            }
            Walker.walkTo(new WorldPoint(INTEGERS[38], INTEGERS[39], INTEGERS[0]));
        }

        return INTEGERS[3] != 0;
    }

    private int getWoolCount() {
        return Inventory.getCount(INTEGERS[4])
                + Inventory.getCount(INTEGERS[5]);
    }

	private static String decryptXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = INTEGERS[0];
		final char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = INTEGERS[0];
		while (index < length) {
			final char current = chars[index];
			builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			index++;
			if ("  ".length() <= 0) {
				return null;
			}
		}
		return String.valueOf(builder);
	}

	static {
		initIntegers();
		initStrings();
	}

	private static void initIntegers() {
		INTEGERS = new int[40];
		INTEGERS[0] = (0x2d ^ 0x5e ^ (0x52 ^ 0x34)) & (38 + 101 - 80 + 112 ^ 175 + 23 - 115 + 107 ^ -" ".length());
		INTEGERS[1] = 27 + 76 - 21 + 45 ^ (0x68 ^ 2);
		INTEGERS[2] = 0x21 ^ 0x35;
		INTEGERS[3] = " ".length();
		INTEGERS[4] = -(~0x102 & 0x2917) & (~0x5002 & 0x7edf);
		INTEGERS[5] = ~0x4020 & 0x46ff;
		INTEGERS[6] = -(~0x1262 & 0x7e6b) & (~0x10 & 0x6ffb);
		INTEGERS[7] = -(~0x4e4 & 0x3dfd) & (~0x20 & 0x3fff);
		INTEGERS[8] = -(~0x2c8 & 0x73fd) & (~0x42 & 0x7dfe);
		INTEGERS[9] = -(~0x486 & 0x478f) & (~0x2060 & 0x6ffd);
		INTEGERS[10] = "  ".length();
		INTEGERS[11] = ~0x6244 & 0x6ed6;
		INTEGERS[12] = "   ".length();
		INTEGERS[13] = ~0x7100 & 0x7d8b;
		INTEGERS[14] = -(~0x15a0 & 0x37f3) & (~0x1100 & 0x3fff);
		INTEGERS[15] = ~0x7920 & 0x7bfb;
		INTEGERS[16] = 0xc5 ^ 0xc1;
		INTEGERS[17] = ~0x10c & 0xd8c;
		INTEGERS[18] = ~0x3e & 0xcfe;
		INTEGERS[19] = -" ".length();
		INTEGERS[20] = 0x13 ^ 3 ^ (0x44 ^ 0x51);
		INTEGERS[21] = 73 + 93 - 83 + 61 ^ 61 + 41 - -23 + 25;
		INTEGERS[22] = 0x38 ^ 6 ^ (0xb4 ^ 0x8d);
		INTEGERS[23] = ~0x1041 & 0x1ccb;
		INTEGERS[24] = ~0x4261 & 0x4eef;
		INTEGERS[25] = 0x19 ^ 0x11;
		INTEGERS[26] = 0x12 ^ 0x1b;
		INTEGERS[27] = 0x22 ^ 0x28;
		INTEGERS[28] = 0x53 ^ 0x58;
		INTEGERS[29] = 0x18 ^ 0x14;
		INTEGERS[30] = 0x61 ^ 0x6c;
		INTEGERS[31] = 0x16 ^ 0x38 ^ (0xe2 ^ 0xc2);
		INTEGERS[32] = 48 + 150 - 149 + 111 ^ 7 + 103 - 53 + 118;
		INTEGERS[33] = 0x3d ^ 0x2d;
		INTEGERS[34] = 146 + 124 - 174 + 70 ^ 67 + 29 - -29 + 58;
		INTEGERS[35] = 124 + 93 - 90 + 52 ^ 100 + 8 - 32 + 85;
		INTEGERS[36] = 0x8a ^ 0x99;
		INTEGERS[37] = -(~0x2251 & 0x2f55) & (~0x1020 & 0x1fff);
		INTEGERS[38] = ~0x1108 & 0x1d7e;
		INTEGERS[39] = -(~0x1508 & 0x550d) & (~0x2202 & 0x6ecf);
	}

	private static void initStrings() {
		STRINGS = new String[INTEGERS[29]];
		SheepShearerTask.STRINGS[0] = decryptXor("", "");
		SheepShearerTask.STRINGS[1] = decryptDes("", "");
		SheepShearerTask.STRINGS[2] = decryptXor("", "");
		SheepShearerTask.STRINGS[3] = decryptDes("", "");
		SheepShearerTask.STRINGS[4] = decryptDigestKey("", "");
		SheepShearerTask.STRINGS[5] = decryptDes("", "");
		SheepShearerTask.STRINGS[6] = decryptDigestKey("", "");
		SheepShearerTask.STRINGS[7] = decryptXor("", "");
		SheepShearerTask.STRINGS[8] = decryptXor("", "");
		SheepShearerTask.STRINGS[9] = decryptDigestKey("", "");
		SheepShearerTask.STRINGS[10] = decryptDes("", "");
		SheepShearerTask.STRINGS[11] = decryptDes("", "");
	}

	private static String decryptDes(final String encoded, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
							SheepShearerTask.INTEGERS[25]),
					"DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(SheepShearerTask.INTEGERS[10], keySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static String decryptDigestKey(final String encoded, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(SheepShearerTask.INTEGERS[10], keySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

}
