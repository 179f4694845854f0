package app.quest.cooksassistant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.quest.PluginHost;

import org.junit.jupiter.api.Test;

/**
 * Each quest task, started from the plug-in with its quest chosen and its progress at a stage.
 */
class QuestJobsTest extends PluginHost
{
	@Test
	void cooksAssistantWalksToTheCookThenStandsAsideWhenDone() throws InterruptedException
	{
		quest(QuestId.COOKS_ASSISTANT);
		host.client.varps.put(29, 0);
		start();

		assertEquals("Completing Cooks Assistant", tick(1));
		assertDid("Walk to WorldPoint(x=3206, y=3215, plane=0)");

		host.client.varps.put(29, 2);
		assertNull(tick(1));
	}
}
