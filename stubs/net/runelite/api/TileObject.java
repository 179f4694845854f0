// Stand-in for the game client: an object on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

public class TileObject extends SceneEntity
{
	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(id, name, worldLocation, actions);
	}
}
