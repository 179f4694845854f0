/*
 * Checks SquireQuester as PluginHost starts it: its overlay and its SquireQuester thread exist
 * only until shutDown, and the first task that runs becomes current. A task that throws does not
 * end the loop, and the overlay shows the current task. Processed menu actions are printed, and
 * task handlers get events only while the plug-in runs.
 */
package gg.normetro.client.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.quest.cooksassistant.QuestId;

import gg.normetro.quest.PluginHost;

import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.events.MenuActionProcessed;

import org.junit.jupiter.api.Test;

/**
 * The framework, through SquireQuester started as the client starts it.
 */
class SquirePluginTest extends PluginHost
{
	/**
	 * Looks for a live thread named SquireQuester; Thread.getAllStackTraces lists only live
	 * threads, so a loop thread that has ended no longer counts.
	 */
	private static boolean loopRunning()
	{
		return Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName().equals("SquireQuester"));
	}

	@Test
	void startAddsTheOverlayAndRunsTheLoopUntilStop() throws InterruptedException
	{
		start();
		assertEquals(1, host.overlayManager.getOverlays().size());
		assertTrue(loopRunning());

		// Stopping here and nulling quester keeps PluginHost's @AfterEach from calling shutDown a
		// second time.
		quester.shutDown();
		quester = null;
		assertTrue(host.overlayManager.getOverlays().isEmpty());
		assertFalse(loopRunning());
	}

	@Test
	void firstTaskThatRunsIsCurrentAndAThrowingTaskDoesNotEndTheLoop() throws InterruptedException
	{
		// UpgradeToMembersTask comes before SheepShearerTask; it redeems a held bond, and throws
		// while the bond window shows no list
		config("bond", true);
		host.client.varps.put(281, 5);
		quest(QuestId.SHEEP_SHEARER);
		host.client.inventory.add(new Item(995, "Coins", 1));
		host.client.inventory.add(new Item(1735, "Shears", 1));
		host.client.inventory.add(new Item(13192, "Bond", 1));
		start();

		assertEquals("Upgrading to members", tick(1));
		assertTrue(host.client.actions.stream().noneMatch(action -> action.startsWith("Walk")), host.client.actions::toString);

		// The widget id packs group 66 and child 7 as 66 << 16 | 7 = 4325383. With it present, the
		// next pass reports Sheep Shearer, and the same answer one pass later shows the loop went
		// on.
		host.client.widgets.put(66 << 16 | 7, new Widget(66 << 16 | 7, ""));
		assertEquals("Completing Sheep Shearer", tick(1));
		assertEquals("Completing Sheep Shearer", tick(1));
	}

	@Test
	void overlayShowsTheCurrentTask() throws InterruptedException
	{
		quest(QuestId.COOKS_ASSISTANT);
		start();
		tick(1);

		assertTrue(host.render().contains("Completing Cooks Assistant"), host.render());
	}

	@Test
	void menuActionProcessedIsPrinted() throws Exception
	{
		start();

		// The event is posted on this thread, so what the subscriber prints lands in the captured
		// standard out; trim drops println's trailing newline.
		String out = printed(false, () -> host.eventBus.post(new MenuActionProcessed("Talk-to", "Cook")));

		assertEquals("MenuActionProcessed(option=Talk-to, target=Cook)", out.trim());
	}

	@Test
	void registeredTaskGetsEventsOnlyWhileThePluginRuns() throws Exception
	{
		// UpgradeToMembersTask's chat handler reads a hidden string, which its helper leaves null
		String handler = "UpgradeToMembersTask.onChatMessage";
		start();
		assertTrue(printed(true, () -> host.eventBus.post(new ChatMessage("hello"))).contains(handler));

		quester.shutDown();
		quester = null;
		assertFalse(printed(true, () -> host.eventBus.post(new ChatMessage("hello"))).contains(handler));
	}
}
