// Stand-in for the game client: waits counted in game ticks; false when the thread is
// interrupted.
package net.unethicalite.api.commons;

import java.util.function.BooleanSupplier;

import net.unethicalite.client.Static;

public class Time
{
	public static boolean sleepTicks(int ticks)
	{
		return Static.getClient().waitTicks(ticks, () -> false);
	}

	// Waits at most the ticks for the condition to hold
	public static boolean sleepTicksUntil(BooleanSupplier condition, int ticks)
	{
		return Static.getClient().waitTicks(ticks, condition);
	}
}
