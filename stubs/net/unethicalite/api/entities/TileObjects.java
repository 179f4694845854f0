// Stand-in for the game client: looks up the objects of the scene.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return SceneEntity.nearest(Static.getClient().objects, filter);
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(SceneEntity.ids(ids));
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(SceneEntity.names(names));
	}

	public static List<TileObject> getAt(WorldPoint point, int... ids)
	{
		return getAt(point, SceneEntity.ids(ids));
	}

	public static List<TileObject> getAt(WorldPoint point, String... names)
	{
		return getAt(point, SceneEntity.names(names));
	}

	private static List<TileObject> getAt(WorldPoint point, Predicate<TileObject> filter)
	{
		return Static.getClient().objects.stream().filter(filter.and(object -> object.getWorldLocation().equals(point))).collect(Collectors.toList());
	}
}
