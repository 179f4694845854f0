// Stand-in for the game client: an item lying on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

public class TileItem extends SceneEntity
{
	public TileItem(int id, String name, WorldPoint worldLocation)
	{
		super(id, name, worldLocation, "Take");
	}
}
