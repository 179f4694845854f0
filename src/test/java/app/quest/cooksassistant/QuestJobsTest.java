package app.quest.cooksassistant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.PluginHost;

import java.util.Map;

import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

/**
 * Each quest task, started from the plug-in with its quest chosen and its progress at a stage:
 * it acts for that stage, and stands aside once the quest is done.
 */
class QuestJobsTest extends PluginHost
{
	// Starts the plug-in: a pass makes the task current and walks to the tile, and once the
	// quest's progress is at its end the task stands aside
	private void assertWalksThenStandsAside(String task, WorldPoint tile, Map<Integer, Integer> progress, int id, int end) throws InterruptedException
	{
		start();
		assertEquals(task, tick(1));
		assertDid("Walk to " + tile);

		progress.put(id, end);
		assertNull(tick(1));
	}

	// With a dialog open and the NPC at hand, a pass answers the dialog and does nothing else
	private void assertAnswersTheOpenDialogOnly(NPC npc) throws InterruptedException
	{
		host.client.npcs.add(npc);
		host.client.dialogCanContinue = true;
		host.client.actions.clear();
		tick(1);
		assertEquals(1, host.client.actions.size(), host.client.actions::toString);
		assertTrue(host.client.actions.get(0).startsWith("Answer dialog"), host.client.actions::toString);
	}

	@Test
	void tutorialIslandWalksToTheGuideAndStopsBeforeLeavingAsAnIronman() throws InterruptedException
	{
		quest(QuestId.TUTORIAL_ISLAND);
		host.client.varps.put(281, 550);
		start();

		assertEquals("Completing Tutorial Island", tick(1));
		assertDid("Walk to WorldPoint(x=3128, y=3106, plane=0)");

		host.client.varps.put(281, 670);
		config("ironman", true);
		assertNull(tick(1));
		config("ironman", false);
		assertEquals("Completing Tutorial Island", tick(1));

		host.client.varps.put(281, 1000);
		assertNull(tick(1));
	}

	@Test
	void tutorialIslandWaitsWhenTheRawItemOrFireIsGone() throws InterruptedException
	{
		quest(QuestId.TUTORIAL_ISLAND);
		host.client.varps.put(281, 90);
		start();

		assertEquals("Completing Tutorial Island", tick(1));
	}

	@Test
	void cooksAssistantWalksToTheCook() throws InterruptedException
	{
		quest(QuestId.COOKS_ASSISTANT);
		host.client.varps.put(29, 0);
		assertWalksThenStandsAside("Completing Cooks Assistant", new WorldPoint(3206, 3215, 0), host.client.varps, 29, 2);
	}

	@Test
	void cooksAssistantKeepsWalkingToTheShopForABucket() throws InterruptedException
	{
		quest(QuestId.COOKS_ASSISTANT);
		host.client.varps.put(29, 1);
		hold(1931);
		start();

		// the pass waits three ticks after its step
		assertEquals("Completing Cooks Assistant", tick(4));
		assertEquals(new WorldPoint(3212, 3245, 0), host.client.localPlayer.getWorldLocation());
	}

	@Test
	void restlessGhostWalksToTheChurch() throws InterruptedException
	{
		quest(QuestId.RESTLESS_GHOST);
		assertWalksThenStandsAside("Completing Restless Ghost", new WorldPoint(3244, 3206, 0), host.client.varps, 107, 5);
	}

	@Test
	void runeMysteriesWalksUpTheCastle() throws InterruptedException
	{
		quest(QuestId.RUNE_MYSTERIES);
		assertWalksThenStandsAside("Completing Rune Mysteries", new WorldPoint(3209, 3223, 1), host.client.varps, 63, 6);
	}

	@Test
	void upgradeToMembersTradesTheTrader() throws InterruptedException
	{
		config("bond", true);
		host.client.varps.put(281, 1000);
		Player trader = new Player("Trader", new WorldPoint(3221, 3218, 0));
		host.client.players.add(trader);
		host.client.widgets.put(66 << 16 | 7, new Widget(66 << 16 | 7, ""));
		Widget redeem = new Widget(66 << 16 | 24, "");
		for (int i = 0; i <= 10; i++)
		{
			redeem.children.add(new Widget(66 << 16 | 24, ""));
		}
		host.client.widgets.put(66 << 16 | 24, redeem);
		start().setTraderName("Trader");

		assertEquals("Upgrading to members", tick(1));
		assertDidOn(trader);

		// the trader leaves, then the bond window closes with no bond held: the task waits
		host.client.players.remove(trader);
		assertEquals("Upgrading to members", tick(1));
		host.client.widgets.remove(66 << 16 | 7);
		assertEquals("Upgrading to members", tick(1));

		host.client.varps.put(1780, 1);
		assertNull(tick(1));
	}

	@Test
	void sheepShearerWalksToTheSheepWithCoinsAndShears() throws InterruptedException
	{
		quest(QuestId.SHEEP_SHEARER);
		hold(995, 1735);
		assertWalksThenStandsAside("Completing Sheep Shearer", new WorldPoint(3200, 3264, 0), host.client.varps, 179, 21);
	}

	@Test
	void misthalinMysteryTalksToTheNpcAndHearsTheGraphics() throws Exception
	{
		quest(QuestId.MISTHALIN_MYSTERY);
		NPC npc = new NPC(7623, "Abigale", new WorldPoint(3238, 3155, 0), "Talk-to");
		host.client.npcs.add(npc);
		start();

		assertEquals("Completing Misthalin Mystery", tick(1));
		assertDidOn(npc);

		GraphicsObject west = new GraphicsObject(483, new LocalPoint(1619 << 7, 4828 << 7));
		assertEquals("WEST", printed(false, () -> host.eventBus.post(new GraphicsObjectCreated(west))).trim());

		host.client.varbits.put(3468, 135);
		assertNull(tick(1));
	}

	@Test
	void misthalinMysteryWaitsForTheDirectionAtTheLastPuzzle() throws InterruptedException
	{
		quest(QuestId.MISTHALIN_MYSTERY);
		host.client.varbits.put(3468, 111);
		host.client.npcs.add(new NPC(1, "", new WorldPoint(1624, 4831, 0)));
		start();

		assertEquals("Completing Misthalin Mystery", tick(1));
	}

	@Test
	void princeAliRescueFlourStepFollowsTheQuestersActiveFlag() throws InterruptedException
	{
		quest(QuestId.PRINCE_ALI_RESCUE);
		hold(1761, 1759, 1759, 1759, 1951, 1957, 1957, 2349, 592, 1929, 1931);
		host.client.inventory.add(new Item(995, "Coins", 5000));
		start();

		// the pass waits a tick before its last step
		assertEquals("Completing Prince Ali Rescue", tick(2));
		assertDid("Walk to WorldPoint(x=3161, y=3292, plane=0)");

		quester.setActive(true);
		tick(2);
		assertDid("Walk to WorldPoint(x=3166, y=3305, plane=0)");

		host.client.varps.put(273, 110);
		assertNull(tick(1));
	}

	@Test
	void princeAliRescueWalksToTheJailAndAnswersAnOpenDialog() throws InterruptedException
	{
		quest(QuestId.PRINCE_ALI_RESCUE);
		host.client.varps.put(273, 50);
		start();

		assertEquals("Completing Prince Ali Rescue", tick(1));
		assertDid("Walk to WorldPoint(x=3123, y=3241, plane=0)");

		host.client.varps.put(273, 100);
		assertAnswersTheOpenDialogOnly(new NPC(4285, "Hassan", new WorldPoint(3222, 3219, 0), "Talk-to"));
	}

	@Test
	void xMarksTheSpotWalksToTheSpotThenDigs() throws InterruptedException
	{
		quest(QuestId.X_MARKS_THE_SPOT);
		host.client.varbits.put(8063, 2);
		hold(952);
		start();

		assertEquals("Completing X Marks The Spot", tick(1));
		assertDid("Walk to WorldPoint(x=3230, y=3209, plane=0)");
		tick(1);
		assertDidOn(host.client.inventory.get(0));

		host.client.varbits.put(8063, 8);
		assertNull(tick(1));
	}

	@Test
	void piratesTreasureGoesForTheSpadeAndHearsTheChat() throws Exception
	{
		quest(QuestId.PIRATES_TREASURE);
		start();

		assertEquals("Completing Pirates Treasure", tick(1));
		assertDid("Walk to WorldPoint(x=3216, y=3411, plane=1)");
		// the handler reads a hidden string, which its helper leaves null
		assertTrue(printed(true, () -> host.eventBus.post(new ChatMessage("hello"))).contains("PiratesTreasureTask.onChatMessage"));

		host.client.varps.put(71, 4);
		assertNull(tick(1));
	}

	@Test
	void piratesTreasureGoesToTheCaptainBeforeTheChartWindowAndAnswersAnOpenDialog() throws InterruptedException
	{
		quest(QuestId.PIRATES_TREASURE);
		host.client.varps.put(71, 1);
		for (int i = 0; i < 10; i++)
		{
			hold(1963);
		}
		start();

		assertEquals("Completing Pirates Treasure", tick(1));
		assertDid("Walk to WorldPoint(x=2938, y=3153, plane=0)");

		host.client.inventory.clear();
		hold(952);
		host.client.varps.put(71, 0);
		assertAnswersTheOpenDialogOnly(new NPC(3643, "Redbeard", new WorldPoint(3222, 3219, 0), "Talk-to"));
	}

	@Test
	void romeoAndJulietWalksToTheCadavaBush() throws InterruptedException
	{
		quest(QuestId.ROMEO_AND_JULIET);
		assertWalksThenStandsAside("Completing Romeo And Juliet", new WorldPoint(3276, 3372, 0), host.client.varps, 144, 120);
	}

	@Test
	void impCatcherWalksToTheBankWithoutCoins() throws InterruptedException
	{
		quest(QuestId.IMP_CATCHER);
		assertWalksThenStandsAside("Completing Imp Catcher", new WorldPoint(3185, 3436, 0), host.client.varps, 160, 2);
	}

	@Test
	void impCatcherLeavesTheStaffShopForTheRuneSellerAndAnswersAnOpenDialog() throws InterruptedException
	{
		quest(QuestId.IMP_CATCHER);
		host.client.equipment.add(new Item(1381, "Staff", 1));
		host.client.inventory.add(new Item(995, "Coins", 5000));
		host.client.shopOpen = true;
		start();

		// the pass waits two ticks after its walk
		assertEquals("Completing Imp Catcher", tick(3));
		assertEquals(new WorldPoint(3254, 3401, 0), host.client.localPlayer.getWorldLocation());
		assertTrue(host.client.actions.stream().noneMatch(action -> action.startsWith("Buy")), host.client.actions::toString);

		host.client.inventory.clear();
		hold(1470, 1472, 1474, 1476);
		host.client.varps.put(160, 1);
		assertAnswersTheOpenDialogOnly(new NPC(7746, "Wizard", new WorldPoint(3222, 3219, 0), "Talk-to"));
	}

	@Test
	void witchsPotionGathersTheIngredientsBeforeGoingToTheWitch() throws InterruptedException
	{
		quest(QuestId.WITCHS_POTION);
		start();

		assertEquals("Completing Witchs Potion", tick(1));
		assertEquals(new WorldPoint(3189, 3267, 0), host.client.localPlayer.getWorldLocation());

		// once started, the quest still gathers what is missing
		host.client.varps.put(67, 1);
		host.client.actions.clear();
		tick(1);
		assertDid("Walk to WorldPoint(x=3189, y=3267, plane=0)");
		assertEquals(new WorldPoint(3189, 3267, 0), host.client.localPlayer.getWorldLocation());

		hold(1957, 2146, 221);
		host.client.varps.put(67, 0);
		tick(1);
		assertEquals(new WorldPoint(2966, 3205, 0), host.client.localPlayer.getWorldLocation());

		host.client.varps.put(67, 3);
		assertNull(tick(1));
	}

	@Test
	void clientOfKourendWalksForAFeather() throws InterruptedException
	{
		quest(QuestId.CLIENT_OF_KOUREND);
		assertWalksThenStandsAside("Completing Client Of Kourend", new WorldPoint(3232, 3296, 0), host.client.varbits, 5619, 30);
	}

	@Test
	void clientOfKourendTalksOnWithoutTheFeather() throws InterruptedException
	{
		quest(QuestId.CLIENT_OF_KOUREND);
		host.client.varbits.put(5619, 1);
		start();

		// the pass waits two ticks after its walk
		assertEquals("Completing Client Of Kourend", tick(3));
		assertDid("Walk to WorldPoint(x=1519, y=3589, plane=0)");
	}

	@Test
	void dwarfCannonTalksToTheCaptain() throws InterruptedException
	{
		quest(QuestId.DWARF_CANNON);
		NPC captain = new NPC(5191, "Captain", new WorldPoint(2567, 3458, 0), "Talk-to");
		host.client.npcs.add(captain);
		start();

		assertEquals("Completing Dwarf Cannon", tick(1));
		assertDidOn(captain);

		host.client.varps.put(0, 30);
		assertNull(tick(1));
	}

	@Test
	void dwarfCannonWalksBackToTheCannonWithTheToolkit() throws InterruptedException
	{
		quest(QuestId.DWARF_CANNON);
		host.client.varps.put(0, 7);
		hold(1);
		start();

		assertEquals("Completing Dwarf Cannon", tick(1));
		assertEquals(new WorldPoint(2567, 3458, 0), host.client.localPlayer.getWorldLocation());
	}

	@Test
	void naturalHistoryQuizWalksToTheDisplayAndAnswersTheQuiz() throws InterruptedException
	{
		quest(QuestId.NATURAL_HISTORY_QUIZ);
		host.client.varbits.put(3671, 1);
		Widget answer = new Widget(533 << 16 | 31, "Runite.");
		host.client.widgets.put(533 << 16 | 28, new Widget(533 << 16 | 28, "What is considered a delicacy by dragons?"));
		host.client.widgets.put(533 << 16 | 29, new Widget(533 << 16 | 29, "Gnomes."));
		host.client.widgets.put(533 << 16 | 30, new Widget(533 << 16 | 30, "Twelve."));
		host.client.widgets.put(533 << 16 | 31, answer);
		start();

		assertEquals("Completing Natural History Quiz", tick(1));
		assertDid("Walk to WorldPoint(x=1743, y=4978, plane=0)");

		host.client.actions.clear();
		host.eventBus.post(new WidgetLoaded(533));
		assertEquals(1, host.client.actions.size());
		assertDidOn(answer);

		host.client.widgets.put(533 << 16 | 28, new Widget(533 << 16 | 28, "What is a kalphite?"));
		host.eventBus.post(new WidgetLoaded(533));
		assertEquals(1, host.client.actions.size());
	}

	@Test
	void belowIceMountainGathersItemsThenPrintsTheProgress() throws Exception
	{
		// every task before these two stands aside for another quest
		quest(QuestId.BELOW_ICE_MOUNTAIN);
		start();

		assertEquals("Starting Quest", tick(1));
		// the knife comes first: no later step walks elsewhere in the same pass
		assertEquals(new WorldPoint(3206, 3212, 0), host.client.localPlayer.getWorldLocation());

		host.client.intStack[0] = 1;
		host.client.actions.clear();
		assertTrue(printed(false, () -> assertEquals("Starting Quest", tick(1))).contains("Progress: 1"));
		assertTrue(host.client.actions.stream().noneMatch(action -> action.startsWith("Walk")), host.client.actions::toString);
	}

	@Test
	void belowIceMountainOpensTheCoinPouchBeforeTakingMoreCoins() throws InterruptedException
	{
		quest(QuestId.BELOW_ICE_MOUNTAIN);
		hold(946, 2142, 22521);
		NPC man = new NPC(3106, "", new WorldPoint(3222, 3219, 0), "Pickpocket");
		host.client.npcs.add(man);
		start();

		tick(1);
		assertDidOn(host.client.inventory.get(2));
		assertTrue(host.client.actions.stream().noneMatch(action -> action.endsWith(" on " + man)), host.client.actions::toString);
	}
}
