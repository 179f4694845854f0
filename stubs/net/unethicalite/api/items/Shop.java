// Stand-in for the game client: the open shop.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Shop
{
	public static boolean isOpen()
	{
		return Static.getClient().shopOpen;
	}

	public static void buyOne(int id)
	{
		Static.getClient().act("Buy 1 of item #" + id);
	}

	public static void buyFifty(int id)
	{
		Static.getClient().act("Buy 50 of item #" + id);
	}
}
