// Stand-in for the game client: a button of a config panel was clicked.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ConfigButtonClicked
{
	String group;
	String key;
}
