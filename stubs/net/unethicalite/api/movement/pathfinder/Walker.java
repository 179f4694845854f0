// Stand-in for the game client: walking along a path; the player arrives at once.
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

public class Walker
{
	public static void walkTo(WorldPoint destination)
	{
		Movement.walkTo(destination);
	}
}
