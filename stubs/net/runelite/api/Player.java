// Stand-in for the game client: a player; the local one moves when it walks.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	public Player(String name, WorldPoint worldLocation)
	{
		super(-1, name, worldLocation);
	}

	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}
}
