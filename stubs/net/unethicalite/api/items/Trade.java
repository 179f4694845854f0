// Stand-in for the game client: a trade with another player.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Trade
{
	public static boolean isOpen()
	{
		return Static.getClient().tradeScreen != 0;
	}

	public static boolean isFirstScreenOpen()
	{
		return Static.getClient().tradeScreen == 1;
	}

	public static boolean isSecondScreenOpen()
	{
		return Static.getClient().tradeScreen == 2;
	}

	public static void acceptFirstScreen()
	{
		Static.getClient().act("Accept trade");
	}

	public static void acceptSecondScreen()
	{
		Static.getClient().act("Accept trade confirmation");
	}
}
