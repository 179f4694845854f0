package gg.normetro.quest;

import static org.junit.jupiter.api.Assertions.assertTrue;

import app.quest.cooksassistant.QuestId;

import example.QuesterExample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.runelite.api.Item;

import org.junit.jupiter.api.AfterEach;

/**
 * Starts SquireQuester as the client does, on the stand-in client that the tests set.
 */
public abstract class PluginHost
{
	/**
	 * JUnit makes a new instance for each test method, so every test starts on a fresh client,
	 * config and bus.
	 */
	protected final QuesterExample host = new QuesterExample();
	/**
	 * Null while no plug-in runs. Tests that shut it down themselves set it back to null.
	 */
	protected SquireQuester quester;

	protected void quest(QuestId quest)
	{
		config("quest", quest);
	}

	protected void config(String key, Object value)
	{
		// Kept as text under "squirequester.<key>", so quest(COOKS_ASSISTANT) stores
		// "COOKS_ASSISTANT" under "squirequester.quest".
		host.configManager.setConfiguration("squirequester", key, value);
	}

	protected SquireQuester start()
	{
		quester = host.load(new SquireQuester());
		quester.startUp();
		return quester;
	}

	// Runs the given number of game ticks, a loop pass each, and returns the current task
	protected String tick(int ticks) throws InterruptedException
	{
		for (int i = 0; i < ticks; i++)
		{
			host.client.tick();
		}
		// With zero ticks the game does not advance and this only reads the current task.
		return quester.getManager().getCurrentTask();
	}

	// Puts one of each item in the inventory
	protected void hold(int... ids)
	{
		for (int id : ids)
		{
			// A repeated id adds a second, separate item of quantity 1.
			host.client.inventory.add(new Item(id, "item " + id, 1));
		}
	}

	protected void assertDid(String action)
	{
		assertTrue(host.client.actions.contains(action), () -> action + " not in " + host.client.actions);
	}

	// An action on the target, whatever the action's hidden name
	protected void assertDidOn(Object target)
	{
		String suffix = " on " + target;
		// Relies on every action string ending in " on " plus the target's toString.
		assertTrue(host.client.actions.stream().anyMatch(action -> action.endsWith(suffix)), () -> suffix + " not in " + host.client.actions);
	}

	protected interface Step
	{
		void run() throws Exception;
	}

	// What the plug-in prints on standard out (err: standard error) while the step runs
	protected static String printed(boolean err, Step step) throws Exception
	{
		PrintStream original = err ? System.err : System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush, so that each println is in bytes before they are read.
		PrintStream capture = new PrintStream(bytes, true);
		if (err)
		{
			System.setErr(capture);
		}
		else
		{
			System.setOut(capture);
		}
		// System.setOut and System.setErr are global, so output from every thread, the loop's
		// included, is captured while the step runs.
		try
		{
			step.run();
		}
		finally
		{
			// Restored even when the step throws, or later output would keep going into this
			// buffer.
			if (err)
			{
				System.setErr(original);
			}
			else
			{
				System.setOut(original);
			}
		}
		return bytes.toString();
	}

	@AfterEach
	void stop() throws InterruptedException
	{
		// Null when the test never started the plug-in or already shut it down.
		if (quester != null)
		{
			quester.shutDown();
		}
	}
}
