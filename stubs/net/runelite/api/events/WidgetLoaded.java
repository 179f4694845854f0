// Stand-in for the game client: a widget group was loaded.
package net.runelite.api.events;

import lombok.Value;

@Value
public class WidgetLoaded
{
	int groupId;
}
