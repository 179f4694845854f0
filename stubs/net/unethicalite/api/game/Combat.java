// Stand-in for the game client: the player's combat state.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Static.getClient().health;
	}
}
