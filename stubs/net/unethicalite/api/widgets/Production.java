// Stand-in for the game client: the make-item interface.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Production
{
	public static boolean isOpen()
	{
		return Static.getClient().productionOpen;
	}

	public static void chooseOption(String option)
	{
		Static.getClient().act("Make " + option);
	}
}
