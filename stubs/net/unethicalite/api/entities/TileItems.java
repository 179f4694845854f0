// Stand-in for the game client: looks up the items lying in the scene.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		// Searches only the groundItems list that the host fills, not tiles loaded by the game.
		return SceneEntity.nearest(Static.getClient().groundItems, filter);
	}

	public static TileItem getNearest(int... ids)
	{
		return getNearest(SceneEntity.ids(ids));
	}

	public static TileItem getNearest(String... names)
	{
		return getNearest(SceneEntity.names(names));
	}

	public static TileItem getFirstAt(WorldPoint point, int... ids)
	{
		Predicate<TileItem> filter = SceneEntity.ids(ids);
		return Static.getClient().groundItems.stream().filter(filter.and(item -> item.getWorldLocation().equals(point))).findFirst().orElse(null);
	}
}
