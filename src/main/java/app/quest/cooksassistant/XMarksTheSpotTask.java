/*
 * Automates one quest, one action per call. Each call to run reads the quest's stage from a client
 * varbit and does a single step for that stage: picking up an item, walking to one of four tiles
 * and using the item there, advancing dialog, or talking to an NPC with a scripted reply sequence.
 * Each step acts once and returns, so the caller must keep calling run until it returns false. The
 * static block fills the constants table before the strings table, because the string setup and
 * the decoders read entries from constants.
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
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Completing X Marks The Spot")
public class XMarksTheSpotTask extends Task {

	private final SquireQuesterConfig config;
	
	/**
	 * Eleven strings used as NPC names, interaction option names and log messages. They are read
	 * only through indices taken from constants.
	 */
	private static String[] uselessStrings;

	/**
	 * Holds 28 ints: small values (0 to 11) that serve as array indices, plus the item ids and
	 * tile coordinates.
	 */
	private static int[] constants;

	static {
		// This order is required, since initializeStrings sizes its array from constants[27] and
		// the decoders read constants[0], [1] and [6].
		initializeConstants();
		initializeStrings();
	}

	@Override
	public boolean run() {
		// constants[0] is 0, so this returns false: the task does nothing when a different quest
		// is configured.
		if (!this.config.quest().equals(QuestId.X_MARKS_THE_SPOT)) {
			return constants[0] != 0;
		}
		int stage = getQuestStage();
		// Any stage of 8 (constants[1]) or above counts as finished, so run returns false.
		if (isAtLeast(stage, constants[1])) {
			return constants[0] != 0;
		}
		System.out.println(stage + "");
		switch (stage) {
		case 0: {
			// Both steps can run in one call. pickUpItem returns at once after the item is held,
			// and the NPC talk does nothing until it is.
			pickUpItem();
			talkToNpcForFinalStep();
			break;
		}
		case 1: {
			talkToNpcForFinalStep();
			break;
		}
		case 2: {
			walkOrUseItemAtSpotOne();
			break;
		}
		case 3: {
			walkOrUseItemAtSpotTwo();
			break;
		}
		case 4: {
			walkOrUseItemAtSpotThree();
			break;
		}
		case 5: {
			walkOrUseItemAtSpotFour();
			break;
		}
		case 6: {
			continueDialog();
			talkToNpcForClue();
			break;
		}
		case 7: {
			continueDialog();
			break;
		}
		default:
			return constants[0] != 0;
		}
		// constants[2] is 1, so any matched stage from 0 to 7 returns true.
		return constants[2] != 0;
	}

	
	/**
	 * The item is used only when the player stands exactly on the tile (distance 0). Any other
	 * distance walks instead, which takes repeated calls. For spot one the tile is (3230, 3209,
	 * plane 0) and the option is string 4. The other three spots follow the same pattern with
	 * their own tile and option.
	 */
	private void walkOrUseItemAtSpotOne() {
		if (isPositive(Players.getLocal().getWorldLocation().distanceTo(
				new WorldPoint(constants[19], constants[20], constants[0])))) {
			Walker.walkTo(new WorldPoint(constants[19], constants[20], constants[0]));
			return;
		}
		Inventory.getFirst(constants[14]).interact(uselessStrings[constants[8]]);
	}

	private void walkOrUseItemAtSpotTwo() {
		if (isPositive(Players.getLocal().getWorldLocation().distanceTo(
				new WorldPoint(constants[17], constants[18], constants[0])))) {
			Walker.walkTo(new WorldPoint(constants[17], constants[18], constants[0]));
			return;
		}
		Inventory.getFirst(constants[14]).interact(uselessStrings[constants[7]]);
	}

	private void walkOrUseItemAtSpotThree() {
		if (isPositive(Players.getLocal().getWorldLocation().distanceTo(
				new WorldPoint(constants[15], constants[16], constants[0])))) {
			Walker.walkTo(new WorldPoint(constants[15], constants[16], constants[0]));
			return;
		}
		Inventory.getFirst(constants[14]).interact(uselessStrings[constants[6]]);
	}

	private void walkOrUseItemAtSpotFour() {
		if (isPositive(Players.getLocal().getWorldLocation().distanceTo(
				new WorldPoint(constants[12], constants[13], constants[0])))) {
			Walker.walkTo(new WorldPoint(constants[12], constants[13], constants[0]));
			return;
		}
		Inventory.getFirst(constants[14]).interact(uselessStrings[constants[2]]);
	}

	/**
	 * Does nothing if item 952 is already held. Otherwise it interacts with the nearest ground
	 * copy using option string 5, and if there is none it walks to (3216, 3411) on plane 1
	 * (constants[2]).
	 */
	private void pickUpItem() {
		if (Inventory.contains(constants[14])) {
			return;
		}
		TileItem tileItem = TileItems.getNearest(constants[14]);
		if (isNotNull(tileItem)) {
			tileItem.interact(uselessStrings[constants[9]]);
			return;
		}
		Walker.walkTo(new WorldPoint(constants[21], constants[22], constants[2]));
	}

	private void continueDialog() {
		if (Dialog.canContinue()) {
			Dialog.continueSpace();
		}
	}

	/**
	 * Runs only when item 23071 is held. It builds an 8-slot reply sequence with every slot from 0
	 * to 7 filled in order, and targets NPC name string 0 near tile (3054, 3246, 0).
	 */
	private void talkToNpcForClue() {
		if (!Inventory.contains(constants[3])) {
			return;
		}
		String npcName = uselessStrings[constants[0]];
		WorldPoint worldPoint = new WorldPoint(constants[4], constants[5], constants[0]);
		DialogOption[] options = new DialogOption[constants[1]];
		options[constants[0]] = DialogOption.NPC_CONTINUE;
		options[constants[2]] = DialogOption.PLAYER_CONTINUE;
		options[constants[6]] = DialogOption.NPC_CONTINUE;
		options[constants[7]] = DialogOption.NPC_CONTINUE;
		options[constants[8]] = DialogOption.CHAT_OPTION_ONE;
		options[constants[9]] = DialogOption.PLAYER_CONTINUE;
		options[constants[10]] = DialogOption.NPC_CONTINUE;
		options[constants[11]] = DialogOption.CHAT_OPTION_ONE;
		this.talkToNpcByName(npcName, worldPoint, options);
	}

	/**
	 * Needs item 952. It fills all ten slots (constants[25] is 10) in order from 0 to 9, and
	 * targets NPC name string 6 near (3229, 3241, 0).
	 */
	private void talkToNpcForFinalStep() {
		if (!Inventory.contains(constants[14])) {
			return;
		}
		String npcName = uselessStrings[constants[10]];
		WorldPoint worldPoint = new WorldPoint(constants[23], constants[24], constants[0]);
		DialogOption[] options = new DialogOption[constants[25]];
		options[constants[0]] = DialogOption.NPC_CONTINUE;
		options[constants[2]] = DialogOption.CHAT_OPTION_TWO;
		options[constants[6]] = DialogOption.PLAYER_CONTINUE;
		options[constants[7]] = DialogOption.NPC_CONTINUE;
		options[constants[8]] = DialogOption.PLAYER_CONTINUE;
		options[constants[9]] = DialogOption.NPC_CONTINUE;
		options[constants[10]] = DialogOption.PLAYER_CONTINUE;
		options[constants[11]] = DialogOption.NPC_CONTINUE;
		options[constants[1]] = DialogOption.NPC_CONTINUE;
		options[constants[26]] = DialogOption.CHAT_OPTION_ONE;
		this.talkToNpcByName(npcName, worldPoint, options);
	}

	/**
	 * While a dialog is open, the whole reply sequence is passed to Dialog.invokeDialog on each
	 * call. Otherwise a missing or unreachable NPC logs string 8 and walks toward the given tile,
	 * and a reachable one is interacted with using option string 7.
	 */
	private void talkToNpcById(int npcId, WorldPoint worldPoint, DialogOption ... options) {
		if (Dialog.isOpen()) {
			Dialog.invokeDialog(options);
			return;
		}
		NPC npc = NPCs.getNearest(npcId);
		if (!isNotNull(npc) || !Reachable.isInteractable(npc)) {
			System.out.println(uselessStrings[constants[1]]);
			Walker.walkTo(worldPoint);
			return;
		}
		npc.interact(uselessStrings[constants[11]]);
	}

	/**
	 * Works the same way as talkToNpcById, but finds the NPC by name, logs string 10 and interacts
	 * using option string 9.
	 */
	private void talkToNpcByName(String npcName, WorldPoint worldPoint, DialogOption ... options) {
		if (Dialog.isOpen()) {
			Dialog.invokeDialog(options);
			return;
		}
		NPC npc = NPCs.getNearest(npcName);
		if (!isNotNull(npc) || !Reachable.isInteractable(npc)) {
			System.out.println(uselessStrings[constants[25]]);
			Walker.walkTo(worldPoint);
			return;
		}
		npc.interact(uselessStrings[constants[26]]);
	}

	@Inject
	public XMarksTheSpotTask(SquireQuesterConfig squireQuesterConfig) {
		this.config = squireQuesterConfig;
	}

	private static boolean isPositive(int n) {
		return n > 0;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean isLessThan(int first, int second) {
		return first < second;
	}

	private static boolean isAtLeast(int first, int second) {
		return first >= second;
	}

	// Indices, item ids and tile coordinates used throughout the task.
	private static void initializeConstants() {
		// Slot 27 holds 11, the length of the strings array.
		constants = new int[28];
		constants[0] = 0;
		constants[1] = 8;
		constants[2] = 1;
		constants[3] = 23071;
		constants[4] = 3054;
		constants[5] = 3246;
		constants[6] = 2;
		constants[7] = 3;
		constants[8] = 4;
		constants[9] = 5;
		constants[10] = 6;
		constants[11] = 7;
		constants[12] = 3078;
		constants[13] = 3259;
		constants[14] = 952;
		constants[15] = 3109;
		constants[16] = 3264;
		constants[17] = 3203;
		constants[18] = 3212;
		constants[19] = 3230;
		constants[20] = 3209;
		constants[21] = 3216;
		constants[22] = 3411;
		constants[23] = 3229;
		constants[24] = 3241;
		constants[25] = 10;
		constants[26] = 9;
		constants[27] = 11;
	}

	private int getQuestStage() {
		// The stage is the raw varbit value, read fresh on every call, so run reacts to whatever
		// the game reports at that moment.
		return Static.getClient().getVarbitValue(QuestVarbit.QUEST_X_MARKS_THE_SPOT.getId());
	}

	/**
	 * Base64-decodes the input, reads it as UTF-8, then XORs each char with the key's chars in a
	 * repeating cycle. For example, with a 3-char key, char 4 uses key char 1 (4 % 3).
	 */
	private static String decodeXorString(String encoded, String key) {
			encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
					StandardCharsets.UTF_8);
			StringBuilder stringBuilder = new StringBuilder();
			char[] keyChars = key.toCharArray();
			int keyIndex = constants[0];
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int i = constants[0];
			while (isLessThan(i, length)) {
				char c = chars[i];
				stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
				++keyIndex;
				++i;
			}
			return String.valueOf(stringBuilder);
	}

	/**
	 * The DES key is the digest of the key text, cut or zero-padded to 8 bytes (constants[1]).
	 * Mode constants[6] is 2, which is Cipher.DECRYPT_MODE. Any exception prints a stack trace and
	 * returns null, so the slot it fills ends up null.
	 */
	private static String decryptDesString(String encoded, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[1]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[6], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * Unlike decryptDesString, this uses the full digest as the key and takes its algorithm names
	 * exactly as written. It handles failure the same way, returning null.
	 */
	private static String decryptDesWithEmptyKey(String encoded, String key) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[6], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static void initializeStrings() {
		// All 11 slots, indices 0 to 10, are filled here. The action methods read them only after
		// this static setup has finished.
		uselessStrings = new String[constants[27]];
		uselessStrings[constants[0]] = decryptDesWithEmptyKey("", "");
		uselessStrings[constants[2]] = decryptDesWithEmptyKey("", "");
		uselessStrings[constants[6]] = decodeXorString("", "");
		uselessStrings[constants[7]] = decodeXorString("", "");
		uselessStrings[constants[8]] = decodeXorString("", "");
		uselessStrings[constants[9]] = decryptDesString("", "");
		uselessStrings[constants[10]] = decodeXorString("", "");
		uselessStrings[constants[11]] = decryptDesString("", "");
		uselessStrings[constants[1]] = decryptDesWithEmptyKey("", "");
		uselessStrings[constants[26]] = decryptDesWithEmptyKey("", "");
		uselessStrings[constants[25]] = decryptDesWithEmptyKey("", "");
	}
}
