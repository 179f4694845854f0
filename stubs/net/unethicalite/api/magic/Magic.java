// Stand-in for the game client: casting spells.
package net.unethicalite.api.magic;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class Magic
{
	public static boolean isAutoCasting()
	{
		return Static.getClient().autoCasting;
	}

	public static boolean isHomeTeleportOnCooldown()
	{
		return Static.getClient().homeTeleportOnCooldown;
	}

	public static void cast(SpellBook.Standard spell)
	{
		Static.getClient().act("Cast " + spell);
	}

	public static void cast(SpellBook.Standard spell, NPC target)
	{
		Static.getClient().act("Cast " + spell + " on " + target);
	}
}
