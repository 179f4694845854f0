// Stand-in for the game client: the player's bank.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return Static.getClient().bank.stream().anyMatch(filter);
	}

	public static boolean contains(int... ids)
	{
		return contains(SceneEntity.ids(ids));
	}

	public static int getCount(boolean stacks, int... ids)
	{
		return Inventory.count(Static.getClient().bank, stacks, ids);
	}

	/**
	 * This stub ignores the mode, which the real client uses to choose how the item is withdrawn.
	 */
	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		Static.getClient().bank.stream().filter(filter).findFirst()
			.ifPresent(item -> Static.getClient().act("Withdraw " + amount + " of " + item));
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		withdraw(SceneEntity.ids(id), amount, mode);
	}

	public static void depositInventory()
	{
		Static.getClient().act("Deposit inventory");
	}
}
