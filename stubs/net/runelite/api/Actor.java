// Stand-in for the game client: an NPC or a player.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

public abstract class Actor extends SceneEntity
{
	public int animation = -1;
	public Actor interacting;
	public boolean dead;
	public int orientation;

	protected Actor(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(id, name, worldLocation, actions);
	}

	public int getAnimation()
	{
		return animation;
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public boolean isDead()
	{
		return dead;
	}

	public int getOrientation()
	{
		return orientation;
	}

	// The scene is anchored at the world's origin, with 128 local units to a tile
	public LocalPoint getLocalLocation()
	{
		return new LocalPoint(worldLocation.getX() << 7, worldLocation.getY() << 7);
	}
}
