// Stand-in for the game client: the items the player wears.
package net.unethicalite.api.items;

import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class Equipment
{
	public static List<Item> getAll()
	{
		return Static.getClient().equipment;
	}

	public static boolean contains(int... ids)
	{
		return getAll().stream().anyMatch(SceneEntity.ids(ids));
	}

	public static boolean contains(String... names)
	{
		return getAll().stream().anyMatch(SceneEntity.names(names));
	}
}
