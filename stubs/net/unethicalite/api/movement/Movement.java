// Stand-in for the game client: walking; the player arrives at once.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	// True when the local player has no walk under way
	public static boolean shouldWalk()
	{
		return Static.getClient().destination == null;
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().act("Walk to " + destination);
		Static.getClient().getLocalPlayer().setWorldLocation(destination);
	}
}
