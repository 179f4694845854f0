// Stand-in for the game client: a thing that stands on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	WorldPoint getWorldLocation();
}
