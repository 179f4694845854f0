// Stand-in for the game client: a tile of the world.
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	// Regions are 64 tiles a side: the x index in the high byte, the y index in the low byte
	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	// Tiles between the two points, diagonals counting one; Integer.MAX_VALUE across planes
	public int distanceTo(WorldPoint other)
	{
		if (plane != other.plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
	}

	// The scene is anchored at the world's origin, with 128 local units to a tile
	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		return new WorldPoint(local.getX() >> 7, local.getY() >> 7, client.getLocalPlayer().getWorldLocation().getPlane());
	}
}
