package gg.normetro.client.plugins.fw;

import java.util.function.BooleanSupplier;

import net.unethicalite.api.commons.Time;

/**
 * One step of the plug-in's loop: run() acts on the game and returns true while the task is the
 * one that has work to do.
 */
public abstract class Task
{
	public abstract boolean run();

	// Waits the given number of game ticks
	protected void sleep(int ticks)
	{
		Time.sleepTicks(ticks);
	}

	// Waits at most the given number of game ticks while the condition holds
	protected void sleepWhile(int ticks, BooleanSupplier condition)
	{
		Time.sleepTicksUntil(() -> !condition.getAsBoolean(), ticks);
	}
}
