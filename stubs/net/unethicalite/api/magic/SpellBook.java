// Stand-in for the game client: the spell books.
package net.unethicalite.api.magic;

public class SpellBook
{
	public enum Standard
	{
		HOME_TELEPORT,
		WIND_STRIKE
	}
}
