// Stand-in for the game client: a graphic shown on a point of the scene.
package net.runelite.api;

import lombok.Value;

import net.runelite.api.coords.LocalPoint;

@Value
public class GraphicsObject
{
	int id;
	LocalPoint location;
}
