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
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Completing Restless Ghost")
public class RestlessGhostTask extends Task {

    // Lookup tables filled once at class load
    private static int[] constants;
    private static String[] strings;

    private final Client client;
    private final SquireQuesterConfig config;
    private final SquireQuester quester;
    private final TaskManager taskManager;

    @Inject
    public RestlessGhostTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }

    public boolean run() {
        if (!config.quest().equals(QuestId.RESTLESS_GHOST)) {
            return constants[0] != 0;
        }

        int i = getQuestProgress();

        if (isAtLeast(i, constants[1])) {
        	return constants[0] != 0;
        }

        System.out.println("" + i);
        switch (i) {
            case 0:
            	talkToNpcAndContinue();
                break;
            case 1:
            	talkToGhost();
                break;
            case 2:
            	interactWithInventoryItem();
                interactWithGhostOrNpc();
                break;
            case 3:
            	interactWithTileObject();
                break;
            case 4:
            	interactOrUseItemOnObject();
                break;
            default:
                return constants[0] != 0;
        }
        return constants[2] != 0;
    }

    private int getQuestProgress() {
        return Vars.getVarp(QuestVarp.QUEST_THE_RESTLESS_GHOST.getId());
    }
    
	private void talkToGhost() {
		if (!Dialog.canContinue() && !Dialog.isViewingOptions()) {
			String[] names = new String[constants[2]];
			names[constants[0]] = strings[constants[21]];
			NPC npc = NPCs.getNearest(names);
			if (isNotNull(npc) && Reachable.isInteractable(npc)) {
				npc.interact(strings[constants[19]]);
				sleepWhile(constants[15], () -> {
					int state;
					if (!Dialog.isOpen()) {
						state = constants[2];
						if (-"  ".length() >= 0) {
							return ((0xC1 ^ 0x8E) & ~(0x60 ^ 0x2F) & 1) != 0;
						}
					} else {
						state = constants[0];
					}

					return (state & 1) != 0;
				});
				if (-"   ".length() >= 0) {
					return;
				}
			} else {
				Walker.walkTo(new WorldPoint(constants[23], constants[24], constants[0]));
			}
		} else {	
			System.out.println(strings[constants[25]]);
			DialogOption[] options = new DialogOption[constants[19]];
			options[constants[0]] = DialogOption.NPC_CONTINUE;
			options[constants[2]] = DialogOption.CHAT_OPTION_TWO;
			options[constants[3]] = DialogOption.PLAYER_CONTINUE;
			options[constants[4]] = DialogOption.NPC_CONTINUE;
			options[constants[5]] = DialogOption.CHAT_OPTION_ONE;
			options[constants[1]] = DialogOption.PLAYER_CONTINUE;
			options[constants[11]] = DialogOption.NPC_CONTINUE;
			options[constants[12]] = DialogOption.NPC_CONTINUE;
			options[constants[13]] = DialogOption.NPC_CONTINUE;
			options[constants[14]] = DialogOption.NPC_CONTINUE;
			options[constants[15]] = DialogOption.NPC_CONTINUE;
			options[constants[16]] = DialogOption.PLAIN_CONTINUE_TWO;
			options[constants[17]] = DialogOption.NPC_CONTINUE;
			options[constants[18]] = DialogOption.NPC_CONTINUE;
			options[constants[20]] = DialogOption.NPC_CONTINUE;
			options[constants[21]] = DialogOption.PLAYER_CONTINUE;
			Dialog.invokeDialog(options);
		}
	}

	private void talkToNpcAndContinue() {
		if (!Dialog.canContinue() && !Dialog.isViewingOptions()) {
			String[] names = new String[constants[2]];
			names[constants[0]] = strings[constants[26]];
			NPC npc = NPCs.getNearest(names);
			if (isNotNull(npc) && Reachable.isInteractable(npc)) {
				npc.interact(strings[constants[27]]);
				sleepWhile(constants[15], () -> {
					int state;
					if (!Dialog.isOpen()) {
						state = constants[2];
						if (((42 + 96 - 27 + 26 ^ 37 + 105 - 96 + 110)
								& (63 + 94 - 116 + 117 ^ 115 + 86 - 193 + 131 ^ -" ".length())) != 0) {
							return ((208 + 27 - 3 + 12 ^ 76 + 48 - -14 + 10)
									& (2 + 43 - 27 + 178 ^ 41 + 39 - 55 + 139 ^ -" ".length()) & 1) != 0;
						}
					} else {
						state = constants[0];
					}

					return (state & 1) != 0;
				});
				if ((0x14 ^ 0x11) <= 0) {
					return;
				}
			} else {
				Walker.walkTo(new WorldPoint(constants[28], constants[29], constants[0]));
			}
		} else {
			System.out.println(strings[constants[30]]);
			DialogOption[] options = new DialogOption[constants[21]];
			options[constants[0]] = DialogOption.NPC_CONTINUE;
			options[constants[2]] = DialogOption.CHAT_OPTION_THREE;
			options[constants[3]] = DialogOption.PLAYER_CONTINUE;
			options[constants[4]] = DialogOption.NPC_CONTINUE;
			options[constants[5]] = DialogOption.PLAIN_CONTINUE;
			options[constants[1]] = DialogOption.CHAT_OPTION_ONE;
			options[constants[11]] = DialogOption.PLAYER_CONTINUE;
			options[constants[12]] = DialogOption.NPC_CONTINUE;
			options[constants[13]] = DialogOption.NPC_CONTINUE;
			options[constants[14]] = DialogOption.NPC_CONTINUE;
			options[constants[15]] = DialogOption.NPC_CONTINUE;
			options[constants[16]] = DialogOption.NPC_CONTINUE;
			options[constants[17]] = DialogOption.PLAYER_CONTINUE;
			options[constants[18]] = DialogOption.NPC_CONTINUE;
			options[constants[20]] = DialogOption.PLAYER_CONTINUE;
			Dialog.invokeDialog(options);
		}
	}
    private void interactWithInventoryItem() {
    	if (Equipment.contains(constants[22])) {
    		return;
    	} else if (Inventory.contains(constants[22])) {
    		Inventory.getFirst(constants[22]).interact(strings[constants[20]]);
    	}
    }
    
	private void interactWithGhostOrNpc() {
		TileObject object = TileObjects.getNearest(strings[constants[12]]);
		NPC npc = NPCs.getNearest(strings[constants[13]]);
		if (!Dialog.canContinue() && !Dialog.isViewingOptions()) {
			if (isNotNull(object) && isNull(npc) && Reachable.isInteractable(object)) {
				if (object.hasAction(strings[constants[14]])) {
					object.interact(strings[constants[15]]);
					return;
				}
				if (object.hasAction(strings[constants[16]])) {
					object.interact(strings[constants[17]]);
					return;
				}
			} else {
				Walker.walkTo(new WorldPoint(constants[6], constants[7], constants[0]));
			}
			if (isNotNull(npc)) {
				if (Reachable.isInteractable(npc)) {
					npc.interact(strings[constants[18]]);
					if ((0x9A ^ 0x9E) <= "   ".length()) {
						return;
					}
				} else {
					Walker.walkTo(npc.getWorldLocation());
				}
			}
		} else {
			DialogOption[] options = new DialogOption[constants[19]];
			options[constants[0]] = DialogOption.NPC_CONTINUE;
			options[constants[2]] = DialogOption.CHAT_OPTION_TWO;
			options[constants[3]] = DialogOption.PLAYER_CONTINUE;
			options[constants[4]] = DialogOption.NPC_CONTINUE;
			options[constants[5]] = DialogOption.CHAT_OPTION_ONE;
			options[constants[1]] = DialogOption.PLAYER_CONTINUE;
			options[constants[11]] = DialogOption.NPC_CONTINUE;
			options[constants[12]] = DialogOption.NPC_CONTINUE;
			options[constants[13]] = DialogOption.NPC_CONTINUE;
			options[constants[14]] = DialogOption.NPC_CONTINUE;
			options[constants[15]] = DialogOption.NPC_CONTINUE;
			options[constants[16]] = DialogOption.PLAIN_CONTINUE_TWO;
			options[constants[17]] = DialogOption.NPC_CONTINUE;
			options[constants[18]] = DialogOption.NPC_CONTINUE;
			options[constants[20]] = DialogOption.NPC_CONTINUE;
			options[constants[21]] = DialogOption.PLAYER_CONTINUE;
			Dialog.invokeDialog(options);
		}
	}

	private void interactOrUseItemOnObject() {
		TileObject object = TileObjects.getNearest(strings[constants[0]]);
		if (isNotNull(object) && Reachable.isInteractable(object)) {
			if (!Reachable.isInteractable(object)) {
				Walker.walkTo(object.getWorldLocation());
			} else {
				if (object.hasAction(strings[constants[2]])) {
					object.interact(strings[constants[3]]);
				}

				if (object.hasAction(strings[constants[4]]) && isNotNull(Inventory.getFirst(strings[constants[5]]))) {
					Inventory.getFirst(strings[constants[5]]).useOn(object);
					if (-" ".length() > 0) {
						return;
					}
				}
			}
		} else {
			Walker.walkTo(new WorldPoint(constants[6], constants[7], constants[0]));
		}
	}

	private void interactWithTileObject() {
		WorldPoint point = new WorldPoint(constants[8], constants[9], constants[0]);
		String[] names = new String[constants[2]];
		names[constants[0]] = strings[constants[1]];
		List<TileObject> objects = TileObjects.getAt(point, names);
		if (objects.isEmpty()) {
			Walker.walkTo(new WorldPoint(constants[10], constants[9], constants[0]));
			if ("  ".length() == (0x6B ^ 0x6F)) {
				return;
			}
		} else if (Reachable.isInteractable(objects.get(constants[0]))) {
			objects.get(constants[0]).interact(strings[constants[11]]);
			if ((122 + 52 - 101 + 85 ^ 43 + 107 - 117 + 121) <= 0) {
				return;
			}
		} else {
			Walker.walkTo(objects.get(constants[0]).getWorldLocation());
		}
	}

	private static String decryptDesBase64(String b64, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(b64.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptCipherBase64(String b64, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			SecretKeySpec keySpec = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(b64.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input and XORs it with the key, repeating the key as needed
	private static String xorDecodeBase64(String b64, String key) {
		String decoded = new String(
				Base64.getDecoder().decode(b64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];
		char[] chars = decoded.toCharArray();
		int length = chars.length;
		int index = constants[0];
		while (isLessThan(index, length)) {
			char c = chars[index];
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++index;
			if (-" ".length() >= " ".length()) {
				return null;
			}
		}

		return String.valueOf(builder);
	}

	private static void initStrings() {
		strings = new String[constants[31]];
		strings[constants[0]] = RestlessGhostTask.decryptDesBase64("", "");
		strings[constants[2]] = RestlessGhostTask.decryptCipherBase64("", "");
		strings[constants[3]] = RestlessGhostTask.xorDecodeBase64("", "");
		strings[constants[4]] = RestlessGhostTask.xorDecodeBase64("", "");
		strings[constants[5]] = RestlessGhostTask.decryptDesBase64("", "");
		strings[constants[1]] = RestlessGhostTask.xorDecodeBase64("", "");
		strings[constants[11]] = RestlessGhostTask.decryptCipherBase64("", "");
		strings[constants[12]] = RestlessGhostTask.decryptCipherBase64("", "");
		strings[constants[13]] = RestlessGhostTask.decryptCipherBase64("", "");
		strings[constants[14]] = RestlessGhostTask.decryptDesBase64("", "");
		strings[constants[15]] = RestlessGhostTask.decryptDesBase64("", "");
		strings[constants[16]] = RestlessGhostTask.decryptDesBase64("", "");
		strings[constants[17]] = RestlessGhostTask.xorDecodeBase64("", "");
		strings[constants[18]] = RestlessGhostTask.decryptDesBase64("", "");
		strings[constants[20]] = RestlessGhostTask.decryptCipherBase64("", "");
		strings[constants[21]] = RestlessGhostTask.xorDecodeBase64("", "");
		strings[constants[19]] = RestlessGhostTask.xorDecodeBase64("", "");
		strings[constants[25]] = RestlessGhostTask.decryptDesBase64("", "");
		strings[constants[26]] = RestlessGhostTask.xorDecodeBase64("", "");
		strings[constants[27]] = RestlessGhostTask.decryptCipherBase64("", "");
		strings[constants[30]] = RestlessGhostTask.decryptDesBase64("", "");
	}

	private static void initIntConstants() {
		constants = new int[32];
		int[] values = constants;
		values[0] = (123 + 80 - 137 + 81 ^ 153 + 70 - 192 + 155)
				& (166 + 93 - 132 + 105 ^ 145 + 10 - 113 + 151 ^ -" ".length());
		values[1] = 75 + 27 - -13 + 71 ^ 142 + 182 - 263 + 130;
		values[2] = " ".length();
		values[3] = "  ".length();
		values[4] = "   ".length();
		values[5] = 134 + 39 - 57 + 45 ^ 47 + 131 - 63 + 50;
		values[6] = ~0x7104 & 0x7DB5;
		values[7] = ~0x202 & 0xE7B;
		values[8] = -(~0x820 & 0x7BEF) & (~0 & 0x7FFE);
		values[9] = ~0x1000 & 0x355E;
		values[10] = ~0x7040 & 0x7C6F;
		values[11] = 0x1B ^ 0x1D;
		values[12] = 0x73 ^ 0x74;
		values[13] = 3 ^ 0xB;
		values[14] = 0x98 ^ 0xA8 ^ (0x78 ^ 0x41);
		values[15] = 0xA0 ^ 0xAA;
		values[16] = 0x35 ^ 0x68 ^ (0x4A ^ 0x1C);
		values[17] = 90 + 64 - 27 + 30 ^ 94 + 33 - 25 + 43;
		values[18] = 0x77 ^ 0x7A;
		values[19] = 0x71 ^ 0x16 ^ (0xB2 ^ 0xC5);
		values[20] = 0x12 ^ 0x5F ^ (0x78 ^ 0x3B);
		values[21] = 0x6F ^ 0x60;
		values[22] = ~0x7C07 & 0x7E2F;
		values[23] = -(~0x1A2 & 0x71B7) & (~0x380 & 0x7FDF);
		values[24] = -(~0x4E40 & 0x7ED1) & (~0x300 & 0x3FF7);
		values[25] = 0xB6 ^ 0xB2 ^ (0x6F ^ 0x7A);
		values[26] = 3 ^ 0x25 ^ (0x3E ^ 0xA);
		values[27] = 145 + 76 - 84 + 16 ^ 125 + 108 - 186 + 91;
		values[28] = ~0x1102 & 0x1DAE;
		values[29] = ~0x4120 & 0x4DA6;
		values[30] = 34 + 59 - -47 + 37 ^ 130 + 28 - 60 + 67;
		values[31] = 0x2D ^ 0x38;
	}

	private static boolean isAtLeast(int x, int y) {
		return x >= y;
	}

	private static boolean isLessThan(int first, int second) {
		return first < second;
	}

	private static boolean isNotNull(Object x) {
		return x != null;
	}

	private static boolean isNull(Object v) {
		return v == null;
	}

	static {
		RestlessGhostTask.initIntConstants();
		RestlessGhostTask.initStrings();
	}
}
