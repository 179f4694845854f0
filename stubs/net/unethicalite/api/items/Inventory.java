// Stand-in for the game client: the player's inventory of 28 slots.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class Inventory
{
	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return contains(SceneEntity.ids(ids));
	}

	public static boolean contains(String... names)
	{
		return contains(SceneEntity.names(names));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(SceneEntity.ids(ids));
	}

	public static Item getFirst(String... names)
	{
		return getFirst(SceneEntity.names(names));
	}

	// The items' quantities added up when stacks count, else the slots they fill
	public static int getCount(boolean stacks, int... ids)
	{
		return count(Static.getClient().inventory, stacks, ids);
	}

	public static int getCount(int... ids)
	{
		return getCount(false, ids);
	}

	public static int getFreeSlots()
	{
		return 28 - Static.getClient().inventory.size();
	}

	static int count(List<Item> items, boolean stacks, int... ids)
	{
		Predicate<Item> filter = SceneEntity.ids(ids);
		return items.stream().filter(filter).mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}
}
