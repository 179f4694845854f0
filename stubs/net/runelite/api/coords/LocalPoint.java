// Stand-in for the game client: a point in the scene, 128 units to a tile.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class LocalPoint
{
	int x;
	int y;
}
