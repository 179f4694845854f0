// Stand-in for the game client: looks up the players.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		return Static.getClient().getLocalPlayer();
	}

	public static Player getNearest(String... names)
	{
		return SceneEntity.nearest(Static.getClient().players, SceneEntity.names(names));
	}
}
