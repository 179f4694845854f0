// Stand-in for the game client: a plain in-memory game state that the host (the example, the
// tests) sets, and the game ticks that the host drives. Nothing in it plays the game.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class Client
{
	public final Map<Integer, Integer> varps = new HashMap<>();
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Player localPlayer = new Player("Player", new WorldPoint(3222, 3218, 0));
	public final List<Player> players = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> equipment = new ArrayList<>();
	public final List<Item> bank = new ArrayList<>();
	// Widgets by packed id: group << 16 | child
	public final Map<Integer, Widget> widgets = new HashMap<>();
	public final List<String> dialogOptions = new ArrayList<>();
	public boolean dialogCanContinue;
	public boolean enterInputOpen;
	public boolean bankOpen;
	public boolean shopOpen;
	public boolean productionOpen;
	public boolean autoCasting;
	public boolean homeTeleportOnCooldown;
	// 0: no trade, 1: first screen, 2: second screen
	public int tradeScreen;
	public int health = 10;
	public int[] intStack = new int[1];
	public WorldPoint hintArrowPoint;
	public NPC hintArrowNpc;
	// A walk that is under way, or null
	public WorldPoint destination;
	// Every action done on the game, in order
	public final List<String> actions = new ArrayList<>();

	private int tickCount;
	// The tick at which a thread last began to wait for a later one
	private int idleTick = -1;

	// Prints and records an action
	public void act(String action)
	{
		System.out.println("> " + action);
		actions.add(action);
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public WorldPoint getHintArrowPoint()
	{
		return hintArrowPoint;
	}

	public NPC getHintArrowNpc()
	{
		return hintArrowNpc;
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public void runScript(Object... args)
	{
		act("Run script " + Arrays.toString(args));
	}

	public int[] getIntStack()
	{
		return intStack;
	}

	public Widget getWidget(WidgetInfo info)
	{
		return getWidget(info.getId());
	}

	public Widget getWidget(int id)
	{
		return widgets.get(id);
	}

	/**
	 * The host's game tick: waits for the threads that wait on ticks to be idle, advances one
	 * tick, then waits for them to be idle again.
	 */
	public synchronized void tick() throws InterruptedException
	{
		// Ticks advance only when the host calls tick(), unlike the game's, which come every 0.6
		// seconds. Each wait for idle gives up after five seconds.
		awaitIdle();
		tickCount++;
		notifyAll();
		awaitIdle();
	}

	// Waits at most five seconds for a thread to wait for a tick later than the current one
	private void awaitIdle() throws InterruptedException
	{
		long end = System.currentTimeMillis() + 5000;
		for (long left = 5000; idleTick < tickCount && left > 0; left = end - System.currentTimeMillis())
		{
			wait(left);
		}
	}

	/**
	 * Waits until the condition holds or the ticks have passed; false when the thread is
	 * interrupted.
	 */
	public synchronized boolean waitTicks(int ticks, BooleanSupplier until)
	{
		int end = tickCount + ticks;
		while (tickCount < end && !until.getAsBoolean())
		{
			idleTick = tickCount;
			notifyAll();
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return true;
	}
}
