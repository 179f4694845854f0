// Stand-in for the game client: a graphic appeared in the scene.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GraphicsObject;

@Value
public class GraphicsObjectCreated
{
	GraphicsObject graphicsObject;
}
