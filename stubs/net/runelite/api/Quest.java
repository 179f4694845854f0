// Stand-in for the game client: the quests that the client's scripts are asked about. The ids
// are the enum's order, not the game's.
package net.runelite.api;

public enum Quest
{
	BELOW_ICE_MOUNTAIN;

	public int getId()
	{
		return ordinal();
	}
}
