// Stand-in for the game client: the scene has no walls, so what stands on the player's plane
// can be reached.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.client.Static;

public class Reachable
{
	public static boolean isInteractable(Locatable target)
	{
		return target.getWorldLocation().getPlane() == Static.getClient().getLocalPlayer().getWorldLocation().getPlane();
	}
}
